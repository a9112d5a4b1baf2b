/* Stand-in for JCC's JChineseConvertor (not served here): hands on to com.luhuiguo:chinese-utils. */
package taobe.tec.jcc;

import com.luhuiguo.chinese.ChineseUtils;

import java.io.IOException;

public class JChineseConvertor {
    private static final JChineseConvertor INSTANCE = new JChineseConvertor();

    public static JChineseConvertor getInstance() throws IOException {
        // Never throws in this stub, despite the declared IOException.
        return INSTANCE;
    }

    /** 简体 to 繁體 */
    public String s2t(String text) {
        return ChineseUtils.toTraditional(text);
    }

    /** 繁體 to 简体 */
    public String t2s(String text) {
        return ChineseUtils.toSimplified(text);
    }
}
