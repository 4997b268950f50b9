/*
 * Connects picks to the editor's background layer, to editor launches from the floral list and to
 * sample launches. For kind 1, onEffectSelected sets the editor's background image; any other kind
 * starts EditActivity tagged "floral" with the fragment's lists. A later color pick in
 * ActivityCallbacks clears the bg mode set here.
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
import app.decor.FloralFragment;

/** Applies background picks in the editor, opens the editor for floral picks, and handles sample picks. */
public final class FloralBackgroundListener implements EffectAdapter.OnEffectSelectedListener, PatternAdapter.OnPatternSelectedListener {
    /**
     * 1 applies background picks in the editor; any other value launches the editor from a
     * FloralFragment.
     */
    public final int kind;
    public final Object target;

    public FloralBackgroundListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelected(int i) {
        switch (kind) {
            case 1:
                onEffectSelected(i);
                break;
            default:
                FloralFragment floralFragment = (FloralFragment) target;
                Objects.requireNonNull(floralFragment);
                Intent intent = new Intent(floralFragment.requireContext(), EditActivity.class);
                intent.putExtra("type", "floral");
                intent.putExtra("position", i);
                intent.putStringArrayListExtra("list", floralFragment.imageNames);
                intent.putStringArrayListExtra("frontList", floralFragment.thirdList);
                intent.putStringArrayListExtra("backList", floralFragment.secondList);
                intent.putStringArrayListExtra("bgPatternList", floralFragment.firstList);
                floralFragment.startActivity(intent);
                break;
        }
    }

    /**
     * Changes only the background layer. patternPosition goes to 0, and the front overlay stays,
     * gaining the circle placeholder only if it has no drawable yet.
     */
    private void onEffectSelected(int position) {
        EditActivity activity = (EditActivity) target;
        activity.patternPosition = 0;
        activity.bgPosition = position;
        activity.isBgMode = true;
        activity.isFrameStyle = true;
        activity.isArtMode = false;
        if (activity.frontImage.getDrawable() == null) {
            activity.frontImage.setImageResource(R.drawable.edit_container_circle);
        }
        // Position 0 records transparent_bg and empties the background. Any other position, such
        // as 2, loads assetList.get(2) into bgImage, so that index must exist in assetList.
        if (position == 0) {
            activity.patternKeys.add("transparent_bg");
            activity.bgImage.setImageResource(R.drawable.transparent_img);
        } else {
            androidx.activity.h_2.g("bg_", position, activity.patternKeys);
            activity.loadAssetImage(activity.assetList.get(position), activity.bgImage, false);
        }
    }

    @Override
    public void onSelected(int position, String source) {
        SampleActivity sampleActivity = (SampleActivity) target;
        Objects.requireNonNull(sampleActivity);
        // Position 3 opens LoadMoreActivity and any other position opens the editor; both carry
        // extraList.
        Intent intent = position == 3 ? new Intent(sampleActivity, LoadMoreActivity.class) : new Intent(sampleActivity, EditActivity.class);
        sampleActivity.launchWithLists(intent, sampleActivity.extraList, source, position);
    }
}
