/*
 * Checks the launcher's theme tiles and the category screen that each one opens. Each tile loads
 * its own feed and shows that feed's categories in the Category tab; picking a category swaps in
 * its wallpaper grid, and Back swaps the tabs back in. When a feed cannot be loaded, a "Connection
 * Failed" dialog appears whose "Try Again" retries the same tile. The failure cases are no
 * network, a non-200 reply, a body cut short and a port nobody listens on. Other tests cover an
 * empty feed and Back from the launcher.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.appizona.yehiahd.fastsave.FastSave;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.AppRun;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Fragment.MainWithTabFragment;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Fragment.WallpaperFragment;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.config.Constant;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit.Thr_Main2_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import feed.FeedServer;

/**
 * The theme tiles, their feeds and the categories.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /**
     * Holds the files for the one-off feed server used by the empty-feed test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachTileShowsItsOwnFeedsCategories() throws Exception {
        Menu_Activity menu = AppRun.menu();

        Wallaper_list_activity smoke = AppRun.tile(menu, R.id.smoke);
        assertTrue(AppRun.texts(smoke).containsAll(List.of("Category", "Favorites", "Smoke Classic", "Smoke Dark")));
        // After the load, the raw feed text is kept both in FastSave under PREF_KEy_DSTORE and in
        // forite.json in the app's files dir.
        assertTrue(FastSave.getInstance().getString(Constant.PREF_KEy_DSTORE, "").contains("Smoke Classic"));
        assertTrue(new String(Files.readAllBytes(new File(menu.getFilesDir(), "forite.json").toPath())).contains("Smoke Classic"));

        Wallaper_list_activity fire = AppRun.tile(menu, R.id.fire);
        assertTrue(AppRun.texts(fire).contains("Fire Classic"));
        // Fire's screen lists only fire categories, so nothing is carried over from the smoke feed
        // loaded before it.
        assertFalse(AppRun.texts(fire).contains("Smoke Classic"));
    }

    @Test
    public void categoryShowsItsWallpapersUntilBack() throws Exception {
        Wallaper_list_activity list = AppRun.tile(AppRun.menu(), R.id.fish);

        AppRun.item(list, "Fish Dark").performClick();
        AppRun.idle();
        // Choosing a category replaces the container's tab fragment with a WallpaperFragment. Back
        // restores a tab fragment that still lists the categories.
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WallpaperFragment);
        assertTrue(AppRun.texts(list).containsAll(List.of("Fish Dark Still", "Fish Dark Animated")));

        list.onBackPressed();
        AppRun.idle();
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainWithTabFragment);
        assertTrue(AppRun.texts(list).contains("Fish Dark"));
    }

    @Test
    public void offlineNon200UnreachableAndABrokenBodyShowConnectionFailedAndTryAgainRetriesTheTile() throws Exception {
        Menu_Activity menu = AppRun.menu();
        ConnectivityManager connectivity = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the tile fails before any request is made. The saved network is
        // put back for the later cases.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertConnectionFailed(menu, R.id.smoke);
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // A path the feed server does not serve gives a non-200 reply.
        AppRun.pointAt(AppRun.feed().base() + "/missing");
        assertConnectionFailed(menu, R.id.smoke);

        try (ServerSocket drops = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket socket = drops.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // The handler skips the request headers up to the blank line. It then promises
                    // a 0x100-byte chunk, sends only a fragment of JSON and closes, so the body
                    // cannot be parsed.
                    while (!request.readLine().isEmpty()) {
                    }
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n100\r\n{\"categories\"".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            AppRun.pointAt("http://127.0.0.1:" + drops.getLocalPort());
            assertConnectionFailed(menu, R.id.fish);
        }

        // The port is closed again once its number is known, so requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            AppRun.pointAt("http://127.0.0.1:" + socket.getLocalPort());
        }
        AlertDialog failed = assertConnectionFailed(menu, R.id.wave);

        // Calling feed again before the retry lets "Try Again" reach a feed that lists "Wave
        // Classic", and it opens the list screen for that tile.
        AppRun.feed();
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.texts(AppRun.next(Wallaper_list_activity.class)).contains("Wave Classic"));
    }

    private static AlertDialog assertConnectionFailed(Menu_Activity menu, int tile) throws Exception {
        // The dialog shown before the click is kept, so that waiting can tell when a new
        // AlertDialog has appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.click(menu, tile);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection Failed", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Try Again", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A failed load must open no screen and must leave the progress dialog hidden.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        assertFalse(menu.progressDialog.isShowing());
        return dialog;
    }

    @Test
    public void emptyFeedShowsNoCategories() throws Exception {
        Menu_Activity menu = AppRun.menu();
        File uc = folder.newFolder("uc");
        // The id is the feed URL's query with its first three characters dropped. For example, a
        // query of "id=abc" gives "abc", the name of the JSON file the server looks up under "uc".
        String id = new URL(Constant.SERVER_URL_DATA19).getQuery().substring(3);
        Files.write(new File(uc, id + ".json").toPath(), "{\"categories\": []}".getBytes());
        // Port 0 lets the system pick a free port. The finally block stops the server even if the
        // check fails.
        FeedServer empty = new FeedServer(folder.getRoot().toPath(), 0);
        try {
            AppRun.pointAt(empty.base());
            assertTrue(AppRun.texts(AppRun.tile(menu, R.id.skull)).contains("No Categories"));
        } finally {
            empty.stop();
        }
    }

    @Test
    public void backRebuildsTheTaskOnTheSecondScreen() throws Exception {
        Menu_Activity menu = AppRun.menu();

        menu.onBackPressed();

        assertTrue(menu.isFinishing());
        // Back on the launcher finishes it and starts the second screen with NEW_TASK and
        // CLEAR_TASK both set. The bitwise check fails if either flag is missing.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Thr_Main2_Activity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)) == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
