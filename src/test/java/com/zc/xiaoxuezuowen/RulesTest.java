/*
 * Tests the rules the user journeys depend on: how TxtReader splits a text file and reports
 * progress, and how ItemBeanOperator stores rows and finds them by grade, sort and like. Events
 * records each parse event as its stage name plus the value it carries, so the whole sequence can
 * be compared with one list.
 */
package com.zc.xiaoxuezuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zc.xiaoxuezuowen.bean.ItemBean;
import com.zc.xiaoxuezuowen.greendao.ItemBeanOperator;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on: parsing the raw files, and storing and finding compositions. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            // Stripping the shared prefix leaves entries such as "ING 3".
            seen.add(event.getMessage().replace("MSG_PARSE_TXT_", "") + " " + event.getObject());
        }
    }

    @Test
    public void txtReaderSplitsCompositionsAtTitleLinesAndReportsProgress() {
        // The input has seven lines: a line before any title, a title with a trailing space, two
        // paragraphs with a blank line between them, and a second title followed by 60 chars of
        // text.
        String text = "前言不算\n#第一篇 \n　　第一段。\n\n　　第二段。\n#第二篇\n" + "长".repeat(60) + "\n";
        Events events = new Events();
        // The subscriber is registered only around the parse call, so events from other tests are
        // not recorded.
        EventBus.getDefault().register(events);
        List<ItemBean> list = TxtReader.getDataFromTxt(3, 99, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        EventBus.getDefault().unregister(events);

        assertEquals(2, list.size());
        ItemBean first = list.get(0);
        assertEquals("第一篇", first.getTitle());
        // The blank line between paragraphs is gone, while the full-width indents are kept.
        assertEquals("　　第一段。\n　　第二段。", first.getContent());
        assertEquals("第一段。第二段。", first.getDesc());
        // Sort counts from 0, both items get the grade passed in, and the like flag defaults to
        // false.
        assertEquals(Arrays.asList(0, 3, 3, false), Arrays.asList(first.getSort(), first.getGrade(), list.get(1).getGrade(), first.getOkFlag()));
        assertEquals(1, list.get(1).getSort());
        // The 60-char text gives a 50-char summary.
        assertEquals("长".repeat(50), list.get(1).getDesc());
        // START carries the caller's count (99), not a line count. END carries the 2 items parsed.
        assertEquals(Arrays.asList("START 99", "ING 1", "ING 2", "ING 3", "ING 4", "ING 5", "ING 6", "ING 7", "END 2"), events.seen);
    }

    static ItemBean bean(int sort, int grade, String title) {
        ItemBean bean = new ItemBean();
        bean.setSort(sort);
        bean.setGrade(grade);
        bean.setTitle(title);
        return bean;
    }

    @Test
    public void operatorStoresOneRowPerCompositionAndFindsByGradeSortAndLike() {
        ItemBeanOperator operator = new ItemBeanOperator();
        operator.addMore(Arrays.asList(bean(0, 1, "甲"), bean(1, 1, "乙"), bean(0, 2, "丙")));
        // The arguments are sort then grade. Grade 1 has only sorts 0 and 1, so sort 2 finds
        // nothing.
        assertNull(operator.queryOne(2, 1));
        assertEquals("丙", ((ItemBean) operator.queryOne(0, 2)).getTitle());
        assertEquals(2, operator.queryListWithGrade(1).size());

        ItemBean liked = bean(1, 1, "乙");
        liked.setOkFlag(true);
        // Adding a bean with the same sort and grade as 乙 replaces that row. The count stays at 3,
        // and only that row becomes liked.
        operator.add(liked);
        assertEquals(3, operator.queryAll().size());
        List<?> likes = operator.queryMore(true);
        assertEquals(1, likes.size());
        assertEquals("乙", ((ItemBean) likes.get(0)).getTitle());
        // Rows that were never liked are found by a false flag.
        assertEquals(2, operator.queryMore(false).size());
        assertTrue(((ItemBean) operator.queryOne(1, 1)).getOkFlag());
        assertFalse(((ItemBean) operator.queryOne(0, 1)).getOkFlag());
    }
}
