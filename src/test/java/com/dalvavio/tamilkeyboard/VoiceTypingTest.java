/*
 * Robolectric tests for the voice-typing screen, which is started with its text under the "edit"
 * extra. They cover speech recognition results added to the field, text-to-speech and its
 * rebinding on resume, share, copy, clear and save into VtbMessageDbHelper, the menu and double
 * back press, and the saved list and details screens. open, type and chooser keep the tests short;
 * type writes straight into inputField instead of going through key presses.
 */
package com.dalvavio.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceTypingTest {

    static Voicetypingkeyboard open(String text) {
        return KeyboardTest.start(Voicetypingkeyboard.class, "edit", text);
    }

    static void type(Voicetypingkeyboard voice, String text) {
        voice.inputField.setText(text);
    }

    /**
     * Takes the next recorded start, checks that it is a chooser, and returns the intent inside
     * it.
     */
    static Intent chooser(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void speechIsTypedIntoTheField() {
        Voicetypingkeyboard voice = open("வணக்கம்");
        KeyboardTest.click(voice, R.id.microphone);
        ShadowActivity.IntentForResult asked = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // Recognition is requested with code 100 and the "ta-IN" language.
        assertEquals("ta-IN", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> heard = new ArrayList<>(List.of("நன்றி", "நன்று"));
        // Of the two candidates only the first is used, added after the existing text with a
        // space: "வணக்கம்" plus "நன்றி" gives "வணக்கம் நன்றி".
        shadowOf(voice).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("வணக்கம் நன்றி", KeyboardTest.text(voice, R.id.input_field));

        // A cancelled result leaves the field as it was.
        shadowOf(voice).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("வணக்கம் நன்றி", KeyboardTest.text(voice, R.id.input_field));

        // With activity checking on, Robolectric fails starts that no installed activity handles.
        // No recognizer exists, so the microphone falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        KeyboardTest.click(voice, R.id.microphone);
        assertEquals("Sorry your device not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakerReadsTheFieldAloud() {
        // The controller is kept so the lifecycle can be driven later.
        ActivityController<Voicetypingkeyboard> screen = Robolectric.buildActivity(Voicetypingkeyboard.class, new Intent().putExtra("edit", "")).setup();
        Voicetypingkeyboard voice = screen.get();
        KeyboardTest.click(voice, R.id.speaker2);
        // An empty field shows a toast and speaks nothing.
        assertEquals("No message for voice over", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(voice.tts).getLastSpokenText());
        type(voice, "வணக்கம்");
        KeyboardTest.click(voice, R.id.speaker2);
        assertEquals("வணக்கம்", shadowOf(voice.tts).getLastSpokenText());

        // Coming back to the screen binds a new engine and banner in place of the old ones.
        TextToSpeech before = voice.tts;
        // Pause and resume shut down the old engine and bind a new tts. The ad container ends with
        // exactly one child, so the old banner is replaced rather than stacked.
        screen.pause().resume();
        assertTrue(shadowOf(before).isShutdown());
        assertEquals(1, ((ViewGroup) voice.findViewById(R.id.ad_container)).getChildCount());
        KeyboardTest.click(voice, R.id.speaker2);
        assertEquals("வணக்கம்", shadowOf(voice.tts).getLastSpokenText());
    }

    @Test
    public void clearCopyAndShare() {
        Voicetypingkeyboard voice = open("");
        // With an empty field the two share buttons give different toasts, and neither starts
        // anything.
        KeyboardTest.click(voice, R.id.share_button);
        assertEquals("Please type anything", ShadowToast.getTextOfLatestToast());
        KeyboardTest.click(voice, R.id.whatsapp_share);
        assertEquals("No message to share", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(voice).getNextStartedActivity());

        type(voice, "வணக்கம்");
        KeyboardTest.click(voice, R.id.share_button);
        Intent send = chooser(voice);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The general share names no package, while the WhatsApp button targets "com.whatsapp"
        // with the same text.
        assertNull(send.getPackage());
        assertEquals("வணக்கம்", send.getStringExtra(Intent.EXTRA_TEXT));
        KeyboardTest.click(voice, R.id.whatsapp_share);
        send = chooser(voice);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("வணக்கம்", send.getStringExtra(Intent.EXTRA_TEXT));

        KeyboardTest.click(voice, R.id.copy_button);
        ClipboardManager clipboard = (ClipboardManager) voice.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("வணக்கம்", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied !!", ShadowToast.getTextOfLatestToast());
        // Clear empties the field after the copy.
        KeyboardTest.click(voice, R.id.clear_button);
        assertEquals("", KeyboardTest.text(voice, R.id.input_field));
    }

    @Test
    public void saveStoresOnlyText() {
        Voicetypingkeyboard voice = open("");
        // An empty field is rejected. After one save, exactly one row holds the text.
        KeyboardTest.click(voice, R.id.save_button);
        assertEquals("Write something to save", ShadowToast.getTextOfLatestToast());
        type(voice, "வணக்கம்");
        KeyboardTest.click(voice, R.id.save_button);
        assertEquals("Message saved", ShadowToast.getTextOfLatestToast());
        List<MessageItem> saved = new VtbMessageDbHelper(voice).getMessages();
        assertEquals(1, saved.size());
        assertEquals("வணக்கம்", saved.get(0).getMessage());
    }

    @Test
    public void menuAndBack() {
        Voicetypingkeyboard voice = open("");
        // Idling first lets the options menu exist before its items are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(voice).clickMenuItem(R.id.sms_savedd1);
        KeyboardTest.next(voice, VTB_Savedmessage.class);

        SharedPreferences prefs = voice.getSharedPreferences("adsetting", 0);
        // "adon" is seeded so the next check shows that the settings item leaves only the
        // "keyboard" entry: one entry in all, set to "switch".
        prefs.edit().putString("adon", "one").commit();
        shadowOf(voice).clickMenuItem(R.id.sms_setting);
        assertEquals(1, prefs.getAll().size());
        assertEquals("switch", prefs.getString("keyboard", null));
        KeyboardTest.next(voice, HomePage.class);
        assertTrue(voice.isFinishing());

        voice = open("");
        // The first back press only shows a toast. The second opens the Exit screen rather than
        // HomePage.
        ExitAndLinksTest.back(voice);
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(voice).getNextStartedActivity());
        ExitAndLinksTest.back(voice);
        KeyboardTest.next(voice, Exit.class);
    }

    @Test
    public void savedMessagesOpenToEditShareAndDelete() {
        VTB_Savedmessage list = Robolectric.buildActivity(VTB_Savedmessage.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.message_list).getVisibility());
        ExitAndLinksTest.back(list);
        // Back from the saved list reopens voice typing with an empty "edit" extra and finishes
        // the list.
        assertEquals("", KeyboardTest.next(list, Voicetypingkeyboard.class).getStringExtra("edit"));
        assertTrue(list.isFinishing());

        VtbMessageDbHelper database = new VtbMessageDbHelper(list);
        // Messages appear in the order they were inserted, so position 1 is "நன்றி".
        database.insertMessage(new MessageItem("வணக்கம்"));
        database.insertMessage(new MessageItem("நன்றி"));
        list = Robolectric.buildActivity(VTB_Savedmessage.class).setup().get();
        ListView listView = KeyboardTest.listed(list, R.id.message_list, List.of("வணக்கம்", "நன்றி"));
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        Intent open = KeyboardTest.next(list, VTBSaveddetails.class);

        VTBSaveddetails details = Robolectric.buildActivity(VTBSaveddetails.class, open).setup().get();
        assertEquals("நன்றி", KeyboardTest.text(details, R.id.message_view));
        // Edit sends the message back to voice typing under "edit", share sends it to Sharing
        // under "datas", and delete reopens the list without it.
        KeyboardTest.click(details, R.id.edit);
        assertEquals("நன்றி", KeyboardTest.next(details, Voicetypingkeyboard.class).getStringExtra("edit"));
        KeyboardTest.click(details, R.id.share_button);
        assertEquals("நன்றி", KeyboardTest.next(details, Sharing.class).getStringExtra("datas"));
        KeyboardTest.click(details, R.id.delete_button);
        list = Robolectric.buildActivity(VTB_Savedmessage.class, KeyboardTest.next(details, VTB_Savedmessage.class)).setup().get();
        KeyboardTest.listed(list, R.id.message_list, List.of("வணக்கம்"));
    }
}
