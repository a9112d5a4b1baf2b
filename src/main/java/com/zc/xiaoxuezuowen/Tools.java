/*
 * Static helpers that hand work to other apps through system intents. They can share a screenshot
 * of the current window, share a text link to the app, open a feedback mail, open the market page,
 * or show the privacy dialog. Each method runs on its own, and they share only two constant
 * strings.
 */
package com.zc.xiaoxuezuowen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Tools {
    // 意见反馈的邮箱
    private static final String FEEDBACK_EMAIL = "feedback@example.com";
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /** 把当前页面截图保存成图片，再分享给其他应用 */
    public static void shareImg(Activity activity) {
        // Draws the whole decor view into a bitmap of its current size. The view must already be
        // laid out, because a width or height of 0 makes createBitmap throw.
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Every share writes to the same file name in the external cache, so each new screenshot
        // overwrites the previous one.
        File file = new File(activity.getExternalCacheDir(), "share.png");
        // Try-with-resources closes the stream before the intent is sent, so the PNG is complete
        // on disk. PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // When the write fails, no share intent is started at all.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // The authority must match a FileProvider declared for this package with the
        // ".fileprovider" suffix. getUriForFile throws if the file lies outside the provider's
        // configured paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        // Without this read grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /** 分享应用给好友 */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name, a full-width colon, then the store link prefix with
        // this package name appended.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + "：" + STORE_URL + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "分享给好友"));
    }

    /** 意见反馈 */
    public static void sendEmail(Activity activity) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps. The recipient comes from
        // the URI itself rather than from an extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " 意见反馈");
        activity.startActivity(Intent.createChooser(intent, "意见反馈"));
    }

    /** 到应用市场评分 */
    public static void rateMarketApp(Context context) {
        // The market: scheme opens this package's page in whatever store app handles it. The
        // request is wrapped in a chooser.
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())), "喜欢我们"));
    }

    /** 隐私政策 */
    public static void goToPrivacy(Activity activity) {
        // A null listener on the positive button means the tap only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage(R.string.privacy_policy)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
