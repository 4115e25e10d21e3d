/*
 * Lets an activity return the layout resource id it displays.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity;

public interface SimpleActivityInitiator {
    int contentXmlLayout();
}
