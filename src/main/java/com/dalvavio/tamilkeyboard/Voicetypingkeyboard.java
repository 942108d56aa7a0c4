/*
 * Runs a voice typing screen for Tamil: the microphone button starts speech recognition for ta-IN,
 * and each recognised result is appended to an EditText, whose text can then be spoken by
 * TextToSpeech, copied, shared, sent to WhatsApp or saved through VtbMessageDbHelper. onCreate
 * wires the buttons and starts loading an interstitial ad. onResume creates a fresh banner and TTS
 * engine and onPause releases them, so both exist only while the activity is resumed. Back needs
 * two presses within 3000 ms: the first arms exitPending, and the second shows the loaded
 * interstitial or opens Exit.
 */
package com.dalvavio.tamilkeyboard;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;

public class Voicetypingkeyboard extends AppCompatActivity {

    EditText inputField;
    VtbMessageDbHelper database;
    ImageView clearButton;
    ImageView shareButton;
    ImageView whatsappButton;
    /**
     * Null until loaded, and reset to null once shown or failed to show, so a later exit does not
     * reuse it.
     */
    InterstitialAd interstitialAd;
    /**
     * True for 3000 ms after a Back press; a Back press while it is true leaves the screen.
     */
    boolean exitPending = false;
    ImageView saveButton;
    ImageView copyButton;
    ImageView speechButton;
    ImageView speakButton;
    String loggedInValue;
    SharedPreferences prefs;
    /**
     * Ties startSpeech to onActivityResult; results with any other request code are ignored.
     */
    private final int speechRequestCode = 100;
    private FrameLayout adContainer;
    FirebaseAnalytics analytics;
    SharedPreferences.Editor editor;
    /**
     * Created in each onResume and shut down in each onPause.
     */
    TextToSpeech tts;
    AdView adView;

    /**
     * Screen width in dp; for example 1440 px at density 3.5 gives 411.43, truncated to 411.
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

    private void speakText(View v) {

        // An empty field gets a toast instead of speech.
        if (inputField.getText().toString().equals("")) {

            Toast.makeText(getApplicationContext(), "No message for voice over", Toast.LENGTH_SHORT).show();

        } else {
            // QUEUE_FLUSH drops anything still queued so only the current text is read.
            tts.speak(inputField.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

        }
    }


    private void clearText(View view) {

        inputField.setText("");

    }


    private void copyText(View view) {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // ClipData needs a description label; the whole field is copied.
        ClipData clip = ClipData.newPlainText("label", inputField.getText().toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this, "Text Copied !!", Toast.LENGTH_SHORT).show();

    }


    private void startSpeech(View view) {

        // Intent for speech recognizing activity
        Intent speechToTextIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechToTextIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // ta-IN asks the recognizer for Tamil as spoken in India.
        speechToTextIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ta-IN");
        speechToTextIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");

        try {

            // Starting the speech recognizing activity
            startActivityForResult(speechToTextIntent, speechRequestCode);


        } catch (ActivityNotFoundException ae) {

            // Devices with no activity for ACTION_RECOGNIZE_SPEECH land here instead of crashing.
            Toast.makeText(getApplicationContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();

        }

    }


    // setting the data from speech recognizing activity to the edittext
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled recognition or a null data intent leaves the field untouched.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK && null != data) {

            ArrayList<String> listOfValues = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The top result is appended after a space: a field holding "abc" and a result "def"
            // becomes "abc def", while an empty field ends up starting with a space.
            inputField.append(" " + listOfValues.get(0));

        }

    }


    private void shareText(View view) {

        if (!inputField.getText().toString().equals("")) {

            // Creating an implicit intent for sharing to other appropriate apps
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, inputField.getText().toString());

            // The chooser asks the user which app to use each time.
            Intent shareIntent2 = Intent.createChooser(shareIntent, "Share with");
            startActivity(shareIntent2);

        } else

            Toast.makeText(getApplicationContext(), "Please type anything", Toast.LENGTH_SHORT).show();

    }


    private void shareToWhatsapp(View view) {

        if (inputField.getText().toString().equals("")) {

            Toast.makeText(getApplicationContext(), "No message to share", Toast.LENGTH_SHORT).show();

        } else {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // setPackage limits the send to the WhatsApp package, so the chooser can offer only
            // that app.
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, inputField.getText().toString());

            Intent shareIntent2 = Intent.createChooser(shareIntent, "Share with");
            startActivity(shareIntent2);

        }

    }


    private void saveText(View view) {

        try {

            Toast toast;
            // The save is refused only for a zero-length field; text of spaces alone is saved.
            if (inputField.getText().toString().length() == 0) {

                toast = Toast.makeText(this, "Write something to save", Toast.LENGTH_SHORT);
                toast.show();

            } else {

                database.insertMessage(new MessageItem(inputField.getText().toString()));
                toast = Toast.makeText(this, "Message saved", Toast.LENGTH_SHORT);
                toast.show();

            }

        } catch (RuntimeException e) {
            // Any RuntimeException from the insert or the toasts is printed and swallowed, so a
            // failed save leaves the screen open but shows the user no error.
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new AdView and adds it to adContainer. onResume calls this on every
     * resume, and onPause removes it.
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

        @Override
        protected void onCreate (@Nullable Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.voice_typing_activity);
            Toolbar toolbar = findViewById(R.id.toolbar1);
            setSupportActionBar(toolbar);
            View mainView = findViewById(R.id.voice_type);
            EdgeToEdgeHelper.enableEdgeToEdge(this,mainView);
            getSupportActionBar().setTitle("Voice Typing Keyboard");

            prefs = getSharedPreferences("Adsetting", MODE_PRIVATE);
            loggedInValue = prefs.getString("ManualLoggedIn", "");

            inputField = findViewById(R.id.input_field);
            speechButton = findViewById(R.id.microphone);
            shareButton = findViewById(R.id.share_button);
            clearButton = findViewById(R.id.clear_button);
            whatsappButton = findViewById(R.id.whatsapp_share);
            copyButton = findViewById(R.id.copy_button);
            saveButton = findViewById(R.id.save_button);
            speakButton = findViewById(R.id.speaker2);
            // VTB_Savedmessage passes an empty string and VTBSaveddetails passes the saved text;
            // without the extra, str is null.
            String str = getIntent().getStringExtra("edit");
            inputField.setText(str);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this,
                    getResources().getString(R.string.interval_ads), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            // Handle the error
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The interstitialAd reference will be null until
                            // an ad is loaded.
                            Voicetypingkeyboard.this.interstitialAd = interstitialAd;

                            Voicetypingkeyboard.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Intent exitIntent = new Intent(getApplicationContext(), Exit.class);
                                    startActivity(exitIntent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Voicetypingkeyboard.this.interstitialAd = null;
                                    // Clearing the field and then reusing the dismiss path still
                                    // opens Exit when the ad cannot be shown.
                                    onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    Voicetypingkeyboard.this.interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    });
            // Looked up again in onResume before each banner is created.
            adContainer = (FrameLayout) findViewById(R.id.ad_container);
            analytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Malayalam_VT_Home");
            analytics.logEvent("Malayalam_VT_Home", bundle);



            // Created before the listeners below, since saveText uses it.
            database = new VtbMessageDbHelper(this);
            speakButton.setOnClickListener((view) -> speakText(view));
            clearButton.setOnClickListener((view) -> clearText(view));
            copyButton.setOnClickListener((view) -> copyText(view));
            speechButton.setOnClickListener((view) -> startSpeech(view));
            shareButton.setOnClickListener((view) -> shareText(view));
            whatsappButton.setOnClickListener((view) -> shareToWhatsapp(view));
            saveButton.setOnClickListener((view) -> saveText(view));

        }

        @Override
        public boolean onCreateOptionsMenu (Menu m){

            // Inflate menu
            getMenuInflater().inflate(R.menu.voicespeech_menu, m);
            return true;

        }

        @Override
        public boolean onKeyDown ( int keyCode, KeyEvent event){
         /* Back button pressed once and pressed again to exit,
           so this method will decide when to exit the application on repeated pressing of back button
          */
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // A first press finds exitPending false, arms it, shows the toast and schedules a
                // reset; a second press within 3000 ms finds it true and leaves. Each press
                // schedules its own reset, so with presses at 0 ms and 2000 ms the first one's
                // reset still clears the flag at 3000 ms.
                if (exitPending) {

                    try {
                        if (interstitialAd != null) {
                            // With a loaded ad, Exit opens from the ad's dismiss or fail callback.
                            interstitialAd.show(this);
                        } else {
                            Intent exitIntent = new Intent(getApplicationContext(), Exit.class);
                            startActivity(exitIntent);
                        }
                    } catch (NullPointerException | ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after the exit branch too, so a press that exits also re-arms the flag and
                // shows the toast.
                exitPending = true;

                Toast.makeText(this, getResources().getString(R.string.pressing_back_again_to_exit), Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        exitPending = false;

                    }
                }, 3000);
                // Returning true consumes Back, so the default handling does not close the
                // activity.
                return true;
            }
            // Other keys keep the default behaviour.
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){

            Intent intent;

            switch (item.getItemId()) {

                case R.id.sms_savedd1:
                    Intent intent1 = new Intent(getApplicationContext(), VTB_Savedmessage.class);
                    // This screen is not finished; Back in the list starts a new editor instance
                    // on top of it.
                    startActivity(intent1);
                    break;


                case R.id.sms_setting:

                    prefs = getSharedPreferences("adsetting", MODE_PRIVATE);
                    editor = prefs.edit();
                    // clear is applied before the put whatever the call order, leaving adsetting
                    // with only keyboard set to switch; commit writes synchronously before
                    // HomePage starts.
                    editor.clear();
                    editor.putString("keyboard", "switch");
                    editor.commit();
                    intent = new Intent(getApplicationContext(), HomePage.class);
                    startActivity(intent);
                    finish();
                    break;

            }

            return super.onOptionsItemSelected(item);
        }

        @Override
        protected void onResume () {

            super.onResume();
            adContainer = (FrameLayout) findViewById(R.id.ad_container);
            // A new AdView on every resume is paired with its removal in onPause, so adContainer
            // holds one banner at a time.
            loadBannerAd();
            tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    // Tamil is set only when engine initialisation did not report ERROR; otherwise
                    // the engine keeps its default language.
                    if (i != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.forLanguageTag("ta-IN"));
                    }
                }
            });
        }

        @Override
        protected void onPause () {
            // onResume builds a new banner and engine, so this resume's own are released here.
            adContainer.removeView(adView);
            adView.destroy();
            tts.shutdown();
            super.onPause();
        }

    }
