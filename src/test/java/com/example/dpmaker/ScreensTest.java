/*
 * Robolectric tests that drive the Starting, Sample and catalogue (LoadMoreActivity) screens by
 * clicks, taps and back presses, then check the intents each screen starts by reading them from
 * the activity's shadow. The parallel tables below tie each Sample row to the type it sends, and
 * each catalogue tab index to the asset folder it lists, so one row's expected list is found by
 * going from its type to its page index. Every test builds fresh activities and idles the main
 * looper before it asserts, so work posted during startup has run. The helpers are static so that
 * other test classes can import them, as SettingsScreensTest does with back.
 */
package com.example.dpmaker;

import static com.example.dpmaker.StartFlowTest.follow;
import static com.example.dpmaker.StartFlowTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;
import com.example.dpmaker.activity.SettingActivity;
import com.example.dpmaker.activity.StartingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import prefs.PreferenceStore;

/** The jobs of the Starting, Sample and catalogue screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Recycler ids of the Sample rows, kept index for index with ROW_TYPES, so entry i of both
     * describes one row; reordering one table without the other makes every row test compare the
     * wrong category.
     */
    static final int[] ROWS = {R.id.basic_item_recycler, R.id.bg_item_recycler, R.id.badge_item_recycler, R.id.frames_item_recycler,
            R.id.text_item_recycler, R.id.flag_item_recycler, R.id.neon_item_recycler, R.id.nft_item_recycler,
            R.id.drip_art_item_recycler, R.id.pix_art_item_recycler};
    /**
     * The order of rows is not the order of pages ("frame" is row 3 but page 7), so tests map a
     * type to its folder through PAGES.indexOf. Every entry must appear in PAGES, or indexOf gives
     * -1 and PAGE_DIRS.get(-1) throws.
     */
    static final List<String> ROW_TYPES = Arrays.asList("pattern", "bg", "badge", "frame", "text", "flag", "neon", "nft", "dripArt", "pixArt");
    /** The catalogue's pages in tab order, with the asset folder each lists. */
    static final List<String> PAGES = Arrays.asList("pattern", "bg", "badge", "text", "flag", "neon", "nft", "frame", "solid", "floral",
            "cute", "nature", "dripArt", "pixArt");
    /**
     * Parallel to PAGES by index. Most folders share their page's name, but dripArt lists
     * drip_art/thumb and pixArt lists pix_art: page 12 gives "drip_art/thumb".
     */
    static final List<String> PAGE_DIRS = Arrays.asList("pattern", "bg", "badge", "text", "flag", "neon", "nft", "frame", "solid", "floral",
            "cute", "nature", "drip_art/thumb", "pix_art");

    /**
     * Gives each asset path prefixed with the folder, in the order the asset manager lists them,
     * so a file 1.png in "bg" becomes "bg/1.png". Tests compare these lists with intent extras
     * using equals, so both the prefix and the order must match what the app sends.
     */
    static ArrayList<String> assets(String dir) throws Exception {
        ArrayList<String> out = new ArrayList<>();
        for (String name : RuntimeEnvironment.getApplication().getAssets().list(dir)) out.add(dir + "/" + name);
        return out;
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The single idle then
     * runs only main-looper tasks that are already due, so anything the screen delays is still
     * pending when this returns.
     */
    static SampleActivity sample() {
        SampleActivity sample = Robolectric.buildActivity(SampleActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return sample;
    }

    /** Taps the item at position in a recycler, as a user would. */
    static void tap(RecyclerView recycler, int position) {
        // A RecyclerView makes view holders only once it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition returns null and the click throws a
        // NullPointerException. The fixed 2000-pixel square gives room for the positions the tests
        // tap (0, 1 and 3); a position outside the laid-out area would again yield null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 2000, 2000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Depth-first search in child order. It returns the first RecyclerView it meets, or null when
     * there is none, and also null for a null view, because instanceof fails. Tests use it to
     * reach a catalogue page's list without knowing that list's id.
     */
    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Supplies the type that picks the catalogue's first tab, plus the three lists the catalogue
     * only passes on. The page tests expect the same asset lists back in EditActivity's intent,
     * which proves that the lists are forwarded.
     */
    static Intent catalogueIntent(String type) throws Exception {
        return new Intent(RuntimeEnvironment.getApplication(), LoadMoreActivity.class).putExtra("type", type)
                .putStringArrayListExtra("bgPatternList", assets("bg_header"))
                .putStringArrayListExtra("backList", assets("drip_art/back"))
                .putStringArrayListExtra("frontList", assets("drip_art/front"));
    }

    /**
     * As with sample(), only tasks already due have run on return, so the catalogue's 2 s loading
     * overlay is still up; tests that check it advance the clock themselves.
     */
    static LoadMoreActivity catalogue(String type) throws Exception {
        LoadMoreActivity activity = Robolectric.buildActivity(LoadMoreActivity.class, catalogueIntent(type)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Goes through the OnBackPressedDispatcher, so registered back callbacks run as they would for
     * a system back press rather than the activity simply finishing.
     */
    static void back(ComponentActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * isFirstTime is set to true first, so that a write of false by the Start button can be
     * observed.
     */
    @Test
    public void startingStartButtonOpensSampleAndClearsFirstTime() {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        store.editor.putBoolean("isFirstTime", true).commit();
        StartingActivity starting = Robolectric.buildActivity(StartingActivity.class).setup().get();
        starting.findViewById(R.id.btn).performClick();
        // Fails unless the click started SampleActivity, and builds that screen from the started
        // intent.
        follow(starting, SampleActivity.class);
        assertTrue(starting.isFinishing());
        // Read with a default of true, so this passes only if the key is stored as false; removing
        // the key would fail it.
        assertFalse(store.preferences.getBoolean("isFirstTime", true));
    }

    @Test
    public void sampleRowsFillFromAssetsAndOverlayHides() {
        SampleActivity sample = sample();
        // Every row must show exactly four tiles; the last one, position 3, is the load-more tile
        // that the row test taps later.
        for (int id : ROWS) assertEquals(4, ((RecyclerView) sample.findViewById(id)).getAdapter().getItemCount());
        // a tile that showed the load-more entry, bound again to an image
        RecyclerView row = sample.findViewById(R.id.bg_item_recycler);
        RecyclerView.Adapter adapter = row.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(row, 0);
        // Binding position 3 shows load_more_layout. Binding position 0 afterwards checks that the
        // image branch sets it back to GONE, since a reused holder would otherwise keep the
        // load-more overlay over an image.
        adapter.bindViewHolder(holder, 3);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.load_more_layout).getVisibility());
        // Both the dialog_back overlay and loadingDialog must already be hidden after the one idle
        // in sample(), so neither may wait on a delayed task.
        assertEquals(View.GONE, sample.findViewById(R.id.dialog_back).getVisibility());
        assertFalse(sample.loadingDialog.isShowing());
    }

    @Test
    public void sampleSettingsButtonOpensSettings() {
        SampleActivity sample = sample();
        // The click must start SettingActivity directly; follow fails on any other target or on no
        // start.
        sample.findViewById(R.id.setting_btn).performClick();
        follow(sample, SettingActivity.class);
    }

    @Test
    public void sampleBackTwiceLeavesWithHintOnFirstPress() {
        SampleActivity sample = sample();
        // The first press must not finish the activity; it only shows the exit hint.
        back(sample);
        assertFalse(sample.isFinishing());
        // The hint is read from the toast's own view, so that view must contain a TextView with id
        // text_view.
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.text_view);
        assertEquals(sample.getString(R.string.exit_again_txt), hint.getText().toString());
        // A second press before the 2 s reset finishes the screen.
        back(sample);
        assertTrue(sample.isFinishing());
    }

    /** Every row sends its own category and its own folder's list, for a sample and for its load-more tile. */
    @Test
    public void sampleEachRowSendsItsOwnCategoryList() throws Exception {
        SampleActivity sample = sample();
        for (int row = 0; row < ROWS.length; row++) {
            String type = ROW_TYPES.get(row);
            // Goes from the row's type to its page index to its folder, e.g. row 3, "frame", to
            // page 7 and folder "frame".
            ArrayList<String> list = assets(PAGE_DIRS.get(PAGES.indexOf(type)));
            tap(sample.findViewById(ROWS[row]), 0);
            // getNextStartedActivity removes the intent it returns, so the read after the second
            // tap sees that tap's intent and not this one.
            Intent next = shadowOf(sample).getNextStartedActivity();
            // The type is the assertion message, so a failure names the row.
            assertEquals(type, EditActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getStringExtra("type"));
            assertEquals(type, list, next.getStringArrayListExtra("list"));
            assertEquals(type, 0, next.getIntExtra("position", -1));
            assertEquals(type, assets("bg_header"), next.getStringArrayListExtra("bgPatternList"));
            assertEquals(type, assets("drip_art/back"), next.getStringArrayListExtra("backList"));
            // Position 3 is the load-more tile. It must open the catalogue with the row's type,
            // which catalogueOpensOnItsTypesTab checks lands on the matching tab.
            tap(sample.findViewById(ROWS[row]), 3);
            next = shadowOf(sample).getNextStartedActivity();
            assertEquals(type, LoadMoreActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getStringExtra("type"));
        }
    }

    /** The exit flag clears after 2 s, so a later single press only shows the hint again. */
    @Test
    public void sampleExitFlagClearsAfterTwoSeconds() {
        SampleActivity sample = sample();
        back(sample);
        // Advancing the clock 2000 ms runs the delayed reset of the exit flag. A reset timed later
        // than that would let the next press finish the screen.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        back(sample);
        assertFalse(sample.isFinishing());
        // One hint for each press: the second press was treated as a first press again.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Each type the Sample rows send opens the catalogue on its own tab and page; the overlay hides after 2 s. */
    @Test
    public void catalogueOpensOnItsTypesTab() throws Exception {
        for (String type : ROW_TYPES) {
            LoadMoreActivity activity = catalogue(type);
            // The tab and the pager must both sit at the type's page index, e.g. "frame" at 7 and
            // "dripArt" at 12.
            int page = PAGES.indexOf(type);
            assertEquals(type, page, activity.tabLayout.getSelectedTabPosition());
            assertEquals(type, page, activity.viewPager.getCurrentItem());
            // The loading layout must be gone once 2 s of main-looper time have passed.
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            assertEquals(type, View.GONE, activity.loadingLayout.getVisibility());
        }
    }

    @Test
    public void catalogueBackArrowLeaves() throws Exception {
        LoadMoreActivity activity = catalogue("bg");
        activity.findViewById(R.id.effects_back_arrow).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Every catalogue page sends its own type and its own folder's list. */
    @Test
    public void cataloguePagesSendTheirOwnTypeAndList() throws Exception {
        // Opened on page 0; every other page is reached by selecting its tab.
        LoadMoreActivity activity = catalogue("pattern");
        for (int page = 0; page < PAGES.size(); page++) {
            activity.tabLayout.getTabAt(page).select();
            // Lets the pager settle and create the selected page's fragment view, which the tap
            // below needs.
            idle();
            // fragments is indexed by page, so entry i must be the fragment for tab i. Position 1
            // is tapped on every page.
            tap(recycler(activity.fragments.get(page).getView()), 1);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PAGES.get(page), next.getStringExtra("type"));
            assertEquals(PAGES.get(page), assets(PAGE_DIRS.get(page)), next.getStringArrayListExtra("list"));
            // The position sent must be the tapped one, here 1.
            assertEquals(PAGES.get(page), 1, next.getIntExtra("position", -1));
            // The three lists must be forwarded as catalogueIntent gave them, for every page.
            assertEquals(PAGES.get(page), assets("bg_header"), next.getStringArrayListExtra("bgPatternList"));
            assertEquals(PAGES.get(page), assets("drip_art/back"), next.getStringArrayListExtra("backList"));
            assertEquals(PAGES.get(page), assets("drip_art/front"), next.getStringArrayListExtra("frontList"));
        }
    }

    /** A page that the framework rebuilds after a rotation lists its folder and sends the same lists. */
    @Test
    public void catalogueRebuiltAfterRotationKeepsItsLists() throws Exception {
        for (int page = 0; page < PAGES.size(); page++) {
            // opened on its own type, the catalogue comes back on the same page
            ActivityController<LoadMoreActivity> controller = Robolectric.buildActivity(LoadMoreActivity.class, catalogueIntent(PAGES.get(page))).setup();
            // Selecting the tab of the page the catalogue already opened on makes sure that page
            // is current before the rebuild.
            controller.get().tabLayout.getTabAt(page).select();
            idle();
            // recreate destroys the activity and builds a new one from saved state, as a rotation
            // does. The fragment manager restores the page fragments itself.
            controller.recreate();
            idle();
            LoadMoreActivity activity = controller.get();
            // "f" plus the index is the tag FragmentStateAdapter gives a page when item ids equal
            // positions.
            Fragment rebuilt = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
            // The restored page is not the instance the new activity made, so it was rebuilt by
            // the framework through its no-argument constructor. Data a page gets only from the
            // activity's own instances would be missing here, and the lists below would differ.
            assertNotSame(activity.fragments.get(page), rebuilt);
            tap(recycler(rebuilt.getView()), 1);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PAGES.get(page), assets(PAGE_DIRS.get(page)), next.getStringArrayListExtra("list"));
            assertEquals(PAGES.get(page), assets("bg_header"), next.getStringArrayListExtra("bgPatternList"));
            assertEquals(PAGES.get(page), assets("drip_art/front"), next.getStringArrayListExtra("frontList"));
        }
    }
}
