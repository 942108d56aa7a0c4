/*
 * Shares the text passed under "datas" through a chosen app, the SMS composer or the clipboard,
 * and shows ads. onCreate loads a banner from the layout and requests an interstitial. It then
 * steps a counter stored as "adon" in the "adsetting" preferences: each opening moves zero to one,
 * one to two and two to three, and the opening that finds three shows the interstitial and resets
 * the counter to zero. The interstitial can be shown either from onCreate, if it is already
 * loaded, or from the load callback, which checks adSetting again. onClick builds one intent for
 * the tapped view and sends it through a chooser.
 */
package com.dalvavio.tamilkeyboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Sharing extends Activity implements View.OnClickListener {

    ImageView whatsappButton, smsButton, facebookButton, viberButton, twitterButton, genericShareButton;
    Button copyButton;
    /**
     * adSetting is read once in onCreate, and the load callback reads the same field, so both see
     * the value from before this opening's step.
     */
    String messageText, adSetting;

    /**
     * Google Admob Ads
     */
    AdView adView;

    /**
     * Counter in "adsetting" that decides when the interstitial ad is shown
     */
    SharedPreferences prefs;
    /**
     * These are reassigned at each counter step and used only inside onCreate.
     */
    SharedPreferences.Editor prefsEditor;

    /**
     * Interstitial Ad
     */
    private InterstitialAd interstitialAd;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        /**
         * To load the message from the previous activity
         */
        messageText = getIntent().getStringExtra("datas");

        /**
         * Mapping Resource ID
         */
        whatsappButton = (ImageView) findViewById(R.id.whatsapp);
        facebookButton = (ImageView) findViewById(R.id.facebook);
        viberButton = (ImageView) findViewById(R.id.viber);
        twitterButton = (ImageView) findViewById(R.id.twitter);
        genericShareButton = (ImageView) findViewById(R.id.share);
        smsButton = (ImageView) findViewById(R.id.sms);
        copyButton = (Button) findViewById(R.id.copy);

        /**
         * Click Listener
         */
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        viberButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        genericShareButton.setOnClickListener(this);

        /**
         * Google AdMob Ads
         *
         * Request Ads
         */
        adView = (AdView) findViewById(R.id.adView);
        // No size or unit ID is set here, so the banner's size and unit ID must come from the
        // layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        /**
         * Prefs
         */
        adSetting = getSharedPreferences("adsetting", MODE_PRIVATE).getString("adon", null);

        /**
         * Interstitial Ad
         */
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        // The load is asynchronous. Its callback compares against adSetting as it was read before
        // this opening's step, so "three" there marks the opening that resets the counter.
        InterstitialAd.load(
                Sharing.this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                interstitialAdRequest,
                new InterstitialAdLoadCallback() {
                    // interstitialAd is null until a load succeeds and is cleared again here on
                    // failure and after the ad shows, so neither show path runs without a loaded
                    // ad.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // The content callback is set before either show call, so the shown event
                        // clears the reference.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }

                                });
                        // This opening was the fourth step, so the ad is shown as soon as it
                        // arrives.
                        if ("three".equals(adSetting)) {
                            interstitialAd.show(Sharing.this);
                        }
                    }
                });

        // Step the counter; on "three" the interstitial is shown if it is loaded.
        try {
            // When "adon" is missing, adSetting is null and this equals call throws
            // NullPointerException, which the catch below takes, and nothing is written. A stored
            // value other than these four names also writes nothing.
            if (adSetting.equals("zero")) {
                // Each branch writes only the next name, using apply, which stores it
                // asynchronously.
                prefs = getSharedPreferences("adsetting", MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.putString("adon", "one");
                prefsEditor.apply();
            } else if (adSetting.equals("one")) {
                prefs = getSharedPreferences("adsetting", MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.putString("adon", "two");
                prefsEditor.apply();
            } else if (adSetting.equals("two")) {
                prefs = getSharedPreferences("adsetting", MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.putString("adon", "three");
                prefsEditor.apply();
            } else if (adSetting.equals("three")) {
                // Shown here if the load has already finished, else from onAdLoaded. The
                // counter is reset to "zero" either way.
                if (interstitialAd != null) {
                    interstitialAd.show(Sharing.this);
                }
                prefs = getSharedPreferences("adsetting", MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.putString("adon", "zero");
                prefsEditor.apply();
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * A method to share texts to other Application
     */
    @Override
    public void onClick(View view) {

        // This stays null for views that have no case; those return before the chooser.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.whatsapp:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Setting the package limits the chooser to that one app.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, messageText);
                break;
            case R.id.twitter:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.twitter.android");
                intent.putExtra(Intent.EXTRA_TEXT, messageText);
                break;
            case R.id.facebook:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.facebook.orca");
                intent.putExtra(Intent.EXTRA_TEXT, messageText);
                break;
            case R.id.viber:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.viber.voip");
                intent.putExtra(Intent.EXTRA_TEXT, messageText);
                break;
            case R.id.share:
                // Only the generic share checks for an empty string; a null message passes the
                // check, because "".equals(null) is false.
                if (!"".equals(messageText)) {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, messageText);
                } else {
                    Toast.makeText(getApplicationContext(), "Please type anything", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.sms:
                // An empty number gives the uri "sms:", so the composer opens with no recipient
                // and the text as sms_body.
                String phoneNumber = "";
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("sms:" + phoneNumber), "vnd.android-dir/mms-sms");
                intent.putExtra("sms_body", messageText);
                break;
            case R.id.copy:
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip;
                // Joining with "" turns a null message into the text "null".
                myClip = ClipData.newPlainText("label", "" + messageText);

                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
                // Copy finishes this screen and returns before the chooser; every other case falls
                // through to it.
                finish();
                return;
            default:
                return;
        }

        // Wrapping the intent in a chooser makes the user pick among the matching apps each time.
        startActivity(Intent.createChooser(intent, "Share with"));
    }

}
