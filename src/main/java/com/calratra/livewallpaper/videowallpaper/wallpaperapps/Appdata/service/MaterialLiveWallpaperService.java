/*
 * Draws the wallpaper that HelperPref recorded while the engine is visible, and tears it down when
 * the engine is hidden, loses its surface or is destroyed. Each play stops whatever ran before,
 * then tries the name as a local GIF file and draws its frames through a main-looper Handler.
 * Failing that, the name goes to a MediaPlayer that renders to the surface. At most one of gif and
 * player is set, and stop clears both and cancels the pending frame.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.HelperPref;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.Utils;

import java.io.File;
import java.io.IOException;

/**
 * The live wallpaper: shows the wallpaper that HelperPref recorded, a GIF file frame after frame
 * (decoded by Glide's GIF decoder) and anything else (a video's address) played looping by a
 * MediaPlayer.
 */
public class MaterialLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new LiveEngine();
    }

    class LiveEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable drawFrame = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        /**
         * Set between onSurfaceCreated and onSurfaceDestroyed; play does nothing while it is null.
         */
        private SurfaceHolder holder;
        private GifDecoder gif;
        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.holder = holder;
        }

        /**
         * Plays while the wallpaper shows, and stops while it is hidden.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                play();
            } else {
                stop();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Stopping before the holder is cleared cancels any queued frame that would otherwise
            // draw to a surface that is gone.
            stop();
            this.holder = null;
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            stop();
            super.onDestroy();
        }

        private void play() {
            String name = HelperPref.getWallpaperName(MaterialLiveWallpaperService.this);
            if (name == null || holder == null) {
                return;
            }
            // Dropping the previous GIF or player first keeps two from running when the wallpaper
            // shows again.
            stop();
            byte[] data = Utils.readFileToByte(MaterialLiveWallpaperService.this, new File(name));
            if (data != null) {
                StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(Glide.get(MaterialLiveWallpaperService.this).getBitmapPool()));
                decoder.read(data);
                // A file that is not a GIF gives no frames and, like an unreadable file, falls
                // through to the MediaPlayer.
                if (decoder.getFrameCount() > 0) {
                    gif = decoder;
                    drawFrame();
                    return;
                }
            }
            try {
                player = new MediaPlayer();
                player.setSurface(holder.getSurface());
                // The name may be a file path or a network address. prepareAsync keeps the main
                // thread free while it loads, and onPrepared starts playback.
                player.setDataSource(name);
                player.setLooping(true);
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                player.prepareAsync();
            } catch (IOException e) {
                Log.e("LiveWallpaper", "cannot play " + name, e);
                stop();
            }
        }

        /**
         * Draws the GIF's next frame over the whole surface and schedules the one after it.
         */
        private void drawFrame() {
            gif.advance();
            Bitmap frame = gif.getNextFrame();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    if (frame != null) {
                        // A null source Rect draws the whole frame, stretched to the canvas size
                        // without keeping its aspect ratio.
                        canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    }
                } finally {
                    // Done in finally so the canvas is always unlocked and posted, even if drawing
                    // throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Delays under 20 ms are raised to 20, capping the rate at 50 frames a second: a frame
            // asking for 0 or 10 ms waits 20, while a 100 ms delay stays 100.
            handler.postDelayed(drawFrame, Math.max(gif.getNextDelay(), 20));
        }

        private void stop() {
            handler.removeCallbacks(drawFrame);
            gif = null;
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
