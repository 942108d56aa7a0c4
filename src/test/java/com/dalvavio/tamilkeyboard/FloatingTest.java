/*
 * Covers both halves of the floating keyboard. The first test toggles Robolectric's overlay
 * permission flag to check that the floating icon on either keyboard screen first asks for the
 * permission and, once it is granted, starts Floating and finishes the screen. The second test
 * creates the service directly, reads the views held by the shadow window manager, and follows a
 * tap through stopSelf and onDestroy.
 */
package com.dalvavio.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingTest {

    @Test
    public void overlayIconAsksForThePermissionThenFloatsTheKeyboard() {
        for (AppCompatActivity keyboard : List.of(KeyboardTest.start(Sample.class, null, null), KeyboardTest.start(EditSample.class, "edit", ""))) {
            // Reset on each pass, because the previous pass left the permission granted.
            ShadowSettings.setCanDrawOverlays(false);
            KeyboardTest.click(keyboard, R.id.icon_floating);
            // The permission request goes out with startActivityForResult and names this app's own
            // package in a package: data URI.
            ShadowActivity.IntentForResult asked = shadowOf(keyboard).getNextStartedActivityForResult();
            assertEquals(2084, asked.requestCode);
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
            assertEquals("package:com.dalvavio.tamilkeyboard", asked.intent.getDataString());

            ShadowSettings.setCanDrawOverlays(true);
            KeyboardTest.click(keyboard, R.id.icon_floating);
            // The service start is read from the application's shadow, not the activity's.
            assertEquals(Floating.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
            // Once the keyboard has floated, the screen finishes itself.
            assertTrue(keyboard.isFinishing());
        }
    }

    @Test
    public void floatingViewReopensTheKeyboardAndGoesAway() {
        // create runs onCreate only, which is enough to add the overlay view.
        ServiceController<Floating> controller = Robolectric.buildService(Floating.class).create();
        Floating floating = controller.get();
        WindowManager windowManager = (WindowManager) floating.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        assertEquals(1, views.size());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) views.get(0).getLayoutParams()).type);

        views.get(0).performClick();
        Intent opened = shadowOf(floating).getNextStartedActivity();
        assertEquals(Sample.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // isStoppedBySelf only records the stopSelf call. The view stays until controller.destroy
        // runs onDestroy below.
        assertTrue(shadowOf(floating).isStoppedBySelf());
        controller.destroy();
        // The removal in onDestroy leaves the shadow window manager with no views.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().isEmpty());
    }
}
