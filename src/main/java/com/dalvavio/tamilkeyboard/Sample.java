/*
 * Provides an on-screen letter keyboard for composing a message. Letter keys append string
 * resources to a search field, and a text watcher rebuilds a row of prefix-matching words from a
 * string array. Tapping a matching word, or the raw search text when nothing fits, moves it into
 * the message field. Other keys edit, share or save the message, or open the saved list. onCreate
 * binds all views and listeners before any click can arrive, and the back key shares backPressed
 * and interstitialAd with the ad callbacks to reach the Exit screen.
 */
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
 * One activity serves as the click listener for the letter keys and most icons and dispatches in
 * onClick on the raw view id. The AdapterView and TextWatcher methods it implements are empty
 * here, apart from onItemClick; suggestions come from a separate anonymous watcher built in
 * onCreate.
 */
public class Sample extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, TextWatcher {

    /**
     * Message being composed; it receives chosen words, spaces and newlines, and its text is what
     * gets shared or saved.
     */
    EditText inputText;
    ImageButton enterButton;
    /**
     * Holds the letters typed with the on-screen keys; its whole text is the prefix matched
     * against words.
     */
    AutoCompleteTextView searchInput;
    /**
     * Emptied and refilled with one TextView per matching word each time the search text changes.
     */
    LinearLayout suggestionsContainer;
    TextView suggestionView;
    /**
     * Shows the current search text so it can be committed as typed when it is not taken from the
     * word list.
     */
    TextView noMatchView;
    ImageView shareIcon, saveIcon, webIcon, savedMessagesIcon, rateIcon, overlayIcon, backspaceIcon;
    /**
     * Loaded once in onCreate from a string array resource; suggestions appear in this array's
     * order.
     */
    String[] words;
    /**
     * Attached to searchInput, but the drop-down height is set to 0, so the visible suggestions
     * come from suggestionsContainer instead.
     */
    private ArrayAdapter suggestionAdapter;
    LinearLayout keyboardContainer, noMatchContainer;
    ImageView switchIcon;

    /**
     * Reassigned to inputText's Editable at the start of each onClick so the space key can append
     * to the live text.
     */
    Editable currentText;
    Button spaceButton, clearButton, backspaceButton;
    /**
     * Blanked by resetInputFocus whenever it holds a value.
     */
    String pendingText;

    /**
     * Key buttons bound by id in onCreate; onClick tells them apart by the same ids, not by these
     * fields.
     */
    Button tamilKey65, tamilKey66, tamilKey67, tamilKey68, tamilKey69, tamilKey70, tamilKey71,
            tamilKey72, tamilKey73, tamilKey74, tamilKey75, tamilKey76, tamilKey51, tamilKey77,
            tamilKey78, tamilKey01, tamilKey02, tamilKey03, tamilKey04, tamilKey05, tamilKey06,
            tamilKey07, tamilKey53, tamilKey54, tamilKey55, tamilKey56, tamilKey57,
            tamilKey58, tamilKey59, tamilKey60, tamilKey61, tamilKey62, tamilKey63, tamilKey64, tamilKey40,
            tamilKey41, tamilKey42, tamilKey43, tamilKey44, tamilKey45, tamilKey46, tamilKey47, tamilKey48,
            tamilKey49, tamilKey50, tamilKey52;
    /**
     * Reused for two preference files: "Adsetting" in onCreate and "adsetting" in the switch-icon
     * case.
     */
    SharedPreferences prefs;
    /**
     * Read from "ManualLoggedIn" with a default of "", so the equals call in onCreate gets a
     * non-null string even when the key is missing.
     */
    String loginState;
    SharedPreferences.Editor prefsEditor;
    AdView bannerAd;
    private FrameLayout adContainer;
    /**
     * True for 3000 ms after a back press; a second press inside that window leads to the Exit
     * screen.
     */
    boolean backPressed = false;
    /**
     * Set when the interstitial finishes loading and cleared when it is shown or fails to show;
     * while it is null the back key opens Exit directly.
     */
    private InterstitialAd interstitialAd;
    /**
     * Stores messages when the save icon is tapped.
     */
    MessageDatabaseHelper messageStore;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Most cases are letter keys: they call resetInputFocus and then append one string resource to
     * searchInput, which fires the suggestion watcher with the longer prefix. The other cases edit
     * inputText directly or open another screen.
     */
    @Override
    public void onClick(View v) {
        // Captured before the switch because the space case appends through this reference.
        currentText = inputText.getText();

        // Letter keys append their string resource to the search field
        switch (v.getId()) {
            case 2131296263:
                // Focus moves to inputText before the append, so the letter goes into searchInput
                // without that field holding focus.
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
                // Clear key: empties the whole message; searchInput is left as it is.
                inputText.setText("");
                break;
            case 2131296445:
                // Message backspace: removes only the last char. For length 5 it deletes the range
                // [4,5); the length > 0 guard skips the delete on empty text, where the range
                // would start at -1.
                int messageLength = inputText.getText().length();
                if (messageLength > 0) {
                    inputText.getText().delete(messageLength - 1, messageLength);
                }
                break;
            case 2131296447:
                // Search backspace: shortening the text re-runs the watcher with a shorter prefix.
                // Once it reaches length 0 the watcher clears the suggestions and adds none.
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
                // Enter adds a line break to the message, not to the search field.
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
            case 2131296744:
                // Opens the page in a Custom Tab with a toolbar colour from resources.
                // FLAG_ACTIVITY_NEW_TASK is added because the launch uses the application context
                // rather than the activity. A missing handler is caught and printed, so the tap
                // then does nothing.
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
                // Rate icon: hands the store listing to whatever app handles ACTION_VIEW for that
                // URI.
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

                // Opens the saved-messages screen.
                Intent startIntent = new Intent(getApplicationContext(), Savedmessage.class);

                startActivity(startIntent);
                break;
            case 2131296800:
                // From API 23 the overlay permission must be granted at run time. Without it the
                // system settings page for this package opens with request code 2084. With it, or
                // on older versions, the Floating service starts and this activity finishes.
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

                // Passes the current message text to the Sharing screen under the extra key
                // "datas".
                Intent shareIntent = new Intent(getApplicationContext(), Sharing.class);
                shareIntent.putExtra("datas", inputText.getText().toString());
                startActivity(shareIntent);
                break;
            case 2131296816:
                // Space key: appends a space and the no-match text, which mirrors the search text,
                // to the message, then clears both fields. For message "ab" and search "cd" the
                // message becomes "ab cd".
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
                // Clears every key in "adsetting" and writes keyboard=switch before opening
                // HomePage. Preference file names are case-sensitive, so this is a separate file
                // from the "Adsetting" one that onCreate reads.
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
     * Converts the screen width from pixels to dp for an anchored adaptive banner in the current
     * orientation. For example, 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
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
     * Called before each letter append: blanks pendingText when it is set and gives focus to the
     * message field.
     */
    private void resetInputFocus() {
        if (pendingText != null) {
            pendingText = "";
        }
        inputText.requestFocus();

    }

    /**
     * The size must be set on the AdView before loadAd. onCreate calls this only after the view
     * has been added to its container.
     */
    private void loadBannerAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = buildAdSize();
        bannerAd.setAdSize(adSize);

        // Start loading the ad in the background.
        bannerAd.loadAd(adRequest);

    }


    /**
     * Order matters: the layout is inflated first, then views are bound, ads are set up, the
     * preference flag is checked, and watchers and listeners are attached last. onClick and the
     * watchers rely on fields assigned here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493001);

        Toolbar toolbar = (Toolbar) findViewById(2131296905);
        setSupportActionBar(toolbar);
        EdgeToEdgeHelper.enableEdgeToEdge(this, findViewById(2131296582));


        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if there is no action bar; setSupportActionBar just above supplies
        // one from the toolbar.
        Objects.requireNonNull(actionBar).setTitle(2131820848);
        prefs = getSharedPreferences("Adsetting", Context.MODE_PRIVATE);
        loginState = prefs.getString("ManualLoggedIn", "");
        adContainer = (FrameLayout) this.findViewById(2131296346);
        // Icons bound here are tied to onClick cases with the same ids further down.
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
        // Each key field gets the view whose id matches one of the letter cases in onClick.
        tamilKey65 = (Button) findViewById(2131296554);
        tamilKey66 = (Button) findViewById(2131296665);
        tamilKey67 = (Button) findViewById(2131296398);
        tamilKey68 = (Button) findViewById(2131296645);
        tamilKey69 = (Button) findViewById(2131296844);
        tamilKey70 = (Button) findViewById(2131296666);
        tamilKey71 = (Button) findViewById(2131296845);
        tamilKey72 = (Button) findViewById(2131296644);
        tamilKey73 = (Button) findViewById(2131296721);
        tamilKey74 = (Button) findViewById(2131296580);
        tamilKey75 = (Button) findViewById(2131296956);
        tamilKey76 = (Button) findViewById(2131296745);
        tamilKey77 = (Button) findViewById(2131296746);
        tamilKey78 = (Button) findViewById(2131296557);
        tamilKey01 = (Button) findViewById(2131296263);
        tamilKey02 = (Button) findViewById(2131296958);
        tamilKey03 = (Button) findViewById(2131296932);
        tamilKey04 = (Button) findViewById(2131296766);
        tamilKey05 = (Button) findViewById(2131296767);
        tamilKey06 = (Button) findViewById(2131296551);
        tamilKey07 = (Button) findViewById(2131296523);
        tamilKey53 = (Button) findViewById(2131296273);
        tamilKey54 = (Button) findViewById(2131296274);
        tamilKey55 = (Button) findViewById(2131296532);
        tamilKey56 = (Button) findViewById(2131296539);
        tamilKey57 = (Button) findViewById(2131296925);
        tamilKey58 = (Button) findViewById(2131296931);
        tamilKey59 = (Button) findViewById(2131296475);
        tamilKey60 = (Button) findViewById(2131296351);
        tamilKey61 = (Button) findViewById(2131296352);
        tamilKey62 = (Button) findViewById(2131296680);
        tamilKey63 = (Button) findViewById(2131296681);
        tamilKey64 = (Button) findViewById(2131296720);
        tamilKey40 = (Button) findViewById(2131296702);
        tamilKey41 = (Button) findViewById(2131296707);
        tamilKey42 = (Button) findViewById(2131296708);
        tamilKey43 = (Button) findViewById(2131296709);
        tamilKey44 = (Button) findViewById(2131296710);
        tamilKey45 = (Button) findViewById(2131296711);
        tamilKey46 = (Button) findViewById(2131296712);
        tamilKey47 = (Button) findViewById(2131296713);
        tamilKey48 = (Button) findViewById(2131296714);
        tamilKey49 = (Button) findViewById(2131296703);
        tamilKey50 = (Button) findViewById(2131296704);
        tamilKey51 = (Button) findViewById(2131296705);
        tamilKey52 = (Button) findViewById(2131296706);

        // The banner is built in code, given its unit id from a string resource, and placed in
        // adContainer before it loads.
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(2131820582));


        adContainer.addView(bannerAd);

        loadBannerAd();
        // The interstitial is requested once per onCreate. The result arrives later in the
        // callback, so until then interstitialAd stays null and a double back press opens Exit
        // directly.
        AdRequest adRequest = new AdRequest.Builder().build();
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

                        // The full-screen callback is attached right after storing the ad, so the
                        // show and dismiss events below reach this activity.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    // The ad was shown.
                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                        // Cleared as soon as it shows, so the same ad is not shown
                                        // twice; a later double back press goes straight to Exit.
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
                                        // Cleared here too, and the dismissal path is reused so
                                        // Exit still opens when the ad cannot be shown.
                                        interstitialAd = null;
                                        onAdDismissedFullScreenContent();
                                    }

                                });
                    }


                });


        // Created once per activity and used only by the save icon's listener.
        messageStore = new MessageDatabaseHelper(this);


        // When the stored state is "false", "true" is written back to "Adsetting", and the
        // activity finishes. finish() does not return from onCreate, so the rest of the setup
        // below still runs.
        if (loginState.equals("false")) {
            try {

                // Writes "true" under the same key that loginState was read from.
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
        // The message field uses a typeface loaded from the app's assets folder.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/aapc.ttf");


        inputText.setTypeface(myCustomFont);
        searchInput = (AutoCompleteTextView) findViewById(2131296367);
        // The same array backs both the adapter and the manual prefix search in the watcher.
        words = getResources().getStringArray(2130903042);

        suggestionAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, words);

        suggestionsContainer = (LinearLayout) findViewById(2131296569);
        noMatchContainer = (LinearLayout) findViewById(2131296673);
        keyboardContainer = (LinearLayout) findViewById(2131296368);

        noMatchView = (TextView) findViewById(2131296674);
        switchIcon = (ImageView) findViewById(2131296843);
        // Registers this activity as a watcher, but its own TextWatcher methods do nothing.
        searchInput.addTextChangedListener(this);

        searchInput.requestFocus();
        // Threshold 1 and a drop-down height of 0 let the adapter filter from the first char
        // without showing a popup list. IME_FLAG_NO_EXTRACT_UI keeps the full-screen extract
        // editor off in landscape.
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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trace with words ["ab","ac","b"] and search "a": "ab" and "ac" each get a
                // TextView, and "b" fails the prefix, so the no-match row shows "a". The no-match
                // row turns visible when any single word fails, so it can appear next to matches.
                try {
                    suggestionView = null;
                    // Clearing first keeps views from earlier runs from piling up.
                    suggestionsContainer.removeAllViews();

                    for (int i = 0; i < words.length; i++) {
                        // The length check makes an empty search build nothing, so the container
                        // stays empty after the field is cleared.
                        if (searchInput.length() >= 1) {

                            // startsWith is exact and case-sensitive, and the whole search text
                            // must be a prefix of the word.
                            boolean isMatch = String.valueOf(words[i]).startsWith(searchInput.getText().toString());
                            if (isMatch) {
                                suggestionsContainer.setVisibility(View.VISIBLE);
                                suggestionView = new TextView(getApplicationContext());
                                // A local copy of the index is needed because the listener below
                                // may only capture an effectively final variable.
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
                                        // Tapping a suggestion appends a space, the word and a
                                        // trailing space: message "hi" with word "x" becomes "hi x
                                        // ". Clearing searchInput then fires the watcher again
                                        // with empty text.
                                        String presentText = inputText.getText().toString();
                                        inputText.setText(presentText + " " + words[wordIndex] + " ");
                                        suggestionsContainer.removeAllViews();
                                        noMatchView.setVisibility(View.GONE);
                                        noMatchView.setText("");
                                        searchInput.setText("");
                                    }
                                });
                            } else {

                                noMatchContainer.setVisibility(View.VISIBLE);

                                // Each non-matching word sets the same text and an equivalent
                                // listener again, so the last one set is what a tap runs.
                                noMatchView.setText(searchInput.getText().toString());

                                noMatchView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Commits the raw search text with a leading space but no
                                        // trailing one, unlike a word taken from the list.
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
                    // A null view or field here is printed and the rebuild stops partway; typing
                    // still works.
                    e.printStackTrace();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rebuild as onTextChanged. Its suggestion tap hides noMatchContainer rather
                // than noMatchView.
                try {
                    suggestionView = null;
                    suggestionsContainer.removeAllViews();

                    for (int i = 0; i < words.length; i++) {
                        if (searchInput.length() >= 1) {

                            boolean isMatch = String.valueOf(words[i]).startsWith(searchInput.getText().toString());
                            if (isMatch) {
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
                                        // Same append as the onTextChanged suggestion: a leading
                                        // space, the word, then a trailing space.
                                        inputText.setText(presentText + " " + words[wordIndex] + " ");
                                        suggestionsContainer.removeAllViews();
                                        noMatchContainer.setVisibility(View.GONE);
                                        noMatchView.setText("");
                                        searchInput.setText("");
                                    }
                                });
                            } else {

                                // Shown whenever at least one word in the array does not start
                                // with the current search text.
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

        // Asks the system keyboard to hide so that input comes from the on-screen keys.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        // These views all route to this activity's onClick; some icons are registered twice, which
        // leaves the same single listener in place.
        backspaceIcon.setOnClickListener(this);
        savedMessagesIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        overlayIcon.setOnClickListener(this);
        tamilKey53.setOnClickListener(this);
        tamilKey54.setOnClickListener(this);
        tamilKey55.setOnClickListener(this);
        tamilKey56.setOnClickListener(this);
        tamilKey57.setOnClickListener(this);
        tamilKey58.setOnClickListener(this);
        tamilKey59.setOnClickListener(this);
        tamilKey60.setOnClickListener(this);
        tamilKey61.setOnClickListener(this);
        tamilKey62.setOnClickListener(this);
        tamilKey63.setOnClickListener(this);
        tamilKey64.setOnClickListener(this);

        spaceButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        webIcon.setOnClickListener(this);
        tamilKey65.setOnClickListener(this);
        tamilKey66.setOnClickListener(this);
        tamilKey67.setOnClickListener(this);
        tamilKey68.setOnClickListener(this);
        tamilKey69.setOnClickListener(this);
        tamilKey70.setOnClickListener(this);
        tamilKey71.setOnClickListener(this);
        tamilKey72.setOnClickListener(this);
        tamilKey73.setOnClickListener(this);
        tamilKey74.setOnClickListener(this);
        tamilKey75.setOnClickListener(this);
        tamilKey76.setOnClickListener(this);
        tamilKey77.setOnClickListener(this);
        tamilKey78.setOnClickListener(this);
        tamilKey01.setOnClickListener(this);
        tamilKey02.setOnClickListener(this);
        tamilKey03.setOnClickListener(this);
        tamilKey04.setOnClickListener(this);
        tamilKey05.setOnClickListener(this);
        tamilKey06.setOnClickListener(this);
        tamilKey07.setOnClickListener(this);
        tamilKey40.setOnClickListener(this);
        tamilKey41.setOnClickListener(this);
        tamilKey42.setOnClickListener(this);
        tamilKey43.setOnClickListener(this);
        tamilKey44.setOnClickListener(this);
        tamilKey45.setOnClickListener(this);
        tamilKey46.setOnClickListener(this);
        tamilKey47.setOnClickListener(this);
        tamilKey48.setOnClickListener(this);
        tamilKey49.setOnClickListener(this);
        tamilKey50.setOnClickListener(this);
        tamilKey51.setOnClickListener(this);
        tamilKey52.setOnClickListener(this);
        backspaceIcon.setOnClickListener(this);
        savedMessagesIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        overlayIcon.setOnClickListener(this);


        // Long press clears the whole search text. Returning false leaves the event unconsumed, so
        // the normal click may also fire; on the now-empty field the backspace guard makes it do
        // nothing.
        backspaceIcon.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                searchInput.setText("");
                return false;
            }
        });

        // Makes the on-screen key area visible once the listeners are set up.
        keyboardContainer.setVisibility(View.VISIBLE);

        saveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty message shows a prompt and nothing is stored; otherwise the current
                // text is saved as a new MessageItem.
                if (inputText.getText().toString().length() == 0) {
                    Toast.makeText(Sample.this, "Write something to save", Toast.LENGTH_SHORT).show();
                } else {
                    messageStore.saveMessage(new MessageItem(inputText.getText().toString()));
                    Toast.makeText(Sample.this, "Message saved", Toast.LENGTH_SHORT).show();


                }

            }
        });

    }


    /**
     * Returning true makes the inflated menu appear in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131623937, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears the search field; the next line reads the message text without using it.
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

        // The menu item with this id opens another store listing and returns true to mark the
        // event handled.
        if (id == 2131296328) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavio.hindikeyboard")));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        if (i == KeyEvent.KEYCODE_BACK) {
            if (backPressed) {
                // When the ad shows, Exit is started later by onAdDismissedFullScreenContent
                // rather than here.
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

            backPressed = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The Handler posts to the looper of the calling thread, here the UI thread. Each
            // press queues its own reset, so an earlier reset can clear the flag before the latest
            // 3000 ms window ends.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    backPressed = false;
                }
            }, 3000);
            return true;
        }

        // Keys other than back get the default handling.
        return super.onKeyDown(i, event);
    }
}
