/*
 * Checks the wallpaper detail screens and the live wallpaper service they hand off to. Each test
 * opens a wallpaper from the "Smoke Classic" grid, or builds a detail screen directly, and presses
 * its floating buttons: set, download, share. Setting a still image saves it into the app's files
 * and makes it the system wallpaper. Setting a GIF or a video records its file path or URL in
 * HelperPref and opens the live wallpaper picker. The tests then start
 * MaterialLiveWallpaperService's engine on a fake surface, and it plays back what was recorded.
 * Storage permission is granted before every test, and only the permission test takes it away.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.VideoView;

import com.calratra.livewallpaper.videowallpaper.wallpaperapps.AppRun;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.HelperPref;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.service.MaterialLiveWallpaperService;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The detail screens and the live wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void grantStorage() {
        // Granting write access up front lets the set and download buttons go straight to their
        // work instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens a wallpaper of the "Smoke Classic" category from the launcher.
     */
    private static <T extends BaseActivity> T open(String wallpaper, Class<T> screen) throws Exception {
        // This is the same route a user takes: the theme tile, then the category, then the
        // wallpaper's thumbnail. The screen type must match the wallpaper's type, or next fails.
        Wallaper_list_activity list = AppRun.tile(AppRun.menu(), R.id.smoke);
        AppRun.item(list, "Smoke Classic").performClick();
        AppRun.idle();
        AppRun.item(list, wallpaper).findViewById(R.id.wallpaperThumb).performClick();
        return AppRun.next(screen);
    }

    private static byte[] media(String name) throws Exception {
        // Reads the bytes expected for a media file, from the directory whose files the tests
        // compare against what the app downloads.
        return Files.readAllBytes(Paths.get("stubs/feed/media", name));
    }

    private static Intent picker() {
        // Consumes the next started activity and checks that it asks the system to change the live
        // wallpaper to this app's service.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), MaterialLiveWallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        return intent;
    }

    /**
     * A wallpaper surface that counts the frames posted to it.
     */
    private static SurfaceHolder surface(AtomicInteger frames) {
        // A 108 by 192 bitmap stands in for the screen, so the engine has something real to draw
        // on.
        Bitmap screen = Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888);
        return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> {
                    // Each lockCanvas call returns a new Canvas over the same bitmap. Only
                    // unlockCanvasAndPost counts as a frame.
                    if (method.getName().equals("lockCanvas")) {
                        return new Canvas(screen);
                    }
                    if (method.getName().equals("unlockCanvasAndPost")) {
                        frames.incrementAndGet();
                    }
                    // Methods that return boolean get false, because a null could not be unboxed
                    // into their primitive result. All other methods get null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    @Test
    public void setStillImageDownloadsItAndMakesItTheWallpaper() throws Exception {
        GifWallpaperDetail detail = open("Smoke Classic Still", GifWallpaperDetail.class);

        AppRun.click(detail, R.id.fab_set_as_wallpaper);
        // The set button works in the background and finishes the screen when done, so the test
        // waits for finishing instead of a fixed delay.
        AppRun.waitFor(detail::isFinishing);

        // The still image is saved in the app's files dir as "0_" plus its name, byte for byte
        // equal to the served file.
        assertArrayEquals(media("still.png"), Files.readAllBytes(new File(detail.getFilesDir(), "0_Smoke Classic Still").toPath()));
        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper successfully changed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setGifRecordsItsFileForTheLiveWallpaperWhichDrawsItFrameAfterFrame() throws Exception {
        GifWallpaperDetail detail = open("Smoke Classic Animated", GifWallpaperDetail.class);

        AppRun.click(detail, R.id.fab_set_as_wallpaper);
        AppRun.waitFor(detail::isFinishing);
        picker();
        // The animated image is saved as "1_" plus its name, and its full path is what HelperPref
        // keeps for the live wallpaper.
        File gif = new File(detail.getFilesDir(), "1_Smoke Classic Animated");
        assertEquals(gif.getPath(), HelperPref.getWallpaperName(detail));
        assertArrayEquals(media("anim.gif"), Files.readAllBytes(gif.toPath()));

        WallpaperService.Engine engine = Robolectric.setupService(MaterialLiveWallpaperService.class).onCreateEngine();
        AtomicInteger frames = new AtomicInteger();
        engine.onSurfaceCreated(surface(frames));
        // Becoming visible starts the drawing loop. More than two posted frames shows that it
        // keeps going rather than drawing once.
        engine.onVisibilityChanged(true);
        AppRun.idle();
        assertTrue(frames.get() > 2);
        engine.onVisibilityChanged(false);
        // Once hidden, no more frames are posted, even after idling the queued tasks.
        int shown = frames.get();
        AppRun.idle();
        assertEquals(shown, frames.get());
    }

    @Test
    public void storageAnswersNeitherSetTheWallpaperUnaskedNorAskAgain() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        GifWallpaperDetail detail = open("Smoke Classic Still", GifWallpaperDetail.class);
        // Without storage access, the screen asks for it with request code 1 as soon as it opens.
        assertEquals(1, shadowOf(detail).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // A grant answer to request 1 only unblocks the screen: it neither sets a wallpaper nor
        // finishes.
        detail.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        AppRun.idle();
        assertNull(HelperPref.getWallpaperName(detail));
        assertFalse(detail.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        AppRun.click(detail, R.id.fab_set_as_wallpaper);
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        // Pressing set without access asks again, this time with request code 28.
        assertEquals(28, asked.requestCode);
        detail.onRequestPermissionsResult(28, storage, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial of request 28 starts no further request, so the last recorded request is still
        // the same object.
        assertSame(asked, shadowOf(detail).getLastRequestedPermission());
    }

    @Test
    public void failedDownloadShowsItsToast() throws Exception {
        // The URL points at a file the feed does not have, so the download fails.
        Wallpaper missing = new Gson().fromJson("{\"wallpaper_index\": 1, \"wallpaper_name\": \"Missing\", \"wallpaper_url\": \""
                + AppRun.feed().base() + "/media/missing.png\"}", Wallpaper.class);
        // The screen is built directly with the wallpaper in "wp_selected", the same extra the
        // grid uses.
        GifWallpaperDetail detail = Robolectric.buildActivity(GifWallpaperDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), GifWallpaperDetail.class).putExtra("wp_selected", missing)).setup().get();

        AppRun.click(detail, R.id.fab_set_as_wallpaper);
        AppRun.waitFor(() -> "Sorry, we failed to download the image!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadButtonSavesTheImageIntoPictures() throws Exception {
        GifWallpaperDetail detail = open("Smoke Classic Still", GifWallpaperDetail.class);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // The Pictures directory is created before the download. The saved file is expected in a
        // "Live Wallpapers" folder inside it.
        pictures.mkdirs();

        AppRun.click(detail, R.id.fab_download);
        // The download button asks for storage access with request code 2 even though access is
        // already granted, and the download starts only on the grant answer.
        assertEquals(2, shadowOf(detail).getLastRequestedPermission().requestCode);
        detail.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        AppRun.waitFor(() -> AppRun.texts(detail).contains("Download Finished"));

        File saved = new File(pictures, "Live Wallpapers/Smoke Classic Still.png");
        assertTrue(saved.length() > 0);
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download goes through the system DownloadManager, which should report exactly one
        // completed download.
        assertEquals(1, shadowOf(downloads).getCompletedDownloadsCount());
    }

    @Test
    public void videoPlaysLoopingAndSetMakesItTheLiveWallpaper() throws Exception {
        VideoWallpaperDetail2 detail = open("Smoke Classic Video", VideoWallpaperDetail2.class);
        String url = AppRun.feed().base() + "/media/video.mp4";

        VideoView video = detail.findViewById(R.id.videoView);
        assertEquals(url, shadowOf(video).getVideoURIString());
        // The VideoView plays the feed URL straight away, and its prepared callback turns on
        // looping.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        MediaPlayer prepared = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(prepared);
        assertTrue(prepared.isLooping());

        AppRun.click(detail, R.id.fab_share);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sharing from the detail screen sends a store link ending in this app's package id, not a
        // link to the wallpaper.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + detail.getPackageName()));
        AppRun.click(detail, R.id.fab_set_as_wallpaper);
        picker();
        // For a video the URL itself is recorded, not a downloaded file.
        assertEquals(url, HelperPref.getWallpaperName(detail));

        // The fake media player only prepares sources it has media info for, so the URL is
        // registered with a 1000 ms duration. The create listener collects every player made.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        WallpaperService.Engine engine = Robolectric.setupService(MaterialLiveWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(surface(new AtomicInteger()));
        engine.onVisibilityChanged(true);
        AppRun.idle();
        // A visible engine creates exactly one player for the recorded URL, and it plays on a
        // loop.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isLooping());
        assertTrue(players.get(0).isPlaying());
    }
}
