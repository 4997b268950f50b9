/*
 * Drives PreviewActivity under Robolectric. open writes a 40 x 40 red PNG to the cache dir and
 * launches with the extras the editor sends, plus three header pattern paths. page taps a tab and
 * returns the view of the fragment tagged "f" plus its position. The id tables pick each page's
 * profile image, header, header background, tile list and save button. Header loads and saves
 * finish on other threads, so await polls while draining the main looper. look turns a drawable
 * into a value that assertEquals can compare.
 */
package com.example.dpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dpmaker.activity.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The preview screen: five mock-up pages, header picks and saves, back; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    // Per page (Instagram, WhatsApp, Twitter, Facebook, LinkedIn); the header ids exist on pages 2-4 only.
    static final int[] PROFILE = {R.id.insta_profile_image, R.id.wp_profile_image, R.id.twitter_profile_image, R.id.facebook_profile_image, R.id.linkedin_profile_image};
    /**
     * Zero marks a page without that view; only pages 2 to 4 are looked up in these four tables.
     */
    static final int[] HEADER = {0, 0, R.id.twitter_header_img, R.id.fb_header_bg_img, R.id.linkedin_header_img};
    static final int[] HEADER_BG = {0, 0, R.id.twit_header_bg_color, R.id.fb_header_bg_color, R.id.linkedin_header_bg_color};
    static final int[] LIST = {0, 0, R.id.twitter_header_recycler, R.id.fb_header_recycler, R.id.linkedin_header_recycler};
    static final int[] SAVE = {0, 0, R.id.twitter_save, R.id.facebook_save, R.id.linkedin_save};

    /** Opens the preview with the extras PreviewLaunchTask sends; the picture is a red PNG in the cache dir. */
    static PreviewActivity open(int bgColor, boolean isColor) throws Exception {
        // Every call rewrites the same cache file with the same red picture, so several activities
        // in one test can share it.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("img_file", png.getAbsolutePath()).putExtra("bg_color", bgColor).putExtra("isColorSelected", isColor)
                .putExtra("bgPatternList", new ArrayList<>(Arrays.asList("bg_header/1.png", "bg_header/2.png", "bg_header/3.png")));
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    /** Taps the page's tab and returns the page's view. */
    static View page(PreviewActivity preview, int position) {
        preview.tabLayout.getTabAt(position).view.performClick();
        StartFlowTest.idle();
        // requireView throws if the page has no view yet, which is why the tab tap is followed by
        // an idle.
        return preview.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    /** Polls for work that runs on Glide's or BackgroundTask's threads and posts back to the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep then an idle, about 5 s; unlike the editor's await
        // this one sleeps before idling and asserts itself.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Anything but a BitmapDrawable, an empty view included, gives null, so callers treat it
        // as not loaded yet.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    static View tile(View page, int p, int position) {
        // Looks the tile up by adapter position in this page's header list, so the list must
        // already be bound.
        return page.<RecyclerView>findViewById(LIST[p]).findViewHolderForAdapterPosition(position).itemView;
    }

    static Object look(Drawable drawable) {
        // A ColorDrawable becomes its colour int and any other drawable its constant state, so two
        // drawables loaded from the same resource compare equal.
        return drawable instanceof ColorDrawable ? (Object) ((ColorDrawable) drawable).getColor() : drawable.getConstantState();
    }

    @Test
    public void fivePagesShowThePicture() throws Exception {
        PreviewActivity preview = open(0, false);
        for (int p = 0; p < 5; p++) {
            View page = page(preview, p);
            assertEquals(p, preview.viewPager.getCurrentItem());
            // The profile image must show the picked PNG, red at its centre, on every page.
            assertEquals(Color.RED, shown(page.findViewById(PROFILE[p])).getPixel(20, 20));
            // Only pages 2 to 4 have a header, which must finish loading before the next page is
            // opened.
            if (p >= 2) {
                ImageView header = page.findViewById(HEADER[p]);
                await(() -> shown(header) != null);
            }
        }
    }

    @Test
    public void headerPickChangesTheHeader() throws Exception {
        PreviewActivity preview = open(0, false);
        for (int p = 2; p < 5; p++) {
            View page = page(preview, p);
            ImageView header = page.findViewById(HEADER[p]);
            await(() -> shown(header) != null);
            // A copy is taken because sameAs compares pixels, so a changed header passes even when
            // the same Bitmap object is reused.
            Bitmap before = shown(header).copy(Bitmap.Config.ARGB_8888, false);
            // Tile 1 is the second header pattern; tile 0 is shown on open.
            tile(page, p, 1).findViewById(R.id.header_card_view).performClick();
            await(() -> shown(header) != null && !shown(header).sameAs(before));
        }
    }

    @Test
    public void headerSaveWritesImageAndToasts() throws Exception {
        PreviewActivity preview = open(0, false);
        for (int p = 2; p < 5; p++) {
            View page = page(preview, p);
            // Counts toasts first, so the wait passes only on a toast this save shows.
            int toasts = ShadowToast.shownToastCount();
            page.findViewById(SAVE[p]).performClick();
            await(() -> ShadowToast.shownToastCount() > toasts);
            // The success toast has a custom view, so its texts are searched for image_saved
            // instead of reading the toast text.
            assertTrue(StartFlowTest.texts(ShadowToast.getLatestToast().getView(), new ArrayList<>()).contains(preview.getString(R.string.image_saved)));
            // The latest dialog must be dismissed by the time the toast shows.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Twitter and LinkedIn ask for a PNG whose longer side is 3264, Facebook for a 1584 x 588 JPEG.
        String[] types = {"image/png", "image/jpeg", "image/png"};
        // One Downloads row per save, in the order the pages saved, so row i belongs to page i +
        // 2.
        try (Cursor rows = preview.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(3, rows.getCount());
            for (int i = 0; rows.moveToNext(); i++) {
                Uri row = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, rows.getLong(rows.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap saved = BitmapFactory.decodeStream(preview.getContentResolver().openInputStream(row), null, options);
                assertEquals(types[i], options.outMimeType);
                assertEquals(types[i], rows.getString(rows.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
                // Checks the longer side only: 3264 for the two PNG pages, 1584 for the JPEG page.
                assertEquals(i == 1 ? 1584 : 3264, Math.max(saved.getWidth(), saved.getHeight()));
            }
        }
    }

    @Test
    public void failedHeaderWriteShowsTheError() throws Exception {
        PreviewActivity preview = open(0, false);
        for (int p = 2; p < 5; p++) {
            View page = page(preview, p);
            // Saves get ids 1, 2 and 3 in page order, so p - 1 is this page's Uri; its stream
            // supplier throws, and the save must turn that into the error toast.
            shadowOf(preview.getContentResolver()).registerOutputStreamSupplier(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/" + (p - 1)), () -> {
                throw new IllegalStateException("storage full");
            });
            int toasts = ShadowToast.shownToastCount();
            page.findViewById(SAVE[p]).performClick();
            await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(preview.getString(R.string.error_save_image), ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Each page that the framework rebuilds after a rotation shows the picture again, and a header page saves. */
    @Test
    public void pagesRebuiltAfterRotationShowThePicture() throws Exception {
        for (int p = 0; p < 5; p++) {
            // A fresh controller for every page, built from the intent of an activity open made,
            // which also writes the PNG it points to.
            ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, open(0, false).getIntent()).setup();
            page(controller.get(), p);
            // recreate destroys and rebuilds the activity, so the page views checked next come
            // from the rebuilt activity.
            controller.recreate();
            PreviewActivity preview = controller.get();
            View page = page(preview, p);
            assertEquals(Color.RED, shown(page.findViewById(PROFILE[p])).getPixel(20, 20));
            // Pages 0 and 1 have no header or save button, so only the picture is checked there.
            if (p < 2) continue;
            ImageView header = page.findViewById(HEADER[p]);
            await(() -> shown(header) != null);
            int toasts = ShadowToast.shownToastCount();
            page.findViewById(SAVE[p]).performClick();
            await(() -> ShadowToast.shownToastCount() > toasts);
            assertTrue(StartFlowTest.texts(ShadowToast.getLatestToast().getView(), new ArrayList<>()).contains(preview.getString(R.string.image_saved)));
        }
    }

    @Test
    public void backArrowAndSystemBackFinish() throws Exception {
        PreviewActivity preview = open(0, false);
        preview.findViewById(R.id.preview_back_arrow).performClick();
        assertTrue(preview.isFinishing());
        preview = open(0, false);
        preview.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(preview.isFinishing());
    }

    /** bg_color is the default orange when 0, else a colour when isColorSelected, else a drawable; on open, after a pick, and on the tiles. */
    @Test
    public void headerBackgroundFollowsIsColorSelected() throws Exception {
        int purple = Color.parseColor("#612697");
        // Three cases: 0 with no flag expects the default orange; a colour with the flag expects
        // that colour; a drawable id without the flag expects that drawable, null standing for
        // gradient_1's constant state.
        Object[][] cases = {{0, false, Color.parseColor("#FEA000")}, {purple, true, purple}, {R.drawable.gradient_1, false, null}};
        for (Object[] c : cases) {
            PreviewActivity preview = open((Integer) c[0], (Boolean) c[1]);
            Object expected = c[2] != null ? c[2] : preview.getDrawable(R.drawable.gradient_1).getConstantState();
            for (int p = 2; p < 5; p++) {
                View page = page(preview, p);
                View background = page.findViewById(HEADER_BG[p]);
                assertEquals(expected, look(background.getBackground()));
                // Picking tile 2 changes only the pattern and must leave the header background as
                // opened.
                tile(page, p, 2).findViewById(R.id.header_card_view).performClick();
                assertEquals(expected, look(background.getBackground()));
                ImageView tileBg = tile(page, p, 2).findViewById(R.id.item_bg_color);
                // With the flag, a tile shows the colour as its background; in the drawable case,
                // as its image; the default case does not check tiles.
                if ((Boolean) c[1]) assertEquals(expected, look(tileBg.getBackground()));
                else if (c[2] == null) assertEquals(expected, look(tileBg.getDrawable()));
            }
        }
    }

    @Test
    public void pickedTileAloneCarriesTheBorder() throws Exception {
        PreviewActivity preview = open(0, false);
        View page = page(preview, 3);
        Object on = look(preview.getDrawable(R.drawable.border_view));
        Object off = look(preview.getDrawable(R.drawable.border_transparent_view));
        // On open, tile 0 is the picked one and carries border_view.
        assertEquals(on, look(tile(page, 3, 0).findViewById(R.id.header_card_view).getBackground()));
        tile(page, 3, 2).findViewById(R.id.header_card_view).performClick();
        StartFlowTest.idle();
        // After picking tile 2, only it carries border_view and tiles 0 and 1 carry the
        // transparent border.
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 2 ? on : off, look(tile(page, 3, i).findViewById(R.id.header_card_view).getBackground()));
        }
    }

    @Test
    public void swipedPageSelectsItsTab() throws Exception {
        PreviewActivity preview = open(0, false);
        // Setting the page in code instead of tapping must still move the tab selection to that
        // page.
        preview.viewPager.setCurrentItem(4);
        StartFlowTest.idle();
        assertEquals(4, preview.tabLayout.getSelectedTabPosition());
    }
}
