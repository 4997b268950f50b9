/*
 * Drives EditActivity under Robolectric through its panels, list taps, photo pick and cut-out,
 * preview, save and back flows. Every test starts from open, which builds the launch intent from
 * asset folder listings the way a sample row or the catalogue does. Glide loads and the save
 * finish off the main thread, so await polls a condition while draining the main looper. item and
 * click call StartFlowTest.idle so lists have bound holders and posted work has run before views
 * are read. panels and shown turn the eight panel visibilities into lists, so one assertEquals
 * checks which panel is open.
 */
package com.example.dpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.PreviewActivity;
import com.example.dpmaker.activity.ShareActivity;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The editor's jobs, opened with the extras a sample row sends, lists read from the assets. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Each name is prefixed with its folder, so entries are paths from the asset root such as
     * bg_header/<name>; an IOException becomes an AssertionError so a failed listing stops the
     * test at once.
     */
    static ArrayList<String> assets(String folder) {
        ArrayList<String> out = new ArrayList<>();
        try {
            for (String name : RuntimeEnvironment.getApplication().getAssets().list(folder)) out.add(folder + "/" + name);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    /** Opens the editor as a sample row or the catalogue does: the type, the position and the asset lists. */
    static EditActivity open(String type, int position) {
        // Maps the type to its folder: dripArt lists the drip_art thumbnails, pixArt the pix_art
        // folder, and any other type a folder of its own name, so "neon" lists neon.
        String folder = type.equals("dripArt") ? "drip_art/thumb" : type.equals("pixArt") ? "pix_art" : type;
        // All four lists go in whatever the type, so the editor can switch to any panel and
        // sub-tab after opening.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putStringArrayListExtra("list", assets(folder))
                .putStringArrayListExtra("bgPatternList", assets("bg_header"))
                .putStringArrayListExtra("backList", assets("drip_art/back"))
                .putStringArrayListExtra("frontList", assets("drip_art/front"))
                .putExtra("type", type).putExtra("position", position);
        // setup() takes the activity through create, start and resume to visible, so its views
        // exist before the test reads them.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        StartFlowTest.idle();
        return editor;
    }

    /** Glide and the save work off the main thread: idle until done, for at most 30 s. */
    static boolean await(BooleanSupplier done) {
        // Up to 3000 rounds of draining the main looper and sleeping 10 ms, about 30 s; the
        // condition is checked first, so an already true condition returns without idling.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Returns the last check instead of throwing, so callers wrap it in assertTrue; save
        // ignores it and lets the started intent show the outcome.
        return done.getAsBoolean();
    }

    static View item(RecyclerView list, int position) {
        // Idling first lets the adapter bind holders; a position that is not laid out gives no
        // holder, so callers use positions near the top.
        StartFlowTest.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles after the tap so work the click posts has run before the caller asserts.
        StartFlowTest.idle();
    }

    static int color(int res) {
        // Resolves a colour resource to its ARGB int, the form getStrokeColor and
        // getCurrentTextColor return.
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), res);
    }

    static List<Integer> panels(EditActivity e) {
        // Order is the four containers, then the four upper bars, each group in bg, frame, art,
        // colour order, matching index i % 4 in shown.
        return Arrays.asList(e.bgContainer.getVisibility(), e.frameContainer.getVisibility(), e.artContainer.getVisibility(),
                e.colorContainer.getVisibility(), e.bgUpper.getVisibility(), e.frameUpper.getVisibility(),
                e.artUpper.getVisibility(), e.colorUpper.getVisibility());
    }

    static List<Integer> shown(int panel) {
        Integer[] out = new Integer[8];
        // Index i is visible when i % 4 equals the panel, so panel 1 gives GONE, VISIBLE, GONE,
        // GONE twice: the frame container and its upper bar.
        for (int i = 0; i < 8; i++) out[i] = i % 4 == panel ? View.VISIBLE : View.GONE;
        return Arrays.asList(out);
    }

    @Test
    public void eachCategoryOpensOnItsPanelTabAndItem() {
        // type, panel (0 bg, 1 frame, 2 art), selected sub-tab or frame tab: the sample rows' types, then the
        // catalogue's others
        String[][] rows = {{"pattern", "0", "Pattern"}, {"bg", "0", "Background"}, {"badge", "1", "Badge"}, {"frame", "1", "Frame"},
                {"text", "1", "Text"}, {"flag", "1", "Flag"}, {"neon", "1", "Neon"}, {"nft", "1", "NFT"}, {"dripArt", "2", "Drip art"},
                {"pixArt", "2", "Pix art"}, {"solid", "1", "Solid"}, {"floral", "1", "Floral"}, {"cute", "1", "Cute"}, {"nature", "1", "Nature"}};
        // Each row opens a fresh editor at position 1, so no state carries from one type to the
        // next.
        for (String[] row : rows) {
            EditActivity e = open(row[0], 1);
            int panel = Integer.parseInt(row[1]);
            assertEquals(row[0], shown(panel), panels(e));
            // Panel 0 types select in the background list, panel 1 in the frame list, panel 2 in
            // the art list.
            RecyclerView list = panel == 0 ? e.bgRecycler : panel == 1 ? e.borderRecycler : e.artRecycler;
            // Frame-panel types are told apart by the selected frame tab's label; background and
            // art types by which of the four sub-tab labels is drawn white.
            if (panel == 1) {
                assertEquals(row[0], row[2], e.frameTabLayout.getTabAt(e.frameTabLayout.getSelectedTabPosition()).getText());
            } else {
                for (TextView tab : new TextView[]{e.patternText, e.bgText, e.pixArtText, e.dripArtText}) {
                    // Exactly the label equal to the row's third field must be white, so for
                    // pattern only patternText is white and the other three are not.
                    assertEquals(row[0] + " " + tab.getText(), tab.getText().equals(row[2]), tab.getCurrentTextColor() == color(R.color.white));
                }
            }
            // position 1 is the second asset, tile 2 after the leading "none" tile
            MaterialCardView tile = item(list, 2).findViewById(R.id.card_view);
            // A main_pink stroke marks the selected tile; here it must sit on tile 2, the opened
            // position.
            assertEquals(row[0], color(R.color.main_pink), tile.getStrokeColor());
            // Background types load into bgImage, frame and art types into frontImage.
            ImageView picture = panel == 0 ? e.bgImage : e.frontImage;
            // The load is done once the image has a drawable and the outer loading layout is
            // hidden again.
            assertTrue(row[0], await(() -> picture.getDrawable() != null
                    && e.outerLoadingLayout.getVisibility() == View.GONE));
        }
    }

    @Test
    public void bottomBarSwitchesPanels() {
        EditActivity e = open("bg", 0);
        int[] items = {R.id.bottom_frame, R.id.bottom_art, R.id.bottom_color, R.id.bottom_bg};
        // panel[i] is the panel index bottom item items[i] opens; bg comes last so every tap
        // switches away from the panel then open.
        int[] panel = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            // No idle follows the tap and the check is immediate, so the panel switch has to
            // happen synchronously in the click.
            e.bottomNavigation.findViewById(items[i]).performClick();
            assertEquals(shown(panel[i]), panels(e));
        }
    }

    @Test
    public void frameTapOnEachFrameTabChangesTheFrontLayer() {
        EditActivity e = open("frame", 0);
        assertTrue(await(() -> e.frontImage.getDrawable() != null));
        // Walks frame tabs 0 to 9, each time tapping tile 2 of the list that tab loads.
        for (int tab = 0; tab < 10; tab++) {
            e.frameTabLayout.getTabAt(tab).view.performClick();
            // The wait compares identity with this snapshot, so any new drawable object counts as
            // a change.
            Drawable before = e.frontImage.getDrawable();
            item(e.borderRecycler, 2).performClick();
            assertTrue("tab " + tab, await(() -> e.frontImage.getDrawable() != before));
        }
    }

    @Test
    public void backgroundAndPatternTapsChangeTheBackground() {
        EditActivity e = open("pattern", 0);
        assertTrue(await(() -> e.bgImage.getDrawable() != null));
        Drawable pattern = e.bgImage.getDrawable();
        // Selecting the pattern sub-tab again before tapping, then tile 2, must replace the
        // pattern the editor opened with.
        click(e, R.id.pattern_txt);
        item(e.bgRecycler, 2).performClick();
        assertTrue(await(() -> e.bgImage.getDrawable() != pattern));
        Drawable otherPattern = e.bgImage.getDrawable();
        click(e, R.id.bg_txt);
        // Tile 3 of the background sub-tab must replace the pattern just shown.
        item(e.bgRecycler, 3).performClick();
        assertTrue(await(() -> e.bgImage.getDrawable() != otherPattern));
    }

    @Test
    public void colourAndGradientTapsRepaintTheBackground() {
        EditActivity e = open("bg", 0);
        assertTrue(await(() -> e.bgImage.getDrawable() != null));
        Drawable picture = e.bgImage.getDrawable();
        e.bottomNavigation.findViewById(R.id.bottom_color).performClick();
        // Tile 1 of the colour tab must paint bgColorImage with red_purple_2 as a plain
        // ColorDrawable.
        item(e.colorRecycler, 1).performClick();
        assertEquals(color(R.color.red_purple_2), ((ColorDrawable) e.bgColorImage.getBackground()).getColor());
        // a colour drops the background picture
        assertNotSame(picture, e.bgImage.getDrawable());
        click(e, R.id.gradient_txt);
        // Tile 0 of the gradient tab must leave a background that is set but no longer a plain
        // colour; its exact drawable is not checked.
        item(e.colorRecycler, 0).performClick();
        assertFalse(e.bgColorImage.getBackground() instanceof ColorDrawable);
        assertNotNull(e.bgColorImage.getBackground());
    }

    @Test
    public void pixAndDripArtTapsChangeTheArt() {
        EditActivity e = open("dripArt", 0);
        assertTrue(await(() -> e.frontImage.getDrawable() != null));
        Drawable drip = e.frontImage.getDrawable();
        click(e, R.id.pix_art_txt);
        // Tile 2 of the pix art list replaces the drip art, and pix art hides the back layer.
        item(e.artRecycler, 2).performClick();
        assertTrue(await(() -> e.frontImage.getDrawable() != drip));
        assertEquals(View.GONE, e.backImage.getVisibility());
        Drawable pix = e.frontImage.getDrawable(), back = e.backImage.getDrawable();
        click(e, R.id.drip_art_txt);
        item(e.artRecycler, 3).performClick();
        // A drip art pick must replace both layers, and the back layer is shown again.
        assertTrue(await(() -> e.frontImage.getDrawable() != pix && e.backImage.getDrawable() != back));
        assertEquals(View.VISIBLE, e.backImage.getVisibility());
    }

    @Test
    public void paletteSwatchPaintsBackgroundAndTintsArt() {
        // No wait for the art to load; the swatch checks read only the background and the colour
        // filters.
        EditActivity e = open("dripArt", 0);
        // Opens the art colour sub-tab, whose tiles are palette swatches.
        click(e, R.id.art_color_txt);
        item(e.artRecycler, 4).performClick();
        // a second tap before the list has laid out again after the refresh
        e.artRecycler.getChildAt(5).performClick();
        // The swatch's colour goes to the background and a second colour tints both art layers
        // with SRC_ATOP; PorterDuffColorFilter equality compares colour and mode.
        assertEquals(Color.parseColor("#612697"), ((ColorDrawable) e.bgColorImage.getBackground()).getColor());
        PorterDuffColorFilter tint = new PorterDuffColorFilter(Color.parseColor("#8366b4"), PorterDuff.Mode.SRC_ATOP);
        assertEquals(tint, e.frontImage.getColorFilter());
        assertEquals(tint, e.backImage.getColorFilter());
    }

    @Test
    public void zoomScalesTheArt() {
        EditActivity e = open("dripArt", 0);
        assertTrue(await(() -> e.frontImage.getDrawable() != null));
        // Progress 25 must give a scale of 1.5, checked as scaleX on the front layer and scaleY on
        // the back, within 0.001.
        e.artZoomSeekBar.setProgress(25);
        assertEquals(1.5f, e.frontImage.getScaleX(), 0.001f);
        assertEquals(1.5f, e.backImage.getScaleY(), 0.001f);
    }

    /** A 40 x 40 white photo with a red 20 x 20 square in the middle. */
    static Uri photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // Red covers x and y from 10 to 29, so (20, 20) is red and (2, 2) white; PNG at quality
        // 100 is lossless, so both pixels survive the file round trip.
        for (int x = 10; x < 30; x++) for (int y = 10; y < 30; y++) bitmap.setPixel(x, y, Color.RED);
        // Each call overwrites the same cache file, and the file Uri is what the pick result
        // carries.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static EditActivity pickPhoto() throws IOException {
        // The permission is granted before the tap; the test then expects the picker as the next
        // activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        EditActivity e = open("frame", 0);
        click(e, R.id.add_image);
        Intent picker = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        // Returns the photo as a successful pick for that same request intent, and idling lets the
        // editor handle the result.
        shadowOf(e).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo()));
        StartFlowTest.idle();
        return e;
    }

    @Test
    public void pickedPhotoShowsInThePreviewAndCancelHidesIt() throws IOException {
        EditActivity e = pickPhoto();
        // A picked photo opens the preview container with the image set; cancel_preview hides it
        // again.
        assertEquals(View.VISIBLE, e.previewContainer.getVisibility());
        assertNotNull(e.previewImage.getDrawable());
        click(e, R.id.cancel_preview);
        assertEquals(View.GONE, e.previewContainer.getVisibility());
    }

    @Test
    public void cutOutPutsTheForegroundIntoThePersonImage() throws IOException {
        EditActivity e = pickPhoto();
        // Robolectric's MediaStore.Images.Media.getBitmap gives a blank 100 x 100 bitmap under native
        // graphics; the photo as a device would decode it takes its place.
        e.selectedBitmap = BitmapFactory.decodeFile(photo().getPath());
        e.findViewById(R.id.preview_proceed_btn).performClick();
        // The loading layout must already show before idling, so the cut-out runs after the click
        // returns.
        assertEquals(View.VISIBLE, e.loadingLayout.getVisibility());
        StartFlowTest.idle();
        // The white border at (2, 2) must come out transparent and the red square at (20, 20) stay
        // red, so the cut-out keeps the centre object and clears its surroundings.
        Bitmap person = ((BitmapDrawable) e.personImage.getDrawable()).getBitmap();
        assertEquals(Color.TRANSPARENT, person.getPixel(2, 2));
        assertEquals(Color.RED, person.getPixel(20, 20));
        assertEquals(View.GONE, e.previewContainer.getVisibility());
        assertEquals(View.GONE, e.loadingLayout.getVisibility());
    }

    @Test
    public void previewOpensThePreviewScreenWithARenderedFile() {
        EditActivity e = open("frame", 0);
        click(e, R.id.preview_button);
        Intent next = shadowOf(e).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        // The rendered file's width must equal editLayout's width, so the render is taken at the
        // layout's on-screen size.
        Bitmap render = BitmapFactory.decodeFile(next.getStringExtra("img_file"));
        assertEquals(e.editLayout.getWidth(), render.getWidth());
    }

    static Intent save(EditActivity e) {
        // The permission is granted so the save can go ahead; the tap then starts work off the
        // main thread.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        e.findViewById(R.id.save_img_btn).performClick();
        // Stops waiting at the first started activity or any toast, so a failed save ends the wait
        // early; getNextStartedActivity then returns null.
        await(() -> shadowOf(e).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(e).getNextStartedActivity();
    }

    @Test
    public void saveWritesTheImageToDownloadsAndOpensShare() {
        EditActivity e = open("frame", 0);
        boolean[] closed = {false};
        // close only records the call and leaves the bytes readable, so the test can check the
        // save closed its stream.
        ByteArrayOutputStream written = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // Has to run before the save so its insert gets the Uri whose stream is written.
        Uri expected = downloads(e, written);
        Intent share = save(e);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the saved item's Uri as a string in the path extra.
        assertEquals(expected.toString(), share.getStringExtra("path"));
        assertTrue(closed[0]);
        // the PNG at 3264 x 3264 that the save asks for
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeByteArray fills options.outMimeType, so one decode checks both the size and that
        // the bytes are a PNG.
        assertEquals(3264, BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size(), options).getWidth());
        assertEquals("image/png", options.outMimeType);
        // The first insert's values must put the file under Download/DP Maker as image/png.
        ContentValues values = shadowOf(e.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Download/DP Maker", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    @Test
    public void backClosesAnOpenPreviewThenAsksBeforeLeaving() throws IOException {
        EditActivity e = pickPhoto();
        // With the preview open, system back only closes it and shows no dialog.
        e.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, e.previewContainer.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        // With nothing left to close, the back arrow asks before leaving; OK in that dialog
        // finishes the editor.
        click(e, R.id.back_arrow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exit without saving?", ((TextView) dialog.findViewById(R.id.exit_text_view)).getText().toString());
        dialog.findViewById(R.id.ok_button).performClick();
        assertTrue(e.isFinishing());
    }

    static Uri downloads(EditActivity e, ByteArrayOutputStream written) {
        // Resets the shadow's insert ids so the save's first insert lands on the Downloads Uri
        // ending in 1, the Uri where written is registered to receive the bytes.
        shadowOf(e.getContentResolver()).setNextDatabaseIdForInserts(0);
        Uri uri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(e.getContentResolver()).registerOutputStream(uri, written);
        return uri;
    }
}
