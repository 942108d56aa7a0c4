/*
 * Shows a toolbar titled with the app name and four buttons, all of which use this activity as
 * their click listener. onClick maps the clicked view's id to the screen to open, builds an
 * explicit intent on the application context and starts it. An id it does not know returns without
 * starting anything. Only the voice typing intent carries an extra.
 */
package com.dalvavio.tamilkeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The launcher screen. Each button opens one of the keyboards; the keyboards' "switch keyboard"
 * actions come back here.
 */
public class HomePage extends AppCompatActivity implements View.OnClickListener {
    /**
     * These are fields only so that onCreate can wire them up; onClick tells the buttons apart by
     * view id, not by these references.
     */
    Button keyboardButton, tamilishButton, voiceTypingButton, letterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setTitle(R.string.app_name);

        keyboardButton = (Button) findViewById(R.id.open_keyboard);
        tamilishButton = (Button) findViewById(R.id.open_tamilish);
        voiceTypingButton = (Button) findViewById(R.id.open_voice_typing);
        letterButton = (Button) findViewById(R.id.open_letters);

        keyboardButton.setOnClickListener(this);
        tamilishButton.setOnClickListener(this);
        voiceTypingButton.setOnClickListener(this);
        letterButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each case only picks the intent and the single startActivity below launches it, so a new
        // button needs a case here and a setOnClickListener call in onCreate.
        switch (view.getId()) {
            case R.id.open_keyboard:
                intent = new Intent(getApplicationContext(), Sample.class);
                break;
            case R.id.open_tamilish:
                intent = new Intent(getApplicationContext(), Tamilishkeyboard.class);
                break;
            case R.id.open_voice_typing:
                intent = new Intent(getApplicationContext(), Voicetypingkeyboard.class);
                // Voice typing seeds its field from "edit"; the keyboard opens blank.
                intent.putExtra("edit", "");
                break;
            case R.id.open_letters:
                intent = new Intent(getApplicationContext(), Letterkeyboard.class);
                break;
            default:
                // The return keeps intent definitely assigned at startActivity, as Java requires,
                // for any view not handled above.
                return;
        }
        startActivity(intent);
    }
}
