/*
 * Handles a tap in the badge list by making the badge the only active front-layer choice. It
 * zeroes every other category's stored position and resets the scale and colour filters left by
 * earlier picks. Position 0 means no badge and shows the empty circle container, while any other
 * position loads the matching entry of assetList.
 */
package app.callbacks;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import app.adapter.EffectAdapter;

/** Applies a badge pick in the editor. */
public final class BadgePickListener implements EffectAdapter.OnEffectSelectedListener {
    public final EditActivity activity;

    public BadgePickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        activity.badgePosition = position;
        // Zeroing the other categories leaves only the badge marked as picked when their lists are
        // shown again.
        activity.dripArtPosition = 0;
        activity.pixArtPosition = 0;
        activity.textPosition = 0;
        activity.flagPosition = 0;
        activity.neonPosition = 0;
        activity.nftPosition = 0;
        activity.framePosition = 0;
        activity.solidPosition = 0;
        activity.floralPosition = 0;
        activity.cutePosition = 0;
        activity.naturePosition = 0;
        activity.isFrameStyle = true;
        activity.isArtMode = false;
        activity.backImage.setImageResource(R.drawable.transparent_img);
        // Undoes scaling and tinting from an earlier pick, so the badge is drawn at its natural
        // size and colour.
        activity.frontImage.setScaleX(1.0f);
        activity.frontImage.setScaleY(1.0f);
        activity.backImage.clearColorFilter();
        activity.frontImage.clearColorFilter();
        if (position == 0) {
            activity.effectKeys.add("transparent_frame");
            activity.frontImage.setImageResource(R.drawable.edit_container_circle);
            // A null path records that no asset image is on the front layer.
            activity.selectedImagePath = null;
        } else {
            androidx.activity.h_2.g("badge_", position, activity.effectKeys);
            // Assumes assetList holds the badge assets in the same order as the list; a position
            // past its end throws.
            activity.selectedImagePath = activity.assetList.get(position);
            activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
        }
    }
}
