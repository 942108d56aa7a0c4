/*
 * Hosts three tabs, Images, Videos and Saved, over a ViewPager, with an anchored adaptive banner,
 * a preloaded interstitial ad, a storage permission request and an analytics event. onCreate links
 * TabLayout and ViewPager both ways: swipes move the tab through TabLayoutOnPageChangeListener,
 * and selecting a tab moves the pager. Selecting the Saved tab also refreshes the adapter half a
 * second later. Back uses a two-press rule. The first press opens a three-second window, and a
 * second press inside it shows the interstitial if one is loaded; its dismissal opens HomePage,
 * and with no ad loaded HomePage opens directly.
 */
package com.dalvavio.tamilkeyboard.statussaver;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavio.tamilkeyboard.HomePage;
import com.dalvavio.tamilkeyboard.R;

import statuslist.StatusPagerAdapter;

public class StatusHome extends AppCompatActivity {
    /**
     * True for up to three seconds after a back press; onKeyDown reads it to tell a first press
     * from a second.
     */
    boolean exitPending = false;
    /**
     * Holds the result of the package check made in onCreate.
     */
    boolean whatsappInstalled = false;

    FirebaseAnalytics analytics;
    private FrameLayout adContainer;
    AdView adView;
    /**
     * Null until a load succeeds, and set back to null when the load fails, the ad is shown, or
     * showing fails, so each loaded ad is shown at most once.
     */
    InterstitialAd interstitialAd;

    /**
     * The package manager signals a missing package with NameNotFoundException, which is mapped to
     * false; any other exception propagates to the caller.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean appInstalled;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }

        return appInstalled;
    }



    /**
     * Checks only the read permission, while requestStoragePermission asks for read and write
     * together.
     */
    private boolean hasStoragePermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }
    /**
     * Converts the display width from pixels to dp for the anchored adaptive banner; for example,
     * 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * adView must already exist with its ad unit id set; onCreate creates it, sets the id and adds
     * it to adContainer before calling this.
     */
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
     * Request code 1 here must match the case in onRequestPermissionsResult. When a rationale is
     * due, the toast explains it before the request.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            Toast.makeText(this, "Storage Access permission required to save and show saved media items."
                    , Toast.LENGTH_LONG).show();
        }
        // Both permissions go under request code 1; the result handler looks only at the first
        // entry, the read grant.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Status Saver");

        final ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        // The assignment inside the condition stores the check result, and the toast appears only
        // when the package is missing; the rest of the screen loads either way.
        if (!(whatsappInstalled = isPackageInstalled("com.whatsapp"))) {
            Toast.makeText(this, "Whatsapp is not installed, Please install whatsapp inorder to use this feature."
                    , Toast.LENGTH_SHORT).show();
        }


        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Adding order fixes positions 0, 1 and 2, and onTabSelected treats position 2 as Saved.
        // The adapter is later sized by getTabCount, so all tabs must be added before it is built.
        tabLayout.addTab(tabLayout.newTab().setText("Images"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Saved"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        Toast.makeText(this, "Loading....", Toast.LENGTH_SHORT).show();
        adContainer = findViewById(R.id.adContainer);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.Ad_Mob_BannerAd));


        adContainer.addView(adView);
        loadBannerAd();

        final AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; until onAdLoaded runs, interstitialAd stays null and a double
        // back press opens HomePage directly.
        InterstitialAd.load(StatusHome.this, getResources().getString(R.string.Ad_Mob_InterstitialAd), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdload) {
                        interstitialAd = interstitialAdload;
                        // The callback is attached to each loaded ad. Dismissal opens HomePage, a
                        // show failure clears the field and reuses the dismissal path, and a
                        // successful show clears the field so the same ad cannot be shown twice.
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
                                // Reusing the dismissal handler means a failed show still lands on
                                // HomePage.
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
        final StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page on each side is still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);
        // Page swipes update the selected tab here; the tab listener below moves the pager, so the
        // two stay in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());
                // The Handler binds to the looper of the calling thread, the main thread here, and
                // the refresh runs 500 ms after the pager switch.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        try {
                            // Refresh the saved items list when its tab is selected
                            if (tab.getPosition() == 2) {
                                Toast.makeText(StatusHome.this, "Loading..", Toast.LENGTH_SHORT).show();
                                // Asks the pager to re-query its adapter; the surrounding catch
                                // absorbs a NullPointerException if getAdapter returns null.
                                viewPager.getAdapter().notifyDataSetChanged();
                                Toast.makeText(StatusHome.this, "List Refreshed", Toast.LENGTH_SHORT).show();

                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }, 500);

            }
        });
        // Runtime permission checks exist only from API 23 (M); on older releases the permissions
        // are granted at install and no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasStoragePermission()) {
                requestStoragePermission();
            }
        }
         analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "MK_Status_Home");
        analytics.logEvent("MK_Status_Home", bundle);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (exitPending) {
                // Reached only on a second press within the window; a shown ad leads to HomePage
                // through its dismissal callback rather than here.
                if (interstitialAd != null) {
                    interstitialAd.show(StatusHome.this);
                } else {
                    try {
                        startActivity(new Intent(StatusHome.this, HomePage.class));

                    } catch (ActivityNotFoundException ex) {
                    }  catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Runs on every back press, the second included, and each press posts its own 3000 ms
            // reset. With presses at 0 s and 2 s, the first reset fires at 3 s and clears the flag
            // one second after the second press.
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exitPending = false;
                }
            }, 3000);
            // Because the key is consumed, default back handling never finishes this activity;
            // leaving happens only by starting HomePage.
            return true;
            // true to consume event

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                              String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the code used in requestStoragePermission.
            case 1: {

                // A cancelled request gives empty grantResults, which the length check skips.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a granted read permission a new StatusHome is started; this instance is
                    // not finished.
                    Intent intent = new Intent(getApplicationContext(), StatusHome.class);
                    startActivity(intent);


                }
                return;
            }

        }
    }


}
