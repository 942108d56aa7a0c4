/*
 * Lists every message from MessageDatabaseHelper under an anchored adaptive banner sized to the
 * screen width. The list is built once in onCreate, so rows saved elsewhere appear only when this
 * activity is created again. Tapping a row sends that row's text to Saveddetails, which can edit,
 * share or save it.
 */
package com.dalvavio.tamilkeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Savedmessage  extends AppCompatActivity {
    ListView messageList;
    MessageDatabaseHelper database;

    /**
     * Google AdMob Ads
     */
    private FrameLayout adContainer;
    AdView adView;

    private AdSize buildAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Divides pixels by density to get dp, truncated; for example, a 1080px wide screen at
        // density 2.625 gives 411dp. The anchored size keeps that width and picks a height for the
        // current orientation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * adView must already exist with its unit ID; the size is set before loadAd because the view
     * needs one to load.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the AdSize with the aspect ratio and the desired width.
        AdSize adSize = buildAdSize();

        // Set the adaptive ad's size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messages);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        EdgeToEdgeHelper.enableEdgeToEdge(this, findViewById(R.id.layout));
        getSupportActionBar().setTitle("Saved Messages");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        messageList = (ListView) findViewById(R.id.list);

        // Gain a reference to an AdView and begin
        // loading an ad.
        adContainer = findViewById(R.id.ad_view_container);
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);

        loadAd();

        database = new MessageDatabaseHelper(this);
        Log.d("Reading: ", "Reading all Message..");


        ArrayList<String> messageTexts = new ArrayList<>();

        // Rows come in the order getAllMessages returns them. Only their text is kept for display,
        // so ids are dropped and the detail screen receives text alone.
        List<MessageItem> messages = database.getAllMessages();

        for (MessageItem message : messages) {
            String log = "Id: " + message.getId() + " ,Message: "
                    + message.getMessage();

            messageTexts.add(message.getMessage());

            Log.d("Name: ", log);
        }

        // Each row inflates messagelist and puts the text into its tex view; an empty list shows
        // no rows.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.messagelist, R.id.tex, messageTexts);
        messageList.setAdapter(adapter);

        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast requires the root of the messagelist row to be the text view itself.
                String message = ((TextView) view).getText().toString();
                Intent intent = new Intent(getApplicationContext(),Saveddetails.class);
                intent.putExtra("message",message);
                // This screen is not finished, so back from the details screen returns to the
                // list.
                startActivity(intent);

            }
        });



    }
}
