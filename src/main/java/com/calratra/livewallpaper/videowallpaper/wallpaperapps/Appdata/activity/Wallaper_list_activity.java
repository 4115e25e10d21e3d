/*
 * Hosts MainWithTabFragment in R.id.container, the same container that CategoryAdapter later
 * replaces.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity;

import android.os.Bundle;

import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Fragment.MainWithTabFragment;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

/**
 * Shows a theme's categories and the favourites (MainWithTabFragment); a category's wallpapers
 * replace them in the same container.
 */
public class Wallaper_list_activity extends BaseActivity {

    @Override
    public int contentXmlLayout() {
        // This layout must hold R.id.container.
        return R.layout.activity_wallpaper_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment it held, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MainWithTabFragment()).commit();
        }
    }
}
