/*
 * Shows one composition received as the itemBean Parcelable extra, with a banner ad, a custom
 * font, and buttons to share, copy, toggle favourite and step to the previous or next composition.
 * Navigation keeps the current sort index and grade, then asks ItemBeanOperator for the bean at
 * that position. updateText refreshes the favourite icon and calls changeChineseForm, which
 * BaseActivity also calls when the user switches script. Title, body and source all pass through
 * getContentText, so they follow the chineseForm preference. The banner is paused, resumed and
 * destroyed along with the activity lifecycle.
 */
package com.zc.xiaoxuezuowen.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.Tools;
import com.zc.xiaoxuezuowen.bean.ItemBean;
import com.zc.xiaoxuezuowen.greendao.ItemBeanOperator;

public class CompositionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView shareIv,copyIv,okIv,preIv,nextIv;
    private ItemBean itemBean;
    /**
     * Static, so every instance shares it; each favourite click sets it from the current bean
     * before using it.
     */
    private static boolean okFlag;
    private static final String TAG = "CompositionActivity";
    private TextView contentTv,tv_source;
    /**
     * sort is the current composition's position within its grade; pre and next change it, and
     * grade stays fixed.
     */
    private int sort,grade;
    private ItemBeanOperator operator;
    // 广告
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActivity's override, so this layout ends up inside base_content.
        setContentView(R.layout.activity_composition);

        // Set up an OnInitializationCompleteListener that's called when the mobile ads SDK is initialized.
        MobileAds.initialize(this,   new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // 广告
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        operator = new ItemBeanOperator();
        // The caller must supply an itemBean extra, because the next lines use it without a null
        // check.
        itemBean = getIntent().getParcelableExtra("itemBean");
        Log.i(TAG, "onCreate: " + itemBean.toString());
        sort = itemBean.getSort();
        grade = itemBean.getGrade();
        searchIv.setVisibility(View.GONE);
        contentTv = findViewById(R.id.comp_content);
        tv_source = findViewById(R.id.tv_source);
        // Has to run after contentTv and tv_source are looked up, because changeChineseForm writes
        // to both.
        changeChineseForm();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SanJiXs.ttf");
        contentTv.setTypeface(typeface);
        shareIv =  findViewById(R.id.iv_share);
        copyIv =  findViewById(R.id.iv_copy);
        okIv = findViewById(R.id.iv_ok);
        preIv = findViewById(R.id.iv_pre);
        nextIv = findViewById(R.id.iv_next);
        shareIv.setOnClickListener(this);
        copyIv.setOnClickListener(this);
        okIv.setOnClickListener(this);
        preIv.setOnClickListener(this);
        nextIv.setOnClickListener(this);
        if(itemBean.getOkFlag()){
            okIv.setImageResource(R.drawable.like_yes);
        }else {
            okIv.setImageResource(R.drawable.like_no);
        }
    }

    @Override
    protected void changeChineseForm() {
        super.changeChineseForm();
        changeTitleText(getContentText(itemBean.getTitle()));
        // The leading newline puts a blank line above the body text.
        contentTv.setText("\n" + getContentText(itemBean.getContent()));
        // When the tags are empty, a fixed fallback label is used; the whole label, prefix
        // included, is then converted.
        String source = "来源："+(TextUtils.isEmpty(itemBean.getTags()) ? "网络" : itemBean.getTags());
        tv_source.setText(getContentText(source));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 分享
            case R.id.iv_share:
                Tools.shareImg(this);
                break;
            case R.id.iv_copy:
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the stored content, not the converted text currently shown.
                ClipData mClipData = ClipData.newPlainText("复制", itemBean.getContent());
                cm.setPrimaryClip(mClipData);
                Toast.makeText(this,"已复制，可以粘贴了",Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_ok:
                // 以当前作文的收藏状态为准进行切换
                okFlag = itemBean.getOkFlag();
                if(!okFlag){
                    okIv.setImageResource(R.drawable.like_yes);
                    okFlag = true;
                }else {
                    okIv.setImageResource(R.drawable.like_no);
                    okFlag = false;
                }
                itemBean.setOkFlag(okFlag);
                operator.add(itemBean);
                break;
            case R.id.iv_pre:
                // Index 0 is the first composition, so stepping back stops there with a toast.
                if(sort ==0 ){
                    Toast.makeText(this,"抱歉，已经是第一页了",Toast.LENGTH_SHORT).show();
                    return;
                }
                sort--;
                updateText();
                break;
            case R.id.iv_next:
                // The last index is the grade's list size minus one; for example, with 10
                // compositions, a tap while sort is 9 only shows the toast. The full list is
                // queried on every tap.
                if(sort == operator.queryListWithGrade(grade).size() - 1){
                    Toast.makeText(this,"抱歉，已经到头了",Toast.LENGTH_SHORT).show();
                    return;
                }
                sort++;
                updateText();
                break;
        }
    }

    private void updateText() {
        // Replaces the current bean with the one stored at the new sort position for this grade,
        // so a later favourite toggle acts on that bean.
        itemBean = (ItemBean) operator.queryOne(sort,grade);
        if(itemBean.getOkFlag()){
            okIv.setImageResource(R.drawable.like_yes);
        }else {
            okIv.setImageResource(R.drawable.like_no);
        }
        changeChineseForm();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the superclass pause and resumed after the superclass
            // resume.
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }
}
