/*
 * Reads and writes string values by key in one private SharedPreferences file; every instance
 * opens the same file through the given Context.
 */
package com.zc.xiaoxuezuowen;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {
    private static final String FILE_NAME = "xiaoxuezuowen";
    private SharedPreferences sharedPreferences;

    public SharedPreferenceUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getStringData(String key) {
        // A key that was never written returns an empty string instead of null.
        return sharedPreferences.getString(key, "");
    }

    public void setStringData(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, without reporting
        // failure.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
