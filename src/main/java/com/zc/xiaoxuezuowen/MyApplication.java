package com.zc.xiaoxuezuowen;

import android.app.Activity;
import android.app.Application;

import com.zc.xiaoxuezuowen.bean.DaoMaster;
import com.zc.xiaoxuezuowen.bean.DaoSession;

public class MyApplication extends Application {
    private static final String DB_NAME = "xiaoxuezuowen.db";
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // 打开数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /** Shows the app open ad if one is loaded; the ad stand-in never has one, so it goes on at once. */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        onShowAdCompleteListener.onShowAdComplete();
    }

    /** Called when the app open ad is done (or there is none to show). */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
