/*
 * Opens Letterkeyboard from HomePage and types through its three fragments. The vowel and
 * consonant keys append to one field. The numbered keys build a word in a second field with
 * suggestions, and picking a suggestion or the no-match entry moves the text into the input field.
 */
package com.dalvavio.tamilkeyboard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetterkeyboardTest {

    /** Presses a key and checks that it shows the letter that it appends. */
    static void press(Letterkeyboard keyboard, int keyId, int wordId, String word) {
        Button key = keyboard.findViewById(keyId);
        key.performClick();
        assertEquals(word, KeyboardTest.text(keyboard, wordId));
        // The field must end with the key's own label; for example, after "அக" the key "க"
        // compares the last single character, so labels of any length work.
        assertEquals(key.getText().toString(), word.substring(word.length() - key.getText().length()));
    }

    @Test
    public void homePageOpensTheLetterKeyboards() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        KeyboardTest.click(home, R.id.open_letters);
        Intent opened = KeyboardTest.next(home, Letterkeyboard.class);
        Letterkeyboard keyboard = Robolectric.buildActivity(Letterkeyboard.class, opened).setup().get();
        // All three fragments are attached by the time setup returns.
        assertEquals(3, keyboard.getSupportFragmentManager().getFragments().size());

        press(keyboard, R.id.vowel_one, R.id.autoCompleteText, "அ");
        press(keyboard, R.id.consonant_one, R.id.autoCompleteText, "அக");
        press(keyboard, R.id.vowel_twelve, R.id.autoCompleteText, "அகஔ");
        press(keyboard, R.id.consonant_twentyone, R.id.autoCompleteText, "அகஔஸ");

        press(keyboard, R.id.pressKey5, R.id.autoInput, "வ");
        LinearLayout suggestions = keyboard.findViewById(R.id.layoutSuggestion);
        assertEquals(List.of("வணக்கம்"), KeyboardTest.rows(suggestions));
        suggestions.getChildAt(0).performClick();
        // Picking a suggestion wraps it in spaces and empties autoInput.
        assertEquals(" வணக்கம் ", KeyboardTest.text(keyboard, R.id.input));
        assertEquals("", KeyboardTest.text(keyboard, R.id.autoInput));

        press(keyboard, R.id.pressKey9, R.id.autoInput, "ர");
        press(keyboard, R.id.pressKey4, R.id.autoInput, "ரஇ");
        // "ர" then "இ" gives "ரஇ", which no suggestion matches, so the list empties.
        assertEquals(0, suggestions.getChildCount());
        KeyboardTest.click(keyboard, R.id.no_match_autocomplete);
        // The no-match entry appends the raw text with a leading space after " வணக்கம் ", giving
        // two spaces.
        assertEquals(" வணக்கம்  ரஇ", KeyboardTest.text(keyboard, R.id.input));
    }
}
