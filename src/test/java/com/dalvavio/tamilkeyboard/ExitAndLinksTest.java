/*
 * Robolectric tests of the keyboard screens' back key and their link icons. back calls onKeyDown
 * directly, so the screen's own key handling runs without a real window. The exit test moves the
 * main looper's clock forward between presses to cross the keyboard's double-press window. The
 * link test checks the action and data of each intent that an icon or menu item starts.
 */
package com.dalvavio.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitAndLinksTest {

    /** The back key as the window hands it to the screen. */
    static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void secondBackWithinThreeSecondsExits() {
        // With a null extra name the helper sends a bare intent, as the launcher does.
        Sample keyboard = KeyboardTest.start(Sample.class, null, null);
        back(keyboard);
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(keyboard).getNextStartedActivity());
        // The first back only shows the toast. Three idle seconds let the window lapse, so the
        // next back counts as a first press again and starts nothing. Only the press right after
        // it starts Exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        back(keyboard);
        assertNull(shadowOf(keyboard).getNextStartedActivity());
        back(keyboard);
        Intent exit = KeyboardTest.next(keyboard, Exit.class);

        // Building Exit from the started intent and running setup shows that its onCreate finishes
        // it at once.
        assertTrue(Robolectric.buildActivity(Exit.class, exit).setup().get().isFinishing());
    }

    @Test
    public void editScreenExitsOnFirstBack() {
        // EditSample, given an empty edit extra, starts Exit on the first back, with no toast
        // step.
        EditSample editor = KeyboardTest.start(EditSample.class, "edit", "");
        back(editor);
        KeyboardTest.next(editor, Exit.class);
    }

    @Test
    public void linksOpenTheStoreAndTheQuizPage() {
        // Both screens must offer the same links, so each runs the same checks.
        for (Activity keyboard : new Activity[] {KeyboardTest.start(Sample.class, null, null), KeyboardTest.start(EditSample.class, "edit", "")}) {
            KeyboardTest.click(keyboard, R.id.icon_rate);
            Intent rate = shadowOf(keyboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.dalvavio.tamilkeyboard", rate.getDataString());

            // Lets pending main-thread work run before the menu item is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(keyboard).clickMenuItem(R.id.menu_more_apps);
            Intent more = shadowOf(keyboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, more.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.dalvavio.hindikeyboard", more.getDataString());

            KeyboardTest.click(keyboard, R.id.icon_quiz);
            Intent tab = shadowOf(keyboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertEquals("http://196.win.qureka.com/", tab.getDataString());
            // The quiz link goes through a custom tab: the session extra marks a custom tabs
            // intent, and the toolbar colour must equal the app's custom_tab_toolbar colour.
            assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
            assertEquals(ContextCompat.getColor(keyboard, R.color.custom_tab_toolbar), tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        }
    }
}
