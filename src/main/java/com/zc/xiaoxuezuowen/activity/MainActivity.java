/*
 * Shows the essays for one grade, chosen by the launching Intent, in a four-page ViewPager that
 * stays in step with a BottomNavigationView. onCreate reads the grade and sets the title. It then
 * starts a background thread that loads that grade's items through ItemBeanOperator. mHandler,
 * bound to the main looper, shows a wait dialog before the query and builds the pages once the
 * list is ready. Between onCreate and onDestroy the activity is registered with EventBus, so
 * MessageEvent posts such as ItemAdapter's MSG_SAVE_BEAN reach it on the main thread.
 */
package com.zc.xiaoxuezuowen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zc.commonutilslib.AlertDialogUtil;
import com.zc.xiaoxuezuowen.MessageEvent;
import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.adapter.ItemAdapter;
import com.zc.xiaoxuezuowen.bean.ItemBean;
import com.zc.xiaoxuezuowen.fragment.FavoritesFragment;
import com.zc.xiaoxuezuowen.fragment.HomePageFragment;
import com.zc.xiaoxuezuowen.fragment.MeFragment;
import com.zc.xiaoxuezuowen.fragment.PagerAdapter;
import com.zc.xiaoxuezuowen.fragment.SearchFragment;
import com.zc.xiaoxuezuowen.greendao.ItemBeanOperator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    private static String TAG = "MainActivity";
    BottomNavigationView mBnView;
    ViewPager mViewPager;
    /**
     * The background thread in onCreate fills this list, and the handler reads it only after
     * message 200, which is sent after the assignment; the list is then handed to
     * HomePageFragment.
     */
    private List<ItemBean> itemBeanList;

    private ItemAdapter adapter;
    /**
     * Both listeners rely on the page order set here: index 0 home, 1 search, 2 favorites, 3 me.
     * The list is filled once, on message 200.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private int grade;
    /**
     * The title is restored whenever page 0 is selected. It stays null if the grade extra is
     * outside 1 to 4, because the switch has no default.
     */
    private String titleText;

    private ItemBeanOperator operator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // Falls back to grade 1 when the Intent carries no grade extra.
        grade = getIntent().getIntExtra("grade", 1);
        switch (grade){
            case 1:
                titleText = getResources().getString(R.string.gaoyizuowen);
                break;
            case 2:
                titleText = getResources().getString(R.string.gaoerzuowen);
                break;
            case 3:
                titleText = getResources().getString(R.string.gaosanzuowen);
                break;
            case 4:
                titleText = getResources().getString(R.string.gaokaozuowen);
        }
        changeTitleText(titleText);
        bottomBar.setVisibility(View.GONE);
        operator = new ItemBeanOperator();
        Log.i(TAG, "onCreate: init data begin");

        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SearchItemActivity.class));
            }
        });

        mViewPager = findViewById(R.id.viewpager);
        mBnView = findViewById(R.id.bn_view);

        // The query runs off the main thread. The two messages around it make the dialog appear
        // before the query and close after it, both through mHandler on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(100);
                itemBeanList = operator.queryListWithGrade(grade);
                mHandler.sendEmptyMessage(200);
            }
        }).start();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void changeChineseForm() {
        super.changeChineseForm();
    }

    /**
     * Bound to the main looper, so the dialog, view and fragment work all run on the UI thread
     * even though the messages come from the worker thread. A what of 100 opens the dialog; 200
     * closes it and wires up the pager and the bottom bar.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100){
                AlertDialogUtil.showDialog(MainActivity.this, "温馨提示" , "正在初始化数据，请稍等", true);
            }else if (msg.what == 200){
                Log.i(TAG, "handleMessage: init data finish");
                AlertDialogUtil.closeDialog();
                fragmentList.add(new HomePageFragment(itemBeanList));
                fragmentList.add(new SearchFragment(mContext));
                fragmentList.add(new FavoritesFragment());
                fragmentList.add(new MeFragment(mContext));
                // The adapter is attached only here, so the ViewPager has no pages until the query
                // finishes.
                PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragmentList);
                mViewPager.setAdapter(adapter);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // Keeps the bottom bar in step with swipes. Only page 0 resets the title; the
                    // other pages leave the current title unchanged.
                    @Override
                    public void onPageSelected(int position) {
                        Log.i(TAG, "onPageSelected: position = " + position);
                        switch (position) {
                            case 0:
                                changeTitleText(titleText);
                                mBnView.setSelectedItemId(R.id.first);
                                break;
                            case 1:
                                mBnView.setSelectedItemId(R.id.second);
                                break;
                            case 2:
                                mBnView.setSelectedItemId(R.id.third);
                                break;
                            case 3:
                                mBnView.setSelectedItemId(R.id.fourth);
                                break;
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Handles the reverse direction: tapping a bottom item moves the pager, and
                // returning true marks the tapped item as selected.
                mBnView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.first:
                                mViewPager.setCurrentItem(0);
                                break;
                            case R.id.second:
                                mViewPager.setCurrentItem(1);
                                break;
                            case R.id.third:
                                mViewPager.setCurrentItem(2);
                                break;
                            case R.id.fourth:
                                mViewPager.setCurrentItem(3);
                                break;
                        }

                        return true;
                    }
                });
            }

        }
    };


    /**
     * ThreadMode.MAIN delivers on the UI thread. Only MSG_SAVE_BEAN events with a positive
     * position reach the multiple-of-20 check: 40 passes, while 35 and 0 do not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        if (msg.equals("MSG_SAVE_BEAN")){
            int position = messageEvent.getPosition();
            Log.i(TAG, "onEventMainThread: position = " + position);
            if (position > 0){
                if (position % 20 == 0){
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the base class's changeChineseForm again each time the activity comes back to the
        // foreground.
        changeChineseForm();
        Log.i(TAG, "onResume: ");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Compares against the app's own R.id.home, and the event is still passed to super
        // afterwards.
        if (item.getItemId() == R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
