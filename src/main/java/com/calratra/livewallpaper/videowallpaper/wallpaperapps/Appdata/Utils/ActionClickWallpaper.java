/*
 * One callback, implemented by WallpaperFragment to pause its image loads.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils;

/**
 * Told by WallpaperAdapter just before a video wallpaper's screen opens.
 */
public interface ActionClickWallpaper {
    void doActionBefore();
}
