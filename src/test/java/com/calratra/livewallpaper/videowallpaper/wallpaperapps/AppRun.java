package com.calratra.livewallpaper.videowallpaper.wallpaperapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.config.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import feed.FeedServer;

/**
 * Runs the app as Android would under Robolectric: the feed stand-in on this machine (the Constant
 * URLs and the privacy setting point at it), the manifest's launcher activity, then each screen
 * the app starts in turn.
 */
public class AppRun {

    private static FeedServer feed;

    /**
     * Starts the feed stand-in once and points the app at it.
     */
    public static FeedServer feed() throws Exception {
        if (feed == null) {
            feed = new FeedServer(Paths.get("stubs/feed").toAbsolutePath(), 0);
        }
        pointAt(feed.base());
        return feed;
    }

    /**
     * Points the Constant URLs (path and query kept) and the privacy setting at base.
     */
    public static void pointAt(String base) throws Exception {
        for (Field field : Constant.class.getFields()) {
            if (field.getName().startsWith("SERVER_URL_DATA")) {
                field.set(null, base + new URL((String) field.get(null)).getFile());
            }
        }
        System.setProperty("privacy.url", base + "/privacy.html");
    }

    /**
     * Launches the manifest's launcher activity and lets it run until the splash has moved on.
     */
    public static Activity launch() throws Exception {
        feed();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        main.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup();
        return next(null);
    }

    /**
     * Runs the main looper for a while, then builds the activity the app started last (checking
     * its class when expected is given).
     */
    public static <T extends Activity> T next(Class<T> expected) throws Exception {
        idle(2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (expected != null) {
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
