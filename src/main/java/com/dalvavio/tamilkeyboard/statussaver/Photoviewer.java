/*
 * Shows one image passed in by Uri under the "imagepath" extra, below a toolbar and an inline
 * adaptive banner ad, and logs a preview event to Firebase Analytics. onCreate reads that extra
 * into both imageUri and shareUri. onCreateOptionsMenu adds the share item only when shareUri is
 * non-null. Picking that item sends shareUri through a chooser as an ACTION_SEND stream, with read
 * permission granted to whichever app receives it.
 */
package com.dalvavio.tamilkeyboard.statussaver;


import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavio.tamilkeyboard.EdgeToEdgeHelper;
import com.dalvavio.tamilkeyboard.R;

public class Photoviewer extends AppCompatActivity {
    ImageView imageView;

    Uri imageUri;
    FrameLayout adContainer;
    AdView adView;
    Uri shareUri;
    FirebaseAnalytics analytics;
    /**
     * Returns an inline adaptive banner size for a width of 250 dp in the current orientation;
     * onCreate applies that size to the banner it placed in adContainer.
     */
    private AdSize createAdSize() {
        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(getApplicationContext(), 250);
        AdView mAdView = new AdView(getApplicationContext());

        mAdView.setAdUnitId(  getResources().getString(R.string.Ad_Mob_BannerAd));

        mAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        return adSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoviewer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The helper gets the layout's own adView view; the banner that actually shows is built in
        // code and placed into adContainer below.
        EdgeToEdgeHelper.enableEdgeToEdge(this, findViewById(R.id.adView));

        // getSupportActionBar is non-null here only because setSupportActionBar ran on the toolbar
        // just above.
        getSupportActionBar().setTitle("Image Preview - Status Saver");
        adContainer = (FrameLayout) findViewById(R.id.adContainer);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.Ad_Mob_BannerAd));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();


        AdSize adSize = createAdSize();
        // The Mobile Ads SDK needs the size and unit id set before loadAd, so the request is built
        // early but loaded only after setAdSize.
        adView.setAdSize(adSize);


        adView.loadAd(adRequest);

        analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "MK_S_Image_Preview");
        analytics.logEvent("MK_S_Image_Preview", bundle);

        imageView = (ImageView) findViewById(R.id.imageview);
        Intent intent = getIntent();
         // Both fields read the same extra, so they always hold the same Uri; a missing extra
         // leaves both null, and the share item is then never inflated.
         imageUri = intent.getParcelableExtra("imagepath");
        shareUri= intent.getParcelableExtra("imagepath");
        Log.i("LOGS", "" + imageUri);


        // A bitmap too large for memory raises OutOfMemoryError here; it is caught and printed, so
        // the activity stays open with an empty image view.
        try {
            imageView.setImageURI(imageUri);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }


    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the options menu even when nothing was inflated, which leaves the
        // toolbar without a share action.
        if(shareUri!=null)getMenuInflater().inflate(R.menu.menu_image_share, menu);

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
                // The MIME type is set to image/jpeg for every Uri; receiving apps see that type
                // whatever the stored format.
                share.setType("image/jpeg");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "send"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The share branch does not return on its own, so every selection, including share, still
        // reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

}
