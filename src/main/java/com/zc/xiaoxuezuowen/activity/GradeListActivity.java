/*
 * Lists four composition categories. Tapping one opens MainActivity for that grade, but first
 * imports the grade's bundled raw text file into the database if the grade has no entry at sort 0.
 * The import runs on a background thread through TxtReader and ItemBeanOperator.addMore. Progress
 * arrives as EventBus MessageEvents, which onMessageEvent turns into Handler messages 1 (start,
 * with a total) and 2 (current number); the worker thread itself sends 3 when it is done. The
 * main-looper Handler shows, advances and closes a progress dialog, then navigates. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.zc.xiaoxuezuowen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.mylibrary.DownloadProgressDialogUtils;
import com.zc.xiaoxuezuowen.MessageEvent;
import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.TxtReader;
import com.zc.xiaoxuezuowen.adapter.GradeAdapter;
import com.zc.xiaoxuezuowen.bean.ItemBean;
import com.zc.xiaoxuezuowen.bean.SelectItemBean;
import com.zc.xiaoxuezuowen.greendao.ItemBeanOperator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GradeListActivity extends BaseActivity {
    /**
     * Filled with four string resources; list positions 0 to 3 map to grades 1 to 4.
     */
    private String[] titleArr;
    private int[] iconArr = {R.drawable.yinianjizuowen,R.drawable.ernianjizuowen,R.drawable.sannianjizuowen
            ,R.drawable.sinianjizuowen,R.drawable.wunianjizuowen,R.drawable.liunianjizuowen}; // 图标数组
    private List<SelectItemBean> list;
    private RecyclerView mRecyclerView;
    private static final String TAG = "GradeListActivity";
    private ItemBeanOperator operator;
    /**
     * The grade of the last tapped row, which toMainPage sends as the extra; it starts at 1.
     */
    private int grade = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_list);
        changeTitleText(getResources().getString(R.string.app_name));
        titleArr = new String[]{getResources().getString(R.string.gaoyizuowen),
                getResources().getString(R.string.gaoerzuowen),getResources().getString(R.string.gaosanzuowen)
                ,getResources().getString(R.string.gaokaozuowen)};
        operator = new ItemBeanOperator();
        bottomBar.setVisibility(View.GONE);
        // Registered before any import can start, so the first progress events are received.
        EventBus.getDefault().register(this);
        list  = new ArrayList<SelectItemBean>();
        for (int i = 0; i < titleArr.length; i++) {
            SelectItemBean selectItemBean = new SelectItemBean();
            selectItemBean.setTitle(titleArr[i]);
            selectItemBean.setIconId(iconArr[0]);
            list.add(selectItemBean);
        }
        mRecyclerView = findViewById(R.id.grade_recycleView);
        GradeAdapter mAdapter = new GradeAdapter(this,list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GradeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                switch (position){
                    case 0:
                        grade = 1;
                        // A non-null bean at sort 0 means this grade is already imported;
                        // otherwise the import runs, and navigation happens once it finishes.
                        if (operator.queryOne(0,grade) != null) {
                            toMainPage();
                        }else {
                           // Each case passes its own count and raw resource to the import.
                           initDataList(grade,16810,R.raw.gaoyizuowen);
                        }
                        break;
                    case 1:
                        grade = 2;
                        if (operator.queryOne(0,grade) != null) {
                            toMainPage();
                        }else {
                            initDataList(grade,28560,R.raw.gaoerzuowen);
                        }
                        break;
                    case 2:
                        grade = 3;
                        if (operator.queryOne(0,grade) != null) {
                            toMainPage();
                        }else {
                            initDataList(grade,58450,R.raw.gaosanzuowen);
                        }
                        break;
                    case 3:
                        grade = 4;
                        if (operator.queryOne(0,grade) != null) {
                            toMainPage();
                        }else {
                            initDataList(grade,1038,R.raw.gaokaozuowen);
                        }
                        break;
                }
            }
        });
    }
    private void toMainPage(){
       Intent intent = new Intent(this, MainActivity.class);
       // MainActivity reads the current grade field, so the field must be set before this call.
       intent.putExtra("grade",grade);
       startActivity(intent);
       // 显示全屏广告
       showInterstitial();
    }

    /*
    以下解析自带txt文档的操作部分
     */
    //  解析txt文档
    void initDataList(int grade,int count,int resourcesId) {
        // 在子线程中解析文件并写入数据库
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The raw resource stream and the count go to TxtReader, and addMore stores every
                // bean before message 3 is sent, so MainActivity opens only once the data is
                // stored.
                ArrayList<ItemBean> itemBeanList = TxtReader.getDataFromTxt(grade,count,getResources().openRawResource(resourcesId));
                operator.addMore(itemBeanList);
                // Message 3 matches neither 1 nor 2, so the handler's else branch runs.
                mHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    //  为外来的消息添加一个消息订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        //接收到txt解析start的消息
        if (msg.equals("MSG_PARSE_TXT_START")) {
            //接收到解析times
            Object times = messageEvent.getObject();
            Message message = new Message();
            message.what = 1;
            // The cast requires the event's object to be an Integer; any other type throws
            // ClassCastException on the main thread.
            message.arg1 = (int) times;
            // Placed at the front of the queue so the dialog is created before any queued progress
            // update reaches it.
            mHandler.sendMessageAtFrontOfQueue(message);

        } else if (msg.equals("MSG_PARSE_TXT_ING")) {
            //接收到当前条数
            Object currentNumber = messageEvent.getObject();
            Message message = new Message();
            message.what = 2;
            message.arg1 = (int) currentNumber;
            mHandler.sendMessage(message);

        } else if (msg.equals("MSG_PARSE_TXT_END")) {
        }
    }

    /**
     * Bound to the main looper, so the dialog calls run on the UI thread even though message 3
     * comes from the worker thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //开始解析
            if (msg.what == 1) {
                int timesParam = msg.arg1;
                DownloadProgressDialogUtils.showCircleProgressDialog(timesParam, GradeListActivity.this, getResources().getString(R.string.please_wait));
                //设置进度条
            } else if (msg.what == 2) {
                int position = msg.arg1;
                DownloadProgressDialogUtils.updateProgress(position);

                //解析完成
            } else {
                // Any what value other than 1 or 2 closes the dialog and navigates.
                DownloadProgressDialogUtils.closeProgressDialog();
                toMainPage();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
