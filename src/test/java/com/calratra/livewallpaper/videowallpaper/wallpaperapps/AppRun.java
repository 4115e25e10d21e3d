/*
 * Drives the real app under Robolectric. feed and pointAt send the Constant feed URLs and the
 * privacy address to a local FeedServer, launch resolves the launcher activity from the manifest,
 * and main2, menu and tile each click one button and return the screen that follows. next is the
 * core step: it waits for a started Intent, builds that activity through setup and idles the
 * looper. texts and item read what is visible on screen.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.Menu_Activity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.Wallaper_list_activity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.config.Constant;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit.Thr_Main2_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import feed.FeedServer;

/**
 * Runs the app as Android would under Robolectric: the feed stand-in on this machine (the Constant
 * URLs and the privacy setting point at it), the manifest's launcher activity, then each screen
 * the app starts in turn.
 */
public class AppRun {

    /**
     * Shared by all tests in the JVM and started only once.
     */
    private static FeedServer feed;
    /**
     * The feed addresses that the code names, by Constant field.
     */
    private static final Map<Field, String> named = new HashMap<>();

    /**
     * Starts the feed stand-in once and points the app at it.
     */
    public static FeedServer feed() throws Exception {
        if (feed == null) {
            feed = new FeedServer(Paths.get("stubs/feed").toAbsolutePath(), 0);
        }
        // Called on every use, not just the first, so Constant is pointed at the server again even
        // if something else changed it.
        pointAt(feed.base());
        return feed;
    }

    /**
     * Points the Constant URLs (path and query kept) and the privacy setting at base.
     */
    public static void pointAt(String base) throws Exception {
        for (Field field : Constant.class.getFields()) {
            if (field.getName().startsWith("SERVER_URL_DATA")) {
                // The first value seen is kept, so later calls rebuild from the app's own URL
                // rather than from one already rewritten.
                named.putIfAbsent(field, (String) field.get(null));
                // getFile keeps both path and query: a URL ending in /x/y.json?z=1 becomes base
                // followed by /x/y.json?z=1.
                field.set(null, base + new URL(named.get(field)).getFile());
            }
        }
        System.setProperty("privacy.url", base + "/privacy.html");
    }

    /**
     * Launches the manifest's launcher activity and returns the screen it moves on to.
     */
    public static Activity launch() throws Exception {
        feed();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher activity must be declared; otherwise the test fails here.
        assertEquals(1, launchers.size());
        main.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        // setup runs the activity through create, start and resume. next(null) then collects
        // whatever screen it starts, of any class.
        Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup();
        return next(null);
    }

    /**
     * From the launcher to the second screen.
     */
    public static Thr_Main2_Activity main2() throws Exception {
        click(launch(), R.id.getstart);
        return next(Thr_Main2_Activity.class);
    }

    /**
     * From the launcher to the themes menu.
     */
    public static Menu_Activity menu() throws Exception {
        click(main2(), R.id.start_btn);
        return next(Menu_Activity.class);
    }

    /**
     * Taps a theme tile and returns the wallpaper list it opens.
     */
    public static Wallaper_list_activity tile(Menu_Activity menu, int tile) throws Exception {
        click(menu, tile);
        return next(Wallaper_list_activity.class);
    }

    /**
     * Waits (running the main looper) for the app to start a screen, then builds the one started
     * last, checking its class when expected is given.
     */
    public static <T extends Activity> T next(Class<T> expected) throws Exception {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the Intent it found.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (expected != null) {
            assertEquals(expected.getName(), started[0].getComponent().getClassName());
        }
        Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        // Whatever else was started before it (the permission requests) is let go.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(type, started[0]).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs the main looper (100 ms of its clock a round) until done holds, for 10 s at most.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Real time bounds the wait to 10 s. Each round advances the looper clock by 100 ms and
        // sleeps 10 ms so background threads can finish; for example, a post delayed by 250 ms
        // runs in the third round.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    public static void idle() {
        // Advances the looper by 500 ms so posted work and short delays run; longer delays stay
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static void click(Activity activity, int id) {
        // performClick runs the listener synchronously, and idle then lets anything it posted run.
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The texts shown on the activity's screen.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews(activity)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * The shown list item that holds the given text.
     */
    public static View item(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        for (TextView view : textViews(activity)) {
            if (view.getText().toString().equals(text)) {
                found.add(view);
            }
        }
        // Exactly one visible TextView may carry the text, so a duplicate or a missing text fails
        // with this message.
        assertEquals("items showing " + text, 1, found.size());
        View view = found.get(0);
        // Climbs until the parent is the RecyclerView, so the returned view is the whole list
        // item, such as the cell whose click listener CategoryAdapter set. The text must sit
        // inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static List<TextView> textViews(Activity activity) {
        List<TextView> found = new ArrayList<>();
        // Starts at the decor view so every view in the window is searched.
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        // isShown leaves out views that are hidden themselves or sit under a hidden parent, such
        // as WallpaperFragment's empty text when it is GONE.
        if (view instanceof TextView && view.isShown()) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts lists them in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
