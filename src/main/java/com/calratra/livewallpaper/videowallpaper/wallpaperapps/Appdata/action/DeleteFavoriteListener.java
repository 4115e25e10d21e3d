/*
 * A single callback carrying the tapped Wallpaper; FavoritesAdapter removes it neither from its
 * list nor from storage.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.action;

import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;

/**
 * Told by FavoritesAdapter when a favourite's delete icon is tapped.
 */
public interface DeleteFavoriteListener {
    void onDeleted(Wallpaper wallpaper);
}
