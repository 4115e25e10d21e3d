/*
 * Second screen of the launch flow. onCreate sets the layout, goes full screen, asks AdmobAds to
 * fill the three ad views and wires both buttons to onClick. Start hands Menu_Activity to
 * AdmobAds.Admobsplashads, and the listener given here does nothing, so opening the menu is left
 * to that call. Privacy opens Thr_Web_Activity directly.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.adsdemo.AdmobAds;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.Menu_Activity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

/**
 * Second screen: start opens the themes menu, privacy the privacy page, and back the exit screen.
 */
public class Thr_Main2_Activity extends AppCompatActivity implements View.OnClickListener {

    ImageView start_btn, privacy_btn;

    /**
     * The exit screen's "no" starts a new copy of this screen, so this one finishes.
     */
    public void onBackPressed() {
        startActivity(new Intent(Thr_Main2_Activity.this, Thr_Exit_Activity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thr_activity_main2);

        // The full-screen flag hides the status bar for this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        new AdmobAds(Thr_Main2_Activity.this).refreshAd(Thr_Main2_Activity.this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.native_ad_container), findViewById(R.id.banner_250));
        binding();
    }

    private void binding() {

        start_btn = findViewById(R.id.start_btn);
        start_btn.setOnClickListener(this);
        privacy_btn = findViewById(R.id.privacy_btn);
        privacy_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Switches on the view id; only the two buttons bound in binding reach here.
        switch (v.getId()) {

            case R.id.start_btn:
                // AppRun's menu() taps this button and expects Menu_Activity to be the next screen
                // started.
                new AdmobAds(Thr_Main2_Activity.this).Admobsplashads(Thr_Main2_Activity.this, Menu_Activity.class, new AdmobAds.OnIntertistialAdsListner() {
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

            case R.id.privacy_btn:
                startActivity(new Intent(Thr_Main2_Activity.this, Thr_Web_Activity.class));
                break;
        }
    }
}
