/*
 * Shows a fullscreen menu of twenty wallpaper-category tiles. For a tapped tile it downloads that
 * category's data over HTTP, then passes this activity and Wallaper_list_activity.class to
 * AdmobAds.showadmobads. onClick records the tile in lastTile, shows the shared non-cancellable
 * progressDialog and starts a fresh AsyncTask; there is one task class per tile, each bound to its
 * own Constant URL. In the background each task checks isNetworkAvailable, issues a GET and reads
 * the body through buffToString, which also writes it to the private file forite.json. On the main
 * thread a result equal to "unsuccessful" goes to showErrorLoad, whose Try Again replays onClick
 * with lastTile. Any other result is stored in FastSave under PREF_KEy_DSTORE before the dialog is
 * dismissed.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.adsdemo.AdmobAds;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.gson.JsonSyntaxException;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Appdata.config.Constant;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit.Thr_Main2_Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The activity is its own View.OnClickListener, so bindview can register this one object on all
 * twenty tiles and a single switch in onClick routes each tap by view id.
 */
public class Menu_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built once in onCreate and shared by every fetch task. Whichever task finishes dismisses it,
     * either in the data branch of onPostExecute or through showErrorLoad, so both outcomes close
     * it.
     */
    ProgressDialog progressDialog;

    /**
     * Milliseconds, applied through setConnectTimeout. A host that has not accepted the connection
     * after 10 seconds makes getResponseCode throw, and the task reports "unsuccessful".
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    /**
     * Milliseconds, applied through setReadTimeout, and it bounds each blocking read rather than
     * the whole download. A server that accepts the connection but sends nothing fails after about
     * 15 s, so the worst wait before any byte arrives is about 10 s plus 15 s, 25 s in all. A body
     * that keeps arriving in pieces less than 15 s apart can take longer in total.
     */
    public static final int READ_TIMEOUT = 15000;
    /**
     * One field per tile, filled by bindview. onClick dispatches by view id, not by these
     * references.
     */
    ImageView smoke,fire,fish,galaxcy,waterfall,wave,summer,nature,night,cat,particle,snowfall,bonfire,beach,fireflies,autumn,machine,neon,tornado,skull;
    /**
     * The tile tapped last, fetched again by the error dialog's "Try Again".
     */
    View lastTile;
    /**
     * Order matters here: setContentView must run before any findViewById, both for the ad views
     * below and for the tiles in bindview, or those lookups find nothing and return null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_);
        // Passing FLAG_FULLSCREEN as both flags and mask turns on only that bit and leaves the
        // other window flags as they were.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // One dialog serves the activity's whole life. setCancelable(false) means the back key
        // cannot close it, so the user waits until the running task's result handling dismisses
        // it.
        progressDialog = new ProgressDialog(Menu_Activity.this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Wallpaper Loading...");
        progressDialog.setMessage("Please Wait....");

        // This AdmobAds instance serves only the call below. Each task's onPostExecute creates its
        // own instance for its showadmobads call.
        AdmobAds ads = new AdmobAds(Menu_Activity.this);

        // Receives the activity and three views looked up from the layout inflated above. What
        // happens inside them is decided by AdmobAds.
        ads.smallrefreshAd1(
                Menu_Activity.this,
                findViewById(R.id.fl_adplaceholder),
                findViewById(R.id.native_ad_container),
                findViewById(R.id.banner_250));

        // Wires all twenty tiles to onClick. Each lookup relies on the layout set at the start of
        // onCreate.
        bindview();
    }

    /**
     * Looks up each tile by id and registers this activity as its listener. Every id must exist in
     * activity_menu_: a missing one makes findViewById return null, and the next
     * setOnClickListener then throws NullPointerException.
     */
    private void bindview() {
        smoke=findViewById(R.id.smoke);
        smoke.setOnClickListener(this);
        fire=findViewById(R.id.fire);
        fire.setOnClickListener(this);
        fish=findViewById(R.id.fish);
        fish.setOnClickListener(this);
        galaxcy=findViewById(R.id.galaxcy);
        galaxcy.setOnClickListener(this);
        waterfall=findViewById(R.id.waterfall);
        waterfall.setOnClickListener(this);
        wave=findViewById(R.id.wave);
        wave.setOnClickListener(this);
        summer=findViewById(R.id.summer);
        summer.setOnClickListener(this);
        nature=findViewById(R.id.nature);
        nature.setOnClickListener(this);
        night=findViewById(R.id.night);
        night.setOnClickListener(this);
        cat=findViewById(R.id.cat);
        cat.setOnClickListener(this);
        particle=findViewById(R.id.particle);
        particle.setOnClickListener(this);
        snowfall=findViewById(R.id.snowfall);
        snowfall.setOnClickListener(this);
        bonfire=findViewById(R.id.bonfire);
        bonfire.setOnClickListener(this);
        beach=findViewById(R.id.beach);
        beach.setOnClickListener(this);
        fireflies=findViewById(R.id.fireflies);
        fireflies.setOnClickListener(this);
        autumn=findViewById(R.id.autumn);
        autumn.setOnClickListener(this);
        machine=findViewById(R.id.machine);
        machine.setOnClickListener(this);
        neon=findViewById(R.id.neon);
        neon.setOnClickListener(this);
        tornado=findViewById(R.id.tornado);
        tornado.setOnClickListener(this);
        skull=findViewById(R.id.skull);
        skull.setOnClickListener(this);

    }

    /**
     * Every tile branch does the same two steps in the same order, show the dialog and then start
     * a task, so the dialog is already up when the result arrives to dismiss it. A new task object
     * is made per tap because an AsyncTask instance can be executed only once; calling execute
     * again on the same one throws IllegalStateException. Tile order maps to class suffix: smoke
     * uses AsyncFetch, fire AsyncFetch1, fish AsyncFetch2, and so on to skull with AsyncFetch19.
     */
    @Override
    public void onClick(View view) {
        // Stored before the switch so that showErrorLoad's Try Again can pass the same view back
        // here. A view whose id matches no case is still stored but starts nothing.
        lastTile = view;
        // There is no default branch, so a view id outside these twenty falls through without
        // showing the dialog or starting a task.
        switch (view.getId()) {
            case R.id.smoke:
                // Tasks started with execute() share one serial background executor, so a task
                // started while another is running waits for it to finish before its own
                // doInBackground begins.
                progressDialog.show();
                // execute() is called with no arguments. doInBackground ignores its varargs and
                // takes the address from the task's own urlJson field, so the tile alone decides
                // which URL is fetched.
                new AsyncFetch().execute();
                break;
            case R.id.fire:
                progressDialog.show();
                // The fire tile pairs with AsyncFetch1 and so with SERVER_URL_DATA1. The remaining
                // cases follow the same pattern, each with the next class number.
                new AsyncFetch1().execute();
                break;
            case R.id.fish:
                progressDialog.show();
                new AsyncFetch2().execute();
                break;
            case R.id.galaxcy:
                progressDialog.show();
                new AsyncFetch3().execute();
                break;
            case R.id.waterfall:
                progressDialog.show();
                new AsyncFetch4().execute();
                break;
            case R.id.wave:
                progressDialog.show();
                new AsyncFetch5().execute();
                break;
            case R.id.summer:
                progressDialog.show();
                new AsyncFetch6().execute();
                break;
            case R.id.nature:
                progressDialog.show();
                new AsyncFetch7().execute();
                break;
            case R.id.night:
                progressDialog.show();
                new AsyncFetch8().execute();
                break;
            case R.id.cat:
                progressDialog.show();
                new AsyncFetch9().execute();
                break;
            case R.id.particle:
                progressDialog.show();
                new AsyncFetch10().execute();
                break;
            case R.id.snowfall:
                progressDialog.show();
                new AsyncFetch11().execute();
                break;
            case R.id.bonfire:
                progressDialog.show();
                new AsyncFetch12().execute();
                break;
            case R.id.beach:
                progressDialog.show();
                new AsyncFetch13().execute();
                break;
            case R.id.fireflies:
                progressDialog.show();
                new AsyncFetch14().execute();
                break;
            case R.id.autumn:
                progressDialog.show();
                new AsyncFetch15().execute();
                break;
            case R.id.machine:
                progressDialog.show();
                new AsyncFetch16().execute();
                break;
            case R.id.neon:
                progressDialog.show();
                new AsyncFetch17().execute();
                break;
            case R.id.tornado:
                progressDialog.show();
                new AsyncFetch18().execute();
                break;
            case R.id.skull:
                progressDialog.show();
                // The last tile, skull, pairs with AsyncFetch19 and SERVER_URL_DATA19. Another
                // tile would need its own id in the layout, a field and lookup in bindview, a case
                // here, a task class and a Constant URL.
                new AsyncFetch19().execute();
                break;
        }
    }

    // Accepts only mobile or wifi as the active network type.
    private boolean isNetworkAvailable(Context context) {
        // Any exception thrown while asking for connectivity, such as a SecurityException when the
        // network-state permission is absent, is swallowed, and the method returns false. The
        // tasks report that as "unsuccessful".
        try {
            ConnectivityManager connectivity = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            // Example: with Wi-Fi active, the first pass compares TYPE_WIFI to TYPE_MOBILE and
            // fails, and the second pass matches and returns true. An active Ethernet or VPN
            // network matches neither type, so the method returns false even though a connection
            // exists.
            for (int networkType : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
                // getActiveNetworkInfo gives null when no network is active. The null check then
                // fails on both passes and the method falls through to false.
                NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.getType() == networkType) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Joins the reader's lines with no separator, because readLine strips each line terminator. A
     * body sent as three lines, "{", "\"a\":1" and "}", comes back as {"a":1}. When writeToFile is
     * true, the joined text is also written to forite.json before it is returned; every fetch task
     * passes true. It runs on the calling task's worker thread.
     */
    public String buffToString(Reader reader, boolean writeToFile) {
        try {
            BufferedReader bufferedReader = new BufferedReader(reader);
            StringBuilder stringBuilder = new StringBuilder();
            // The loop ends only when readLine returns null at end of stream, or when an
            // IOException jumps to the catch below.
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    stringBuilder.append(line);
                } else {
                    if (writeToFile && !stringBuilder.toString().equals(null)) {
                        // Writes the same text that is returned, so after a successful fetch the
                        // file and the FastSave entry stored in onPostExecute hold the same body.
                        writeJsonToFile(stringBuilder.toString(), this);
                    }
                    // An empty 200 response returns "" and, with writeToFile, leaves forite.json
                    // empty. The empty string is not the failure marker, so it goes on to be
                    // stored like any other body.
                    return stringBuilder.toString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure, "unsuccessful" is returned in place of the body, as for a failed
            // request, and no file is written.
            return "unsuccessful";
        }
    }

    /**
     * Opens forite.json in the app's private files directory with MODE_PRIVATE, which replaces
     * earlier content rather than appending, so only the latest body is kept. A failure to open or
     * write is only logged through printStackTrace; buffToString still returns the text to its
     * caller.
     */
    private void writeJsonToFile(String jsonString, Context context) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("forite.json", MODE_PRIVATE));
            outputStreamWriter.write(jsonString);
            // close flushes the writer's buffer; until it runs, the text is not guaranteed to have
            // reached the file.
            outputStreamWriter.close();
            Log.i("io", "Wrote file");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from the tasks' onPostExecute, on the main thread, when a result equals
     * "unsuccessful".
     */
    private void showErrorLoad() {
        // The loading dialog goes first: it cannot be cancelled, and "Try Again" shows it anew.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(Menu_Activity.this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Connection Failed");
        builder.setMessage("Error load data. Please check your internet connection and try again.");
        // No negative button is set. An AlertDialog is cancelable by default, so back or an
        // outside tap closes it and leaves the menu idle with no task running.
        builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Replays the tap. onClick shows the progress dialog again and starts a new task
                // of the same class, because lastTile still holds the view, so repeated failures
                // loop through this dialog.
                Menu_Activity.this.onClick(lastTile);
            }
        });
        // create builds the dialog with the settings above, and show displays it over the menu now
        // that the progress dialog is gone.
        builder.create().show();
    }


    /**
     * Fetch task for the smoke tile, against SERVER_URL_DATA. Its background result is one of
     * three things: the response body on HTTP 200, the exact string "unsuccessful" when offline, on
     * another status, when the host cannot be reached or when the body cannot be read, or an
     * exception's text. As an inner class it holds this activity and calls its isNetworkAvailable
     * and buffToString.
     */
    public class AsyncFetch extends AsyncTask<String, String, String> {
        /**
         * Per-task fields. Each tap creates a new task with its own connection and url, so tasks
         * never share them.
         */
        HttpURLConnection connection;
        URL url = null;
        /**
         * Read when the task object is constructed, so the address is fixed for the life of this
         * task.
         */
        private String urlJson = Constant.SERVER_URL_DATA;

        /**
         * The constructor is private, but Java still lets the enclosing Menu_Activity call it, so
         * these tasks can be created only from code inside this activity.
         */
        private AsyncFetch() {}

        /**
         * Runs on a worker thread. Its String varargs are never read, so arguments passed to
         * execute would change nothing.
         */
        @Override
        public String doInBackground(String... strings) {
            // The connectivity check runs when the task reaches the worker thread, not at the tap.
            // A connection lost while the task waits in the executor queue is therefore still
            // caught.
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    // A malformed SERVER_URL_DATA throws here, and the outer catch returns the
                    // exception text rather than the marker.
                    url = new URL(urlJson);
                    try {
                        // openConnection does not contact the server yet. The network is first
                        // used by getResponseCode below.
                        connection = (HttpURLConnection) url.openConnection();
                        // Both timeouts must be set before the connection is made, which
                        // getResponseCode does, so they take effect on the first network use.
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        // GET is also HttpURLConnection's default. setRequestMethod can throw
                        // ProtocolException, an IOException, which the middle catch turns into
                        // exception text.
                        connection.setRequestMethod("GET");
                        try {
                            // getResponseCode connects, sends the request and waits for the status
                            // line, so connect and read timeouts surface here as an IOException
                            // caught below. Only a status of exactly 200 passes: a 204 and a 404
                            // both give "unsuccessful".
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                // The return value is computed first, with the body fully read and
                                // the file written, and only then does the finally block
                                // disconnect.
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Timeouts, refused connections and read failures at this level all
                            // give the failure marker, so they reach showErrorLoad and its Try
                            // Again.
                            return "unsuccessful";
                        } finally {
                            // Runs on every exit from the inner try, including the return of the
                            // body, after the returned value has been computed.
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // This text differs from "unsuccessful", so onPostExecute takes its data
                        // branch with it.
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // Only new URL can throw MalformedURLException here, so this branch means
                    // urlJson itself could not be parsed.
                    return e.toString();
                }
            }
        }

        /**
         * Runs on the main thread after doInBackground returns, which is why it can show dialogs
         * and toasts and start the ad step directly.
         */
        @Override
        public void onPostExecute(String result) {
            // The comparison is exact and case-sensitive. Only the literal marker counts as
            // failure, so a 200 response whose body is exactly that word is also treated as a
            // failure, while "Unsuccessful" would not be.
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    // All twenty tasks write this same key, so after several fetches the stored
                    // value is the body of whichever task finished last.
                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    // The catch does not return. After the toast, flow continues to the dismissal
                    // guard and the showadmobads call below, just as on success.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                // The isShowing guard is needed because the catch above may already have dismissed
                // the dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A new AdmobAds for each result, separate from the one made in onCreate.
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                // Gets this activity and Wallaper_list_activity.class. All six listener callbacks
                // have empty bodies, so no ad event changes this activity's state.
                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the fire tile. Its steps and results match AsyncFetch; only urlJson differs, bound
     * to SERVER_URL_DATA1.
     */
    public class AsyncFetch1 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        /**
         * Only this initializer differs from AsyncFetch. Keeping every other line the same means
         * every tile reports success and failure to onPostExecute in the same way.
         */
        private String urlJson = Constant.SERVER_URL_DATA1;

        private AsyncFetch1() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                // A Try Again from this dialog starts a fresh AsyncFetch1, since lastTile still
                // holds the fire tile.
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the fish tile, bound to SERVER_URL_DATA2. Its flow, failure marker and stored key
     * match AsyncFetch.
     */
    public class AsyncFetch2 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA2;

        private AsyncFetch2() {}

        @Override
        public String doInBackground(String... strings) {
            // Offline gives the marker without opening a connection, so the connection field stays
            // null on this path and the finally block below is never reached.
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            // Both branches end with the progress dialog closed: showErrorLoad dismisses it on
            // failure, and the data branch dismisses it before the ad step.
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the galaxcy tile, bound to SERVER_URL_DATA3. The same status, timeout and marker
     * rules apply as in AsyncFetch.
     */
    public class AsyncFetch3 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA3;

        private AsyncFetch3() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            // Example: a 200 response goes on to buffToString, while a 301 that is
                            // not followed, a 403 or a 503 all return "unsuccessful" and end at
                            // the error dialog.
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    // Overwrites whatever an earlier tile's task stored under PREF_KEy_DSTORE. The
                    // value always reflects the latest finished fetch, not this tile in
                    // particular.
                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the waterfall tile, bound to SERVER_URL_DATA4. Its flow matches AsyncFetch.
     */
    public class AsyncFetch4 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA4;

        private AsyncFetch4() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        // 15000 ms per blocking read: a stalled transfer fails 15 s after the last
                        // byte, not 15 s after the start.
                        connection.setReadTimeout(READ_TIMEOUT);
                        // 10000 ms to establish the connection. Combined with the read limit
                        // above, a server that never answers costs at most about 25 s before the
                        // marker comes back.
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                // Shows the error dialog, which dismisses the progress dialog first, so the user
                // sees only one dialog at a time.
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the wave tile, bound to SERVER_URL_DATA5. Its flow matches AsyncFetch.
     */
    public class AsyncFetch5 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA5;

        private AsyncFetch5() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                // The whole body is read inside buffToString, with forite.json
                                // written, before the finally block below closes the connection.
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A non-200 status leaves the body unread; only the marker goes back
                            // to the main thread.
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the summer tile, bound to SERVER_URL_DATA6. Its flow matches AsyncFetch.
     */
    public class AsyncFetch6 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA6;

        private AsyncFetch6() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Reached when openConnection or setRequestMethod throws. The returned
                        // text is something like the exception's class name and message, and it
                        // takes onPostExecute's data branch.
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    // Stores the body as one string, with line breaks already removed by
                    // buffToString.
                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the nature tile, bound to SERVER_URL_DATA7. Its flow matches AsyncFetch.
     */
    public class AsyncFetch7 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA7;

        private AsyncFetch7() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    // SERVER_URL_DATA7 must be an absolute URL with a known protocol. Otherwise
                    // the outer catch returns the exception text.
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Created only on the data branch, so a failed fetch never reaches the ad step.
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the night tile, bound to SERVER_URL_DATA8. Its flow matches AsyncFetch.
     */
    public class AsyncFetch8 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA8;

        private AsyncFetch8() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        // Only creates the connection object. A DNS or routing failure shows up
                        // later at getResponseCode, where it yields the marker rather than
                        // exception text.
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                // This check is false when the catch above has already closed the dialog; calling
                // dismiss without it would act on a dialog no longer showing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the cat tile, bound to SERVER_URL_DATA9. Its flow matches AsyncFetch.
     */
    public class AsyncFetch9 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA9;

        private AsyncFetch9() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                // Passing true makes buffToString also replace forite.json with
                                // this body, so the file reflects the cat category until another
                                // fetch succeeds.
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    // Stored through the FastSave singleton under the key shared by every tile's
                    // task.
                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the particle tile, bound to SERVER_URL_DATA10. Its flow matches AsyncFetch.
     */
    public class AsyncFetch10 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA10;

        private AsyncFetch10() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        // "GET" is a valid method name, so the ProtocolException path through the
                        // middle catch is not taken with this value.
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                // On this path nothing is stored and forite.json keeps the body from the last
                // successful fetch.
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the snowfall tile, bound to SERVER_URL_DATA11. Its flow matches AsyncFetch.
     */
    public class AsyncFetch11 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA11;

        /**
         * Private, like every task constructor here. onClick is the only place in this activity
         * that creates these tasks.
         */
        private AsyncFetch11() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    // Closes the loading dialog first, so the toast below appears over the menu
                    // rather than behind the dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the bonfire tile, bound to SERVER_URL_DATA12. Its flow matches AsyncFetch.
     */
    public class AsyncFetch12 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        /**
         * Bound when this task is constructed during the tap. A retry builds a new task and reads
         * the constant again.
         */
        private String urlJson = Constant.SERVER_URL_DATA12;

        private AsyncFetch12() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Uses this activity as context, so the ad step works against the menu that
                // started the fetch.
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the beach tile, bound to SERVER_URL_DATA13. Its flow matches AsyncFetch.
     */
    public class AsyncFetch13 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA13;

        private AsyncFetch13() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                // With an empty 200 response this returns "", which is not the
                                // marker, so the empty string is stored and the ad step still
                                // runs.
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    // Happens before the progress dialog is dismissed, so the body is stored by
                    // the time the ad step starts.
                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the fireflies tile, bound to SERVER_URL_DATA14. Its flow matches AsyncFetch.
     */
    public class AsyncFetch14 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA14;

        private AsyncFetch14() {}

        @Override
        public String doInBackground(String... strings) {
            // isNetworkAvailable accepts only mobile or Wi-Fi, so on any other active network type
            // this task returns the marker without trying the request.
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Shows the exception text for Toast.LENGTH_LONG, after which execution
                    // continues into the ad step.
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the autumn tile, bound to SERVER_URL_DATA15. Its flow matches AsyncFetch.
     */
    public class AsyncFetch15 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA15;

        private AsyncFetch15() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    // Building the URL only parses SERVER_URL_DATA15; no network access happens on
                    // this line.
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                // Equality with the marker is the only failure test here; exception text from
                // doInBackground passes it.
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the machine tile, bound to SERVER_URL_DATA16. Its flow matches AsyncFetch.
     */
    public class AsyncFetch16 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA16;

        private AsyncFetch16() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            // Reading the status blocks the worker thread, not the UI, while the
                            // progress dialog stays up on the main thread.
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Reached on every non-marker result, including after a toast from the catch
                // above.
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the neon tile, bound to SERVER_URL_DATA17. Its flow matches AsyncFetch.
     */
    public class AsyncFetch17 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA17;

        private AsyncFetch17() {}

        /**
         * The background step for the neon tile; its only input is urlJson, never the varargs.
         */
        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                // The listener's six callbacks have empty bodies, so ad loading, dismissal,
                // failure, clicks and impressions all leave this activity unchanged.
                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the tornado tile, bound to SERVER_URL_DATA18. Its flow matches AsyncFetch.
     */
    public class AsyncFetch18 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA18;

        private AsyncFetch18() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The marker sends this result to showErrorLoad, whose Try Again
                            // starts a new AsyncFetch18 through lastTile.
                            return "unsuccessful";
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    // Replaces the value under PREF_KEy_DSTORE with the tornado category's body.
                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Task for the skull tile, the last tile, bound to SERVER_URL_DATA19. Its flow matches
     * AsyncFetch.
     */
    public class AsyncFetch19 extends AsyncTask<String, String, String> {
        HttpURLConnection connection;
        URL url = null;
        private String urlJson = Constant.SERVER_URL_DATA19;

        private AsyncFetch19() {}

        @Override
        public String doInBackground(String... strings) {
            if (!(isNetworkAvailable(Menu_Activity.this))) {
                return "unsuccessful";
            } else {
                try {
                    url = new URL(urlJson);
                    try {
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setReadTimeout(READ_TIMEOUT);
                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                        connection.setRequestMethod("GET");
                        try {
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                return buffToString(new InputStreamReader(connection.getInputStream()), true);
                            } else {
                                connection.disconnect();
                                return "unsuccessful";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return "unsuccessful";
                        } finally {
                            // Disconnects on every exit from the inner try, whether the body was
                            // returned, the status was not 200 or a read failed.
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return e.toString();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return e.toString();
                }
            }
        }

        @Override
        public void onPostExecute(String result) {
            // Runs once per task, on the main thread, with whatever string doInBackground
            // returned.
            if (result.equals("unsuccessful")) {
                showErrorLoad();
            } else {
                try {

                    FastSave.getInstance().saveString(Constant.PREF_KEy_DSTORE, result);

                } catch (JsonSyntaxException e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(Menu_Activity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdmobAds ads = new AdmobAds(Menu_Activity.this);

                // The final step for a skull fetch, taken only after the body is stored and the
                // progress dialog is closed.
                ads.showadmobads(Menu_Activity.this,
                        Wallaper_list_activity.class, new AdmobAds.OnIntertistialAdsListner() {
                    @Override
                    public void onAdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLoggingImpression() {

                    }

                    @Override
                    public void onAllEmpty() {

                    }
                });
            }
        }
    }

    /**
     * Replaces the default back behaviour: super.onBackPressed is not called, so instead of
     * popping this screen the code starts Thr_Main2_Activity and then finishes this one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Menu_Activity.this, Thr_Main2_Activity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. Together they empty the current
        // task, so Thr_Main2_Activity becomes its root.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(i);
        // Called after startActivity, so the next screen has already been requested when this menu
        // closes.
        finish();
    }
}
