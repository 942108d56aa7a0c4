/*
 * Lists the messages stored through ManglishDbHelper under an anchored adaptive banner sized to
 * the screen width, and swaps in an empty view when there are none. The list is read once in
 * onCreate. Tapping a row sends its text to TamilishSaveddetails. Both the toolbar's up arrow and
 * the back key start Tamilishkeyboard and finish this screen, so leaving lands on the keyboard
 * screen rather than the previous one.
 */
package com.dalvavio.tamilkeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class TamilishSavedmessage extends AppCompatActivity {
    ListView messageList;
    LinearLayout emptyView;
    ManglishDbHelper database;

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

        // Dividing pixels by density gives dp, truncated to an int; for example, 720px at density
        // 2.0 gives 360dp. The anchored size keeps this width and picks a height for the current
        // orientation.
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

        getSupportActionBar().setTitle("Saved Messages");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Up starts a new keyboard screen instead of going back to the previous one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), Tamilishkeyboard.class);
                startActivity(intent);
                finish();
            }
        });

        messageList = (ListView) findViewById(R.id.list);
        // The empty view comes from the layout, and below it is shown or hidden opposite to the
        // list.
        emptyView = findViewById(R.id.empty_view);

        // Gain a reference to an AdView and begin
        // loading an ad.
        adContainer = findViewById(R.id.ad_view_container);
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);

        loadAd();

        database = new ManglishDbHelper(this);
        Log.d("Reading: ", "Reading all Message..");

        ArrayList<String> messageTexts = new ArrayList<>();

        // Only the message text is kept; the ids are logged and then dropped, so the details
        // screen receives text alone.
        List<MessageItem> messages = database.getMessages();

        for (MessageItem message : messages) {
            String log = "Id: " + message.getId() + " ,Message: "
                    + message.getMessage();

            messageTexts.add(message.getMessage());

            Log.d("Name: ", log);
        }


        // With no rows the list is hidden, the empty view is shown and no adapter is set.
        if (messageTexts.size() == 0) {
            Toast.makeText(this, "Empty", Toast.LENGTH_SHORT).show();
            emptyView.setVisibility(View.VISIBLE);
            messageList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            messageList.setVisibility(View.VISIBLE);
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.messagelist, R.id.tex, messageTexts);
            messageList.setAdapter(adapter);
        }

        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast requires the root of the messagelist row to be the text view itself.
                String message = ((TextView) view).getText().toString();
                Intent intent = new Intent(getApplicationContext(), TamilishSaveddetails.class);
                intent.putExtra("message", message);
                // This screen is not finished, so back from the details screen returns to the
                // list.
                startActivity(intent);

            }
        });


    }

    /**
     * Back also starts Tamilishkeyboard and finishes this screen, as the toolbar path does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getApplicationContext(),Tamilishkeyboard.class);
            startActivity(intent);
            finish();
        }

        // Every key, back included, returns false, reporting the event as not consumed by this
        // method.
        return false;
    }
}
