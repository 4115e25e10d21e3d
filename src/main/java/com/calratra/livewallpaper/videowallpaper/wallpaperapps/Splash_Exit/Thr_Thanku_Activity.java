/*
 * Final screen, whose class the exit screen passes to Admobsplashads; it fills its ad slots with
 * refreshAd and offers one button that ends the process. The back key is ignored.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.adsdemo.AdmobAds;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

public class Thr_Thanku_Activity extends AppCompatActivity {


    ImageView exit_apps_btn;

    /**
     * Overrides without calling super, so back does nothing here.
     */
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thr_activity_thanku);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        new AdmobAds(Thr_Thanku_Activity.this).refreshAd(Thr_Thanku_Activity.this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.native_ad_container), findViewById(R.id.banner_250));
        binding();
    }

    public void binding() {

        exit_apps_btn = findViewById(R.id.exit_apps_btn);
        exit_apps_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Ends the whole process with exit status 0.
                System.exit(0);
                finishAffinity();
            }
        });
    }
}
