package com.adsdemo;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the ad library's splash screen, which loads the app's server config. Here the config
 * is the privacy page's address, given by the system property "privacy.url"; no ad is loaded.
 */
public class Splash_Activity extends AppCompatActivity {

    public void datainstilize(Activity activity, ServerdataDone serverdataDone) {
        AdmobAds.mysharedpreferences = activity.getSharedPreferences(activity.getPackageName(), MODE_PRIVATE);
        String privacyUrl = System.getProperty("privacy.url");
        if (privacyUrl != null) {
            AdmobAds.mysharedpreferences.edit().putString("Privacy URL", privacyUrl).apply();
        }
        serverdataDone.onsuccess();
    }

    public void LoadADMOBIntertistialAds() {
    }

    public void LoadFBIntertistialAds() {
    }
}
