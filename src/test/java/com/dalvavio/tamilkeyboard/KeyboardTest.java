/*
 * Robolectric tests for the Sample keyboard screen and for EditSample, which must behave alike;
 * the static helpers here are reused by the other test classes. Preferences and the message
 * database carry over between the screens started within one test, so the order of starts in a
 * test matters.
 */
package com.dalvavio.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sample and EditSample (the same keyboard screen), saving, and the saved-messages screens. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /**
     * A null extra name sends a bare intent; any other name is put even when its value is empty,
     * as the EditSample starts do.
     */
    static <T extends Activity> T start(Class<T> screen, String extra, String value) {
        Intent intent = new Intent();
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Every child must be a TextView, or the cast throws ClassCastException.
     */
    static List<String> rows(LinearLayout layout) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            rows.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /** The typing job, driven through the keys, rows and buttons of one keyboard screen. */
    private static void typeOn(AppCompatActivity keyboard, String message) {
        // The typed word grows in keyboard_word. Picking a suggestion adds a space, the word and a
        // space to the message, then clears the word and the list. The no-match row offers the
        // word as typed.
        assertEquals(message, text(keyboard, R.id.keyboard_message));
        click(keyboard, R.id.key_a);
        assertEquals("அ", text(keyboard, R.id.keyboard_word));
        LinearLayout suggestions = keyboard.findViewById(R.id.keyboard_suggestions);
        assertEquals(List.of("அம்மா", "அப்பா", "அன்பு", "அழகு"), rows(suggestions));
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.keyboard_no_match_row).getVisibility());
        assertEquals("அ", text(keyboard, R.id.keyboard_no_match));

        suggestions.getChildAt(1).performClick();
        assertEquals(message + " அப்பா ", text(keyboard, R.id.keyboard_message));
        assertEquals("", text(keyboard, R.id.keyboard_word));
        assertEquals(0, suggestions.getChildCount());
        click(keyboard, R.id.key_space);
        assertEquals(message + " அப்பா  ", text(keyboard, R.id.keyboard_message));
        // Backspace removes one of the two trailing spaces. Picking the no-match row then adds a
        // space before the word, which gives " அப்பா  கா" with two spaces.
        click(keyboard, R.id.key_backspace);

        click(keyboard, R.id.key_ka);
        click(keyboard, R.id.key_sign_aa);
        assertEquals("கா", text(keyboard, R.id.keyboard_no_match));
        assertEquals(List.of("காலை"), rows(suggestions));
        click(keyboard, R.id.keyboard_no_match);
        assertEquals(message + " அப்பா  கா", text(keyboard, R.id.keyboard_message));
        assertEquals(View.GONE, keyboard.findViewById(R.id.keyboard_no_match_row).getVisibility());

        click(keyboard, R.id.key_ta);
        // Space commits the pending word the same way as the no-match row, with a leading space
        // and no trailing one: " த".
        click(keyboard, R.id.key_space);
        assertEquals(message + " அப்பா  கா த", text(keyboard, R.id.keyboard_message));
        assertEquals("", text(keyboard, R.id.keyboard_word));

        click(keyboard, R.id.key_backspace);
        click(keyboard, R.id.key_enter);
        // Backspace took the single letter "த", leaving "கா ", and enter then added "\n".
        assertEquals(message + " அப்பா  கா \n", text(keyboard, R.id.keyboard_message));

        click(keyboard, R.id.key_na);
        click(keyboard, R.id.key_pulli);
        click(keyboard, R.id.icon_word_backspace);
        // Word backspace takes the pulli off "ந்", and a long press clears the whole word.
        assertEquals("ந", text(keyboard, R.id.keyboard_word));
        keyboard.findViewById(R.id.icon_word_backspace).performLongClick();
        assertEquals("", text(keyboard, R.id.keyboard_word));

        click(keyboard, R.id.key_clear);
        assertEquals("", text(keyboard, R.id.keyboard_message));
        // On an empty message and an empty word, both backspaces change nothing.
        click(keyboard, R.id.key_backspace);
        click(keyboard, R.id.icon_word_backspace);
        assertEquals("", text(keyboard, R.id.keyboard_message));
    }

    @Test
    public void typingOnTheKeyboardAndOnTheEditScreen() {
        typeOn(start(Sample.class, null, null), "");
        typeOn(start(EditSample.class, "edit", "வணக்கம்"), "வணக்கம்");
    }

    @Test
    public void aStoredFalseLoginStateClosesTheScreenOnlyOnce() {
        for (Class<? extends AppCompatActivity> screen : List.of(Sample.class, EditSample.class)) {
            // The stored value is written again for each screen. The first start then finishes,
            // but the second does not, so reading the value must change it.
            RuntimeEnvironment.getApplication().getSharedPreferences("Adsetting", 0).edit().putString("ManualLoggedIn", "false").commit();
            assertTrue(start(screen, "edit", "").isFinishing());
            assertFalse(start(screen, "edit", "").isFinishing());
        }
    }

    private static void saveOn(AppCompatActivity keyboard) {
        // Clearing first makes the save with an empty message show the warning, whatever the edit
        // extra held.
        click(keyboard, R.id.key_clear);
        click(keyboard, R.id.icon_save);
        assertEquals("Write something to save", ShadowToast.getTextOfLatestToast());
        click(keyboard, R.id.key_a);
        // Picking the no-match row for "அ" gives the message " அ", which is what gets saved.
        click(keyboard, R.id.keyboard_no_match);
        click(keyboard, R.id.icon_save);
        assertEquals("Message saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingStoresOnlyAMessageWithText() {
        saveOn(start(Sample.class, null, null));
        saveOn(start(EditSample.class, "edit", "x"));
        // The database helper only needs a context, so an unstarted Sample is enough.
        List<MessageItem> saved = new MessageDatabaseHelper(Robolectric.buildActivity(Sample.class).get()).getAllMessages();
        // The two empty saves stored nothing, so only the two " அ" saves are counted.
        assertEquals(2, saved.size());
        assertEquals(" அ", saved.get(0).getMessage());
        assertEquals(" அ", saved.get(1).getMessage());
    }

    static ListView listed(Activity list, int listId, List<String> expected) {
        ListView listView = list.findViewById(listId);
        // populateItems lays out the rows, which performItemClick later needs through
        // getChildAt(0).
        shadowOf(listView).populateItems();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            shown.add((String) listView.getAdapter().getItem(i));
        }
        assertEquals(expected, shown);
        return listView;
    }

    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void savedMessagesOpenForEditingSharingAndSavingAgain() {
        Sample keyboard = start(Sample.class, null, null);
        click(keyboard, R.id.key_a);
        click(keyboard, R.id.keyboard_no_match);
        click(keyboard, R.id.icon_save);
        click(keyboard, R.id.icon_saved);

        Savedmessage list = Robolectric.buildActivity(Savedmessage.class, next(keyboard, Savedmessage.class)).setup().get();
        ListView listView = listed(list, R.id.list, List.of(" அ"));
        // Tapping the first row opens Saveddetails for that message.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Intent open = next(list, Saveddetails.class);

        Saveddetails details = Robolectric.buildActivity(Saveddetails.class, open).setup().get();
        assertEquals(" அ", text(details, R.id.message));
        click(details, R.id.edit);
        assertEquals(" அ", next(details, EditSample.class).getStringExtra("edit"));
        // Each action starts an activity that next takes off the queue, so a fresh details screen
        // is built from the same intent before each following action.
        details = Robolectric.buildActivity(Saveddetails.class, open).setup().get();
        click(details, R.id.share);
        assertEquals(" அ", next(details, Sharing.class).getStringExtra("datas"));
        details = Robolectric.buildActivity(Saveddetails.class, open).setup().get();
        click(details, R.id.save);
        // Saving from the details screen stores the message a second time and opens the list,
        // which then shows it twice.
        list = Robolectric.buildActivity(Savedmessage.class, next(details, Savedmessage.class)).setup().get();
        listed(list, R.id.list, List.of(" அ", " அ"));
    }

    @Test
    public void editScreenSwitchesKeyboardLikeTheKeyboardScreen() {
        for (AppCompatActivity keyboard : List.of(start(Sample.class, null, null), start(EditSample.class, "edit", ""))) {
            SharedPreferences prefs = keyboard.getSharedPreferences("adsetting", 0);
            // Stands in for a running ad count that the switch must drop.
            prefs.edit().putString("adon", "two").commit();
            click(keyboard, R.id.icon_switch);
            next(keyboard, HomePage.class);
            // Switching records "switch" under keyboard and removes adon, so MyApplication seeds
            // "zero" again on the next ON_START.
            assertEquals("switch", prefs.getString("keyboard", null));
            assertNull(prefs.getString("adon", null));
        }
    }
}
