/*
 * Runs under Robolectric with native graphics, so drawing the launched activity's window into a
 * bitmap gives real pixels, which are then written out as a PNG.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start: launches the app from its launcher activity (see AppRun), prints the screen
 * that shows once the splash has moved on and saves a picture of it as target/screen.png. Not one
 * of the tests: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = AppRun.launch();
        System.out.println("Showing: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already have been
        // measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
