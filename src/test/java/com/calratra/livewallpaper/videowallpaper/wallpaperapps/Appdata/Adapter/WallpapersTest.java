/*
 * Checks a category's wallpaper grid and the favourites list, driving the real screens under
 * Robolectric through the AppRun helpers. Each test starts at the launcher, opens a theme tile and
 * usually the "Smoke Classic" category, then taps the views inside each grid item: heart, share,
 * delete and thumbnail. The favourites are shared by every theme screen, so hearts set on one list
 * show up on another screen's Favorites tab. HelperPref is also called directly to check the
 * store: it matches entries by wall id, and Utils maps each file extension to a type number.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.AppRun;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.HelperPref;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.Utils;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.GifWallpaperDetail;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.VideoWallpaperDetail2;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.Wallaper_list_activity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A category's wallpaper grid and the favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    /**
     * The "Smoke Classic" category's wallpapers, reached from the launcher.
     */
    private static Wallaper_list_activity smokeClassic() throws Exception {
        // The smoke tile opens the list screen on its category tabs, and clicking the "Smoke
        // Classic" entry swaps the container for that category's wallpapers; idling lets the swap
        // and the grid's layout finish before items are looked up by text.
        Wallaper_list_activity list = AppRun.tile(AppRun.menu(), R.id.smoke);
        AppRun.item(list, "Smoke Classic").performClick();
        AppRun.idle();
        return list;
    }

    /**
     * Taps a wallpaper's heart and answers the dialog's "Yes"; returns the dialog's title.
     */
    private static String heart(Wallaper_list_activity list, String wallpaper) {
        // The same heart toggles the wallpaper in and out, so the dialog title returned here tells
        // the caller which way the tap went.
        AppRun.item(list, wallpaper).findViewById(R.id.wallpaperFavorite).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        // The negative button is hidden, so "Yes" is the only way to confirm, and confirming is
        // what changes the favourites.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        return title;
    }

    /**
     * Returns the drawable resource the heart was built from, which shows the state of the icon
     * itself: filled when the wallpaper is a favourite, empty when it is not.
     */
    private static int heartIcon(Wallaper_list_activity list, String wallpaper) {
        ImageView heart = AppRun.item(list, wallpaper).findViewById(R.id.wallpaperFavorite);
        // getCreatedFromResId only knows drawables that were inflated from a resource id, so a
        // drawable built in code would not be recognised here.
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    /**
     * Page 1 of the screen's ViewPager is the Favorites tab and page 0 is Category, the tab order
     * that eachTileShowsItsOwnFeedsCategories expects.
     */
    private static void showFavorites(Wallaper_list_activity list) {
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppRun.idle();
    }

    @Test
    public void shareSendsTheWallpapersNameAndAddress() throws Exception {
        Wallaper_list_activity list = smokeClassic();

        AppRun.item(list, "Smoke Classic Animated").findViewById(R.id.wallpaperShare).performClick();

        // Share goes out through a chooser that wraps an ACTION_SEND intent, so the text is read
        // from the inner intent.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the text is checked: the wallpaper's name, a newline, then its media
        // address on the feed server.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "Smoke Classic Animated\n" + AppRun.feed().base() + "/media/anim.gif"));
    }

    @Test
    public void heartAddsAndRemovesFavouritesThatTheFavoritesTabLists() throws Exception {
        // Two wallpapers are added: the still and the video. The animated one is left out as the
        // control whose heart must stay empty.
        Wallaper_list_activity list = smokeClassic();

        assertEquals("Add to favorite wallpapers", heart(list, "Smoke Classic Still"));
        assertEquals("Add to favorite wallpapers", heart(list, "Smoke Classic Video"));
        assertEquals(R.drawable.ic_favorite_true, heartIcon(list, "Smoke Classic Still"));
        assertEquals(R.drawable.ic_favorite_false, heartIcon(list, "Smoke Classic Animated"));

        // A screen opened from a different tile (fire) still lists both favourites, because the
        // favourites are not tied to a category.
        Wallaper_list_activity again = AppRun.tile(AppRun.menu(), R.id.fire);
        showFavorites(again);
        assertTrue(AppRun.texts(again).containsAll(List.of("Smoke Classic Still", "Smoke Classic Video")));

        // Tapping an existing favourite's heart gives the "Remove" title. After that only the
        // video is left, so the store size drops from 2 to 1.
        assertEquals("Remove from favorites wallpapers", heart(list, "Smoke Classic Still"));
        assertEquals(R.drawable.ic_favorite_false, heartIcon(list, "Smoke Classic Still"));
        assertEquals(1, HelperPref.getListFavorites().size());
        // Back returns the first list to its tabs, and the favourites tab built afterwards no
        // longer lists the removed wallpaper.
        list.onBackPressed();
        AppRun.idle();
        showFavorites(list);
        assertFalse(AppRun.texts(list).contains("Smoke Classic Still"));
        assertTrue(AppRun.texts(list).contains("Smoke Classic Video"));
    }

    @Test
    public void favouritesDeleteIconRemovesOneAndNoFavouriteShowsWhenNoneIsLeft() throws Exception {
        Wallaper_list_activity list = smokeClassic();
        heart(list, "Smoke Classic Still");
        heart(list, "Smoke Classic Animated");
        list.onBackPressed();
        AppRun.idle();
        showFavorites(list);
        // The empty-state text stays hidden while at least one favourite is listed.
        assertFalse(AppRun.texts(list).contains("No favourite wallpapers"));

        // The delete icon only exists on favourites items. It removes the item straight away, with
        // no confirmation dialog.
        AppRun.item(list, "Smoke Classic Still").findViewById(R.id.wallpaperDelete).performClick();
        AppRun.idle();
        assertFalse(AppRun.texts(list).contains("Smoke Classic Still"));
        AppRun.item(list, "Smoke Classic Animated").findViewById(R.id.wallpaperDelete).performClick();
        AppRun.idle();
        // Deleting the last favourite brings up the "No favourite wallpapers" text and leaves the
        // stored list empty, not null.
        assertTrue(AppRun.texts(list).contains("No favourite wallpapers"));
        assertTrue(HelperPref.getListFavorites().isEmpty());

        // The heart is set from a newly opened smoke list, yet the earlier list's favourites tab
        // is expected to show it. Its thumbnail then opens the video detail screen, like
        // thumbnails in the grid do.
        heart(smokeClassic(), "Smoke Classic Video");
        showFavorites(list);
        AppRun.item(list, "Smoke Classic Video").findViewById(R.id.wallpaperThumb).performClick();
        AppRun.next(VideoWallpaperDetail2.class);
    }

    @Test
    public void favouritesReloadOnKeyOnlyWhileTheirTabShows() throws Exception {
        Wallaper_list_activity list = AppRun.tile(AppRun.menu(), R.id.smoke);
        showFavorites(list);
        // The favourites page is fragment 1 among the child fragments of the container's tab
        // fragment. Its RecyclerView is kept so that adapter swaps can be seen.
        RecyclerView favourites = list.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments().get(1).requireView().findViewById(R.id.wallpaperList);
        RecyclerView.Adapter<?> shown = favourites.getAdapter();
        LocalBroadcastManager.getInstance(list).sendBroadcast(new Intent("KEY"));
        AppRun.idle();
        // While the favourites tab is shown, a local "KEY" broadcast reloads the list by setting a
        // new adapter.
        assertNotSame(shown, favourites.getAdapter());

        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(0);
        AppRun.idle();
        shown = favourites.getAdapter();
        LocalBroadcastManager.getInstance(list).sendBroadcast(new Intent("KEY"));
        AppRun.idle();
        // With the category tab shown instead, the same broadcast leaves the favourites adapter in
        // place.
        assertSame(shown, favourites.getAdapter());
    }

    @Test
    public void thumbnailsOpenTheDetailScreenOfTheirType() throws Exception {
        Wallaper_list_activity list = smokeClassic();
        Fragment grid = list.getSupportFragmentManager().findFragmentById(R.id.container);

        AppRun.item(list, "Smoke Classic Still").findViewById(R.id.wallpaperThumb).performClick();
        // The detail screen gets the chosen wallpaper as the "wp_selected" parcelable extra.
        assertEquals("Smoke Classic Still", AppRun.next(GifWallpaperDetail.class).getIntent().<Wallpaper>getParcelableExtra("wp_selected").wallName);
        AppRun.item(list, "Smoke Classic Animated").findViewById(R.id.wallpaperThumb).performClick();
        AppRun.next(GifWallpaperDetail.class);
        // Opening a still or animated image leaves Glide running for the grid fragment. Only
        // opening a video pauses it.
        assertFalse(Glide.with(grid).isPaused());
        AppRun.item(list, "Smoke Classic Video").findViewById(R.id.wallpaperThumb).performClick();
        AppRun.next(VideoWallpaperDetail2.class);
        assertTrue(Glide.with(grid).isPaused());
    }

    @Test
    public void favouritesAreMatchedByWallIdAndTheTypeComesFromTheExtension() {
        Gson gson = new Gson();
        // The JSON keys map onto the model, and wallpaper_index becomes wallId, which is what
        // favourites are matched on.
        Wallpaper still = gson.fromJson("{\"wallpaper_index\": 7, \"wallpaper_url\": \"http://h/a.JPG\"}", Wallpaper.class);
        Wallpaper sameId = gson.fromJson("{\"wallpaper_index\": 7, \"wallpaper_url\": \"http://h/b.Gif\"}", Wallpaper.class);
        Wallpaper video = gson.fromJson("{\"wallpaper_index\": 8, \"wallpaper_url\": \"http://h/c.mp4\"}", Wallpaper.class);

        // Before anything is added, the favourites list is null, not empty, so callers must check
        // for null.
        assertNull(HelperPref.getListFavorites());
        HelperPref.addFavs(still);
        HelperPref.addFavs(sameId);
        HelperPref.addFavs(video);
        // The second add has the same id (7) as the first, so it is not stored again: three adds
        // give two entries.
        assertEquals(2, HelperPref.getListFavorites().size());
        // Removing by sameId takes out the .JPG entry added under id 7, leaving only id 8.
        HelperPref.removeFavs(sameId);
        assertEquals(8, HelperPref.getListFavorites().get(0).wallId);
        assertEquals(1, HelperPref.getListFavorites().size());

        // The type comes from the extension, whatever its case: .JPG gives 1 (still), .Gif gives 2
        // (animated), .mp4 gives 3 (video).
        assertEquals(1, Utils.checkWallpaperType(still));
        assertEquals(2, Utils.checkWallpaperType(sameId));
        assertEquals(3, Utils.checkWallpaperType(video));
    }
}
