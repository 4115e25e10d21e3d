/*
 * Exit-confirmation screen, shown fullscreen, whose ad slots are filled by AdmobAds.refreshAd in
 * onCreate before init wires its two buttons. The yes button passes Thr_Thanku_Activity.class to
 * AdmobAds.Admobsplashads together with a listener whose callbacks all do nothing. The no button
 * opens Thr_Main2_Activity and finishes this screen. The back key is ignored, so only these
 * buttons lead away.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.adsdemo.AdmobAds;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

public class Thr_Exit_Activity extends AppCompatActivity {

    ImageView no_btn, yes_btn;

    /**
     * Overrides without calling super, so the back key does nothing on this screen.
     */
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thr_activity_exit);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must run after setContentView, or findViewById cannot find the three ad containers in
        // thr_activity_exit.
        new AdmobAds(Thr_Exit_Activity.this).refreshAd(Thr_Exit_Activity.this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.native_ad_container), findViewById(R.id.banner_250));
        init();
    }


    public void init() {

        yes_btn = findViewById(R.id.yes_btn);
        yes_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This screen stays open here; the thank-you class is handed to Admobsplashads
                // rather than started directly.
                new AdmobAds(Thr_Exit_Activity.this).Admobsplashads(Thr_Exit_Activity.this, Thr_Thanku_Activity.class, new AdmobAds.OnIntertistialAdsListner() {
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
        });

        no_btn = findViewById(R.id.no_btn);
        no_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Thr_Exit_Activity.this, Thr_Main2_Activity.class));
                // Finishing removes the exit screen from the back stack, so leaving
                // Thr_Main2_Activity does not return here.
                finish();
            }
        });
    }
}
