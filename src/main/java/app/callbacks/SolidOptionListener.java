/*
 * Serves three callbacks from one target: header picks on a LinkedinHeaderFragment, solid picks on
 * an EditActivity and sample picks on a SampleActivity. A header pick records headerId 2 in the
 * fragment's extras, paints the header background and loads the picked image. A solid pick
 * replaces the editor's front overlay, and a sample pick launches a screen with flagList.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;

import java.util.Objects;

import app.adapter.EffectAdapter;
import app.adapter.HeaderAdapter;
import app.adapter.PatternAdapter;
import app.decor.LinkedinHeaderFragment;

/** Applies solid picks in the editor, shows header picks, and handles sample picks. */
public final class SolidOptionListener implements EffectAdapter.OnEffectSelectedListener, PatternAdapter.OnPatternSelectedListener, HeaderAdapter.HeaderSelectListener {
    /**
     * Cast inside each callback, so it must be the type the invoked method expects, or a
     * ClassCastException follows.
     */
    public final Object target;

    public SolidOptionListener(Object target) {
        this.target = target;
    }

    @Override
    public void onItemSelected(RelativeLayout linearLayout1, RelativeLayout layout2, int i) {
        LinkedinHeaderFragment linkedinHeaderFragment = (LinkedinHeaderFragment) target;
        // headerId is written before the view updates, so it is set even if loading the image
        // afterwards fails.
        linkedinHeaderFragment.extras.putInt("headerId", 2);
        int i2 = linkedinHeaderFragment.bgColor;
        // A bgColor of 0 falls back to the fixed orange. Otherwise isColor tells whether bgColor
        // is a color int or a drawable resource id.
        if (i2 == 0) {
            linkedinHeaderFragment.headerBgView.setBackgroundColor(Color.parseColor("#FEA000"));
        } else if (linkedinHeaderFragment.isColor) {
            linkedinHeaderFragment.headerBgView.setBackgroundColor(i2);
        } else {
            linkedinHeaderFragment.headerBgView.setBackgroundResource(i2);
        }
        linkedinHeaderFragment.loadAssetIntoView(linkedinHeaderFragment.imageNames.get(i), linkedinHeaderFragment.headerImage);
    }

    @Override
    public void onSelected(int i) {
        EditActivity activity = (EditActivity) target;
        // Makes solid the only active overlay. Every other category position returns to 0, and the
        // back image, scales and filters are reset.
        activity.solidPosition = i;
        activity.dripArtPosition = 0;
        activity.pixArtPosition = 0;
        activity.badgePosition = 0;
        activity.textPosition = 0;
        activity.flagPosition = 0;
        activity.neonPosition = 0;
        activity.nftPosition = 0;
        activity.framePosition = 0;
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
        // Position 0 gives the circle placeholder and a null path. Any other position, such as 2,
        // takes assetList.get(2) as the path and loads it into frontImage.
        if (i == 0) {
            activity.effectKeys.add("transparent_frame");
            activity.frontImage.setImageResource(R.drawable.edit_container_circle);
            activity.selectedImagePath = null;
        } else {
            androidx.activity.h_2.g("solid_", i, activity.effectKeys);
            activity.selectedImagePath = activity.assetList.get(i);
            activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
        }
    }

    @Override
    public void onSelected(int position, String source) {
        SampleActivity sampleActivity = (SampleActivity) target;
        Objects.requireNonNull(sampleActivity);
        Intent intent = position == 3 ? new Intent(sampleActivity, LoadMoreActivity.class) : new Intent(sampleActivity, EditActivity.class);
        sampleActivity.launchWithLists(intent, sampleActivity.flagList, source, position);
    }
}
