/*
 * Calls FastSave.init with the application context once, when the Application is created, before
 * any activity starts.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(getApplicationContext());
    }
}
