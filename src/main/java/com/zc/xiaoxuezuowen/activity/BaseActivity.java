/*
 * Provides the shared shell for the app's screens. onCreate colours the system bars, inflates
 * activity_base with its toolbar, title and bottom bar, starts the mobile ads SDK and preloads an
 * interstitial ad. The overridden setContentView inflates each subclass layout into the
 * base_content container instead of replacing the window content, so subclasses must call
 * super.onCreate before their own setContentView. A menu lets the user pick simplified or
 * traditional Chinese: the choice is stored under the chineseForm preference key and then
 * changeChineseForm runs, which subclasses override to redraw text through getContentText.
 * Subclasses call showInterstitial to show the preloaded ad, or to start another load when none is
 * ready.
 */
package com.zc.xiaoxuezuowen.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zc.xiaoxuezuowen.R;
import com.zc.xiaoxuezuowen.SharedPreferenceUtils;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class BaseActivity extends AppCompatActivity {
    public LinearLayout bottomBar;
    /**
     * Receives every subclass layout in setContentView; it stays null until onCreate looks it up.
     */
    public LinearLayout base_content;
    public LinearLayout mLinearLayout;
    public ImageView searchIv;
    public Context mContext;
    private TextView titleTv;
    /**
     * Holds the layout most recently inflated by setContentView.
     */
    private View contentView;
    public Toolbar toolbar;
    /**
     * Assigned at the start of onCreate, before changeBarColor uses it.
     */
    public Window window;
    public SharedPreferenceUtils sharedPreferenceUtils;
    private String TAG = "BaseActivity";
    // 全屏广告
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Holds an ad from onAdLoaded until it is dismissed or fails to show; null means nothing is
     * ready, and showInterstitial uses that to decide whether to load again.
     */
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消设置Window半透明的Flag
        window = this.getWindow();
        // The status and navigation bar colours set by changeBarColor only take effect when the
        // window draws the system bar backgrounds and the translucent flags are cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //添加 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS 标识位到 Window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        changeBarColor(getResources().getColor(R.color.blue));
        // Calls the superclass directly because this class overrides setContentView to add views
        // into base_content, which does not exist until this layout is inflated.
        super.setContentView(R.layout.activity_base);
        // 广告
        // Set up an OnInitializationCompleteListener that's called when the mobile ads SDK is initialized.
        MobileAds.initialize(this,   new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The ad load starts right away, without waiting for the initialization callback, which
        // does nothing.
        loadAd();
        mContext = this;
        sharedPreferenceUtils = new SharedPreferenceUtils(this);
        searchIv = findViewById(R.id.iv_search);
        bottomBar = findViewById(R.id.bottom_bar);
        titleTv = findViewById(R.id.tv_title);
        // 子页面的内容都放进这个容器里
        base_content = findViewById(R.id.base_content);
        mLinearLayout = findViewById(R.id.ll_my);
        toolbar = findViewById(R.id.toolbar);
        // After this call getSupportActionBar returns a bar backed by the toolbar from
        // activity_base.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            // 去掉自带的标题
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // 设置返回按钮
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes only this activity and returns to the one beneath it.
               finish();
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The chinese_transform menu provides the simple_chinese and traditional_chinese items
        // handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.chinese_transform,menu);
        return true;
    }

    /**
     * Does nothing here; it runs after the chineseForm preference changes, and subclasses override
     * it to redraw their text.
     */
    protected void changeChineseForm(){
    }

    /**
     * Picks the conversion from the stored chineseForm value: "ft" converts simplified to
     * traditional (s2t), and any other stored value, such as "jt", converts traditional to
     * simplified (t2s).
     */
    protected String getContentText(String content){
        String resultText;
        String form = sharedPreferenceUtils.getStringData("chineseForm");
        Log.i(TAG, "getContentText: form = " + form);
        try {
            if(form.equals("ft")){
                resultText = JChineseConvertor.getInstance().s2t(content);
            }else {
              resultText = JChineseConvertor.getInstance().t2s(content);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // When the converter throws, the result is null rather than the original text, and
            // callers pass it straight to their views.
            resultText = null;
        }
        return resultText ;
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.simple_chinese:
                Log.i(TAG, "onOptionsItemSelected: 简体");
                // 把原来的繁体字转成简体
                sharedPreferenceUtils.setStringData("chineseForm","jt");
                changeChineseForm();
                break;
            case R.id.traditional_chinese:
                Log.i(TAG, "onOptionsItemSelected: 繁体");
                // 把原来的简体字转成繁体
                sharedPreferenceUtils.setStringData("chineseForm","ft");
                changeChineseForm();
                break;
        }
        // Other items, including home, are still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    protected void changeTitleText(String text){
        // titleTv comes from activity_base, so this works only after BaseActivity.onCreate has
        // run.
        titleTv.setText(text);
    }

    protected void changeBarColor(int color){
        // The status bar and the navigation bar both get the same colour.
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's layout attributes, so the next two lines
        // set MATCH_PARENT for both dimensions.
        contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResID, null);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        // When this is called before base_content has been looked up, the view is inflated but
        // never attached.
        if (base_content != null){
            base_content.addView(contentView);
        }
    }

    /*
    以下全屏广告显示部分
     */
    private void loadAd() {
        // Each call requests a new ad. The load callback stores it and attaches handlers that
        // clear interstitialAd once the ad is dismissed or fails to show, so a single ad is shown
        // at most once.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");

                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                            @Override
                                                            public void onAdDismissedFullScreenContent() {
                                                                // Called when fullscreen content is dismissed.
                                                                // Make sure to set your reference to null so you don't
                                                                // show it a second time.
                                                                interstitialAd = null;
                                                                Log.d(TAG, "The ad was dismissed.");
                                                            }

                                                            @Override
                                                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                                // Called when fullscreen content failed to show.
                                                                // Make sure to set your reference to null so you don't
                                                                // show it a second time.
                                                                interstitialAd = null;
                                                                Log.d(TAG, "The ad failed to show.");
                                                            }

                                                            @Override
                                                            public void onAdShowedFullScreenContent() {
                                                                // Called when fullscreen content is shown.
                                                                Log.d(TAG, "The ad was shown.");
                                                            }
                                                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field on failure makes the next showInterstitial call start
                        // a new load.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * When no ad is ready, this call only starts a load, so an ad can appear only on a later call.
     */
    protected void showInterstitial() {
        // Show the ad if it's ready. Otherwise load a new one.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            loadAd();
        }
    }
}
