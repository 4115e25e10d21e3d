/*
 * Shows one wallpaper passed in the launching intent, draws it from its URL with Glide, and offers
 * set, share and save buttons. Setting runs through initWallpaperSetter: it needs write storage
 * permission, fetches the image into the app's files directory on a background task when no copy
 * is there, then either opens the live wallpaper picker for MaterialLiveWallpaperService (URLs
 * ending in gif) or decodes the bytes into a static wallpaper. Saving asks for permission with
 * code 2, after which onRequestPermissionsResult calls setDownload to write a PNG under Pictures
 * and register it with DownloadManager. downloadImage and initWallpaperSetter build the same
 * position_name file name, so both must change together.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.adsdemo.AdmobAds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.HelperPref;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.Utils.Utils;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.model.Wallpaper;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.service.MaterialLiveWallpaperService;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

public class GifWallpaperDetail extends BaseActivity {

    ImageView img;
    String wallpaperURL;
    FloatingActionButton btn_set, fab_share, fab_download;
    Wallpaper wallpaper;
    int position;
    private File mainDirectory;
    private ProgressDialog pDialogClickSetWallpaper;
    /**
     * Set true by checkPer or by a granted request code 1 once write storage permission is known
     * to be held.
     */
    Boolean isDownloadAvailable =false;
    /**
     * extension is filled by setData in onCreate; directory and fileplace are filled by
     * setDownload and read again inside its async callbacks.
     */
    String directory, fileplace, extension;
    /**
     * Holds the save button that was tapped, so it must be assigned before the code 2 result
     * arrives; setDownload's Snackbar is anchored on it.
     */
    View snackbarView;

    @Override
    public int contentXmlLayout() {
        return R.layout.activity_gif_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
        AdmobAds admobAds = new AdmobAds(this);
        admobAds.Load250NativeBanner(GifWallpaperDetail.this, findViewById(R.id.native_ad_container), findViewById(R.id.banner_250));
        // The intent must carry "wp_selected". Without it wallpaper is null, and the reads of
        // wallpaper.wallURL below throw.
        wallpaper = getIntent().getParcelableExtra("wp_selected");
        position = getIntent().getIntExtra("position", 0);
        // App-private files directory: downloadImage stores the local copy here, and
        // initWallpaperSetter looks for it here.
        mainDirectory = getFilesDir();
        btn_set=findViewById(R.id.fab_set_as_wallpaper);
        fab_share=findViewById(R.id.fab_share);
        fab_download=findViewById(R.id.fab_download);
        wallpaperURL = wallpaper.wallURL;
        Log.e("=====", "onCreate: "+wallpaperURL);

        img = findViewById(R.id.img);
        // Must run after wallpaper is assigned, because it reads wallpaper.wallURL.
        setData();
        checkPer();
        setImage();

    }

    /**
     * Picks the save extension from the lowercased URL, for example "…/Sky.PNG" gives ".png",
     * while "…/a.png?x=1" ends in "x=1" and falls to ".jpg". A URL shorter than three characters
     * makes substring throw.
     */
    private void setData() {
        String getExt=wallpaper.wallURL;
        getExt=getExt.toLowerCase();
        // file extension taken from the last three characters of the URL
        String lastVal=getExt.substring(getExt.length() - 3);
        if (lastVal.equals("png"))
        {
            extension=".png";
        }
        else if (getExt.endsWith("jpeg"))
        {
            extension=".jpeg";
        }
        else if (lastVal.equals("jpg"))
        {
            extension=".jpg";
        }
        else if (lastVal.equals("gif"))
        {
            extension=".gif";
        }
        else{
            extension=".jpg";
        }

    }


    public void setImage() {
        Glide.with(this)
                .load(wallpaperURL)
                .into(img);

        // The set button may start a download before setting, since initWallpaperSetter fetches
        // the file when no local copy exists.
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initWallpaperSetter();
            }
        });


        fab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });

        // The image is saved once the storage permission is answered (request code 2); the
        // Snackbar that tells of it is shown on this button.
        fab_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbarView = view;
                ActivityCompat.requestPermissions(GifWallpaperDetail.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        });

    }

    /**
     * If write storage is already granted the flag is set at once; otherwise, on Android M and
     * later, both permissions are requested with code 1. Below M nothing is requested here.
     */
    public void checkPer()
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isDownloadAvailable = true;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);

        }
    }

    /**
     * Runs on the AsyncTask's background thread. It streams wallpaperURL into a cache subfolder
     * named after app_name, reads that file back, and hands the bytes to Utils.createFile under
     * mainDirectory. It returns true only when every step finishes; an IOException or any other
     * Throwable along the way yields false.
     */
    private boolean downloadImage() {
        try {
            URL url = new URL(wallpaperURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();

                try {
                    String path = url.getPath();

                    File tempFile = new File(getCacheDir() + "/" + getResources().getString(R.string.app_name));
                    tempFile.mkdirs();
                    // The cache name is the URL path's last segment with every "%2" removed, for
                    // example "/img/a%20b.gif" becomes "a0b.gif".
                    File imageFile = new File(tempFile, new File(path).getName().replace("%2", ""));
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    byte[] data = new byte[4096];
                    // Copies in 4096-byte chunks until read returns -1 at end of stream.
                    while (true) {
                        int read = input.read(data);
                        if (read == -1) {
                            break;
                        }
                        fos.write(data, 0, read);
                    }
                    // Places an empty file named .nomedia beside the cached image.
                    Utils.createFile("", tempFile, ".nomedia");
                    byte[] fileData = Utils.streamToBytes(new BufferedInputStream(new FileInputStream(imageFile)));
                    // This name has to match wallpathLocal in initWallpaperSetter, or the set flow
                    // would never find the copy and would download again.
                    Utils.createFile(fileData, mainDirectory, position + "_" + fileNameOf(wallpaper.wallName));
                    if (input != null) {
                        input.close();
                    }
                    fos.close();
                    if (connection != null) {
                        connection.disconnect();
                    }
                    return true;
                } catch (IOException e) {
                    System.out.println("xxx downloadImage IOException: " + e.getMessage());
                }
                return false;
            } catch (IOException e) {
                return false;
            } catch (Throwable e) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Without permission it requests code 28 and returns. With permission it uses the local copy
     * if present, else downloads first and calls itself again, so a successful download leads to
     * the cached branch on the second pass.
     */
    private void initWallpaperSetter() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The answer returns as request code 28 and, when granted, calls this method again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 28);
        } else {
            // For example position 3 and wallName "art/sky" give "<filesDir>/3_art_sky".
            String wallpathLocal = mainDirectory + "/" + position + "_" + fileNameOf(wallpaper.wallName);
            Log.d("BENKK", wallpathLocal);

            HelperPref.setWallpaperName(this,wallpathLocal);

            File myImage = new File(wallpathLocal);

            if (myImage.exists()) {
                byte[] data = Utils.readFileToByte(this, myImage);
                // If readFileToByte returns null, nothing further happens and the activity stays
                // open.
                if (data != null) {

                    // Only the URL's ending decides the live wallpaper path; the read bytes go
                    // unused in that branch.
                    if(wallpaper.wallURL.toLowerCase().endsWith("gif")) {
                        try {
                            // The current wallpaper is cleared before the picker opens; an
                            // IOException is only printed and the picker is still launched.
                            WallpaperManager.getInstance(getApplicationContext()).clear();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(GifWallpaperDetail.this, MaterialLiveWallpaperService.class));
                        startActivity(intent);
                        finish();
                    } else if (setWallpaper(data)) {
                        finish();
                    }
                }

            } else {
                pDialogClickSetWallpaper = new ProgressDialog(this);
                pDialogClickSetWallpaper.setMessage("Please wait...");
                pDialogClickSetWallpaper.setIndeterminate(false);
                pDialogClickSetWallpaper.show();

                // doInBackground runs off the main thread; onPostExecute runs on the main thread,
                // where dismissing the dialog and showing the toast are allowed.
                new AsyncTask<Void, Void, Boolean>() {

                    @Override
                    public Boolean doInBackground(Void... params) {
                        return downloadImage();
                    }

                    @Override
                    public void onPostExecute(Boolean result) {
                        // The field is nulled after dismissing so a later call builds a fresh
                        // dialog.
                        if (pDialogClickSetWallpaper != null) {
                            pDialogClickSetWallpaper.dismiss();
                            pDialogClickSetWallpaper = null;
                        }
                        if (result) {
                            initWallpaperSetter();
                        } else {
                            Toast.makeText(GifWallpaperDetail.this, "Sorry, we failed to download the image!", Toast.LENGTH_LONG).show();
                        }
                    }
                }.execute();
            }
        }
    }

    /**
     * String.valueOf turns a null name into "null"; both slash kinds become underscores so the
     * name stays one path segment, for example "a/b\c" gives "a_b_c".
     */
    private static String fileNameOf(String name) {
        return String.valueOf(name).replace('/', '_').replace('\\', '_');
    }

    /**
     * Returns false with no message when the bytes are null or BitmapFactory cannot decode them;
     * an IOException from setBitmap shows the error in a toast and also returns false.
     */
    private boolean setWallpaper(byte[] image) {
        if (image != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            if (bitmap != null) {
                try {
                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
                    Toast.makeText(this, "Wallpaper successfully changed!", Toast.LENGTH_SHORT).show();
                    return true;
                } catch (IOException e) {
                    Toast.makeText(this, "Error " + e, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Saves the image into Pictures/<app_name> on external storage and registers it with
     * DownloadManager. It is reached from permission request code 2, which fab_download asks for.
     */
    private void setDownload(String url){
        directory="/Pictures/"+getResources().getString(R.string.app_name)+"/";
        // For example wallName "sky" with extension ".gif" gives "<external
        // storage>/Pictures/<app_name>/sky.gif".
        fileplace=Environment.getExternalStorageDirectory()+directory+fileNameOf(wallpaper.wallName)+extension;
        File filecheck = new File(String.valueOf(Environment.getExternalStorageDirectory())+directory);
        Toast.makeText(this, "Downloading...", Toast.LENGTH_LONG).show();
        // mkdir creates only the last folder, so it relies on Pictures already existing.
        if (!filecheck.exists()){
            filecheck.mkdir();
        }
        Glide.with(this)
                .asBitmap()
                .load(wallpaper.wallURL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        new AsyncTask<Void, Void, Long>() {
                            @Override
                            public Long doInBackground(Void... voids) {
                                File file = new File(fileplace);
                                // Size is the decoded bitmap's byte count, for example 1080×1920
                                // at 4 bytes per pixel gives 8294400; this is the length handed to
                                // DownloadManager.
                                long size = bitmap.getByteCount();
                                try {
                                    // The bitmap is written as PNG at quality 100, which is the
                                    // image/png type given to addCompletedDownload.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
                                } catch (FileNotFoundException e) {
                                    // On FileNotFoundException the trace is printed and the size
                                    // is still returned, so onPostExecute registers the entry
                                    // anyway.
                                    e.printStackTrace();
                                }
                                return size;
                            }

                            @Override
                            public void onPostExecute(Long size) {
                                super.onPostExecute(size);
                                DownloadManager dm = (DownloadManager)getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                                // Arguments are title, description "By" plus the site,
                                // media-scannable, MIME type, absolute path, length and
                                // show-notification.
                                dm.addCompletedDownload(wallpaper.wallName, "By"+wallpaper.wallSite, true, "image/png", fileplace, size, true);
                                Snackbar.make(snackbarView, "Download Finished", Snackbar.LENGTH_LONG)
                                        .setAction("Open", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // allow the file:// URI to be handed to the viewer
                                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                                                    try{
                                                        // Looked up by reflection because the method is not
                                                        // part of the public SDK; any failure is printed and
                                                        // the viewer intent is still sent.
                                                        Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                                        m.invoke(null);
                                                    }catch(Exception e){
                                                        e.printStackTrace();
                                                    }
                                                }
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.setDataAndType(Uri.parse("file://" + Environment.getExternalStorageDirectory() + directory + "/" + fileNameOf(wallpaper.wallName)+extension), "image/*");
                                                startActivity(intent);
                                            }
                                        }).show();
                            }
                        }.execute();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes: 1 comes from checkPer, 2 from the save flow, and 28 from initWallpaperSetter.
        // Cases 1 and 28 reach super; only a granted 28 goes on to initWallpaperSetter, which
        // checks the permission again itself. Case 2 and unknown codes return early.
        switch (requestCode) {
            case 1:
                // Only the first result, write storage, is checked; the phone state answer is
                // ignored.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, this.getResources().getString(R.string.cannot_use_save), Toast.LENGTH_LONG).show();
                    break;
                }
                this.isDownloadAvailable = true;
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.received_permission, Toast.LENGTH_LONG).show();
                    // The save runs only after the grant arrives, using the extension chosen
                    // earlier by setData.
                    setDownload(wallpaper.wallURL);
                    return;
                } else {
                    Toast.makeText(this, R.string.no_permission, Toast.LENGTH_LONG).show();
                    return;
                }
            case 28:
                break;
            default:
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked before retrying the set flow.
        if (requestCode == 28 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initWallpaperSetter();
        }
    }

}
