package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.service;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.HelperPref;

import java.io.IOException;

/**
 * The live wallpaper: shows the wallpaper that HelperPref recorded, a GIF file frame after frame
 * and anything else (a video's address) played looping by a MediaPlayer.
 */
public class MaterialLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new LiveEngine();
    }

    class LiveEngine extends Engine {
        private static final long FRAME_DELAY = 40;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable drawFrame = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        private SurfaceHolder holder;
        private Movie movie;
        private MediaPlayer player;
        private long start;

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
            stop();
            movie = Movie.decodeFile(name);
            if (movie != null) {
                start = SystemClock.uptimeMillis();
                drawFrame();
                return;
            }
            try {
                player = new MediaPlayer();
                player.setSurface(holder.getSurface());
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
         * Draws the GIF's frame for the time since it started, scaled to the surface, and
         * schedules the next one.
         */
        private void drawFrame() {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    int duration = movie.duration();
                    movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
                    canvas.save();
                    canvas.scale((float) canvas.getWidth() / movie.width(), (float) canvas.getHeight() / movie.height());
                    movie.draw(canvas, 0, 0);
                    canvas.restore();
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            handler.postDelayed(drawFrame, FRAME_DELAY);
        }

        private void stop() {
            handler.removeCallbacks(drawFrame);
            movie = null;
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
