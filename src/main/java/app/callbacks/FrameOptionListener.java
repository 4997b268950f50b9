/*
 * Applies picks to the editor's front frame, or launches a screen from the sample list, depending
 * on which callback runs. target is the activity given at construction, cast to EditActivity or
 * SampleActivity per callback, so only the callback that matches its type may be invoked.
 */
package app.callbacks;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;

import java.util.Objects;

import app.adapter.EffectAdapter;
import app.adapter.PatternAdapter;

/** Applies frame picks in the editor and handles sample picks. */
public final class FrameOptionListener implements EffectAdapter.OnEffectSelectedListener, PatternAdapter.OnPatternSelectedListener {
    public final Object target;

    public FrameOptionListener(AppCompatActivity activity) {
        this.target = activity;
    }

    @Override
    public void onSelected(int i) {
        // Makes the frame the only active overlay. The other category positions drop to 0, frame
        // style is turned on and art mode off, and the back image, scales and color filters are
        // reset before the new front image is set.
        EditActivity activity = (EditActivity) target;
        activity.framePosition = i;
        activity.dripArtPosition = 0;
        activity.pixArtPosition = 0;
        activity.badgePosition = 0;
        activity.textPosition = 0;
        activity.flagPosition = 0;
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
        // Position 0 clears the frame to the circle placeholder with no path. Any other position,
        // such as 5, loads assetList.get(5), which must be within bounds.
        if (i == 0) {
            activity.effectKeys.add("transparent_frame");
            activity.frontImage.setImageResource(R.drawable.edit_container_circle);
            activity.selectedImagePath = null;
        } else {
            androidx.activity.h_2.g("frame_", i, activity.effectKeys);
            activity.selectedImagePath = activity.assetList.get(i);
            activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
        }
    }

    @Override
    public void onSelected(int position, String source) {
        SampleActivity sampleActivity = (SampleActivity) target;
        Objects.requireNonNull(sampleActivity);
        Intent intent = position == 3 ? new Intent(sampleActivity, LoadMoreActivity.class) : new Intent(sampleActivity, EditActivity.class);
        // Position 3 opens load-more; sample picks here send nftList.
        sampleActivity.launchWithLists(intent, sampleActivity.nftList, source, position);
    }
}
