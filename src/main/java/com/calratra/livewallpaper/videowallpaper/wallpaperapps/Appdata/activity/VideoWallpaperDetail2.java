/*
 * Opened with a Wallpaper under wp_selected, it plays the wallpaper's URL in a VideoView and loops
 * it once the player is prepared. The set button records that URL through HelperPref before asking
 * the system to show MaterialLiveWallpaperService, which reads the URL back and plays it. The
 * share button shares the app, not the wallpaper.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.github.clans.fab.FloatingActionButton;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.HelperPref;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.service.MaterialLiveWallpaperService;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

/**
 * Detail screen for a video wallpaper: plays it looping; "set" makes it the live wallpaper.
 */
public class VideoWallpaperDetail2 extends BaseActivity {

    VideoView videoView;
    FloatingActionButton btn_set, fab_share;
    Wallpaper wallpaper;

    @Override
    public int contentXmlLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, where BaseActivity applies it.
        fullScreen = true;
        super.onCreate(savedInstanceState);
        wallpaper = getIntent().getParcelableExtra("wp_selected");

        videoView = findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(wallpaper.wallURL));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The MediaPlayer exists only once it is prepared, so looping is set here rather
                // than on the VideoView.
                mp.setLooping(true);
            }
        });
        // VideoView holds the start request until the video is prepared, so start can be called
        // right after setVideoURI.
        videoView.start();

        btn_set = findViewById(R.id.fab_set_as_wallpaper);
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live wallpaper plays the recorded address.
                HelperPref.setWallpaperName(VideoWallpaperDetail2.this, wallpaper.wallURL);
                // Opens the system live wallpaper preview for this app's service; the wallpaper
                // changes only if the user confirms there.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(VideoWallpaperDetail2.this, MaterialLiveWallpaperService.class));
                startActivity(intent);
                finish();
            }
        });

        fab_share = findViewById(R.id.fab_share);
        fab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
    }
}
