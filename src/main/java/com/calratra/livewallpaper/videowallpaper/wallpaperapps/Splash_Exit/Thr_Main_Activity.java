/*
 * Start screen that, on Android 6.0 and later, asks at launch for any of its listed permissions
 * that are not yet granted, then fills its ad slots and wires a single get-start button. The
 * permission request is asynchronous, so onCreate carries on to the ads and the button without
 * waiting for the user's answer. A click on the button reaches onClick, which passes
 * Thr_Main2_Activity.class to AdmobAds.Admobsplashads with a listener whose callbacks are all
 * empty. The back key is ignored.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.adsdemo.AdmobAds;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

public class Thr_Main_Activity extends AppCompatActivity implements View.OnClickListener{

    ImageView getstart;

    /**
     * Overrides without calling super, so the back key does nothing on this screen.
     */
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thr_activity_main);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runtime permission checks exist only from API 23 (M); on older versions permissions are
        // granted at install, so the whole block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any single one of the five checks failing is enough to request the full list in one
            // call, including entries already granted.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.ACCESS_NETWORK_STATE)
                            != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.ACCESS_WIFI_STATE)
                            != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.INTERNET)
                            != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                // Returns at once; the answer arrives later with request code 10, after onCreate
                // has finished.
                ActivityCompat.requestPermissions(Thr_Main_Activity.this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.INTERNET,
                        "android.hardware.camera",
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 10);
            }
        }


        // The ad slots rely on fl_adplaceholder, native_ad_container and banner_250 existing in
        // thr_activity_main. A missing id gives null instead.
        new AdmobAds(Thr_Main_Activity.this).refreshAd(Thr_Main_Activity.this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.native_ad_container), findViewById(R.id.banner_250));
        // Called after setContentView so findViewById can find getstart; a null view would throw
        // on setOnClickListener.
        binding();
    }

    private void binding() {

        getstart = findViewById(R.id.getstart);
        // The activity itself is the listener, so clicks arrive in onClick below.
        getstart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the getstart id is handled; clicks from any other view match no case and do
        // nothing.
        switch (v.getId()) {

            case R.id.getstart:
                // This activity is not finished here, unlike the splash and exit screens, so it
                // stays in the back stack.
                new AdmobAds(Thr_Main_Activity.this).Admobsplashads(Thr_Main_Activity.this, Thr_Main2_Activity.class, new AdmobAds.OnIntertistialAdsListner() {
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

                break;

        }
    }

}
