/*
 * Changes the favourites by reading the whole JSON list, editing it and writing it back on each
 * call, with FastSave holding the string. Gson needs the TypeToken to rebuild a List<Wallpaper>
 * rather than a list of maps. The live wallpaper's source is kept apart, in a private preferences
 * file and key that are both named wallpaper_name, and the service reads it each time it starts
 * playing.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils;

import android.content.Context;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.config.Constant;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite wallpapers, kept as JSON under Constant.PREF_KEy_LIST_FAVS, and the wallpaper that
 * MaterialLiveWallpaperService shows.
 */
public class HelperPref {

    private static final String PREF_WALLPAPER_NAME = "wallpaper_name";

    /**
     * Null while no favourite was ever kept.
     */
    public static List<Wallpaper> getListFavorites() {
        String json = FastSave.getInstance().getString(Constant.PREF_KEy_LIST_FAVS, null);
        return json == null ? null : new Gson().<List<Wallpaper>>fromJson(json, new TypeToken<List<Wallpaper>>() {}.getType());
    }

    /**
     * A wallpaper whose wallId is already a favourite is not added again.
     */
    public static void addFavs(Wallpaper wallpaper) {
        List<Wallpaper> favs = getListFavorites();
        if (favs == null) {
            favs = new ArrayList<>();
        }
        for (Wallpaper fav : favs) {
            // Duplicates are found by wallId alone; for example, with ids 4 and 7 stored, adding
            // another 7 returns here without saving anything.
            if (fav.wallId == wallpaper.wallId) {
                return;
            }
        }
        favs.add(wallpaper);
        saveListFavorites(favs);
    }

    public static void removeFavs(Wallpaper wallpaper) {
        List<Wallpaper> favs = getListFavorites();
        if (favs != null) {
            // Every entry with that wallId is removed. If no favourite was ever saved, nothing is
            // written.
            favs.removeIf(fav -> fav.wallId == wallpaper.wallId);
            saveListFavorites(favs);
        }
    }

    private static void saveListFavorites(List<Wallpaper> favs) {
        FastSave.getInstance().saveString(Constant.PREF_KEy_LIST_FAVS, new Gson().toJson(favs));
    }

    /**
     * Records the file or address of the wallpaper that the live wallpaper shows.
     */
    public static void setWallpaperName(Context context, String name) {
        context.getSharedPreferences(PREF_WALLPAPER_NAME, Context.MODE_PRIVATE).edit().putString(PREF_WALLPAPER_NAME, name).apply();
    }

    public static String getWallpaperName(Context context) {
        return context.getSharedPreferences(PREF_WALLPAPER_NAME, Context.MODE_PRIVATE).getString(PREF_WALLPAPER_NAME, null);
    }
}
