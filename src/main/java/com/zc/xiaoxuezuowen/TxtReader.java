/*
 * Turns a UTF-8 text stream into a list of ItemBean objects for one grade, posting progress on the
 * default EventBus. It posts a START event carrying the caller's count, then one ING event per
 * line read, then an END event carrying the number of items. A composition is built up while lines
 * are read, and addItem fills in its content and summary once the next title or the end of the
 * stream arrives. The try-with-resources closes the reader when parsing ends.
 */
package com.zc.xiaoxuezuowen;

import com.zc.xiaoxuezuowen.bean.ItemBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 解析自带的txt作文文档：以 # 开头的一行是一篇作文的标题，其后直到下一个 # 行的各行是它的段落。
 */
public class TxtReader {
    /**
     * The maximum number of chars kept in the summary (desc).
     */
    private static final int DESC_LENGTH = 50;

    public static ArrayList<ItemBean> getDataFromTxt(int grade, int count, InputStream inputStream) {
        ArrayList<ItemBean> list = new ArrayList<>();
        EventBus.getDefault().post(new MessageEvent("MSG_PARSE_TXT_START", count, 0));
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            ItemBean itemBean = null;
            StringBuilder content = new StringBuilder();
            String line;
            int lineNumber = 0;
            while ((line = reader.readLine()) != null) {
                lineNumber++;
                // This is posted for every line, including blank lines and lines before the first
                // title, so a 7-line input gives ING 1 through ING 7.
                EventBus.getDefault().post(new MessageEvent("MSG_PARSE_TXT_ING", lineNumber, lineNumber));
                if (line.startsWith("#")) {
                    // Finishes the previous composition before a new one starts. On the first
                    // title itemBean is still null, and addItem ignores it.
                    addItem(list, itemBean, content);
                    itemBean = new ItemBean();
                    itemBean.setGrade(grade);
                    // The previous item has just been added, so list.size() gives a 0-based
                    // position: the first title gets 0 and the second gets 1.
                    itemBean.setSort(list.size());
                    // The title is the text after '#', trimmed: "#第一篇 " becomes "第一篇".
                    itemBean.setTitle(line.substring(1).trim());
                    content.setLength(0);
                } else if (itemBean != null && !line.trim().isEmpty()) {
                    content.append(content.length() == 0 ? "" : "\n").append(line);
                }
            }
            // The last composition has no '#' line after it, so it is flushed here.
            addItem(list, itemBean, content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new MessageEvent("MSG_PARSE_TXT_END", list.size(), list.size()));
        return list;
    }

    private static void addItem(ArrayList<ItemBean> list, ItemBean itemBean, StringBuilder content) {
        if (itemBean == null) {
            return;
        }
        String text = content.toString();
        String desc = text.replaceAll("[\\s\u3000]+", "");
        itemBean.setContent(text);
        // A 60-char text is cut to its first 50 chars. Shorter text is kept as is.
        itemBean.setDesc(desc.length() > DESC_LENGTH ? desc.substring(0, DESC_LENGTH) : desc);
        list.add(itemBean);
    }
}
