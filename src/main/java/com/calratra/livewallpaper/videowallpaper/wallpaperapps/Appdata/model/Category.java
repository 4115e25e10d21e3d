/*
 * Gson fills these fields from the JSON names given in SerializedName. wallpapers may be null, and
 * WallpaperFragment.newInstance turns that into an empty list.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One category of the feed kept under "d_store": its name, its thumbnail and its wallpapers.
 */
public class Category {

    @SerializedName("category_name")
    public String name;
    @SerializedName("category_image")
    public String image;
    @SerializedName("wallpapers")
    public List<Wallpaper> wallpapers;
}
