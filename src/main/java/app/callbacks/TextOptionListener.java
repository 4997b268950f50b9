/*
 * Dispatches picks by kind. Kind 0 sets a text overlay on an EditActivity target, and any other
 * kind starts EditActivity tagged "frame" with a FrameListFragment's lists. Sample picks go to a
 * SampleActivity with badgeList. Each path casts target to its own type, so kind, callback and
 * target must agree.
 */
package app.callbacks;

import android.content.Intent;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;

import java.util.Objects;

import app.adapter.EffectAdapter;
import app.adapter.PatternAdapter;
import app.decor.FrameListFragment;

/** Applies text picks in the editor, opens the editor for frame picks, and handles sample picks. */
public final class TextOptionListener implements EffectAdapter.OnEffectSelectedListener, PatternAdapter.OnPatternSelectedListener {
    /**
     * 0 applies text picks in the editor; any other value launches the editor from a
     * FrameListFragment.
     */
    public final int kind;
    public final Object target;

    public TextOptionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelected(int i) {
        switch (kind) {
            case 0:
                onEffectSelected(i);
                break;
            default:
                FrameListFragment frameListFragment = (FrameListFragment) target;
                Objects.requireNonNull(frameListFragment);
                Intent intent = new Intent(frameListFragment.requireContext(), EditActivity.class);
                // The fragment's imageNames, thirdList, secondList and firstList go under list,
                // frontList, backList and bgPatternList.
                intent.putExtra("type", "frame");
                intent.putExtra("position", i);
                intent.putStringArrayListExtra("list", frameListFragment.imageNames);
                intent.putStringArrayListExtra("frontList", frameListFragment.thirdList);
                intent.putStringArrayListExtra("backList", frameListFragment.secondList);
                intent.putStringArrayListExtra("bgPatternList", frameListFragment.firstList);
                frameListFragment.startActivity(intent);
                break;
        }
    }

    /**
     * Makes text the only active overlay. All other category positions go to 0, frame style is
     * turned on and art mode off, the back image and filters are cleared, and the front scale is
     * reset to 1.
     */
    private void onEffectSelected(int position) {
        EditActivity activity = (EditActivity) target;
        activity.textPosition = position;
        activity.dripArtPosition = 0;
        activity.pixArtPosition = 0;
        activity.badgePosition = 0;
        activity.flagPosition = 0;
        activity.framePosition = 0;
        activity.neonPosition = 0;
        activity.nftPosition = 0;
        activity.solidPosition = 0;
        activity.floralPosition = 0;
        activity.cutePosition = 0;
        activity.naturePosition = 0;
        activity.isFrameStyle = true;
        activity.isArtMode = false;
        activity.backImage.setImageResource(R.drawable.transparent_img);
        activity.frontImage.setScaleX(1.0f);
        activity.frontImage.setScaleY(1.0f);
        activity.backImage.clearColorFilter();
        activity.frontImage.clearColorFilter();
        // Position 0 records transparent_frame and shows the circle placeholder with no path.
        // Position 3, for example, records text_3 and loads assetList.get(3).
        if (position == 0) {
            activity.effectKeys.add("transparent_frame");
            activity.frontImage.setImageResource(R.drawable.edit_container_circle);
            activity.selectedImagePath = null;
        } else {
            activity.effectKeys.add("text_" + position);
            activity.selectedImagePath = activity.assetList.get(position);
            activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
        }
    }

    @Override
    public void onSelected(int position, String source) {
        SampleActivity sampleActivity = (SampleActivity) target;
        Objects.requireNonNull(sampleActivity);
        // Position 3 opens the load-more screen and any other position opens the editor; both
        // carry badgeList.
        Intent intent = position == 3 ? new Intent(sampleActivity, LoadMoreActivity.class) : new Intent(sampleActivity, EditActivity.class);
        sampleActivity.launchWithLists(intent, sampleActivity.badgeList, source, position);
    }
}
