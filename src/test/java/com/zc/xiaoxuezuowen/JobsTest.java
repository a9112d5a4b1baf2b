/*
 * Drives the app through Robolectric the way a user would, starting from the launcher activity and
 * the raw composition files it ships. Helpers move through the splash screen, build whichever
 * activity an intent names, tap RecyclerView rows and poll the main looper while background work
 * finishes. The tests rely on the shipped data having four grades with four compositions each.
 * Imports and likes are stored in the app's database, and shown dialogs are collected by
 * ShadowDialog, so the assertions can read both.
 */
package com.zc.xiaoxuezuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.zc.xiaoxuezuowen.activity.GradeListActivity;
import com.zc.xiaoxuezuowen.activity.CompositionActivity;
import com.zc.xiaoxuezuowen.activity.MainActivity;
import com.zc.xiaoxuezuowen.activity.SearchItemActivity;
import com.zc.xiaoxuezuowen.bean.ItemBean;
import com.zc.xiaoxuezuowen.fragment.FavoritesFragment;
import com.zc.xiaoxuezuowen.fragment.HomePageFragment;
import com.zc.xiaoxuezuowen.fragment.MeFragment;
import com.zc.xiaoxuezuowen.fragment.SearchFragment;
import com.zc.xiaoxuezuowen.greendao.ItemBeanOperator;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the app, used as a person uses it: from the launcher activity on, with the raw data it ships. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Starts the launcher activity and lets the splash countdown run. */
    static GradeListActivity startApp() {
        // Uses the launcher intent declared in the manifest, the same entry a home screen would
        // use.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(intent);
        // Advances the looper clock by five seconds so the splash screen's delayed start fires.
        // The intent it records is then the grade list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return (GradeListActivity) open(shadowOf(splash).getNextStartedActivity());
    }

    static Activity open(Intent intent) {
        return controller(intent).get();
    }

    static ActivityController<? extends Activity> controller(Intent intent) {
        try {
            // setup() runs create, start, resume and the first layout. A missing class becomes a
            // test failure instead of a checked exception.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while background threads do their part. */
    static void waitFor(BooleanSupplier condition) {
        // The 10-second deadline is measured in real time, not looper time, because background
        // threads run on the real clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Running posted main-looper tasks first lets results handed back from background
            // threads take effect before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives background threads time to make progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void tap(RecyclerView recyclerView, int position) {
        // A row only has a view holder once it is laid out. Scrolling and idling first keep
        // findViewHolderForAdapterPosition from returning null.
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns. The one-element array keeps the
        // value consumed inside the lambda, so the intent is not lost.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a grade on the grade list and opens the main screen that it starts. */
    static MainActivity openGrade(GradeListActivity gradeList, int position) {
        return (MainActivity) gradeController(gradeList, position).get();
    }

    static ActivityController<? extends Activity> gradeController(GradeListActivity gradeList, int position) {
        tap(gradeList.findViewById(R.id.grade_recycleView), position);
        // The controller is returned so that callers can recreate, pause or resume the main screen
        // later.
        ActivityController<? extends Activity> controller = controller(nextStarted(gradeList));
        MainActivity main = (MainActivity) controller.get();
        // Pages are touched only after at least two fragments are attached.
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() >= 2);
        return controller;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The grade list shows four rows, and the fourth one (position 3) reads 高考作文.
     */
    @Test
    public void startShowsSplashThenGradeList() {
        GradeListActivity gradeList = startApp();
        RecyclerView grades = gradeList.findViewById(R.id.grade_recycleView);
        // Idling lays out the rows so their view holders can be looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, grades.getAdapter().getItemCount());
        assertEquals("高考作文", ((TextView) grades.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.tv_item)).getText().toString());
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails the test when no attached fragment has the requested type.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static MainActivity showPage(MainActivity main, int page) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page);
        // Idling lets the ViewPager create and attach the page fragment for the new position.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static String rowText(RecyclerView recyclerView, int position, int id) {
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    static CompositionActivity openComposition(MainActivity main, int position) {
        tap(list(fragment(main, HomePageFragment.class), R.id.recycleView), position);
        // Reads the intent started by the tap immediately, without waiting, and builds the reading
        // screen from it.
        return (CompositionActivity) open(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void gradeImportsItsFileOnceThenOpensMainScreen() {
        GradeListActivity gradeList = startApp();
        tap(gradeList.findViewById(R.id.grade_recycleView), 0);
        Intent first = nextStarted(gradeList);
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        // List position 0 starts the main screen with grade 1.
        assertEquals(1, first.getIntExtra("grade", 0));
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
        // By the time the main screen starts, the import has finished and its progress dialog is
        // closed.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertEquals(4, new ItemBeanOperator().queryListWithGrade(1).size());

        tap(gradeList.findViewById(R.id.grade_recycleView), 0);
        assertEquals(MainActivity.class.getName(), shadowOf(gradeList).getNextStartedActivity().getComponent().getClassName());
        // After a second of looper time the table still holds only four rows, so the second tap
        // added nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, new ItemBeanOperator().queryAll().size());
    }

    @Test
    public void mainScreenNamesGradeAndKeepsPagesAndNavigationInStep() {
        ActivityController<? extends Activity> controller = gradeController(startApp(), 2);
        MainActivity main = (MainActivity) controller.get();
        assertEquals("高三作文", text(main, R.id.tv_title));
        // Index 1 is used because the import's progress dialog was the first dialog shown.
        AlertDialog loading = (AlertDialog) ShadowDialog.getShownDialogs().get(1);
        assertEquals("正在初始化数据，请稍等", shadowOf(loading).getMessage().toString());
        assertFalse(loading.isShowing());

        ViewPager pager = main.findViewById(R.id.viewpager);
        BottomNavigationView navigation = main.findViewById(R.id.bn_view);
        assertEquals(4, pager.getAdapter().getCount());
        // Choosing the third navigation item moves the pager to index 2. Moving the pager to index
        // 3 selects the fourth item.
        navigation.setSelectedItemId(R.id.third);
        assertEquals(2, pager.getCurrentItem());
        showPage(main, 3);
        assertEquals(R.id.fourth, navigation.getSelectedItemId());

        // a rotation rebuilds the pages through their empty constructors
        showPage(main, 1);
        // recreate() rebuilds the activity the way a rotation does. The wait lasts until the new
        // pager has an adapter again.
        MainActivity rotated = (MainActivity) controller.recreate().get();
        waitFor(() -> ((ViewPager) rotated.findViewById(R.id.viewpager)).getAdapter() != null);
        Fragment page = fragment(rotated, SearchFragment.class);
        ((EditText) page.getView().findViewById(R.id.et_search)).setText("粉笔");
        tap(list(page, R.id.search_recycler_view), 0);
        // A search result opens a screen showing the matching title, and this also works after
        // recreation.
        assertEquals("老师的粉笔", text(open(shadowOf(rotated).getNextStartedActivity()), R.id.tv_title));
        assertEquals("倒计时牌前的思考", text(openComposition(rotated, 0), R.id.tv_title));
        assertEquals(4, list(fragment(showPage(rotated, 3), MeFragment.class), R.id.recycleView).getAdapter().getItemCount());

        // Taps the toolbar's image button, the navigation icon, which should close the main
        // screen.
        Toolbar toolbar = rotated.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(rotated.isFinishing());
    }

    @Test
    public void homePageListsGradeInFileOrderAndOpensReadingScreen() {
        MainActivity main = openGrade(startApp(), 0);
        RecyclerView home = list(fragment(main, HomePageFragment.class), R.id.recycleView);
        assertEquals(4, home.getAdapter().getItemCount());
        assertEquals("高一作文", rowText(home, 0, R.id.tv_nj));
        assertEquals("初入高中", rowText(home, 0, R.id.tv_title));
        assertEquals("一次难忘的军训", rowText(home, 3, R.id.tv_title));
        // The summary begins with the start of the composition's text, with its indents removed.
        assertTrue(rowText(home, 2, R.id.tv_desc).startsWith("秋天到了，校园里的银杏树"));
        assertEquals("我的同桌", text(openComposition(main, 1), R.id.tv_title));
    }

    /** Types a title into a search page, checks the result and taps it; returns the search field. */
    static EditText search(Activity activity, Fragment page) {
        EditText field = page.getView().findViewById(R.id.et_search);
        RecyclerView results = list(page, R.id.search_recycler_view);
        field.setText("家乡");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("家乡的小河", rowText(results, 0, R.id.tv_title));
        tap(results, 0);
        ItemBean opened = shadowOf(activity).getNextStartedActivity().getParcelableExtra("itemBean");
        assertEquals("家乡的小河", opened.getTitle());
        return field;
    }

    @Test
    public void searchPageFindsByTitleOrDescAcrossGradesAndClears() {
        // Grades 1 and 2 are imported first, so the search covers more than one grade.
        GradeListActivity gradeList = startApp();
        openGrade(gradeList, 0);
        MainActivity main = showPage(openGrade(gradeList, 1), 1);
        Fragment page = fragment(main, SearchFragment.class);
        EditText field = search(main, page);
        RecyclerView results = list(page, R.id.search_recycler_view);
        View noData = page.getView().findViewById(R.id.search_no_data);
        // 银杏 appears only in a summary, not a title, so this shows that summaries are searched
        // too.
        field.setText("银杏");
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("秋天的校园", rowText(results, 0, R.id.tv_title));
        field.setText("没有这个词");
        assertEquals(0, results.getAdapter().getItemCount());
        // Empty text shows the no-data view and hides the results list.
        field.setText("");
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.INVISIBLE, results.getVisibility());

        field.setText("家乡");
        // Cancel clears the field and hides both the results list and the no-data view.
        page.getView().findViewById(R.id.tv_cancel).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.INVISIBLE, results.getVisibility());
        assertEquals(View.INVISIBLE, noData.getVisibility());
    }

    @Test
    public void toolbarSearchIconOpensSearchingPage() {
        MainActivity main = openGrade(startApp(), 1);
        main.findViewById(R.id.iv_search).performClick();
        ActivityController<? extends Activity> controller = controller(shadowOf(main).getNextStartedActivity());
        SearchItemActivity searchPage = (SearchItemActivity) controller.get();
        search(searchPage, searchPage.getSupportFragmentManager().getFragments().get(0));
        // After recreation the search screen still holds exactly one fragment, so it does not add
        // a second copy.
        assertEquals(1, ((SearchItemActivity) controller.recreate().get()).getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void favouritesFollowLikesMadeOnReadingScreen() {
        // Position 3 is 高考作文, whose favourites page starts out showing the empty-state hint.
        ActivityController<? extends Activity> controller = gradeController(startApp(), 3);
        MainActivity main = (MainActivity) controller.get();
        showPage(main, 2);
        Fragment favourites = fragment(main, FavoritesFragment.class);
        assertEquals(View.VISIBLE, favourites.getView().findViewById(R.id.tv_like_record).getVisibility());

        openComposition(main, 1).findViewById(R.id.iv_ok).performClick();
        // Pausing and resuming the main screen is what brings the like made on the reading screen
        // into the favourites list.
        controller.pause().resume();
        RecyclerView liked = list(favourites, R.id.recycleView);
        assertEquals(View.GONE, favourites.getView().findViewById(R.id.tv_like_record).getVisibility());
        assertEquals(1, liked.getAdapter().getItemCount());
        assertEquals("传统与创新", rowText(liked, 0, R.id.tv_item));
        // Each favourite row is tagged with its grade's name.
        assertEquals("高考作文", rowText(liked, 0, R.id.tv_tag));
        tap(liked, 0);
        assertEquals(CompositionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mePageSharesMailsRatesAndShowsPrivacy() {
        MainActivity main = showPage(openGrade(startApp(), 0), 3);
        RecyclerView rows = list(fragment(main, MeFragment.class), R.id.recycleView);
        // the system's chooser is always there, a mail or market app may not be
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // In order, the rows share the app link, write feedback mail, rate in the market and show
        // the privacy dialog.
        tap(rows, 0);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.zc.xiaoxuezuowen"));
        tap(rows, 1);
        assertEquals("mailto", ((Intent) shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
        tap(rows, 2);
        assertEquals("market://details?id=com.zc.xiaoxuezuowen", ((Intent) shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        tap(rows, 3);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void readingScreenCopiesLikesWalksAndShares() throws Exception {
        CompositionActivity reading = openComposition(openGrade(startApp(), 0), 0);
        assertEquals("初入高中", text(reading, R.id.tv_title));
        // The content view adds a leading newline before the stored text, and the stored text
        // keeps its full-width indent.
        assertTrue(text(reading, R.id.comp_content).startsWith("\n　　九月的风"));
        assertEquals("来源：网络", text(reading, R.id.tv_source));
        assertNotEquals(Typeface.DEFAULT, ((TextView) reading.findViewById(R.id.comp_content)).getTypeface());
        // the empty ad banner leaves the screen to the text and the buttons
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reading.findViewById(R.id.comp_content).getGlobalVisibleRect(new Rect()));
        assertTrue(reading.findViewById(R.id.iv_ok).getGlobalVisibleRect(new Rect()));

        reading.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) reading.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the stored content, with no leading newline.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("　　九月的风"));
        assertEquals("已复制，可以粘贴了", ShadowToast.getTextOfLatestToast());

        ImageView like = reading.findViewById(R.id.iv_ok);
        like.performClick();
        assertEquals(R.drawable.like_yes, shadowOf(like.getDrawable()).getCreatedFromResId());
        // The like is saved to the database row, read back by queryOne with sort 0 and grade 1. A
        // second tap clears it.
        assertTrue(((ItemBean) new ItemBeanOperator().queryOne(0, 1)).getOkFlag());
        like.performClick();
        assertEquals(R.drawable.like_no, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertFalse(((ItemBean) new ItemBeanOperator().queryOne(0, 1)).getOkFlag());

        reading.findViewById(R.id.iv_pre).performClick();
        assertEquals("抱歉，已经是第一页了", ShadowToast.getTextOfLatestToast());
        // Starting at sort 0, three taps reach the last composition (sort 3). The fourth tap only
        // shows the end-of-list toast.
        for (int i = 0; i < 4; i++) {
            reading.findViewById(R.id.iv_next).performClick();
        }
        assertEquals("一次难忘的军训", text(reading, R.id.tv_title));
        assertEquals("抱歉，已经到头了", ShadowToast.getTextOfLatestToast());
        reading.findViewById(R.id.iv_pre).performClick();
        assertEquals("秋天的校园", text(reading, R.id.tv_title));

        reading.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(reading).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // The shared image is a content URI that can actually be read.
        assertTrue(reading.getContentResolver().openInputStream(image).read() >= 0);
    }

    @Test
    public void traditionalFormIsKeptAndShownOnEveryComposition() {
        MainActivity main = openGrade(startApp(), 1);
        CompositionActivity reading = openComposition(main, 0);
        shadowOf(reading).clickMenuItem(R.id.traditional_chinese);
        assertEquals("書香伴我成長", text(reading, R.id.tv_title));
        assertTrue(text(reading, R.id.comp_content).contains("媽媽每天晚上都會給我讀一個故事"));
        assertEquals("來源：網路", text(reading, R.id.tv_source));
        reading.findViewById(R.id.iv_next).performClick();
        assertEquals("雨中的溫暖", text(reading, R.id.tv_title));

        assertEquals("家鄉的小河", text(openComposition(main, 2), R.id.tv_title));
        // Switching back to simplified characters changes the shown title back as well.
        shadowOf(reading).clickMenuItem(R.id.simple_chinese);
        assertEquals("雨中的温暖", text(reading, R.id.tv_title));
    }
}
