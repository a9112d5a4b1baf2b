/* Stand-in for the maker's own com.zc.commonutilslib (not to be had): a plain alert dialog. */
package com.zc.commonutilslib;

import android.app.Activity;
import android.app.AlertDialog;

public class AlertDialogUtil {
    private static AlertDialog alertDialog;

    public static void showDialog(Activity activity, String title, String message, boolean cancelable) {
        closeDialog();
        alertDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .show();
    }

    public static void closeDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
