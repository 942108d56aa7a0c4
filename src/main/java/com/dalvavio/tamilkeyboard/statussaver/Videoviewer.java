/*
 * Plays one video passed by Uri under the "imagepath" extra in a VideoView with a MediaController,
 * below an inline adaptive banner, and logs a preview event to Firebase Analytics. videoUri and
 * shareUri both come from that extra. Sharing sends an ACTION_SEND chooser with type video/mp4 and
 * read permission granted, either from the toolbar share item or from a click on the video view.
 * Playback is set up only when the Uri is non-null and starts once the player reports it is
 * prepared.
 */
package com.dalvavio.tamilkeyboard.statussaver;


import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavio.tamilkeyboard.EdgeToEdgeHelper;
import com.dalvavio.tamilkeyboard.R;

public class Videoviewer extends AppCompatActivity {
    VideoView videoView;
    FrameLayout adContainer;
    AdView adView;
    Uri videoUri;
    Uri shareUri;
    FirebaseAnalytics analytics;
    /**
     * Returns an inline adaptive banner size for a width of 250 dp in the current orientation;
     * onCreate sets it on the banner placed in adContainer.
     */
    private AdSize createAdSize() {
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getApplicationContext(), 250);
        AdView mAdView = new AdView(getApplicationContext());
        mAdView.setAdUnitId(getResources().getString(R.string.Ad_Mob_BannerAd));

        mAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        return adSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoviewer);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        EdgeToEdgeHelper.enableEdgeToEdge(this, findViewById(R.id.adView));

        getSupportActionBar().setTitle("Video Preview - Status Saver");
        videoView = (VideoView) findViewById(R.id.videoView);


        Intent intent = getIntent();
        videoUri = intent.getParcelableExtra("imagepath");
        // Both fields read the same extra, so the click share and the menu share send the same
        // Uri; a missing extra leaves both null.
        shareUri= intent.getParcelableExtra("imagepath");
        adContainer = (FrameLayout) findViewById(R.id.adContainer);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.Ad_Mob_BannerAd));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = createAdSize();
        // Size and unit id are both set before loadAd, which the Mobile Ads SDK requires.
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
        // A click on the video view opens the share chooser at once, using videoUri and the same
        // type and permission flag as the menu item.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, videoUri);
                share.setType("video/mp4");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "send"));
            }
        });

        analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "MK_S_Videos_Preview");
        analytics.logEvent("MK_S_Videos_Preview", bundle);

        // With a null Uri no controller or source is set and the view stays empty.
        if (videoUri != null) {
            final MediaController mediaController = new MediaController(this);
            // Anchoring places the playback controls over the video view.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            // setVideoURI prepares the player asynchronously, so start is deferred to onPrepared;
            // calling it right away could find the player not yet ready.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.start();
                }
            });
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item is inflated whether or not shareUri is null.
        getMenuInflater().inflate(R.menu.menu_image_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.image_share) {
            try {
                Log.i("LOGS", "" + shareUri);


                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, shareUri);
                share.setType("video/mp4");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "send"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The share branch does not return on its own, so every selection still reaches the
        // superclass handler.
        return super.onOptionsItemSelected(item);
    }

}
