/*
 * Base for the app's screens. onCreate applies the optional full-screen flag and then sets the
 * layout each subclass names through contentXmlLayout, so subclasses can find their views right
 * after super.onCreate. shareApp builds a plain-text message that points at the Play Store page
 * for this package.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

/**
 * A screen whose content is its contentXmlLayout(); set fullScreen before onCreate to hide the
 * status bar.
 */
public abstract class BaseActivity extends AppCompatActivity implements SimpleActivityInitiator {

    protected boolean fullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fullScreen is read only here, so setting it after super.onCreate has no effect.
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(contentXmlLayout());
    }

    /**
     * Shares the app's store address as text, through the chooser.
     */
    protected void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " "+getString(R.string.app_name)+" app by " + getString(R.string.dev) + ": play.google.com/store/apps/details?id=" + getPackageName());
        // The chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(sendIntent, "Share myapplication via:"));
    }
}
