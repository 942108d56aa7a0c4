/*
 * Checks that the launcher intent resolves to HomePage and that three of its buttons start the
 * expected screens. Each screen is built from the very intent that HomePage started, so extras
 * carry through. assertScreen checks the toolbar title and that the first child of the given
 * container is an ad view.
 */
package com.dalvavio.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /** Clicks a HomePage button and creates the screen that it starts, from the started intent. */
    private AppCompatActivity open(HomePage home, int buttonId, Class<? extends AppCompatActivity> screen) {
        home.findViewById(buttonId).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building from the started intent keeps its extras, such as the voice screen's edit
        // value.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void assertScreen(AppCompatActivity screen, String title, int adContainerId) {
        assertEquals(title, screen.getSupportActionBar().getTitle().toString());
        ViewGroup adContainer = screen.findViewById(adContainerId);
        // Only the first child is checked, so the ad view must be added at index 0.
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void launcherStartsHomePageWhichOpensEachKeyboard() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest through the package manager, so this also checks the
        // launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomePage.class.getName(), launch.getComponent().getClassName());
        HomePage home = Robolectric.buildActivity(HomePage.class, launch).setup().get();

        assertScreen(open(home, R.id.open_keyboard, Sample.class), "Tamil Keyboard", 2131296346);
        assertScreen(open(home, R.id.open_tamilish, Tamilishkeyboard.class), "Tamilish Keyboard", R.id.ad_container);
        AppCompatActivity voice = open(home, R.id.open_voice_typing, Voicetypingkeyboard.class);
        assertScreen(voice, "Voice Typing Keyboard", R.id.ad_container);
        // The voice screen receives the empty edit extra that HomePage puts in.
        assertEquals("", voice.getIntent().getStringExtra("edit"));
    }
}
