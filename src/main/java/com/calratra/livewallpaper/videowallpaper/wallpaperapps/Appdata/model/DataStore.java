/*
 * Wrapper whose categories list Gson fills from the key "categories".
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model;

import java.util.List;

public class DataStore {

    public List<Category> categories;
}
