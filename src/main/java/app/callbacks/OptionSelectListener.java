/*
 * Handles effect picks and color picks. For effect picks, mode 1 applies a nature frame on the
 * edit screen, and any other mode launches the edit screen from a pix art list with the fragment's
 * name lists as extras. A color pick always treats the target as an EditActivity. It records the
 * color and paints the background color view. The stored color and flag are later sent to the
 * preview screen.
 */
package app.callbacks;

import android.content.Intent;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import app.adapter.ColorAdapter;
import app.adapter.EffectAdapter;
import app.decor.PixArtListFragment;

import java.util.Objects;

public final class OptionSelectListener implements ColorAdapter.OnColorSelectedListener, EffectAdapter.OnEffectSelectedListener {
    public final int mode;
    public final Object target;

    public OptionSelectListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onSelected(int position) {
        switch (mode) {
            case 1:
                EditActivity activity = (EditActivity) this.target;
                // Only the nature category keeps a nonzero position. The other eleven positions
                // are set to 0.
                activity.naturePosition = position;
                activity.dripArtPosition = 0;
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
                activity.isFrameStyle = true;
                activity.isArtMode = false;
                activity.backImage.setImageResource(R.drawable.transparent_img);
                activity.frontImage.setScaleX(1.0f);
                activity.frontImage.setScaleY(1.0f);
                activity.backImage.clearColorFilter();
                activity.frontImage.clearColorFilter();
                // Position 0 is the "none" entry. It shows the plain circle container and clears
                // the selected path.
                if (position == 0) {
                    activity.effectKeys.add("transparent_frame");
                    activity.frontImage.setImageResource(R.drawable.edit_container_circle);
                    activity.selectedImagePath = null;
                } else {
                    androidx.activity.h_2.g("nature_", position, activity.effectKeys);
                    // The asset list is read at the position itself, so position 4 loads index 4.
                    activity.selectedImagePath = activity.assetList.get(position);
                    activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
                }
                break;
            default:
                PixArtListFragment fragment = (PixArtListFragment) this.target;
                int i = PixArtListFragment.defaultType;
                Objects.requireNonNull(fragment);

                Intent intent = new Intent(fragment.requireContext(), EditActivity.class);
                // The "pixArt" type extra and the position together tell the edit screen which
                // list item to open.
                intent.putExtra("type", "pixArt");
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("list", fragment.imageNames);
                intent.putStringArrayListExtra("frontList", fragment.thirdList);
                intent.putStringArrayListExtra("backList", fragment.secondList);
                intent.putStringArrayListExtra("bgPatternList", fragment.firstList);
                fragment.startActivity(intent);
                break;
        }
    }

    @Override
    public void onColorSelected(int color, int colorType) {
        EditActivity activity = (EditActivity) this.target;
        // The horizontal offset is reset to 0, and zoomLevel takes the color type reported by the
        // adapter.
        activity.offsetX = 0;
        activity.zoomLevel = colorType;
        activity.isProcessing = true;
        activity.counter = color;

        // When a background image is active, it is removed and bgPosition is set to 0 so the plain
        // color shows. Otherwise only the color changes.
        if (activity.isBgMode) {
            activity.bgPosition = 0;
            activity.bgImage.setImageResource(R.drawable.transparent_img);
            activity.bgColorImage.setBackgroundColor(color);
            activity.isBgMode = false;
        } else {
            activity.bgColorImage.setBackgroundColor(color);
        }
    }
}
