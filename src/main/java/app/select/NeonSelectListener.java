/*
 * Shared click handler for three lists, chosen by target and kind. Kind 3 takes an NftListFragment
 * and kind 4 a NeonListFragment, and both go to the editor through openEditor with the fragment's
 * own lists. The two-argument onSelected serves the sample screen and goes through launchWithLists
 * with pixArtList. openEditor is static, so other catalogue pages can reuse the same set of
 * extras.
 */
package app.select;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;

import java.util.ArrayList;

import app.adapter.EffectAdapter;
import app.adapter.PatternAdapter;
import app.decor.NeonListFragment;
import app.decor.NftListFragment;

/** Opens the editor for NFT (kind 3) and neon (kind 4) catalogue picks, and handles drip-art sample picks. */
public final class NeonSelectListener implements EffectAdapter.OnEffectSelectedListener, PatternAdapter.OnPatternSelectedListener {
    /**
     * Read only by the one-argument onSelected; every kind other than 3 is treated as neon.
     */
    public final int kind;
    /** NftListFragment for kind 3, NeonListFragment for kind 4, SampleActivity for sample picks. */
    public final Object target;

    public NeonSelectListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelected(int position) {
        if (kind == 3) {
            NftListFragment fragment = (NftListFragment) target;
            // The fragment's lists go in openEditor's parameter order: firstList becomes
            // bgPatternList, secondList backList and thirdList frontList. For example, tapping NFT
            // item 5 sends type "nft", position 5 and these three lists.
            openEditor(fragment, "nft", position, fragment.imageNames, fragment.firstList, fragment.secondList, fragment.thirdList);
        } else {
            NeonListFragment fragment = (NeonListFragment) target;
            // The cast throws if the target is not a NeonListFragment, for example when a
            // SampleActivity instance is registered with an EffectAdapter.
            openEditor(fragment, "neon", position, fragment.imageNames, fragment.firstList, fragment.secondList, fragment.thirdList);
        }
    }

    @Override
    public void onSelected(int position, String source) {
        SampleActivity sampleActivity = (SampleActivity) target;
        // Position 3 opens load-more; sample picks here send pixArtList.
        Intent intent = position == 3 ? new Intent(sampleActivity, LoadMoreActivity.class) : new Intent(sampleActivity, EditActivity.class);
        sampleActivity.launchWithLists(intent, sampleActivity.pixArtList, source, position);
    }

    /** Opens the editor on a catalogue pick with the extras every catalogue page sends. */
    public static void openEditor(Fragment fragment, String type, int position, ArrayList<String> list,
                                  ArrayList<String> bgPatternList, ArrayList<String> backList, ArrayList<String> frontList) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // works only while the page is on screen.
        Intent intent = new Intent(fragment.requireContext(), EditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        // These extra keys are what the editor reads; renaming one here without changing the
        // editor leaves it with null lists.
        intent.putStringArrayListExtra("list", list);
        intent.putStringArrayListExtra("frontList", frontList);
        intent.putStringArrayListExtra("backList", backList);
        intent.putStringArrayListExtra("bgPatternList", bgPatternList);
        fragment.startActivity(intent);
    }
}
