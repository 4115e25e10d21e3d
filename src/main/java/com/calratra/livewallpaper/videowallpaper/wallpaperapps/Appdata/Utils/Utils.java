/*
 * Reads a wallpaper's type from the ending of its URL, and reads and writes bytes for files and
 * streams. readFileToByte is how MaterialLiveWallpaperService tells a readable local file from an
 * address.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils;

import android.content.Context;

import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Utils {

    /**
     * By the URL's extension: 2 a GIF, 3 a video, 1 a still image.
     */
    public static int checkWallpaperType(Wallpaper wallpaper) {
        // String.valueOf turns a null URL into the text null, which counts as a still image.
        // Lower-casing makes clip.MP4 a video. Only the very end is checked, so x.mp4?a=1 gives 1.
        String url = String.valueOf(wallpaper.wallURL).toLowerCase();
        if (url.endsWith(".gif")) {
            return 2;
        }
        if (url.endsWith(".mp4") || url.endsWith(".3gp") || url.endsWith(".webm") || url.endsWith(".mkv")) {
            return 3;
        }
        return 1;
    }

    public static void createFile(String text, File dir, String name) throws IOException {
        createFile(text.getBytes(StandardCharsets.UTF_8), dir, name);
    }

    public static void createFile(byte[] data, File dir, String name) throws IOException {
        // Missing parent folders are made first, and an existing file of that name is overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(data);
        }
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] streamToBytes(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /**
     * Null when the file cannot be read.
     */
    public static byte[] readFileToByte(Context context, File file) {
        try {
            return streamToBytes(new FileInputStream(file));
        } catch (IOException e) {
            // A missing file also ends up here, because FileNotFoundException is an IOException.
            return null;
        }
    }
}
