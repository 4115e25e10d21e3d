/*
 * Shows a policy page in a WebView whose address is read from the shared preferences named after
 * the package, under the key "Privacy URL". onCreate opens those preferences and stores them in
 * the static AdmobAds.mysharedpreferences, enables JavaScript, installs a WebViewClient that keeps
 * web links in the page and sends other schemes to outside apps, then loads the URL. Load errors
 * appear as a short toast.
 */
package com.calratra.livewallpaper.videowallpaper.wallpaperapps.Splash_Exit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.adsdemo.AdmobAds;
import com.calratra.livewallpaper.videowallpaper.wallpaperapps.R;

public class Thr_Web_Activity extends AppCompatActivity {

    SharedPreferences.Editor editor;
    private WebView webPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thr_activity_web);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Replaces the static field every time this screen is created; MODE_PRIVATE keeps the file
        // readable only by this app.
        AdmobAds.mysharedpreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        this.editor = AdmobAds.mysharedpreferences.edit();
        this.webPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = this.webPrivacyPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts call window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        this.webPrivacyPolicy.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https links stay inside the WebView. Any other scheme is handed to an
                // external app through ACTION_VIEW, when one is installed for it.
                if (url.startsWith("http:")) {
                    return false;
                }
                if (url.startsWith("https:")) {
                    return false;
                }
                // For example, a mailto: link is parsed and offered to an app that handles
                // ACTION_VIEW for that scheme.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    Thr_Web_Activity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // True tells the WebView the link is handled, even when no app was found and the
                // exception was only printed, so the WebView never tries to load the scheme
                // itself.
                return true;
            }

            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The description text from the WebView is shown as is.
                Toast.makeText(Thr_Web_Activity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        // When nothing is stored under "Privacy URL", the default string given here is loaded
        // instead.
        this.webPrivacyPolicy.loadUrl(AdmobAds.mysharedpreferences.getString("Privacy URL", "aa"));
    }


}
