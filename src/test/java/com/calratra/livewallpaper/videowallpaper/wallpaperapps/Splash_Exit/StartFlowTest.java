/*
 * Checks the screens before and after the themes: the splash, the start screen, the second screen
 * with its privacy page, and the exit and thanks screens. Each test gets to its screen through
 * AppRun and follows the intents it starts with next. It checks which screen comes next and which
 * permission requests and toasts appear, and it calls the privacy page's WebViewClient directly.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appizona.yehiahd.fastsave.FastSave;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.AppRun;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity.Menu_Activity;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash, the start screen, the second screen, the privacy page and the exit screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void splashMovesOnToTheStartScreenWhichAsksForPermissions() throws Exception {
        // The splash moves on by itself to the start screen, which sets up FastSave and asks for
        // permissions with request code 10.
        Activity start = AppRun.launch();

        assertTrue(start instanceof Thr_Main_Activity);
        assertNotNull(FastSave.getInstance());
        assertEquals(10, shadowOf(start).getLastRequestedPermission().requestCode);
    }

    @Test
    public void getStartThenStartOpenTheThemes() throws Exception {
        AppRun.click(AppRun.main2(), R.id.start_btn);

        AppRun.next(Menu_Activity.class);
    }

    @Test
    public void privacyPageLoadsTheKeptAddressAndHandsOtherSchemesOn() throws Exception {
        AppRun.click(AppRun.main2(), R.id.privacy_btn);
        Thr_Web_Activity web = AppRun.next(Thr_Web_Activity.class);
        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // The privacy page loads the address under the feed's base.
        assertEquals(AppRun.feed().base() + "/privacy.html", shadowOf(view).getLastLoadedUrl());
        // Web addresses stay in the WebView, while any other scheme is handled by starting an
        // ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.org/terms"));
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:dev@example.org"));
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // From here, starting an intent that no activity can handle throws. The "tel:" link is
        // still expected to be handled without a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.org/");
        // A load error is shown as a toast with the error's description.
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheExitScreenWhoseNoReturnsAndYesThanks() throws Exception {
        Thr_Main2_Activity second = AppRun.main2();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        Thr_Exit_Activity exit = AppRun.next(Thr_Exit_Activity.class);

        exit.onBackPressed();
        // Back on the exit screen is ignored, so leaving it takes "No" or "Yes". "No" returns to
        // the second screen, and "Yes" moves on to the thanks screen.
        assertFalse(exit.isFinishing());
        AppRun.click(exit, R.id.no_btn);
        assertTrue(exit.isFinishing());
        AppRun.next(Thr_Main2_Activity.class).onBackPressed();
        AppRun.click(AppRun.next(Thr_Exit_Activity.class), R.id.yes_btn);
        Thr_Thanku_Activity thanks = AppRun.next(Thr_Thanku_Activity.class);
        thanks.onBackPressed();
        // The thanks screen also ignores Back.
        assertFalse(thanks.isFinishing());
    }
}
