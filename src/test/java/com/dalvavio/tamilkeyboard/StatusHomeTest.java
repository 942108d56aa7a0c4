/*
 * Robolectric tests for StatusHome, covering its WhatsApp check, the storage permission request,
 * the three tabs that count files found on external storage, the periodic list refresh, and the
 * double back press. files writes real picture bytes to disk, open builds and settles the screen,
 * and shown reads one tab's item count from its fragment. The FileImageDecoder shadow is
 * registered for the whole class so that thumbnails decoded straight from files work under
 * Robolectric.
 */
package com.dalvavio.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ImageDecoder;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvavio.tamilkeyboard.statussaver.StatusHome;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StatusHomeTest.FileImageDecoder.class)
public class StatusHomeTest {

    /** Decodes a picture from a file as a device does; Robolectric reads pictures from streams only. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Replaces the native file-descriptor entry point by wrapping the descriptor in a stream
         * and sending it down the stream path with a 4096-byte buffer. The stream is not closed
         * here.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[4096], src);
        }
    }

    /**
     * Writes the same logo bytes under every given name, so a name such as "c.mp4" still holds
     * picture data; only the name decides which tab counts the file. mkdirs does nothing if the
     * folder already exists, so the method can add files to a folder from an earlier call.
     */
    static void files(String folder, String... names) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        byte[] png;
        try (InputStream logo = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.logo)) {
            png = logo.readAllBytes();
        }
        for (String name : names) {
            Files.write(new File(dir, name).toPath(), png);
        }
    }

    static StatusHome open() {
        StatusHome home = Robolectric.buildActivity(StatusHome.class).setup().get();
        // Idling runs the work the activity posted during setup, such as the fragments and their
        // lists, before any assertion reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The number of statuses that the page shows, or -1 while the page isn't made. */
    static int shown(StatusHome home, int page) {
        // A fragment matches only if its "page" argument equals the page and it already has a
        // view. ViewPager builds only the current page and its neighbour, so at first pages 0 and
        // 1 answer while page 2 returns -1 until its tab is selected. Every fragment must carry
        // arguments, or getInt throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("page") == page && fragment.getView() != null) {
                // Assumes each page's root view is the RecyclerView itself.
                return ((RecyclerView) fragment.getView()).getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void asksForWhatsAppAndStorageFirst() {
        StatusHome home = open();
        // Robolectric has no WhatsApp package installed by default, so the install warning
        // appears.
        assertTrue(ShadowToast.showedToast("Whatsapp is not installed, Please install whatsapp inorder to use this feature."));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(home).getNextStartedActivity(); // the system's permission screen
        // A denial starts nothing. Only the grant at 181 restarts StatusHome, which
        // KeyboardTest.next checks by class.
        home.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        KeyboardTest.next(home, StatusHome.class);
    }

    @Test
    public void asksForStorageAgainAfterADenial() {
        // With the rationale flag set, the screen shows the explanation toast but still sends the
        // same request with code 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        StatusHome home = open();
        assertTrue(ShadowToast.showedToast("Storage Access permission required to save and show saved media items."));
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void tabsShowImagesVideosAndSavedFiles() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // ".nomedia" must be left out, so the expected counts are 2 images (a.jpg, b.png) and 1
        // video (c.mp4).
        files("WhatsApp/Media/.Statuses", "a.jpg", "b.png", "c.mp4", ".nomedia");
        files("Tamil Keyboard/Status Saver", "saved.jpg");

        StatusHome home = open();
        // With WhatsApp installed and storage already granted, the screen neither warns nor asks.
        assertFalse(ShadowToast.showedToast("Whatsapp is not installed, Please install whatsapp inorder to use this feature."));
        assertNull(shadowOf(home).getLastRequestedPermission());
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        assertEquals("Saved", tabs.getTabAt(2).getText());
        assertEquals(2, shown(home, 0));
        assertEquals(1, shown(home, 1));

        ViewPager pager = home.findViewById(R.id.container);
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(1, shown(home, 2));
        // A file added after the Saved tab is shown is picked up within 500 ms of main-looper
        // time. The refresh announces itself with a toast, and the count goes from 1 to 2.
        files("Tamil Keyboard/Status Saver", "new.mp4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("List Refreshed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shown(home, 2));

        // The first back press starts nothing, and the second opens HomePage.
        ExitAndLinksTest.back(home);
        assertNull(shadowOf(home).getNextStartedActivity());
        ExitAndLinksTest.back(home);
        KeyboardTest.next(home, HomePage.class);
    }
}
