/*
 * Lists every message stored by VtbMessageDbHelper, or shows an empty view when there are none.
 * onCreate logs an analytics event, loads a banner ad, reads the database once and fills the
 * ListView through an ArrayAdapter of plain strings. Tapping a row sends its text to
 * VTBSaveddetails, and Back returns to Voicetypingkeyboard with a blank editor and finishes this
 * screen. The list is built only in onCreate, so it shows the database as it was when this
 * instance was created.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class VTB_Savedmessage extends AppCompatActivity {
    ListView messageList;
    LinearLayout emptyView;
    VtbMessageDbHelper database;
    AdView adView;
    private FrameLayout adContainer;
    FirebaseAnalytics analytics;

    /**
     * Width in dp from pixels and density; for example 720 px at density 2.0 gives 360 dp, the
     * width the anchored adaptive banner is sized to.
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
     * The clicked row view is cast to TextView, which holds when the row layout's root is the
     * message_item TextView; only the text is forwarded, not the position or id.
     */
    private void openMessage(AdapterView<?> adapterView, View view, int i, long l) {
        String message = ((TextView) view).getText().toString();

        // displaying the message in a details view
        Intent inIntent = new Intent(getApplicationContext(), VTBSaveddetails.class);
        inIntent.putExtra("message", message);
        startActivity(inIntent);
    }
    /**
     * Requires adContainer, which onCreate assigns before calling this.
     */
    private void loadBannerAd() {
        adView = new AdView(this);

        adView.setAdUnitId(getResources().getString(R.string.banner2));

        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vtb_message_list);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        View mainView = findViewById(R.id.voice_type);
        EdgeToEdgeHelper.enableEdgeToEdge(this,mainView);
        getSupportActionBar().setTitle("Saved Messages");

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Both the item name and the event name are Malayalam_VT_Msgs.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Malayalam_VT_Msgs");
        analytics.logEvent("Malayalam_VT_Msgs", bundle);
        loadBannerAd();
        // Parsing view objects
        messageList = findViewById(R.id.message_list);
        emptyView = findViewById(R.id.empty_view);

        database = new VtbMessageDbHelper(this);
        // Only the message strings reach the adapter; ids are written to the log and then dropped.
        List<String> messages = new ArrayList<>();
        Log.d("Reading: ", "Reading all Message..");
        List<MessageItem> messageItems = database.getMessages();

        for (MessageItem md : messageItems) {
            String log = "Id: " + md.getId() + " ,Message: " + md.getMessage();
            messages.add(md.getMessage());
            // Writing messages to log
            Log.d("Name: ", log);
        }

        // checking if the database is empty and hence displaying the emptyView
        if (messages.size() == 0) {

            // An empty database hides the list and shows emptyView; the item listener is still
            // attached below but has no rows to fire on.
            emptyView.setVisibility(View.VISIBLE);
            messageList.setVisibility(View.GONE);
        } else {

            emptyView.setVisibility(View.GONE);
            messageList.setVisibility(View.VISIBLE);
            // Each string fills the message_item TextView inside a savemessage row.
            ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, R.layout.savemessage, R.id.message_item, messages);

            messageList.setAdapter(listAdapter);
        }
        messageList.setOnItemClickListener((adapterView, view, i, l) -> openMessage(adapterView, view, i, l));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An empty edit extra opens the editor with a blank field.
            Intent keyboardIntent = new Intent(getApplicationContext(), Voicetypingkeyboard.class);
            keyboardIntent.putExtra("edit", "");
            startActivity(keyboardIntent);
            // finish removes the list, so it is not left under the new editor.
            finish();
        }
        return false;
    }
}
