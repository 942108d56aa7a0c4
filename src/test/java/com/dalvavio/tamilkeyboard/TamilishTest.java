/*
 * Robolectric tests for the Tamilish keyboard, whose WebView loads an asset page that saves text
 * through a JavaScript bridge into ManglishDbHelper. They also cover the status line that depends
 * on connectivity, the menu items (saved messages, floating keyboard with its overlay permission,
 * settings, status saver), and the saved-message list and details screens. saveFromPage reproduces
 * the page's Save, and menu opens a fresh screen and clicks one item.
 */
package com.dalvavio.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dalvavio.tamilkeyboard.statussaver.StatusSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TamilishTest {

    /** Saves as the page's Save does: the WebView calls the bridge on its own thread. */
    static void saveFromPage(Tamilishkeyboard keyboard, String tamil) throws Exception {
        WebView webView = keyboard.findViewById(R.id.wwww);
        // Fetches the object registered under "MyFunction", the name the page script calls.
        Tamilishkeyboard.SaveBridge bridge = (Tamilishkeyboard.SaveBridge) shadowOf(webView).getJavascriptInterface("MyFunction");
        // The bridge runs off the main thread, as a WebView would run it. After join, idling the
        // main looper runs whatever the bridge posted back, such as the toast; without it the
        // toast has not appeared yet.
        Thread javaBridge = new Thread(() -> bridge.onButtonClick(tamil));
        javaBridge.start();
        javaBridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Tamilishkeyboard open() {
        return Robolectric.buildActivity(Tamilishkeyboard.class).setup().get();
    }

    @Test
    public void pageSavesThroughTheBridge() throws Exception {
        try (InputStream page = RuntimeEnvironment.getApplication().getAssets().open("tamilish.html")) {
            // Checks that the asset really calls MyFunction.onButtonClick, so the bridge name in
            // the page and in the activity stay the same.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("MyFunction.onButtonClick("));
        }
        Tamilishkeyboard keyboard = open();
        WebView webView = keyboard.findViewById(R.id.wwww);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/tamilish.html", shadowOf(webView).getLastLoadedUrl());
        // A second interface named "ok" is registered alongside "MyFunction".
        assertNotNull(shadowOf(webView).getJavascriptInterface("ok"));

        saveFromPage(keyboard, "வணக்கம்");
        assertEquals("Message saved", ShadowToast.getTextOfLatestToast());
        List<MessageItem> saved = new ManglishDbHelper(keyboard).getMessages();
        assertEquals("வணக்கம்", saved.get(0).getMessage());
    }

    @Test
    public void statusLineFollowsTheNetwork() {
        Tamilishkeyboard keyboard = open();
        // Robolectric reports a connected network by default, so the online text shows and is
        // hidden after five seconds.
        assertEquals("Type in tamilish and get in tamil", KeyboardTest.text(keyboard, R.id.textView17));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, keyboard.findViewById(R.id.textView17).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline. The text changes and stays visible after the
        // same five seconds.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        keyboard = open();
        assertEquals("Connect to internet to translate", KeyboardTest.text(keyboard, R.id.textView17));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.textView17).getVisibility());
    }

    static Tamilishkeyboard menu(int itemId) {
        Tamilishkeyboard keyboard = open();
        // Idling first makes sure the options menu exists before the item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(keyboard).clickMenuItem(itemId);
        return keyboard;
    }

    /**
     * Checks that the Floating service was started and that a home-screen intent sent the app to
     * the background. Each call uses up one recorded service and one recorded activity.
     */
    static void floats(Activity keyboard) {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Floating.class.getName(), service.getComponent().getClassName());
        assertTrue(shadowOf(keyboard).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void menuOpensSavedMessagesFloatingKeyboardHomeAndStatusSaver() {
        Tamilishkeyboard keyboard = menu(R.id.sms_savedd3);
        KeyboardTest.next(keyboard, TamilishSavedmessage.class);
        assertTrue(keyboard.isFinishing());

        // Without overlay permission, the status saver item first opens the overlay settings
        // screen with request code 2084.
        ShadowSettings.setCanDrawOverlays(false);
        keyboard = menu(R.id.status_saver12);
        ShadowActivity.IntentForResult asked = shadowOf(keyboard).getNextStartedActivityForResult();
        assertEquals(2084, asked.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        // The settings screen answers RESULT_CANCELED whatever the user chose.
        shadowOf(keyboard).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        // The result code is ignored and the permission is checked again. Still denied gives the
        // toast; allowed at the second result starts the floating keyboard.
        assertEquals("Draw over other app permission not available. Closing the application", ShadowToast.getTextOfLatestToast());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(keyboard).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        floats(keyboard);
        // With overlay permission already granted, the item starts the floating keyboard directly.
        floats(menu(R.id.status_saver12));

        keyboard = menu(R.id.sms_setting);
        SharedPreferences prefs = keyboard.getSharedPreferences("adsetting", 0);
        // After the settings item, "adsetting" holds exactly one entry, "keyboard" set to
        // "switch", and HomePage opens.
        assertEquals(1, prefs.getAll().size());
        assertEquals("switch", prefs.getString("keyboard", null));
        KeyboardTest.next(keyboard, HomePage.class);

        keyboard = menu(R.id.status_saver1);
        KeyboardTest.next(keyboard, StatusSaver.class);
        assertTrue(keyboard.isFinishing());
    }

    @Test
    public void savedListOpensTheMessageToShareAndSaveAgain() throws Exception {
        TamilishSavedmessage list = Robolectric.buildActivity(TamilishSavedmessage.class).setup().get();
        // An empty database shows the "Empty" toast and the empty view in place of the list.
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.list).getVisibility());

        // A message is saved through a fresh keyboard screen before the list is built again.
        saveFromPage(open(), "வணக்கம்");
        list = Robolectric.buildActivity(TamilishSavedmessage.class).setup().get();
        ListView listView = KeyboardTest.listed(list, R.id.list, List.of("வணக்கம்"));
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        TamilishSaveddetails details = Robolectric.buildActivity(TamilishSaveddetails.class, KeyboardTest.next(list, TamilishSaveddetails.class)).setup().get();
        assertEquals("வணக்கம்", KeyboardTest.text(details, R.id.message));
        // The Tamilish details screen hides its edit button. Share passes the text to Sharing
        // under "datas".
        assertEquals(View.GONE, details.findViewById(R.id.edit).getVisibility());
        KeyboardTest.click(details, R.id.share);
        assertEquals("வணக்கம்", KeyboardTest.next(details, Sharing.class).getStringExtra("datas"));
        // Saving again adds a second copy of the same text; the reopened list shows the duplicate.
        KeyboardTest.click(details, R.id.save);
        list = Robolectric.buildActivity(TamilishSavedmessage.class, KeyboardTest.next(details, TamilishSavedmessage.class)).setup().get();
        KeyboardTest.listed(list, R.id.list, List.of("வணக்கம்", "வணக்கம்"));

        ViewGroup toolbar = list.findViewById(R.id.toolbar);
        // The toolbar's navigation button is found as its ImageButton child. It returns to the
        // keyboard and finishes the list, just as the back press does below.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        KeyboardTest.next(list, Tamilishkeyboard.class);
        assertTrue(list.isFinishing());
        list = Robolectric.buildActivity(TamilishSavedmessage.class).setup().get();
        ExitAndLinksTest.back(list);
        KeyboardTest.next(list, Tamilishkeyboard.class);
        assertTrue(list.isFinishing());
    }
}
