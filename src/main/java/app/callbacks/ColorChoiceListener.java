/*
 * Handles a pick from an effect list on the edit screen, either a drip art effect (mode 0) or a
 * cute frame (any other mode). Each pick writes the chosen position into its own category field,
 * sets every other category position to 0, and appends a key to the activity's effect list. It
 * then swaps the images in the activity's back and front views.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import app.adapter.EffectAdapter;

public final class ColorChoiceListener implements EffectAdapter.OnEffectSelectedListener {
    public final int mode;
    public final EditActivity activity;

    public ColorChoiceListener(EditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSelected(int position) {
        switch (mode) {
            case 0:
                EditActivity activity = this.activity;
                // Only one category holds a nonzero position at a time, so the other eleven are
                // set to 0 here.
                activity.dripArtPosition = position;
                activity.pixArtPosition = 0;
                activity.badgePosition = 0;
                activity.textPosition = 0;
                activity.flagPosition = 0;
                activity.neonPosition = 0;
                activity.nftPosition = 0;
                activity.framePosition = 0;
                activity.solidPosition = 0;
                activity.floralPosition = 0;
                activity.cutePosition = 0;
                activity.naturePosition = 0;
                activity.isArtMode = true;
                // Position 0 is the "none" entry. It records the transparent-frame key and shows
                // the plain circle container instead of an asset.
                if (position == 0) {
                    activity.effectKeys.add("transparent_frame");
                    activity.backImage.setImageResource(R.drawable.transparent_img);
                    activity.frontImage.setImageResource(R.drawable.edit_container_circle);
                } else {
                    // Example: position 3 records the key "drip_art_3".
                    String resourcePath = "drip_art_" + position;
                    activity.effectKeys.add(resourcePath);
                    // The back and front lists start with the first real effect, so position 3
                    // reads index 2. Position 0 never reaches this line.
                    int resolvedPosition = position - 1;
                    activity.backImage.setVisibility(View.VISIBLE);
                    // If the previous pick was a frame style, both views first get a white color
                    // filter and the flag is cleared, so this branch runs once per switch back to
                    // drip art.
                    if (activity.isFrameStyle) {
                        activity.backImage.setColorFilter(Color.parseColor("#FFFFFF"));
                        activity.frontImage.setColorFilter(Color.parseColor("#FFFFFF"));
                        activity.isFrameStyle = false;
                    }
                    String backAssetPath = activity.backList.get(resolvedPosition);
                    String frontAssetPath = activity.frontList.get(resolvedPosition);
                    activity.loadAssetImage(backAssetPath, activity.backImage, false);
                    activity.loadAssetImage(frontAssetPath, activity.frontImage, false);
                }
                break;
            default:
                // The cute-frame path uses a single front image. It empties the back view and
                // resets the front view's scale and both color filters left by art effects.
                EditActivity activity2 = this.activity;
                activity2.cutePosition = position;
                activity2.dripArtPosition = 0;
                activity2.pixArtPosition = 0;
                activity2.badgePosition = 0;
                activity2.textPosition = 0;
                activity2.flagPosition = 0;
                activity2.neonPosition = 0;
                activity2.nftPosition = 0;
                activity2.framePosition = 0;
                activity2.solidPosition = 0;
                activity2.floralPosition = 0;
                activity2.naturePosition = 0;
                // Setting this to true makes the next drip art pick take the white-filter branch
                // above.
                activity2.isFrameStyle = true;
                activity2.isArtMode = false;
                activity2.backImage.setImageResource(R.drawable.transparent_img);
                activity2.frontImage.setScaleX(1.0f);
                activity2.frontImage.setScaleY(1.0f);
                activity2.backImage.clearColorFilter();
                activity2.frontImage.clearColorFilter();
                if (position == 0) {
                    activity2.effectKeys.add("transparent_frame");
                    activity2.frontImage.setImageResource(R.drawable.edit_container_circle);
                    // A null path marks that no asset frame is selected.
                    activity2.selectedImagePath = null;
                } else {
                    String resourcePath = "cute_" + position;
                    activity2.effectKeys.add(resourcePath);
                    // Unlike the drip art lists, the asset list is read at the position itself, so
                    // position 3 reads index 3.
                    activity2.selectedImagePath = activity2.assetList.get(position);
                    activity2.loadAssetImage(activity2.selectedImagePath, activity2.frontImage, false);
                }
                break;
        }
    }
}
