package com.adsdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;

/**
 * Stand-in for the maker's ad library (not served): it shows no ad. The ad-slot calls leave their
 * slots empty; the navigation calls start the screen they are given and report onAllEmpty().
 */
public class AdmobAds {

    /**
     * The app's private preferences, set by Splash_Activity.datainstilize (and Thr_Web_Activity).
     */
    public static SharedPreferences mysharedpreferences;

    public interface OnIntertistialAdsListner {
        void onAdsLoaded();

        void onLoggingImpression();

        void onAdsFailedToLoad(int i);

        void onAdsDismissed();

        void onAdClicked();

        void onAllEmpty();
    }

    public AdmobAds(Context context) {
    }

    public void refreshAd(Activity activity, FrameLayout frameLayout, NativeAdLayout nativeAdLayout, RelativeLayout banner) {
    }

    public void smallrefreshAd1(Activity activity, FrameLayout frameLayout, NativeAdLayout nativeAdLayout, RelativeLayout banner) {
    }

    public void Load250NativeBanner(Activity activity, NativeAdLayout nativeAdLayout, RelativeLayout banner) {
    }

    public void Admobsplashads(Activity activity, Class<?> next, OnIntertistialAdsListner listener) {
        showadmobads(activity, next, listener);
    }

    public void showadmobads(Activity activity, Class<?> next, OnIntertistialAdsListner listener) {
        activity.startActivity(new Intent(activity, next));
        listener.onAllEmpty();
    }

    public void showadmobadswithoutintent(Activity activity, OnIntertistialAdsListner listener) {
        listener.onAllEmpty();
    }
}
