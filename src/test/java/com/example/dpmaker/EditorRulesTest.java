/*
 * Robolectric tests that drive EditActivity through helpers statically imported from EditorTest,
 * checking toasts, started intents, dialogs and tile highlights. One test answers the image
 * permission request three ways and follows each outcome. One makes a save fail at two points, one
 * checks the exit prompt text after a save, one checks which tile is highlighted for stored
 * positions, and one runs a cut-out with no bitmap. Toast and dialog checks read the latest shown,
 * so the order of actions within a test matters.
 */
package com.example.dpmaker;

import static com.example.dpmaker.EditorTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dpmaker.activity.EditActivity;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** The rules and branches the editor's jobs rest on: permission outcomes, a failed save, the exit prompt, stored positions. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {

    /**
     * Reads the latest toast: from its text_view when it has a custom view, otherwise the plain
     * text it was made with. It throws if no toast has been shown.
     */
    static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.text_view)).getText().toString();
    }

    /** Opens the editor and answers the system permission dialog that a tap on add_image opens. */
    static EditActivity answer(boolean grant, boolean rationale) {
        // The rationale flag is set before the result is delivered, so the result handling sees
        // the chosen case.
        EditActivity e = open("frame", 0);
        shadowOf(e.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, rationale);
        click(e, R.id.add_image);
        // Takes the permission request off Robolectric's queue of started activities, so later
        // getNextStartedActivity calls see only what the answer caused.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(e).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(e).getLastRequestedPermission();
        // Grants at application level before the result arrives, so any later permission check by
        // the editor passes.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        e.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        StartFlowTest.idle();
        return e;
    }

    @Test
    public void permissionOutcomes() {
        // refused, a rationale is due: only the denied toast
        EditActivity e = answer(false, true);
        assertEquals("Permission denied", toast());
        // Null means the editor started no activity after the refusal.
        assertNull(shadowOf(e).getNextStartedActivity());
        // refused for good: the settings dialog, whose button opens the app's settings page
        e = answer(false, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartFlowTest.idle();
        Intent settings = shadowOf(e).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is the app's own package, so the settings page is this app's details page.
        assertEquals("package:com.example.dpmaker", settings.getDataString());
        // granted: the granted toast, then the picker
        e = answer(true, false);
        assertEquals("Permission granted", toast());
        assertEquals(Intent.ACTION_PICK, shadowOf(e).getNextStartedActivity().getAction());
    }

    @Test
    public void failedWriteShowsTheErrorAndOpensNothing() {
        // Only the Android 10+ MediaStore path runs here (SDK 35); the file path below Android 10 is not reachable.
        EditActivity e = open("frame", 0);
        // Robolectric numbers inserts from one past this value, so the first save's row is .../1
        // and the second's is .../2, which is what the registrations below target.
        shadowOf(e.getContentResolver()).setNextDatabaseIdForInserts(0);
        // The supplier throws as the stream is opened, so the save fails before any byte is
        // written.
        shadowOf(e.getContentResolver()).registerOutputStreamSupplier(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), () -> {
            throw new IllegalStateException("storage full");
        });
        assertNull(save(e));
        assertEquals("Could not save the image", toast());
        // the stream of the second insert opens, but writing to it fails
        ShadowToast.reset();
        e = open("frame", 0);
        // Only the bulk write is overridden, so the failure comes when image bytes are written in
        // blocks.
        shadowOf(e.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/2"), new ByteArrayOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                throw new IllegalStateException("storage full");
            }
        });
        assertNull(save(e));
        assertEquals("Could not save the image", toast());
    }

    @Test
    public void exitPromptIsPlainOnceAfterASave() {
        EditActivity e = open("frame", 0);
        downloads(e, new ByteArrayOutputStream());
        assertNotNull(save(e));
        e.getOnBackPressedDispatcher().onBackPressed();
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) first.findViewById(R.id.exit_text_view)).getText().toString());
        // Cancel must only close the dialog and leave the editor open.
        first.findViewById(R.id.cancel_button).performClick();
        assertFalse(first.isShowing());
        assertFalse(e.isFinishing());
        // The second back press after a save gives the warning text, so the plain prompt appears
        // once per save.
        e.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Exit without saving?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.exit_text_view)).getText().toString());
    }

    /**
     * Checks the first four tiles, which must all be bound: the expected tile has a main_pink
     * stroke and every other tile a transparent one. The message names the tile that failed.
     */
    static void assertHighlighted(RecyclerView list, int tile) {
        for (int i = 0; i < 4; i++) {
            MaterialCardView card = item(list, i).findViewById(R.id.card_view);
            assertEquals("tile " + i, i == tile ? color(R.color.main_pink) : color(R.color.transparent), card.getStrokeColor());
        }
    }

    @Test
    public void positionsAreStoredPlusOneAndReopenWithTheirTab() {
        EditActivity e = open("text", 0);
        // Switching tabs away and back rebuilds the list, so the highlight comes from the stored
        // position and not from leftover view state.
        e.frameTabLayout.getTabAt(2).view.performClick();
        e.frameTabLayout.getTabAt(1).view.performClick();
        assertHighlighted(e.borderRecycler, 1);
        item(e.borderRecycler, 3).performClick();
        e.frameTabLayout.getTabAt(2).view.performClick();
        e.frameTabLayout.getTabAt(1).view.performClick();
        assertHighlighted(e.borderRecycler, 3);
        e = open("bg", 1);
        // Going to the pattern list and back rebuilds the background list for the same reason.
        click(e, R.id.pattern_txt);
        click(e, R.id.bg_txt);
        assertHighlighted(e.bgRecycler, 2);
    }

    @Test
    public void cutOutOfAnUnreadablePhotoFailsAndKeepsThePreview() throws IOException {
        EditActivity e = pickPhoto();
        Drawable person = e.personImage.getDrawable();
        // a photo the decoder could not read leaves no bitmap
        e.selectedBitmap = null;
        e.findViewById(R.id.preview_proceed_btn).performClick();
        StartFlowTest.idle();
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, e.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, e.previewContainer.getVisibility());
        // The very same Drawable object must remain, which shows that the failed cut-out replaced
        // nothing in the preview.
        assertSame(person, e.personImage.getDrawable());
    }
}
