/*
 * Robolectric tests for the status saver's document-tree flow: the first pick of the statuses
 * folder, the saved URI and its persisted grant, the grid of readable files, the photo and video
 * viewers, and the back press. Before each test a temporary folder gets three files, and
 * StatusProviders lists four children, one of which ("gone.jpg") has no file. grid settles and
 * lays out the list so that its rows exist as views that can be clicked.
 */
package com.dalvavio.tamilkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavio.tamilkeyboard.statussaver.Photoviewer;
import com.dalvavio.tamilkeyboard.statussaver.StatusSaver;
import com.dalvavio.tamilkeyboard.statussaver.Videoviewer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * The rule deletes the folder after each test, but the static fields in StatusProviders keep
     * pointing at it until the next serve.
     */
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();
    /**
     * Tree URI of the served statuses folder, the value a successful pick returns.
     */
    Uri tree;

    @Before
    public void serveTheStatusesFolder() throws Exception {
        File folder = temporaryFolder.getRoot();
        // The three bytes are only content for the files to hold. What keeps "gone.jpg" out is
        // that it cannot be opened, and the grid is expected to hold 3 items from 4 listed
        // children.
        for (String name : new String[] {"b.jpg", "a.mp4", "c.png"}) {
            Files.write(new File(folder, name).toPath(), new byte[] {1, 2, 3});
        }
        tree = StatusProviders.serve(folder, "b.jpg", "gone.jpg", "a.mp4", "c.png");
    }

    static RecyclerView grid(StatusSaver saver) {
        // Runs five seconds of main-looper time so the listing work can post its results before
        // the grid is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView grid = saver.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // RecyclerView creates child views only after measure and layout. Without this, getChildAt
        // returns null. With 3 spans in 900 px, each column is 300 px wide.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1600);
        return grid;
    }

    @Test
    public void firstStartAsksForTheFolderThenListsItsReadableFiles() {
        StatusSaver saver = Robolectric.buildActivity(StatusSaver.class).setup().get();
        // With no saved URI, the first start opens the folder picker with request code 1. The
        // initial URI points at the statuses folder with a trailing slash.
        ShadowActivity.IntentForResult asked = shadowOf(saver).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        assertEquals(DocumentsContract.buildDocumentUri(StatusProviders.DOCUMENTS, StatusProviders.STATUSES + "/"),
                asked.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));

        // A cancelled pick only shows a toast.
        shadowOf(saver).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Draw over other app permission not available. Closing the application", ShadowToast.getTextOfLatestToast());

        // An accepted pick is stored as a string under "Whatsap_url" in "MyPrefs", its grant is
        // persisted, and the grid then fills.
        shadowOf(saver).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), saver.getSharedPreferences("MyPrefs", 0).getString("Whatsap_url", null));
        assertEquals(tree, saver.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals(3, grid(saver).getAdapter().getItemCount());

        // A new activity finds the stored URI and lists at once without asking again.
        StatusSaver later = Robolectric.buildActivity(StatusSaver.class).setup().get();
        assertNull(shadowOf(later).getNextStartedActivityForResult());
        RecyclerView grid = grid(later);
        assertEquals(3, grid.getAdapter().getItemCount());

        // The grid keeps the folder's order: b.jpg, a.mp4, c.png.
        grid.getChildAt(0).performClick();
        Intent image = KeyboardTest.next(later, Photoviewer.class);
        assertEquals(StatusProviders.document("b.jpg"), image.getParcelableExtra("imagepath"));
        grid.getChildAt(1).performClick();
        Intent video = KeyboardTest.next(later, Videoviewer.class);
        assertEquals(StatusProviders.document("a.mp4"), video.getParcelableExtra("imagepath"));
        grid.getChildAt(2).performClick();
        assertEquals(StatusProviders.document("c.png"), KeyboardTest.next(later, Photoviewer.class).getParcelableExtra("imagepath"));
    }

    /**
     * Unwraps the chooser and checks that the send carries FLAG_GRANT_READ_URI_PERMISSION, which
     * the receiving app needs to read a content URI it does not own.
     */
    static Intent sharedFrom(Activity viewer, String type) {
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return send;
    }

    @Test
    public void viewersShowAndShareTheStatus() {
        Uri photo = StatusProviders.document("b.jpg");
        // The viewer takes the document URI from the "imagepath" extra and loads it from the
        // Documents provider.
        Photoviewer photoviewer = Robolectric.buildActivity(Photoviewer.class, new Intent().putExtra("imagepath", photo)).setup().get();
        assertNotNull(((ImageView) photoviewer.findViewById(R.id.imageview)).getDrawable());
        // Idling lets the toolbar menu be built before its share item is clicked. A ".jpg" name is
        // shared as "image/jpeg".
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(photoviewer).clickMenuItem(R.id.image_share);
        assertEquals(photo, sharedFrom(photoviewer, "image/jpeg").getParcelableExtra(Intent.EXTRA_STREAM));

        // With no "imagepath" extra there is nothing to share, so the share item is absent from
        // the menu.
        photoviewer = Robolectric.buildActivity(Photoviewer.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((Toolbar) photoviewer.findViewById(R.id.toolbar)).getMenu().findItem(R.id.image_share));

        Uri clip = StatusProviders.document("a.mp4");
        Videoviewer videoviewer = Robolectric.buildActivity(Videoviewer.class, new Intent().putExtra("imagepath", clip)).setup().get();
        VideoView videoView = videoviewer.findViewById(R.id.videoView);
        ShadowVideoView video = shadowOf(videoView);
        assertEquals(clip.toString(), video.getVideoURIString());
        // The test calls the prepared listener in place of a media player, and the viewer starts
        // playback.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Tapping the video shares it just as the menu item does. Both paths give a "video/mp4"
        // send with the same URI.
        videoView.performClick();
        assertEquals(clip, sharedFrom(videoviewer, "video/mp4").getParcelableExtra(Intent.EXTRA_STREAM));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(videoviewer).clickMenuItem(R.id.image_share);
        assertEquals(clip, sharedFrom(videoviewer, "video/mp4").getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A picked folder that comes with no lasting grant, as when the picker gives only a passing one. */
    @Implements(ContentResolver.class)
    public static class NoPersistableGrant extends ShadowContentResolver {
        @Implementation
        protected void takePersistableUriPermission(Uri uri, int modeFlags) {
            throw new SecurityException("No persistable permission grants found for " + uri);
        }
    }

    @Test
    @Config(shadows = NoPersistableGrant.class)
    public void aFolderWithoutALastingGrantIsAskedForAgain() {
        StatusSaver saver = Robolectric.buildActivity(StatusSaver.class).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(saver).getNextStartedActivityForResult();
        shadowOf(saver).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(tree));
        StatusSaver later = Robolectric.buildActivity(StatusSaver.class).setup().get();
        // When the grant cannot be kept, the URI is not remembered, so the next start opens the
        // picker again with code 1.
        assertEquals(1, shadowOf(later).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void secondBackWithinThreeSecondsOpensHomePage() {
        // Storing the URI up front skips the picker, so the back presses go straight to the
        // screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().putString("Whatsap_url", tree.toString()).commit();
        StatusSaver saver = Robolectric.buildActivity(StatusSaver.class).setup().get();
        // The first press only shows a toast and starts nothing. The second, with no clock
        // advance, opens HomePage.
        ExitAndLinksTest.back(saver);
        assertEquals("Please press again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(saver).getNextStartedActivity());
        ExitAndLinksTest.back(saver);
        KeyboardTest.next(saver, HomePage.class);
    }
}
