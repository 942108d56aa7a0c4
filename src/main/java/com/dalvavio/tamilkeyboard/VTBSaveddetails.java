/*
 * Shows one saved voice-typed message, received in the message extra, with a banner ad and three
 * buttons. Edit reopens Voicetypingkeyboard with the text in its edit extra, Share hands the text
 * to Sharing under datas, and Delete removes the message through VtbMessageDbHelper and opens
 * VTB_Savedmessage again so the list is rebuilt from the database. Each button works from the text
 * alone, since no row id reaches this screen.
 */
package com.dalvavio.tamilkeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

public class VTBSaveddetails extends AppCompatActivity {
    Button editButton;
    Button shareButton;
    Button deleteButton;
    TextView messageView;
    /**
     * Null if the activity was started without a message extra; VTB_Savedmessage supplies it from
     * the tapped row.
     */
    String messageText;
    VtbMessageDbHelper database;
    FrameLayout adContainer;
    AdView adView;
    /**
     * Returns an inline adaptive size for a fixed width of 320 dp, which onCreate applies to the
     * banner it places in adContainer.
     */
    private AdSize buildAdSize() {
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getApplicationContext(), 320);
        // Create the ad view
        AdView adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.banner2));
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        return adSize;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_view_sms_voice);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);

        View mainView = findViewById(R.id.voice_type);
        EdgeToEdgeHelper.enableEdgeToEdge(this,mainView);

        // setting up app bar
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar has just installed the toolbar, so an action bar is expected;
        // requireNonNull turns a missing one into an immediate NullPointerException.
        Objects.requireNonNull(actionBar).setTitle("Saved Messages");

        messageText = getIntent().getStringExtra("message");


        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.banner2));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        // setting up views
        messageView = findViewById(R.id.message_view);
        editButton = findViewById(R.id.edit);
        shareButton = findViewById(R.id.share_button);
        deleteButton = findViewById(R.id.delete_button);
        messageView.setText(messageText);
        database = new VtbMessageDbHelper(this);

        editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent inIntent = new Intent(getApplicationContext(), Voicetypingkeyboard.class);
                // Reads the text back from the view, which holds messageText as set above.
                inIntent.putExtra("edit", messageView.getText().toString());
                startActivity(inIntent);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent inIntent = new Intent(getApplicationContext(), Sharing.class);
                inIntent.putExtra("datas", messageText);
                startActivity(inIntent);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The item is built from the text alone, so which stored row is removed depends on
                // how VtbMessageDbHelper matches a MessageItem by its message.
                database.deleteMessage(new MessageItem(messageText));
                // The list activity reads the database in its onCreate, so the new instance no
                // longer shows the deleted message; this screen is not finished.
                Intent inIntent = new Intent(getApplicationContext(), VTB_Savedmessage.class);
                startActivity(inIntent);
            }
        });
    }
}
