/* Stand-in for the maker's own com.zc.mylibrary (not to be had): a plain progress dialog. */
package com.zc.mylibrary;

import android.app.ProgressDialog;
import android.content.Context;

public class DownloadProgressDialogUtils {
    private static ProgressDialog progressDialog;

    public static void showCircleProgressDialog(int max, Context context, String message) {
        closeProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(max);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void updateProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    public static void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
