/*
 * Lists the files of a document tree the user picks in a three-column grid, with an anchored
 * banner, a preloaded interstitial ad and two-press back handling. onCreate queries MediaStore
 * images and only logs their paths, then shows a loading layout for five seconds. It then either
 * reloads the tree Uri saved under "Whatsap_url" or opens the folder picker with request code 1.
 * onActivityResult passes a picked tree to loadStatusFiles. That method takes a persistable grant
 * and saves the Uri. It builds a StatusItem for each child whose stream opens and reads without an
 * exception, then installs a new StatusGridAdapter.
 */
package com.dalvavio.tamilkeyboard.statussaver;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalvavio.tamilkeyboard.HomePage;
import com.dalvavio.tamilkeyboard.EdgeToEdgeHelper;
import com.dalvavio.tamilkeyboard.R;

import java.io.InputStream;
import java.util.ArrayList;

import statuslist.StatusGridAdapter;
import statuslist.StatusItem;

public class StatusSaver extends AppCompatActivity {

    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Children of the tree from the most recent loadStatusFiles call.
     */
    DocumentFile[] documentFiles;
    /**
     * Created once in onCreate; loadStatusFiles appends to it on every call and never clears it,
     * so each reload adds every child Uri again.
     */
    ArrayList statusUris;
    StatusGridAdapter adapter;
    /**
     * Holds StatusItem entries and is replaced by a new list on each load.
     */
    ArrayList items;
    SharedPreferences prefs;
    LinearLayout loadingLayout;
    boolean exitPending = false;
    /**
     * Set true when a saved or picked tree is about to load; set back to false only when loading a
     * picked tree throws.
     */
    boolean folderSelected = false;
    /**
     * A document id on the external storage provider's primary volume; requestFolderAccess uses it
     * only as the picker's starting location.
     */
    String statusFolderPath = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
    AdView adView;
    private FrameLayout adContainer;

    InterstitialAd interstitialAd;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates the dp width; for example, 720 px at density 2.0 gives exactly 360
        // dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void loadBannerAd() {

        // Create an ad request.

        AdRequest adRequest = new AdRequest.Builder().build();

        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);


        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Precondition: recyclerView and statusUris must already be set, which onCreate does before it
     * can call this.
     */
    public void loadStatusFiles(Uri treeUri) {
        Log.i("URIss", treeUri.toString());

        // takePersistableUriPermission throws SecurityException unless the picker granted a
        // persistable permission; without it the stored Uri stops being readable once the process
        // ends, so the Uri is stored only after it.
        getApplicationContext().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The Uri is saved under "Whatsap_url" in "MyPrefs", the same key onCreate reads on the
        // next launch.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("Whatsap_url", treeUri.toString());
        prefsEditor.apply();

        // fromTreeUri wraps the tree's root document, and listFiles asks the provider for its
        // direct children only, without descending into subfolders.
        DocumentFile pickedDir = DocumentFile.fromTreeUri(this, treeUri);
        documentFiles = pickedDir.listFiles();
        items = new ArrayList();
        Log.i("URI", "" + documentFiles.length);
        for (int i = 0; i < documentFiles.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
            imageView.setLayoutParams(layoutParams);
            try {
                // The Uri is recorded before the stream is opened, so statusUris keeps a child
                // even when the reads below throw.
                statusUris.add(documentFiles[i].getUri());
                Log.i("URI", "" + documentFiles[i].getUri());
                InputStream stream = getContentResolver().openInputStream(documentFiles[i].getUri());
                // Only whether these calls throw decides if the child is listed; BitmapFactory
                // returns null, not an exception, for data it cannot decode, so non-image files
                // still pass.
                BitmapFactory.decodeStream(stream);
                stream.close();

            StatusItem statusItem = new StatusItem();
            statusItem.setUri(documentFiles[i].getUri());
             statusItem.setName(documentFiles[i].getName());
                items.add(statusItem);


            } catch (Exception e) {
                // On any exception the child is left out of items, so it never reaches the grid.
                imageView.setImageResource(R.drawable.logo);

            }


        }
        // Each load builds a fresh adapter over the new list, replacing any previous one.
        adapter = new StatusGridAdapter(items, this);

        // Replaces the manager created in onCreate with a new three-column grid.
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();



    }

    /**
     * The picker's result returns to onActivityResult under request code 1; EXTRA_INITIAL_URI is
     * honoured from API 26.
     */
    public void requestFolderAccess() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // Combines the external storage provider authority with statusFolderPath to build the
        // folder the picker opens on.
        Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", statusFolderPath);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        startActivityForResult(intent, 1);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Code 1 matches the request sent by requestFolderAccess.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (resultData != null) {
                    // For ACTION_OPEN_DOCUMENT_TREE, getData holds the tree Uri the user chose.
                    Uri treeUri = resultData.getData();
                    try {
                        // folderSelected is set before loading and cleared again when
                        // loadStatusFiles throws.
                        folderSelected = true;
                        loadStatusFiles(treeUri);
                    } catch (Exception e) {
                        folderSelected = false;
                        Toast.makeText(this, "Allow Permission to list the item", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "Draw over other app permission not available. Closing the application", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, resultData);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        EdgeToEdgeHelper.enableEdgeToEdge(this, findViewById(R.id.adView));

        getSupportActionBar().setTitle("Whatsapp Status Saver");

        loadingLayout = findViewById(R.id.loadingLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        ContentResolver resolver = getApplicationContext().getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // A null projection fetches every column, and rows are ordered by bucket display name.
        Cursor cursor = resolver.query(uri, null, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        // Must be created before loadStatusFiles runs later in this method, since that method
        // appends to it.
        statusUris = new ArrayList();

        adContainer =findViewById(R.id.adContainer);
             adView = new AdView(this);
             adView.setAdUnitId(getResources().getString(R.string.Ad_Mob_BannerAd));


            adContainer.addView(adView);
        // Each row's DATA path is only logged; nothing from this query reaches the grid.
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor
                    .getString(cursor
                            .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            Log.i("TAG" + "ssss", absolutePathOfImage);
        }
        cursor.close();

        // Called after adView has its unit id and sits in adContainer, which loadBannerAd relies
        // on.
        loadBannerAd();

        final AdRequest adRequest = new AdRequest.Builder().build();
        // Until this asynchronous load succeeds, interstitialAd is null and a double back press
        // opens HomePage directly.
        InterstitialAd.load(StatusSaver.this, getResources().getString(R.string.Ad_Mob_InterstitialAd), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdload) {
                        interstitialAd = interstitialAdload;
                        // Dismissal opens HomePage, a show failure clears the field and reuses
                        // that path, and showing clears the field so each ad is shown once.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                Intent intent = new Intent(getApplicationContext(), HomePage.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;

                                Log.d("TAG", "The ad was shown.");
                            }
                        });


                    }
                });

        // The grid stays hidden for a fixed 5000 ms whatever the load time; loadStatusFiles runs
        // synchronously later in onCreate, so the list is filled before the delay ends.
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                loadingLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            }

        }, 5000);

        // "NoValue" is the default meaning nothing was saved; a value is present only after an
        // earlier loadStatusFiles got past takePersistableUriPermission.
        String savedFolderUri = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("Whatsap_url", "NoValue");
        if (!savedFolderUri.equals("NoValue")) {
            folderSelected = true;
            Uri treeUri = Uri.parse(savedFolderUri);
            // Reloading takes the persistable permission again and rewrites the same preference
            // value.
            loadStatusFiles(treeUri);

        } else {
            Toast.makeText(this, "Allow Permission to list the item"
                    , Toast.LENGTH_SHORT).show();
            // Nothing is listed until the picker returns a tree to onActivityResult.
            requestFolderAccess();
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The outer catch absorbs a NullPointerException from anywhere in the two-press
            // handling; when it fires, the key falls through to the superclass.
            try {
                if (exitPending) {
                    if (interstitialAd != null) {
                        interstitialAd.show(StatusSaver.this);
                    } else {
                        try {
                            startActivity(new Intent(StatusSaver.this, HomePage.class));

                        } catch (ActivityNotFoundException ex) {
                        }  catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }

                // Every press posts its own 3000 ms reset, so an earlier reset can end the window
                // early; presses at 0 s and 1 s leave the flag cleared at 3 s.
                exitPending = true;
                Toast.makeText(this, "Please press again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 3000);
                // Consuming the key keeps default back handling from finishing this activity;
                // leaving happens only by starting HomePage.
                return true;
                // true to consume event
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
