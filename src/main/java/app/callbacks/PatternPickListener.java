/*
 * Handles a tap in the pattern list by loading the chosen pattern behind the front layer. Position
 * 0 clears the background to the transparent image, and other positions load from assetList and
 * record an analytics key.
 */
package app.callbacks;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import app.adapter.EffectAdapter;

/** Applies a pattern pick to the editor's background. */
public final class PatternPickListener implements EffectAdapter.OnEffectSelectedListener {
    public final EditActivity activity;

    public PatternPickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        activity.patternPosition = position;
        // Zeroing bgPosition leaves only the pattern marked as picked in the background lists.
        activity.bgPosition = 0;
        activity.isFrameStyle = true;
        activity.isArtMode = false;
        // Puts the empty circle container in place when nothing is on the front layer yet, so a
        // pattern never shows without a front layer.
        if (activity.frontImage.getDrawable() == null) {
            activity.frontImage.setImageResource(R.drawable.edit_container_circle);
        }
        if (position == 0) {
            activity.patternKeys.add("transparent_bg");
            activity.bgImage.setImageResource(R.drawable.transparent_img);
        } else {
            androidx.activity.h_2.g("pattern_", position, activity.patternKeys);
            // The position must fall inside assetList, which is read in list order.
            activity.loadAssetImage(activity.assetList.get(position), activity.bgImage, false);
        }
    }
}
