/*
 * Shows one saved message, taken from the "message" extra, under a banner ad and offers three
 * actions. Edit hands the displayed text to EditSample, share hands the message to Sharing under
 * "datas", and save writes it through MessageDatabaseHelper and opens the Savedmessage list. Each
 * action starts the next screen and then finishes this one, so back does not return here.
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

public class Saveddetails  extends AppCompatActivity {
    TextView messageText;
    String message;
    MessageDatabaseHelper database;
    Button editButton, shareButton, saveButton;
    FrameLayout adContainer;

    /**
     * Google Admob Ads
     */
    AdView adView;

    /**
     * Returns the inline adaptive size for a fixed 320dp width, whatever the screen's actual
     * width; onCreate applies it to the ad view that is shown.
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
        EdgeToEdgeHelper.enableEdgeToEdge(this, findViewById(R.id.layout));

        getSupportActionBar().setTitle("Saved Messages");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This is null when the starting screen sent no "message" extra; the same value is shown,
        // shared and saved.
        message = getIntent().getStringExtra("message");

        /**
         * Google Admob Ads
         */
        adContainer = findViewById(R.id.ad_view_container);
        // Create a new ad view.
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        // The view goes into the container before it has a size; the size is set just below,
        // before loadAd, because the ad view needs one before it can load.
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

        messageText.setText(message);

        database = new MessageDatabaseHelper(this);


        // Passes the text as it is currently shown, under the "edit" key, and finishes so that
        // back from the editor skips this screen.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),EditSample.class);
                intent.putExtra("edit",messageText.getText().toString());
                startActivity(intent);
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sharing reads the text under the "datas" key.
                Intent intent = new Intent(getApplicationContext(),Sharing.class);
                intent.putExtra("datas",message);
                startActivity(intent);
                finish();

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message field is saved, not the view's text, and the list screen is then
                // started fresh so it rereads every row.
                database.saveMessage(new MessageItem(message));
                Intent intent = new Intent(getApplicationContext(),Savedmessage.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
