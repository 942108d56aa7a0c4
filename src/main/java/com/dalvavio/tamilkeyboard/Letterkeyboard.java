/*
 * Sets the letter keyboard layout and toolbar title, then fills three containers with a vowel
 * fragment, a consonant fragment and a suggestion fragment in one transaction.
 */
package com.dalvavio.tamilkeyboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The letter keyboards: hosts VowelFragment, ConsonantFragment and SuggestionFragment.
 */
public class Letterkeyboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letterkeyboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.letter_keyboard_title);

        // The fragments look up this screen's fields through their activity when their views are
        // made, so they are added only after setContentView. A restored screen gets them back from
        // the fragment manager.
        if (savedInstanceState == null) {
            // commit only schedules the transaction, so the fragments' views appear after onCreate
            // returns, not during it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.vowel_container, new VowelFragment())
                    .add(R.id.consonant_container, new ConsonantFragment())
                    .add(R.id.suggestion_container, new SuggestionFragment())
                    .commit();
        }
    }
}
