/*
 * Shows one saved message from the "message" extra under a banner ad, as Saveddetails does, but
 * stores through ManglishDbHelper. The edit button is hidden, so only share and save act: share
 * passes the message to Sharing under "datas", and save inserts it and opens TamilishSavedmessage.
 * Neither action finishes this screen, and the toolbar's up arrow runs the back action.
 */
package com.dalvavio.tamilkeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class TamilishSaveddetails  extends AppCompatActivity {
    TextView messageText;
    String message;
    ManglishDbHelper database;
    Button editButton, shareButton, saveButton;
    FrameLayout adContainer;

    /**
     * Google Admob Ads
     */
    AdView adView;

    /**
     * Returns the inline adaptive size for a fixed 320dp width; onCreate sets it on the ad view
     * that is shown, before loading.
     */
    private AdSize buildAdSize() {
        // Ad size for a 320dp wide banner.
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getApplicationContext(), 320);
        // A separate ad view, not added to the layout, gets this size and unit ID.
        AdView sizingAdView = new AdView(getApplicationContext());
        sizingAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        sizingAdView.setAdSize(adSize);
        // Start loading the ad in the background.
        sizingAdView.loadAd(new AdRequest.Builder().build());
        return adSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savedmessagedetails);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Saved Messages");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Up behaves like the back key and returns to whatever screen lies below, not to a fixed
        // parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        message = getIntent().getStringExtra("message");

        /**
         * Google Admob Ads
         */
        adContainer = findViewById(R.id.ad_view_container);
        // Create a new ad view.
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        // The size has to be set on the view before loadAd, which happens just below.
        adContainer.addView(adView);
        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        messageText = (TextView) findViewById(R.id.message);
        editButton = (Button) findViewById(R.id.edit);
        shareButton = (Button) findViewById(R.id.share);
        saveButton = (Button) findViewById(R.id.save);

        // GONE takes the button out of the layout entirely, and no listener is set on it.
        editButton.setVisibility(View.GONE);

        messageText.setText(message);

        database = new ManglishDbHelper(this);

        // This screen stays open, so back from Sharing returns here.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(),Sharing.class);
                intent.putExtra("datas",message);
                startActivity(intent);

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the message field, which is null when the extra was absent. The list
                // screen is started on top of this one and rereads every row.
                database.insertMessage(new MessageItem(message));
                Intent intent = new Intent(getApplicationContext(),TamilishSavedmessage.class);
                startActivity(intent);
            }
        });

    }
}
