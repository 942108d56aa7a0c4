/*
 * Runs a Tamilish typing screen in which a WebView shows the bundled tamilish.html page, and two
 * JavaScript bridges let the page save text through ManglishDbHelper or show a toast. onCreate
 * builds the views, starts a banner ad, checks connectivity once to set a status hint, and begins
 * loading an interstitial ad into the interstitialAd field. The Back key reads that field: a
 * loaded ad is shown and its dismiss callback opens Exit, and without one Exit opens at once. The
 * menu opens saved messages, a status saver screen, HomePage, or the Floating service after an
 * overlay permission check whose settings screen reports back through onActivityResult under
 * request code 2084.
 */
package com.dalvavio.tamilkeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalvavio.tamilkeyboard.statussaver.StatusHome;
import com.dalvavio.tamilkeyboard.statussaver.StatusSaver;

public class Tamilishkeyboard extends AppCompatActivity {
    AdView adView;
    WebView webView;
    NetworkChecker networkChecker;
    /**
     * Set once in onCreate from NetworkChecker and not rechecked later, so the status hint
     * reflects the network only at startup.
     */
    Boolean connected = false;
    TextView statusText;
    /**
     * Null until the load callback delivers an ad, and set back to null once the ad is shown or
     * fails to show, so onKeyDown shows each loaded ad at most once.
     */
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    /**
     * Both are assigned only when the sms_setting menu item is chosen.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;


    /**
     * Exposed to the page as the JavaScript object MyFunction; only methods marked with
     * JavascriptInterface can be called from script.
     */
    public class SaveBridge {
        Context context;

        SaveBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface

        public void onButtonClick(String clipboardText) {
            // messageSaver is assigned in onCreate before loadUrl runs, so by the time the page
            // can call in, the helper exists.
            messageSaver.insertMessage(new MessageItem(clipboardText));
            // The page calls in on the WebView's own thread; a toast needs the UI thread.
            runOnUiThread(() -> Toast.makeText(Tamilishkeyboard.this, "Message saved", Toast.LENGTH_SHORT).show());
        }
    }
    /**
     * Receives the texts the page sends through SaveBridge; created in onCreate.
     */
    ManglishDbHelper messageSaver;
    /**
     * Converts the screen width from pixels to density-independent pixels, since adaptive banner
     * sizes take a dp width; for example 1080 px at density 2.625 gives 411.43, which the int cast
     * truncates to 411.
     */
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Expects adView to already carry its ad unit id and sit in adContainer, which onCreate
     * arranges before calling this.
     */
    private void loadBannerAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 2084 is the request code onOptionsItemSelected uses when it opens the overlay permission
        // settings.
        if (requestCode == 2084) {
            // Check whether the overlay permission was granted
            // The settings screen gives no result of its own, so the permission itself is read.
            if (Settings.canDrawOverlays(this)) {
                // Launch Keyboard service
                startService(new Intent(this, Floating.class));
                // Sending the user to the home screen moves this activity to the background once
                // the service has been started.
                Intent homeIntent=new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(homeIntent);
            } else {
                // Display permission denied message to the user
                Toast.makeText(this, "Draw over other app permission not available. Closing the application", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other request code gets the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.tamilishkeyboard);
        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        View mainView = findViewById(R.id.constraintLayout_english);
        EdgeToEdgeHelper.enableEdgeToEdge(this,mainView);
        getSupportActionBar().setTitle("Tamilish Keyboard");

        webView = findViewById(R.id.wwww);
        statusText = findViewById(R.id.textView17);
        // Both bridges are registered before loadUrl at the end of onCreate; WebView injects such
        // objects only on the page's next load, so this order makes MyFunction and ok visible to
        // tamilish.html.
        SaveBridge saveBridge = new SaveBridge(this);
        webView.addJavascriptInterface(saveBridge,"MyFunction");
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner2));
        adContainer.addView(adView);

        loadBannerAd();


        messageSaver = new ManglishDbHelper(this);
        networkChecker = new NetworkChecker(getApplicationContext());
        connected = networkChecker.isConnected();
        if (connected) {
            statusText.setText("Type in tamilish and get in tamil");
            // With a connection the hint shows for 5000 ms and is then removed from the layout;
            // without one the prompt stays visible for the life of this screen.
            new Handler().postDelayed(() -> statusText.setVisibility(View.GONE), 5000);
        } else {
            statusText.setText("Connect to internet to translate");
            statusText.setVisibility(View.VISIBLE);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously; until onAdLoaded runs, interstitialAd stays null and Back
        // goes straight to Exit.
        InterstitialAd.load(this,
                getResources().getString(R.string.interval_ads), adRequest,
                new InterstitialAdLoadCallback() {
                    // A failed load leaves interstitialAd null, so Back takes the direct Exit
                    // path.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // Handle the error
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        Tamilishkeyboard.this.interstitialAd = interstitialAd;

                        Tamilishkeyboard.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                // Exit opens only after the user closes the ad, so the ad is seen
                                // before leaving.
                                Intent exitIntent = new Intent(getApplicationContext(), Exit.class);
                                startActivity(exitIntent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // Clearing the field and then reusing the dismiss path means a
                                // failed show still reaches Exit and the same ad is not tried
                                // again.
                                Tamilishkeyboard.this.interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            // Clearing on show stops a later Back press from showing an ad already
                            // used; no new interstitial is requested afterwards in this activity.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Tamilishkeyboard.this.interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });

        // JavaScript must be on before the page loads, since both bridges are reachable only from
        // script.
        webView.getSettings().setJavaScriptEnabled(true);
        // The second bridge, named ok; performsaveClick shows the text passed from the page in a
        // toast.
        webView.addJavascriptInterface(new Object(){
            @android.webkit.JavascriptInterface
            public void performClick(String str){}
            @android.webkit.JavascriptInterface
            public void performsaveClick(String str){
                Toast.makeText(Tamilishkeyboard.this, "Text Saved "+str, Toast.LENGTH_SHORT).show();

            }
        },"ok");
        // Loading last lets every setting and bridge above apply to this first load.
        webView.loadUrl("file:///android_asset/tamilish.html");


    }
    @Override
    public boolean onCreateOptionsMenu(Menu m) {

        // Inflate menu

        getMenuInflater().inflate(R.menu.main_menu, m);

        // Returning true makes the inflated main_menu visible.
        return true;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // Back button pressed

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // With a loaded ad, Exit is started by the ad's dismiss or fail callback rather than
            // here.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Intent exitIntent = new Intent(getApplicationContext(), Exit.class);
                startActivity(exitIntent);
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        Intent intent;

        switch (item.getItemId()) {

            case R.id.sms_savedd3:

                intent = new Intent(getApplicationContext(), TamilishSavedmessage.class);

                startActivity(intent);
                // finish removes this screen, so Back from the saved list does not return to it.
                finish();

                break;



            case R.id.status_saver12:
                // Below API 23 the overlay permission is granted at install time, so only newer
                // versions need the runtime check; the settings screen returns to onActivityResult
                // with code 2084.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && !Settings.canDrawOverlays(getApplicationContext())){
                        Intent overlayIntent=new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"+getPackageName()));
                        startActivityForResult(overlayIntent,2084);
                }else{
                        // Same launch sequence as the granted branch in onActivityResult.
                        startService(new Intent(this, Floating.class));
                        Intent homeIntent=new Intent(Intent.ACTION_MAIN);
                        homeIntent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(homeIntent);
                }
                break;
            case R.id.sms_setting:
                prefs = getSharedPreferences("adsetting", MODE_PRIVATE);
                editor = prefs.edit();
                // SharedPreferences applies clear before any puts in the same edit, so the
                // adsetting file ends up holding only keyboard set to switch; apply writes it to
                // disk in the background.
                editor.clear();
                editor.putString("keyboard", "switch");
                editor.apply();
                intent = new Intent(getApplicationContext(), HomePage.class);
                startActivity(intent);
                break;

            case R.id.status_saver1:
                // The two screens split at API level 29; both paths finish this activity after
                // starting the chosen one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // code for Android 10 or higher here
                    intent = new Intent(getApplicationContext(), StatusSaver.class);
                } else {

                    intent = new Intent(getApplicationContext(), StatusHome.class);



                }
                startActivity(intent);
                finish();
                break;

        }
        // Every case, handled or not, still returns the superclass result.
        return super.onOptionsItemSelected(item);

    }




}
