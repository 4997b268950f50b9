/*
 * Routes list picks to the editor and to a header screen. For kind 0, onEffectSelected makes a
 * pick the editor's front frame image; any other kind launches EditActivity with the solid
 * fragment's four lists. onItemSelected recolors a header view and loads the picked image. Each
 * path casts target to a different type, so kind and target must match.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import java.util.Objects;

import app.adapter.EffectAdapter;
import app.adapter.HeaderAdapter;
import app.decor.FacebookHeaderFragment;
import app.decor.SolidPatternFragment;

/** Applies floral picks in the editor, opens the editor for solid picks, and shows header picks. */
public final class BackgroundOptionListener implements EffectAdapter.OnEffectSelectedListener, HeaderAdapter.HeaderSelectListener {
    /**
     * 0 applies picks in the editor; any other value launches the editor from a
     * SolidPatternFragment.
     */
    public final int kind;
    public final Object target;

    public BackgroundOptionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(RelativeLayout layout1, RelativeLayout layout2, int i) {
        FacebookHeaderFragment facebookHeaderFragment = (FacebookHeaderFragment) target;
        int i2 = facebookHeaderFragment.colorValue;
        // A colorValue of 0 means no color was chosen, so the fixed orange default is used.
        // Otherwise isColor decides whether the value is a color int or a drawable resource id.
        if (i2 == 0) {
            facebookHeaderFragment.headerColorView.setBackgroundColor(Color.parseColor("#FEA000"));
        } else if (facebookHeaderFragment.isColor) {
            facebookHeaderFragment.headerColorView.setBackgroundColor(i2);
        } else {
            facebookHeaderFragment.headerColorView.setBackgroundResource(i2);
        }
        // i indexes textList, so it must be within that list's bounds.
        facebookHeaderFragment.loadAssetImage(facebookHeaderFragment.textList.get(i), facebookHeaderFragment.headerImageView);
    }

    @Override
    public void onSelected(int i) {
        switch (kind) {
            case 0:
                onEffectSelected(i);
                break;
            default:
                SolidPatternFragment fragment = (SolidPatternFragment) target;
                Objects.requireNonNull(fragment);
                Intent intent = new Intent(fragment.requireContext(), EditActivity.class);
                // Tags the launch as "solid" with the picked position. It then sends items, links,
                // subtitles and titles under the list, frontList, backList and bgPatternList keys.
                intent.putExtra("type", "solid");
                intent.putExtra("position", i);
                intent.putStringArrayListExtra("list", fragment.items);
                intent.putStringArrayListExtra("frontList", fragment.links);
                intent.putStringArrayListExtra("backList", fragment.subtitles);
                intent.putStringArrayListExtra("bgPatternList", fragment.titles);
                fragment.startActivity(intent);
                break;
        }
    }

    /**
     * Makes the floral item the only active overlay. Every other category position goes to 0,
     * frame style is turned on and art mode off, and the back image, scales and color filters are
     * reset before the new front image is set.
     */
    private void onEffectSelected(int position) {
        EditActivity activity = (EditActivity) target;
        activity.floralPosition = position;
        activity.dripArtPosition = 0;
        activity.pixArtPosition = 0;
        activity.badgePosition = 0;
        activity.textPosition = 0;
        activity.flagPosition = 0;
        activity.neonPosition = 0;
        activity.nftPosition = 0;
        activity.framePosition = 0;
        activity.solidPosition = 0;
        activity.cutePosition = 0;
        activity.naturePosition = 0;
        activity.isFrameStyle = true;
        activity.isArtMode = false;
        activity.backImage.setImageResource(R.drawable.transparent_img);
        activity.frontImage.setScaleX(1.0f);
        activity.frontImage.setScaleY(1.0f);
        activity.backImage.clearColorFilter();
        activity.frontImage.clearColorFilter();
        // Position 0 is the empty choice: it records transparent_frame and shows the circle
        // placeholder with no path. Any other position, such as 4, records floral_4 and loads
        // assetList.get(4), which must exist.
        if (position == 0) {
            activity.effectKeys.add("transparent_frame");
            activity.frontImage.setImageResource(R.drawable.edit_container_circle);
            activity.selectedImagePath = null;
        } else {
            activity.effectKeys.add("floral_" + position);
            activity.selectedImagePath = activity.assetList.get(position);
            activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
        }
    }
}
