package com.appizona.yehiahd.fastsave;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replacement for the FastSave library (not served): the values the app saves, kept in its
 * SharedPreferences.
 */
public class FastSave {

    private static FastSave instance;
    private final SharedPreferences preferences;

    private FastSave(Context context) {
        preferences = context.getSharedPreferences("FastSave", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new FastSave(context);
    }

    public static FastSave getInstance() {
        return instance;
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
