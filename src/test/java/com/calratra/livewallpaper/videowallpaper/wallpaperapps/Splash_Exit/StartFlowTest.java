package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit;

import static org.junit.Assert.assertTrue;

import com.calratra.livewallpaper.videowallpaper.wallpaperapps.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void splashMovesOnToTheStartScreen() throws Exception {
        assertTrue(AppRun.launch() instanceof Thr_Main_Activity);
    }
}
