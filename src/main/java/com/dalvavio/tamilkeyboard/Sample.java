package com.dalvavio.tamilkeyboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

/**
 * Screen with an in-app key grid. Letter keys append to searchInput, the typed prefix is matched
 * against the words array, and a chosen word or the raw prefix is copied into inputText. The
 * screen also hosts a banner ad, an interstitial ad, and a press-back-twice exit.
 */
public class Sample extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, TextWatcher {

    EditText inputText;
    ImageButton enterButton;
    AutoCompleteTextView searchInput;
    LinearLayout suggestionsContainer;
    TextView suggestionView;
    TextView noMatchView;
    ImageView shareIcon, saveIcon, webIcon, savedMessagesIcon, rateIcon, overlayIcon, backspaceIcon;
    String[] words;
    private ArrayAdapter suggestionAdapter;
    LinearLayout keyboardContainer, noMatchContainer;
    ImageView switchIcon;

    Editable currentText;
    Button spaceButton, clearButton, backspaceButton;
    String pendingText;

    Button keyButtonO, keyButtonP, keyButtonQ, keyButtonR, keyButtonS, keyButtonT, keyButtonU,
            keyButtonV, keyButtonW, keyButtonX, keyButtonY, keyButtonZ, keyButtonAb, keyButtonA,
            keyButtonB, keyButtonC, keyButtonD, keyButtonE, keyButtonF, keyButtonG, keyButtonH,
            keyButtonI, keyButtonCh, keyButtonDh, keyButtonEh, keyButtonFh, keyButtonGh,
            keyButtonHh, keyButtonIh, keyButtonJh, keyButtonKh, keyButtonLh, keyButtonMh, keyButtonNh, keyButtonPa,
            keyButtonQa, keyButtonRa, keyButtonSa, keyButtonTa, keyButtonUa, keyButtonVa, keyButtonWa, keyButtonXa,
            keyButtonYa, keyButtonZa, keyButtonBb;
    SharedPreferences prefs;
    String loginState;
    SharedPreferences.Editor prefsEditor;
    AdView bannerAd;
    private FrameLayout adContainer;
    boolean backPressed = false;
    private InterstitialAd interstitialAd;
    MessageDatabaseHelper messageStore;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Dispatches on raw view IDs, so every ID here must match a view that onCreate registered with
     * this listener. An ID with no case falls through and does nothing. currentText is captured
     * first so the space case can append to inputText's live Editable.
     */
    @Override
    public void onClick(View v) {
        currentText = inputText.getText();

        // Letter keys append their string resource to the search field
        switch (v.getId()) {
            case 2131296263:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820544));
                break;
            case 2131296273:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820545));
                break;
            case 2131296274:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820546));
                break;
            case 2131296351:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820575));
                break;
            case 2131296352:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820576));
                break;
            case 2131296398:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820589));
                break;
            case 2131296415:
                inputText.setText("");
                break;
            case 2131296445:
                // Deleting range (length - 1, length) removes the last character. For example,
                // length 5 deletes index 4. The length check keeps an empty field from producing a
                // negative start.
                int messageLength = inputText.getText().length();
                if (messageLength > 0) {
                    inputText.getText().delete(messageLength - 1, messageLength);
                }
                break;
            case 2131296447:
                // Same last-character delete, but on the search field. A long press on the same
                // icon clears it completely, as set up in onCreate.
                int msgLength = searchInput.getText().length();
                if (msgLength > 0) {
                    searchInput.getText().delete(msgLength - 1, msgLength);
                }
                break;
            case 2131296475:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820630));
                break;
            case 2131296488:
                // Enter writes the newline into inputText, not searchInput, so it never takes part
                // in prefix matching.
                inputText.append("\n");
                break;
            case 2131296523:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820645));
                break;
            case 2131296532:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820647));
                break;
            case 2131296539:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820649));
                break;
            case 2131296551:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820652));
                break;
            case 2131296554:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820653));
                break;
            case 2131296557:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820655));
                break;
            case 2131296580:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820672));
                break;
            case 2131296644:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820757));
                break;
            case 2131296645:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820758));
                break;
            case 2131296665:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820763));
                break;
            case 2131296666:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820764));
                break;
            case 2131296680:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820769));
                break;
            case 2131296681:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820770));
                break;
            case 2131296702:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820779));
                break;
            case 2131296703:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820780));
                break;
            case 2131296704:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820781));
                break;
            case 2131296705:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820782));
                break;
            case 2131296706:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820783));
                break;
            case 2131296707:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820785));
                break;
            case 2131296708:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820786));
                break;
            case 2131296709:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820787));
                break;
            case 2131296710:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820788));
                break;
            case 2131296711:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820789));
                break;
            case 2131296712:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820790));
                break;
            case 2131296713:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820791));
                break;
            case 2131296714:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820792));
                break;
            case 2131296720:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820793));
                break;
            case 2131296721:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820794));
                break;
            // The link is launched from the application context rather than this activity, which
            // is why FLAG_ACTIVITY_NEW_TASK is added. ActivityNotFoundException is caught so a
            // device with no handler for the URL does not crash.
            case 2131296744:
                try {

                    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();

                    intentBuilder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), 2131099709));

                    CustomTabsIntent customTabsIntent = intentBuilder.build();

                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    customTabsIntent.launchUrl(getApplicationContext(), Uri.parse("http://196.win.qureka.com/"));

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();

                }
                break;
            case 2131296745:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820802));
                break;
            case 2131296746:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820803));
                break;
            case 2131296757:
                // Opens the store listing through ACTION_VIEW; whichever app handles that URI
                // receives it.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavio.tamilkeyboard"));
                startActivity(rateIntent);
                break;
            case 2131296766:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820811));
                break;
            case 2131296767:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820812));
                break;
            case 2131296775:

                Intent startIntent = new Intent(getApplicationContext(), Savedmessage.class);

                startActivity(startIntent);
                break;
            case 2131296800:
                // The overlay permission is granted at runtime only from API 23 (M) on, and is
                // granted at install below that. If it is missing, the user is sent to the system
                // settings page with request code 2084. Otherwise the floating service starts and
                // this screen finishes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 2084);
                    } else {
                        startService(new Intent(this, Floating.class));
                        finish();
                    }
                } else {
                    startService(new Intent(this, Floating.class));
                    finish();
                }
                break;
            case 2131296801:

                // The current text travels under the extra key "datas". The receiving screen must
                // read that exact key.
                Intent shareIntent = new Intent(getApplicationContext(), Sharing.class);
                shareIntent.putExtra("datas", inputText.getText().toString());
                startActivity(shareIntent);
                break;
            // Appends a space plus whatever prefix is waiting in the no-match row, then clears
            // that row and the search field. When noMatchView is empty this appends a single
            // space. currentText is inputText's own Editable, so append changes it in place before
            // setText re-applies it.
            case 2131296816:
                if (noMatchView.getText().toString() != null) {
                    currentText = currentText.append(" " + noMatchView.getText().toString());
                    inputText.setText(currentText);
                    noMatchView.setText("");
                    searchInput.setText("");
                } else {
                    currentText = currentText.append(" ");
                    inputText.setText(currentText);
                }
                break;
            case 2131296843:
                // Preference file names are case-sensitive, so "adsetting" here is a different
                // file from the "Adsetting" file read in onCreate. clear() drops every other key
                // in this file before "keyboard" is written.
                prefs = getSharedPreferences("adsetting", Context.MODE_PRIVATE);
                prefsEditor = prefs.edit();

                prefsEditor.clear();

                prefsEditor.putString("keyboard", "switch");
                prefsEditor.apply();

                Intent settingIntent = new Intent(getApplicationContext(), HomePage.class);

                startActivity(settingIntent);
                break;
            case 2131296844:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820825));
                break;
            case 2131296845:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820826));
                break;
            case 2131296925:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820849));
                break;
            case 2131296931:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820850));
                break;
            case 2131296932:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820851));
                break;
            case 2131296956:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820856));
                break;
            case 2131296958:
                resetInputFocus();
                searchInput.append(getResources().getString(2131820857));
                break;

        }
    }

    /**
     * Ad widths are requested in dp, so the pixel width is divided by the density and truncated.
     * For example, 1080 px at density 2.75 gives 392.7, which becomes 392.
     */
    private AdSize buildAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the value to be used for the AdView's size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * pendingText is blanked only when it already holds a value, so a null stays null. Focus then
     * moves to inputText, while key presses still append to searchInput.
     */
    private void resetInputFocus() {
        if (pendingText != null) {
            pendingText = "";
        }
        inputText.requestFocus();

    }

    /**
     * The ad size must be set on the AdView before loadAd. The ad unit ID is set in onCreate
     * before this is called.
     */
    private void loadBannerAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = buildAdSize();
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(2131493001);

        Toolbar toolbar = (Toolbar) findViewById(2131296905);
        setSupportActionBar(toolbar);
        EdgeToEdgeHelper.enableEdgeToEdge(this, findViewById(2131296582));


        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws at once if no action bar exists. setSupportActionBar just above is
        // what supplies it.
        Objects.requireNonNull(actionBar).setTitle(2131820848);
        prefs = getSharedPreferences("Adsetting", Context.MODE_PRIVATE);
        // The default value is "" when the key is absent. Only the exact string "false" triggers
        // the branch further down.
        loginState = prefs.getString("ManualLoggedIn", "");
        adContainer = (FrameLayout) this.findViewById(2131296346);
        savedMessagesIcon = (ImageView) findViewById(2131296775);
        webIcon = (ImageView) findViewById(2131296744);
        rateIcon = (ImageView) findViewById(2131296757);
        overlayIcon = (ImageView) findViewById(2131296800);

        noMatchContainer = (LinearLayout) findViewById(2131296673);
        noMatchView = (TextView) findViewById(2131296674);
        saveIcon = (ImageView) findViewById(2131296771);
        backspaceIcon = (ImageView) findViewById(2131296447);
        spaceButton = (Button) findViewById(2131296816);
        clearButton = (Button) findViewById(2131296415);
        backspaceButton = (Button) findViewById(2131296445);
        enterButton = (ImageButton) findViewById(2131296488);
        shareIcon = (ImageView) findViewById(2131296801);
        keyButtonO = (Button) findViewById(2131296554);
        keyButtonP = (Button) findViewById(2131296665);
        keyButtonQ = (Button) findViewById(2131296398);
        keyButtonR = (Button) findViewById(2131296645);
        keyButtonS = (Button) findViewById(2131296844);
        keyButtonT = (Button) findViewById(2131296666);
        keyButtonU = (Button) findViewById(2131296845);
        keyButtonV = (Button) findViewById(2131296644);
        keyButtonW = (Button) findViewById(2131296721);
        keyButtonX = (Button) findViewById(2131296580);
        keyButtonY = (Button) findViewById(2131296956);
        keyButtonZ = (Button) findViewById(2131296745);
        keyButtonA = (Button) findViewById(2131296746);
        keyButtonB = (Button) findViewById(2131296557);
        keyButtonC = (Button) findViewById(2131296263);
        keyButtonD = (Button) findViewById(2131296958);
        keyButtonE = (Button) findViewById(2131296932);
        keyButtonF = (Button) findViewById(2131296766);
        keyButtonG = (Button) findViewById(2131296767);
        keyButtonH = (Button) findViewById(2131296551);
        keyButtonI = (Button) findViewById(2131296523);
        keyButtonCh = (Button) findViewById(2131296273);
        keyButtonDh = (Button) findViewById(2131296274);
        keyButtonEh = (Button) findViewById(2131296532);
        keyButtonFh = (Button) findViewById(2131296539);
        keyButtonGh = (Button) findViewById(2131296925);
        keyButtonHh = (Button) findViewById(2131296931);
        keyButtonIh = (Button) findViewById(2131296475);
        keyButtonJh = (Button) findViewById(2131296351);
        keyButtonKh = (Button) findViewById(2131296352);
        keyButtonLh = (Button) findViewById(2131296680);
        keyButtonMh = (Button) findViewById(2131296681);
        keyButtonNh = (Button) findViewById(2131296720);
        keyButtonPa = (Button) findViewById(2131296702);
        keyButtonQa = (Button) findViewById(2131296707);
        keyButtonRa = (Button) findViewById(2131296708);
        keyButtonSa = (Button) findViewById(2131296709);
        keyButtonTa = (Button) findViewById(2131296710);
        keyButtonUa = (Button) findViewById(2131296711);
        keyButtonVa = (Button) findViewById(2131296712);
        keyButtonWa = (Button) findViewById(2131296713);
        keyButtonXa = (Button) findViewById(2131296714);
        keyButtonYa = (Button) findViewById(2131296703);
        keyButtonZa = (Button) findViewById(2131296704);
        keyButtonAb = (Button) findViewById(2131296705);
        keyButtonBb = (Button) findViewById(2131296706);

        // The banner is built in code. Its unit ID is set before it is added to the container and
        // before loadBannerAd sizes and loads it.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(2131820582));


        adContainer.addView(bannerAd);

        loadBannerAd();
        AdRequest adRequest = new AdRequest.Builder().build();
        // One interstitial is requested per onCreate. The field stays null until a load succeeds
        // and is set back to null on failure, so the back handler falls back to opening Exit
        // directly.
        InterstitialAd.load(
                this,
                getResources().getString(2131820650),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // Handle the error
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {

                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    // The ad was shown.
                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                        // Clearing the reference when the ad shows means a second
                                        // back press never shows the same ad again.
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.");
                                        // Exit opens only after the user dismisses the ad, or
                                        // when the ad fails to show.
                                        Intent i = new Intent(getApplicationContext(), Exit.class);
                                        startActivity(i);

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                        interstitialAd = null;
                                        onAdDismissedFullScreenContent();
                                    }

                                });
                    }


                });


        messageStore = new MessageDatabaseHelper(this);


        // When the stored state is "false", "true" is written back to "Adsetting", and the
        // activity finishes. finish() does not return from onCreate, so the rest of the setup
        // below still runs.
        if (loginState.equals("false")) {
            try {

                prefs = getSharedPreferences("Adsetting", Context.MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.putString("ManualLoggedIn", "true");
                prefsEditor.apply();
                Sample.this.finish();

            } catch (NullPointerException ex) {

                ex.printStackTrace();
            }

        }


        inputText = (EditText) findViewById(2131296924);
        // createFromAsset throws a RuntimeException if the font file is not in assets.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/aapc.ttf");


        inputText.setTypeface(myCustomFont);
        searchInput = (AutoCompleteTextView) findViewById(2131296367);
        words = getResources().getStringArray(2130903042);

        suggestionAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, words);

        suggestionsContainer = (LinearLayout) findViewById(2131296569);
        noMatchContainer = (LinearLayout) findViewById(2131296673);
        keyboardContainer = (LinearLayout) findViewById(2131296368);

        noMatchView = (TextView) findViewById(2131296674);
        switchIcon = (ImageView) findViewById(2131296843);
        // This activity's own TextWatcher methods are empty. The anonymous watcher added below
        // does the suggestion work.
        searchInput.addTextChangedListener(this);

        searchInput.requestFocus();
        // A threshold of 1 starts filtering from the first character. The drop-down height of 0
        // keeps the built-in popup from showing, and suggestions appear in suggestionsContainer
        // instead.
        searchInput.setThreshold(1);
        searchInput.setAdapter(suggestionAdapter);
        searchInput.setDropDownHeight(0);
        searchInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);


        switchIcon.setOnClickListener(this);


        // Rebuilds the word suggestions for the current search text
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Both onTextChanged and afterTextChanged run the same rebuild, so every edit rebuilds
            // the list twice, and the afterTextChanged pass is what stays on screen.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    suggestionView = null;
                    // Old suggestion views are removed before matching. With empty search text the
                    // loop adds nothing, so the list simply ends up empty.
                    suggestionsContainer.removeAllViews();

                    for (int i = 0; i < words.length; i++) {
                        if (searchInput.length() >= 1) {

                            // This is a case-sensitive prefix test against every entry, which is a
                            // linear scan on each edit. For example, typing "ab" lists each word
                            // that starts with "ab", in array order.
                            boolean ifMacth = String.valueOf(words[i]).startsWith(searchInput.getText().toString());
                            if (ifMacth) {
                                suggestionsContainer.setVisibility(View.VISIBLE);
                                suggestionView = new TextView(getApplicationContext());
                                // A per-iteration copy of i is needed because the click listener
                                // can only capture an effectively final local.
                                int wordIndex = i;
                                // The view ID is the word's index in the words array. It is not a
                                // resource ID.
                                suggestionView.setId(i);
                                suggestionView.setPadding(30, 10, 10, 10); // (sides, up/down, sides, up/down)
                                suggestionView.setText(words[i]);
                                suggestionView.setTextColor(getResources().getColor(android.R.color.white));
                                suggestionView.setTextSize(20);
                                suggestionsContainer.addView(suggestionView);
                                suggestionView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        String presentText = inputText.getText().toString();
                                        // The chosen word is added with a space on each side.
                                        // Clearing searchInput fires the watchers again with empty
                                        // text, which empties the list.
                                        inputText.setText(presentText + " " + words[wordIndex] + " ");
                                        suggestionsContainer.removeAllViews();
                                        noMatchView.setVisibility(View.GONE);
                                        noMatchView.setText("");
                                        searchInput.setText("");
                                    }
                                });
                            } else {

                                // The no-match row is shown as soon as any single word fails the
                                // prefix test, and it always holds the full current search text.
                                noMatchContainer.setVisibility(View.VISIBLE);

                                noMatchView.setText(searchInput.getText().toString());

                                noMatchView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        String presentText = inputText.getText().toString();
                                        // Unlike a picked suggestion, the raw prefix gets only a
                                        // leading space.
                                        inputText.setText(presentText + " " + noMatchView.getText().toString());
                                        suggestionsContainer.removeAllViews();
                                        searchInput.setText("");
                                        noMatchContainer.setVisibility(View.GONE);

                                    }

                                });

                            }

                        }

                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    suggestionView = null;
                    suggestionsContainer.removeAllViews();

                    for (int i = 0; i < words.length; i++) {
                        if (searchInput.length() >= 1) {

                            boolean ifMacth = String.valueOf(words[i]).startsWith(searchInput.getText().toString());
                            if (ifMacth) {
                                suggestionsContainer.setVisibility(View.VISIBLE);
                                suggestionView = new TextView(getApplicationContext());
                                int wordIndex = i;
                                suggestionView.setId(i);
                                suggestionView.setPadding(30, 10, 10, 10); // (sides, up/down, sides, up/down)
                                suggestionView.setText(words[i]);
                                suggestionView.setTextColor(getResources().getColor(android.R.color.white));
                                suggestionView.setTextSize(20);
                                suggestionsContainer.addView(suggestionView);
                                suggestionView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        String presentText = inputText.getText().toString();
                                        // Same behaviour as the onTextChanged copy. Any change to
                                        // how a chosen word is inserted has to be made in both
                                        // places.
                                        inputText.setText(presentText + " " + words[wordIndex] + " ");
                                        suggestionsContainer.removeAllViews();
                                        noMatchContainer.setVisibility(View.GONE);
                                        noMatchView.setText("");
                                        searchInput.setText("");
                                    }
                                });
                            } else {

                                noMatchContainer.setVisibility(View.VISIBLE);

                                noMatchView.setText(searchInput.getText().toString());

                                noMatchView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        String presentText = inputText.getText().toString();
                                        inputText.setText(presentText + " " + noMatchView.getText().toString());
                                        suggestionsContainer.removeAllViews();
                                        searchInput.setText("");
                                        noMatchContainer.setVisibility(View.GONE);

                                    }

                                });

                            }

                        }

                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden so that text enters only through the on-screen keys.
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        backspaceIcon.setOnClickListener(this);
        savedMessagesIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        overlayIcon.setOnClickListener(this);
        keyButtonCh.setOnClickListener(this);
        keyButtonDh.setOnClickListener(this);
        keyButtonEh.setOnClickListener(this);
        keyButtonFh.setOnClickListener(this);
        keyButtonGh.setOnClickListener(this);
        keyButtonHh.setOnClickListener(this);
        keyButtonIh.setOnClickListener(this);
        keyButtonJh.setOnClickListener(this);
        keyButtonKh.setOnClickListener(this);
        keyButtonLh.setOnClickListener(this);
        keyButtonMh.setOnClickListener(this);
        keyButtonNh.setOnClickListener(this);

        spaceButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        webIcon.setOnClickListener(this);
        keyButtonO.setOnClickListener(this);
        keyButtonP.setOnClickListener(this);
        keyButtonQ.setOnClickListener(this);
        keyButtonR.setOnClickListener(this);
        keyButtonS.setOnClickListener(this);
        keyButtonT.setOnClickListener(this);
        keyButtonU.setOnClickListener(this);
        keyButtonV.setOnClickListener(this);
        keyButtonW.setOnClickListener(this);
        keyButtonX.setOnClickListener(this);
        keyButtonY.setOnClickListener(this);
        keyButtonZ.setOnClickListener(this);
        keyButtonA.setOnClickListener(this);
        keyButtonB.setOnClickListener(this);
        keyButtonC.setOnClickListener(this);
        keyButtonD.setOnClickListener(this);
        keyButtonE.setOnClickListener(this);
        keyButtonF.setOnClickListener(this);
        keyButtonG.setOnClickListener(this);
        keyButtonH.setOnClickListener(this);
        keyButtonI.setOnClickListener(this);
        keyButtonPa.setOnClickListener(this);
        keyButtonQa.setOnClickListener(this);
        keyButtonRa.setOnClickListener(this);
        keyButtonSa.setOnClickListener(this);
        keyButtonTa.setOnClickListener(this);
        keyButtonUa.setOnClickListener(this);
        keyButtonVa.setOnClickListener(this);
        keyButtonWa.setOnClickListener(this);
        keyButtonXa.setOnClickListener(this);
        keyButtonYa.setOnClickListener(this);
        keyButtonZa.setOnClickListener(this);
        keyButtonAb.setOnClickListener(this);
        keyButtonBb.setOnClickListener(this);
        backspaceIcon.setOnClickListener(this);
        savedMessagesIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        overlayIcon.setOnClickListener(this);


        // Long press clears the search field. Returning false leaves the event unconsumed, so the
        // normal click also fires on release. That click's last-character delete then finds length
        // 0 and does nothing.
        backspaceIcon.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                searchInput.setText("");
                return false;
            }
        });

        keyboardContainer.setVisibility(View.VISIBLE);

        saveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty text is saved. Text made only of spaces or newlines has a
                // non-zero length and is stored.
                if (inputText.getText().toString().length() == 0) {
                    Toast.makeText(Sample.this, "Write something to save", Toast.LENGTH_SHORT).show();
                } else {
                    messageStore.saveMessage(new MessageItem(inputText.getText().toString()));
                    Toast.makeText(Sample.this, "Message saved", Toast.LENGTH_SHORT).show();


                }

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131623937, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        searchInput.setText("");
        inputText.getText().toString();

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens a store listing through ACTION_VIEW. It is not caught if no app can handle the
        // URI.
        if (id == 2131296328) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavio.hindikeyboard")));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back is handled as a double press. The first press sets backPressed, shows a toast, and
     * clears the flag after 3000 ms. A second press inside that window shows the interstitial if
     * one is loaded, or otherwise opens Exit.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        if (i == KeyEvent.KEYCODE_BACK) {
            if (backPressed) {
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else
                {
                    try {
                        Intent intent = new Intent(this, Exit.class);
                        startActivity(intent);
                    }

                    catch (ActivityNotFoundException ex) {
                    }
                    catch (NullPointerException ex) {

                        ex.printStackTrace();
                    }

                }


            }

            // This runs on every back press, including the second one, so the toast shows and the
            // 3000 ms reset is rescheduled each time.
            backPressed = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Handler() is bound to the calling thread's looper. onKeyDown runs on the main
            // thread, so the reset runs there too.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    backPressed = false;
                }
            }, 3000);
            // Returning true consumes the key, so the default back handling never finishes this
            // activity.
            return true;
        }

        return super.onKeyDown(i, event);
    }
}
