/*
 * Runs a message editor screen with its own on-screen Tamil keypad, opened with the text to edit
 * in the "edit" intent extra. Letter keys append strings to a separate word field, wordInput; a
 * text watcher on that field rebuilds a row of tappable suggestions from a string array and a chip
 * showing the raw typed word, and tapping either one copies it into messageInput. The two fields,
 * the suggestion row and the chip are shared state that onCreate, the anonymous watcher and
 * onClick all read and write. The screen also hosts an adaptive banner ad and a preloaded
 * interstitial; the interstitial is shown on back, and closing it (or having none) opens the Exit
 * screen. Other buttons save the message through MessageDatabaseHelper, share it, list saved
 * messages, start a floating overlay service or leave for HomePage.
 */
package com.dalvavio.tamilkeyboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

/**
 * Acts as click listener for every keypad key and toolbar icon through the single onClick below.
 * It also registers itself as a TextWatcher on wordInput, but all four of its own listener methods
 * are empty.
 */
public class EditSample extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, TextWatcher {
    /**
     * Holds the partial word being built from letter keys. Its text decides which suggestions
     * appear, and it is cleared whenever a word is committed to messageInput.
     */
    AutoCompleteTextView wordInput;
    TextView typedWordView;
    Button backspaceButton, spaceButton, clearButton, tamilKey49;
    ImageButton enterButton;
    /**
     * Reassigned to messageInput's Editable at the start of every onClick. Only the space key
     * writes through it.
     */
    Editable inputText;
    EditText messageInput;
    /**
     * Only touched by resetWordInput, which sets it to the empty string when it is non-null.
     */
    String currentWord;
    /**
     * Points at the most recently built suggestion TextView. It is set to null at the start of
     * each rebuild.
     */
    TextView suggestionView;
    /**
     * Attached to wordInput with a zero dropdown height, so the widget's own popup is never
     * visible. The visible suggestions come from the manual loop in the watcher instead.
     */
    private ArrayAdapter suggestionAdapter;
    /**
     * Word list loaded once in onCreate from a string-array resource and scanned linearly on every
     * edit of wordInput.
     */
    String[] wordList;
    LinearLayout suggestionLayout, typedWordLayout;
    ImageView savedMessagesIcon, saveButton, backspaceWordIcon, floatingIcon, rateAppIcon, shareIcon, quizIcon;
    MessageDatabaseHelper messageStore;
    Button tamilKey01, tamilKey02, tamilKey03, tamilKey04, tamilKey05, tamilKey06, tamilKey07, tamilKey50, tamilKey51,
            tamilKey40, tamilKey41, tamilKey42, tamilKey43, tamilKey44, tamilKey45, tamilKey46, tamilKey47, tamilKey48, tamilKey60, tamilKey61,
            tamilKey65, tamilKey66, tamilKey67, tamilKey68, tamilKey69, tamilKey70, tamilKey71, tamilKey72, tamilKey73, tamilKey74, tamilKey75,
            tamilKey76, tamilKey77, tamilKey78, tamilKey52, tamilKey53, tamilKey54, tamilKey55, tamilKey56, tamilKey57, tamilKey58, tamilKey59,
            tamilKey62, tamilKey63, tamilKey64;
    /**
     * Value of "ManualLoggedIn" from the "Adsetting" preferences as read in onCreate. It defaults
     * to the empty string when the key is absent.
     */
    String loginState;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private FrameLayout adContainer;
    AdView adView;
    /**
     * Stays null until the load callback succeeds, and is set back to null once the ad is shown or
     * fails to show. onKeyDown uses the null check to choose between showing the ad and going
     * straight to Exit.
     */
    private InterstitialAd interstitialAd;

    /**
     * Converts the screen width from pixels to density-independent units for the anchored adaptive
     * banner size in the current orientation. For example, 1080 px at density 3.0 gives a width of
     * 360. The cast truncates toward zero.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        float density = dm.density;
        float adWidthPixels = dm.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sets the size on adView before requesting an ad. The Mobile Ads AdView must have its size
     * set before loadAd is called.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Builds the whole screen: preferences check, ads, message and word fields, the suggestion
     * watcher, then lookup and wiring of every key. The later steps depend on the views found
     * earlier in this method.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493001);
        Toolbar toolbar = (Toolbar) findViewById(2131296905);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(2131820848);

        // A missing "ManualLoggedIn" key reads as "", so the branch below runs only when the
        // stored value is exactly "false".
        prefs = getSharedPreferences("Adsetting", MODE_PRIVATE);
        loginState = prefs.getString("ManualLoggedIn", "");
        Intent intent = getIntent();
        String text = intent.getStringExtra("edit");
        messageStore = new MessageDatabaseHelper(this);

        // Flips the flag to "true" and ends the activity. finish() only schedules the close, so
        // the rest of onCreate still runs in this same call.
        if (loginState.equals("false")) {
            prefs = getSharedPreferences("Adsetting", MODE_PRIVATE);
            prefsEditor = prefs.edit();
            prefsEditor.putString("ManualLoggedIn", "true");
            prefsEditor.apply();
            EditSample.this.finish();
        }

        /************************START-googleAds****************************/
        adContainer = (FrameLayout) findViewById(2131296346);
        // Creates the banner in code and adds it to its container before loadAd, which reads the
        // window's display metrics to size it.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(2131820582));
        adContainer.addView(adView);
        loadAd();

        AdRequest interstitialAdRequest = new AdRequest.Builder().build();

        // Loads the interstitial asynchronously. Until one of the callbacks below runs,
        // interstitialAd keeps its previous value, null on a fresh activity.
        InterstitialAd.load(this, getResources().getString(2131820650), interstitialAdRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        // With no ad loaded, a back press goes straight to the Exit screen.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Stores the loaded ad and attaches the full-screen callback now, so
                        // dismissal and failure handling are already in place when onKeyDown calls
                        // show.
                        EditSample.this.interstitialAd = interstitialAd;
                        EditSample.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // After the user closes the ad, the screen moves on to Exit, which
                                // matches the path taken when no ad is available.
                                Intent intent = new Intent(getApplicationContext(), Exit.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                // Drops the ad and reuses the dismissal path, so a failed show
                                // still leads to the Exit screen.
                                EditSample.this.interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears, so it can be shown at most
                                // once. A later back press then opens Exit directly.
                                EditSample.this.interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });

        // Fills the editor with the text passed by the caller. The custom font from assets must be
        // applied here because messageInput displays the committed text.
        messageInput = (EditText) findViewById(2131296924);
        messageInput.setText(text);
        Typeface fontFamily = Typeface.createFromAsset(getAssets(), "fonts/aapc.ttf");
        messageInput.setTypeface(fontFamily);

        wordInput = (AutoCompleteTextView) findViewById(2131296367);
        // The same word array backs both the adapter and the manual matching loop below, so the
        // suggestion indexes used as view ids are positions in this array.
        wordList = getResources().getStringArray(2130903042);
        suggestionAdapter = new ArrayAdapter(getApplicationContext(),
                android.R.layout.simple_list_item_1, wordList);

        suggestionLayout = (LinearLayout) findViewById(2131296569);
        typedWordLayout = (LinearLayout) findViewById(2131296673);
        typedWordView = (TextView) findViewById(2131296674);
        wordInput.addTextChangedListener(this);

        wordInput.requestFocus();
        // A threshold of 1 together with a dropdown height of 0 keeps the built-in completion
        // popup from taking space. No-extract-UI stops the IME from switching to a full-screen
        // editor in landscape.
        wordInput.setThreshold(1);
        wordInput.setAdapter(suggestionAdapter);
        wordInput.setDropDownHeight(0);
        wordInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // Rebuilds the suggestion list for the word being typed
        wordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clears the row, then checks every word in wordList against the current text.
                // Each word that starts with it gets a tappable TextView whose id is its index.
                // Each word that does not match shows the chip with the raw typed text, so the
                // chip is visible whenever at least one word fails to match, not only when none
                // match. Example: with words "amma", "appa", "idu" and typed "a", two suggestions
                // appear and "idu" makes the chip show "a". Empty input adds nothing and leaves
                // the row cleared.
                try {

                    suggestionView = null;
                    suggestionLayout.removeAllViews();
                    for (int i = 0; i < wordList.length; i++) {
                        if (wordInput.length() >= 1) {
                            String matchWord = String.valueOf(wordList[i]);
                            if (matchWord.startsWith(wordInput.getText().toString())) {
                                suggestionLayout.setVisibility(View.VISIBLE);
                                suggestionView = new TextView(getApplicationContext());
                                suggestionView.setId(i);
                                suggestionView.setPadding(30, 10, 10, 10);
                                suggestionView.setText(wordList[i]);
                                suggestionView.setTextColor(getResources().getColor(android.R.color.white));
                                suggestionView.setTextSize(20);
                                suggestionLayout.addView(suggestionView);
                                // Copies the loop index into a final local so the click listener
                                // can use it after the loop has moved on.
                                final int position = i;
                                suggestionView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Appends the chosen word padded with spaces on both
                                        // sides, then clears the word field. Example: message "hi"
                                        // plus a tap on "appa" becomes "hi appa ". Clearing
                                        // wordInput fires this watcher again with empty text,
                                        // which empties the row.
                                        String presentText = messageInput.getText().toString();
                                        messageInput.setText(presentText + " " + wordList[position] + " ");
                                        suggestionLayout.removeAllViews();
                                        typedWordLayout.setVisibility(View.GONE);
                                        typedWordView.setText("");
                                        wordInput.setText("");

                                    }
                                });
                            } else {
                                typedWordLayout.setVisibility(View.VISIBLE);
                                typedWordView.setText(wordInput.getText().toString());
                                // The listener is replaced for every non-matching word, but each
                                // copy does the same thing: it appends a space and the chip text
                                // without a trailing space, then clears the word and hides the
                                // chip.
                                typedWordView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String presentText = messageInput.getText().toString();
                                        messageInput.setText(presentText + " " + typedWordView.getText().toString());
                                        suggestionLayout.removeAllViews();
                                        wordInput.setText("");
                                        typedWordLayout.setVisibility(View.GONE);

                                    }
                                });
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Has the same body as afterTextChanged. Because watchers receive onTextChanged before
            // afterTextChanged for the same edit, the views built here are removed and rebuilt
            // right after. Its suggestion tap hides typedWordView itself rather than
            // typedWordLayout.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    suggestionView = null;
                    suggestionLayout.removeAllViews();
                    for (int i = 0; i < wordList.length; i++) {
                        if (wordInput.length() >= 1) {
                            String matchWord = String.valueOf(wordList[i]);
                            if (matchWord.startsWith(wordInput.getText().toString())) {
                                suggestionLayout.setVisibility(View.VISIBLE);
                                suggestionView = new TextView(getApplicationContext());
                                suggestionView.setId(i);
                                suggestionView.setPadding(30, 10, 10, 10);
                                suggestionView.setText(wordList[i]);
                                suggestionView.setTextColor(getResources().getColor(android.R.color.white));
                                suggestionView.setTextSize(20);
                                suggestionLayout.addView(suggestionView);
                                final int position = i;
                                suggestionView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String presentText = messageInput.getText().toString();
                                        messageInput.setText(presentText + " " + wordList[position] + " ");
                                        suggestionLayout.removeAllViews();
                                        typedWordView.setVisibility(View.GONE);
                                        typedWordView.setText("");
                                        wordInput.setText("");

                                    }
                                });
                            } else {
                                typedWordLayout.setVisibility(View.VISIBLE);
                                typedWordView.setText(wordInput.getText().toString());
                                typedWordView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String presentText = messageInput.getText().toString();
                                        messageInput.setText(presentText + " " + typedWordView.getText().toString());
                                        suggestionLayout.removeAllViews();
                                        wordInput.setText("");
                                        typedWordLayout.setVisibility(View.GONE);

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

        // Hides the system soft keyboard so typing goes through the on-screen keypad buttons.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);

        savedMessagesIcon = (ImageView) findViewById(2131296775);
        quizIcon = (ImageView) findViewById(2131296744);
        rateAppIcon = (ImageView) findViewById(2131296757);
        floatingIcon = (ImageView) findViewById(2131296800);
        typedWordLayout = (LinearLayout) findViewById(2131296673);
        typedWordView = (TextView) findViewById(2131296674);
        saveButton = (ImageView) findViewById(2131296771);
        backspaceWordIcon = (ImageView) findViewById(2131296447);

        spaceButton = (Button) findViewById(2131296816);
        clearButton = (Button) findViewById(2131296415);
        backspaceButton = (Button) findViewById(2131296445);
        enterButton = (ImageButton) findViewById(2131296488);
        shareIcon = (ImageView) findViewById(2131296801);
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
        backspaceWordIcon.setOnClickListener(this);
        savedMessagesIcon.setOnClickListener(this);
        rateAppIcon.setOnClickListener(this);
        floatingIcon.setOnClickListener(this);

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
        quizIcon.setOnClickListener(this);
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
        backspaceWordIcon.setOnClickListener(this);
        savedMessagesIcon.setOnClickListener(this);
        rateAppIcon.setOnClickListener(this);
        floatingIcon.setOnClickListener(this);
        // This view has no field. Its click is handled by the last case in onClick, which switches
        // keyboards and returns to HomePage.
        findViewById(2131296843).setOnClickListener(this);

        // A long press clears the whole word. Returning false leaves the press unconsumed, so the
        // click handler also runs on release; it then deletes one character from the now empty
        // word, which does nothing.
        backspaceWordIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                wordInput.setText("");
                return false;
            }
        });
        // Refuses to store an empty message and shows a toast instead. Otherwise it saves the
        // current text as a new MessageItem and confirms with a toast.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (messageInput.getText().toString().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Write something to save", Toast.LENGTH_SHORT).show();
                } else {
                    messageStore.saveMessage(new MessageItem(messageInput.getText().toString()));
                    Toast.makeText(getApplicationContext(), "Message saved", Toast.LENGTH_SHORT).show();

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

    /**
     * Dispatches every keypad and icon click by view id. Letter keys edit wordInput, backspace,
     * clear, space and enter edit messageInput, and the rest start other screens or services. Ids
     * with no matching case are ignored.
     */
    @Override
    public void onClick(View v) {
        inputText = messageInput.getText();

        // Letter keys append their letter to the word being typed
        switch (v.getId()) {
            // Each letter case calls resetWordInput and then appends that key's string resource.
            // The append fires the wordInput watchers, so the suggestions refresh after every key
            // press.
            case 2131296273:
                resetWordInput();
                wordInput.append(getResources().getString(2131820545));
                break;
            case 2131296274:
                resetWordInput();
                wordInput.append(getResources().getString(2131820546));
                break;
            case 2131296532:
                resetWordInput();
                wordInput.append(getResources().getString(2131820647));
                break;
            case 2131296539:
                resetWordInput();
                wordInput.append(getResources().getString(2131820649));
                break;
            case 2131296925:
                resetWordInput();
                wordInput.append(getResources().getString(2131820849));
                break;
            case 2131296931:
                resetWordInput();
                wordInput.append(getResources().getString(2131820850));
                break;
            case 2131296475:
                resetWordInput();
                wordInput.append(getResources().getString(2131820630));
                break;
            case 2131296351:
                resetWordInput();
                wordInput.append(getResources().getString(2131820575));
                break;
            case 2131296352:
                resetWordInput();
                wordInput.append(getResources().getString(2131820576));
                break;
            case 2131296680:
                resetWordInput();
                wordInput.append(getResources().getString(2131820769));
                break;
            case 2131296681:
                resetWordInput();
                wordInput.append(getResources().getString(2131820770));
                break;
            case 2131296720:
                resetWordInput();
                wordInput.append(getResources().getString(2131820793));
                break;
            case 2131296702:
                resetWordInput();
                wordInput.append(getResources().getString(2131820779));
                break;
            case 2131296707:
                resetWordInput();
                wordInput.append(getResources().getString(2131820785));
                break;
            case 2131296708:
                resetWordInput();
                wordInput.append(getResources().getString(2131820786));
                break;
            case 2131296709:
                resetWordInput();
                wordInput.append(getResources().getString(2131820787));
                break;
            case 2131296710:
                resetWordInput();
                wordInput.append(getResources().getString(2131820788));
                break;
            case 2131296711:
                resetWordInput();
                wordInput.append(getResources().getString(2131820789));
                break;
            case 2131296712:
                resetWordInput();
                wordInput.append(getResources().getString(2131820790));
                break;
            case 2131296713:
                resetWordInput();
                wordInput.append(getResources().getString(2131820791));
                break;
            case 2131296714:
                resetWordInput();
                wordInput.append(getResources().getString(2131820792));
                break;
            case 2131296703:
                resetWordInput();
                wordInput.append(getResources().getString(2131820780));
                break;
            case 2131296704:
                resetWordInput();
                wordInput.append(getResources().getString(2131820781));
                break;

            // On API 23 and above, a missing overlay permission sends the user to the system
            // settings page for this package, and the service is not started on this tap. Once the
            // permission is granted, or on older APIs where it is granted at install, it starts
            // the Floating service and closes this screen.
            case 2131296800:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName())),
                                2084);
                    } else {
                        startService(new Intent(getApplicationContext(), Floating.class));
                        EditSample.this.finish();
                    }
                } else {
                    startService(new Intent(getApplicationContext(), Floating.class));
                    EditSample.this.finish();
                }
                break;
            // Opens a web page in a Custom Tab with a themed toolbar. The new-task flag is needed
            // because the launch uses the application context, and a missing browser only prints
            // the exception.
            case 2131296744:
                try {
                    CustomTabsIntent.Builder tabsBuilder = new CustomTabsIntent.Builder();
                    tabsBuilder.setToolbarColor(ContextCompat.getColor(getApplicationContext(), 2131099709));
                    CustomTabsIntent customTabs = tabsBuilder.build();
                    customTabs.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    customTabs.launchUrl(getApplicationContext(), Uri.parse("http://196.win.qureka.com/"));
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }

                break;
            // Opens the saved messages list. The new-task flag is needed because the intent is
            // started with the application context.
            case 2131296775:
                Intent savedIntent = new Intent(getApplicationContext(), Savedmessage.class);
                savedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(savedIntent);

                break;
            case 2131296645:
                resetWordInput();
                wordInput.append(getResources().getString(2131820758));
                break;
            case 2131296554:
                resetWordInput();
                wordInput.append(getResources().getString(2131820653));
                break;
            case 2131296665:
                resetWordInput();
                wordInput.append(getResources().getString(2131820763));
                break;
            case 2131296666:
                resetWordInput();
                wordInput.append(getResources().getString(2131820764));
                break;
            case 2131296746:
                resetWordInput();
                wordInput.append(getResources().getString(2131820803));
                break;
            case 2131296705:
                resetWordInput();
                wordInput.append(getResources().getString(2131820782));
                break;
            case 2131296844:
                resetWordInput();
                wordInput.append(getResources().getString(2131820825));
                break;
            case 2131296845:
                resetWordInput();
                wordInput.append(getResources().getString(2131820826));
                break;
            case 2131296745:
                resetWordInput();
                wordInput.append(getResources().getString(2131820802));
                break;
            case 2131296956:
                resetWordInput();
                wordInput.append(getResources().getString(2131820856));
                break;
            case 2131296721:
                resetWordInput();
                wordInput.append(getResources().getString(2131820794));
                break;
            case 2131296766:
                resetWordInput();
                wordInput.append(getResources().getString(2131820811));
                break;
            case 2131296263:
                resetWordInput();
                wordInput.append(getResources().getString(2131820544));
                break;
            case 2131296958:
                resetWordInput();
                wordInput.append(getResources().getString(2131820857));
                break;
            case 2131296398:
                resetWordInput();
                wordInput.append(getResources().getString(2131820589));
                break;
            case 2131296551:
                resetWordInput();
                wordInput.append(getResources().getString(2131820652));
                break;
            case 2131296523:
                resetWordInput();
                wordInput.append(getResources().getString(2131820645));
                break;
            case 2131296557:
                resetWordInput();
                wordInput.append(getResources().getString(2131820655));
                break;
            case 2131296580:
                resetWordInput();
                wordInput.append(getResources().getString(2131820672));
                break;
            case 2131296706:
                resetWordInput();
                wordInput.append(getResources().getString(2131820783));
                break;
            case 2131296644:
                resetWordInput();
                wordInput.append(getResources().getString(2131820757));
                break;
            case 2131296767:
                resetWordInput();
                wordInput.append(getResources().getString(2131820812));
                break;
            case 2131296932:
                resetWordInput();
                wordInput.append(getResources().getString(2131820851));
                break;
            // Removes the last character of the word being built. Example: "abc" has length 3, so
            // delete(2, 3) leaves "ab". An empty word is left unchanged.
            case 2131296447:
                int wordLength = wordInput.getText().length();

                if (wordLength > 0) {
                    wordInput.getText().delete(wordLength - 1, wordLength);
                }
                break;
            // Same single-character delete, but applied to the message field, so committed text
            // can be edited without touching the current word.
            case 2131296445:

                int length = messageInput.getText().length();

                if (length > 0) {
                    messageInput.getText().delete(length - 1, length);
                }
                break;
            // Empties only the message. Any partial word and its suggestions stay as they are.
            case 2131296415:

                messageInput.setText("");


                break;
            // Commits the chip text with a leading space, then clears both the chip and the word
            // field. Example: message "hi" with chip "amma" becomes "hi amma". When the chip is
            // empty, only a single space is added.
            case 2131296816:
                if (typedWordView.getText().toString() != null){
                    inputText = inputText.append(" "+ typedWordView.getText().toString());
                    messageInput.setText(inputText);
                    typedWordView.setText("");
                    wordInput.setText("");
                }else{
                    inputText = inputText.append(" ");
                    messageInput.setText(inputText);
                }


                break;
            // Appends a line break to the message at its end, whatever the cursor position.
            case 2131296488:
                messageInput.append("\n");

                break;
            // Passes the current message text to the Sharing screen under the "datas" extra.
            case 2131296801:
                Intent shareIntent = new Intent(getApplicationContext(), Sharing.class);
                shareIntent.putExtra("datas",messageInput.getText().toString());
                startActivity(shareIntent);
                break;
            // Opens this app's store listing through an ACTION_VIEW intent. The new-task flag is
            // required when starting an activity from the application context.
            case 2131296757:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavio.tamilkeyboard"));
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(rateIntent);
                break;

            case 2131296843:

                // Opens the preferences file named "adsetting", all lower case, which is a
                // different file from the "Adsetting" one read in onCreate. It wipes every entry
                // there, writes "keyboard" = "switch" and then opens HomePage.
                prefs = getSharedPreferences("adsetting", MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.clear();
                prefsEditor.putString("keyboard", "switch");
                prefsEditor.apply();
                Intent homeIntent = new Intent(getApplicationContext(), HomePage.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);

                break;
                }
    }

    /**
     * Runs before every letter append. It resets currentWord only when it is already non-null and
     * moves focus to the message field. wordInput keeps its text, so successive letters build up
     * one word.
     */
    private void resetWordInput() {
        if (currentWord != null)
            currentWord = "";
        messageInput.requestFocus();
    }

    /**
     * Empty because the activity's own registration as a wordInput watcher does no work. The
     * anonymous watcher in onCreate does all the suggestion handling.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The selection callbacks are required by AdapterView.OnItemSelectedListener and do nothing
     * here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Clears the word field when a list item is clicked. The message text it reads is not stored
     * anywhere.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        wordInput.setText("");
        messageInput.getText().toString();


    }

    /**
     * On back, shows the interstitial when one is loaded; its dismissal callback then opens Exit.
     * Otherwise it opens Exit at once. It returns false for every key and never calls the
     * superclass method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                startActivity(new Intent(getApplicationContext(), Exit.class));
            }

        }
        return false;
    }

    /**
     * Handles one menu item by opening another app's store listing through the application context
     * with the new-task flag. Every other item falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == 2131296328) {
            Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavio.hindikeyboard"));
            moreAppsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(moreAppsIntent);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
}
