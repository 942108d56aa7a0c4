/*
 * Robolectric tests for the Sharing screen, which is started through KeyboardTest.start with its
 * text under the "datas" extra. They check the send intents its buttons start, the clipboard, the
 * toasts, and the "adon" counter in the "adsetting" preferences that each Sharing start advances.
 * The shared helper clicks a button and unwraps the chooser to reach the intent the app actually
 * built.
 */
package com.dalvavio.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    /**
     * Clicks the button, then takes the next started activity from the shadow. Each call uses up
     * one recorded start, so in the loop every click pairs with exactly its own chooser. If the
     * click starts nothing, getAction throws a NullPointerException.
     */
    private static Intent shared(Sharing sharing, int buttonId) {
        KeyboardTest.click(sharing, buttonId);
        Intent chooser = shadowOf(sharing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachButtonSharesTheText() {
        Sharing sharing = KeyboardTest.start(Sharing.class, "datas", "வணக்கம்");
        int[] buttons = {R.id.whatsapp, R.id.twitter, R.id.facebook, R.id.viber, R.id.share};
        // The null entry is the generic share button: it names no package, so the chooser can
        // offer every app that handles text.
        String[] packages = {"com.whatsapp", "com.twitter.android", "com.facebook.orca", "com.viber.voip", null};
        for (int i = 0; i < buttons.length; i++) {
            Intent send = shared(sharing, buttons[i]);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals(packages[i], send.getPackage());
            assertEquals("வணக்கம்", send.getStringExtra(Intent.EXTRA_TEXT));
        }
        // The SMS button builds a different intent: an "sms:" data URI with the text under
        // "sms_body" instead of EXTRA_TEXT.
        Intent sms = shared(sharing, R.id.sms);
        assertEquals("sms:", sms.getDataString());
        assertEquals("வணக்கம்", sms.getStringExtra("sms_body"));

        KeyboardTest.click(sharing, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) sharing.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("வணக்கம்", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        // Copying also closes the screen, unlike the share buttons.
        assertTrue(sharing.isFinishing());
    }

    @Test
    public void emptyTextIsNotShared() {
        Sharing sharing = KeyboardTest.start(Sharing.class, "datas", "");
        KeyboardTest.click(sharing, R.id.share);
        assertEquals("Please type anything", ShadowToast.getTextOfLatestToast());
        // Empty text only shows a toast; no chooser is recorded.
        assertNull(shadowOf(sharing).getNextStartedActivity());
    }

    @Test
    public void adCounterStartsInTheForegroundAndStepsOnEachShareScreen() {
        // ProcessLifecycleOwner must be set up before the activity is built, or the app never
        // receives the process-level foreground events that the counter depends on.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<HomePage> home = Robolectric.buildActivity(HomePage.class);
        SharedPreferences prefs = home.get().getSharedPreferences("adsetting", Context.MODE_PRIVATE);
        // The value is seeded before setup to show that a count already running is kept, not
        // reset, when the app first comes to the foreground.
        prefs.edit().putString("adon", "two").commit();
        home.setup();
        // A running count is kept when the app comes to the foreground.
        assertEquals("two", prefs.getString("adon", null));

        home.pause().stop();
        // ProcessLifecycleOwner reports the stop only after a short delay, so idling one second is
        // what lets the app count as backgrounded before start() brings it back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clearing the preferences means the next foreground finds no value and starts the count
        // at "zero".
        prefs.edit().clear().commit();
        home.start();
        assertEquals("zero", prefs.getString("adon", null));
        // Each new Sharing screen steps the counter once: zero, one, two, three, then back to
        // zero. The fourth start shows the wrap.
        for (String next : new String[] {"one", "two", "three", "zero"}) {
            KeyboardTest.start(Sharing.class, "datas", "x");
            assertEquals(next, prefs.getString("adon", null));
        }
    }
}
