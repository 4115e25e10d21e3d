/*
 * Launch screen built on Splash_Activity: datainstilize is given a ServerdataDone listener whose
 * three callbacks decide what happens next. On success it sets AppOpenManager.splashopen, loads
 * AdMob and Facebook interstitials, and after one second picks a route: keep waiting while an
 * app-open ad is showing, open Thr_Main_Activity directly when splashopen is true, or otherwise
 * pass Thr_Main_Activity.class to Admobsplashads after six more seconds. reloadActivity restarts
 * this screen, fail does nothing, and the back key is ignored.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.adsdemo.AdmobAds;
import com.adsdemo.AppOpenManager;
import com.adsdemo.ServerdataDone;
import com.adsdemo.Splash_Activity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

public class Thr_Splash_Activity extends Splash_Activity {

    /**
     * Overrides without calling super, so back does nothing during the splash.
     */
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thr_activity_splash);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        datainstilize(Thr_Splash_Activity.this, new ServerdataDone() {
            @Override
            public void onsuccess() {
                // Set before openNextScreen reads it, so if the flag is still true after the delay
                // and no app-open ad is showing, the route is openMain.
                AppOpenManager.splashopen = true;
                LoadADMOBIntertistialAds();
                LoadFBIntertistialAds();
                openNextScreen();
            }

            @Override
            public void reloadActivity() {
                // Starting a new instance and finishing this one reruns the whole splash flow from
                // onCreate.
                startActivity(new Intent(Thr_Splash_Activity.this, Thr_Splash_Activity.class));
                finish();
            }

            @Override
            public void fail() {

            }
        });
    }

    private void openNextScreen() {
        // A Handler built with no arguments uses this thread's Looper, the main thread here, so
        // run executes on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The showing-ad check comes first so the main screen is never opened while an
                // app-open ad is on screen.
                if (AppOpenManager.isShowingAd) {
                    waitForAppOpenAd();
                } else if (AppOpenManager.splashopen) {
                    openMain();
                } else {
                    openMainThroughAd();
                }
            }
        }, 1000);
    }

    // Polls every second while the app-open ad is still showing
    private void waitForAppOpenAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppOpenManager.isShowingAd) {
                    waitForAppOpenAd();
                } else if (AppOpenManager.splashopen) {
                    openMain();
                } else {
                    openMainThroughAd();
                }

            }
        }, 1000);
    }

    private void openMain() {
        startActivity(new Intent(Thr_Splash_Activity.this, Thr_Main_Activity.class));
        // Finishing removes the splash from the back stack.
        finish();
    }

    private void openMainThroughAd() {
        // The 6000 ms delay comes on top of openNextScreen's 1000 ms, so this route waits at least
        // seven seconds after onsuccess before Admobsplashads is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new AdmobAds(Thr_Splash_Activity.this).Admobsplashads(Thr_Splash_Activity.this, Thr_Main_Activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    public void onAdsLoaded() {
                    }

                    public void onLoggingImpression() {
                    }

                    public void onAdsFailedToLoad(int i) {
                    }

                    public void onAdsDismissed() {
                    }

                    public void onAdClicked() {
                    }

                    public void onAllEmpty() {
                    }
                });
            }
        }, 6000);
    }


}
