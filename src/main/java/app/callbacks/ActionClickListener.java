/*
 * Each click runs one of two actions picked by the mode fixed at construction, and the untyped
 * target is cast to the activity that action needs. Mode 0 clears the preview image as well as
 * hiding its container. Mode 1 clears the first-launch flag if it is set, then opens
 * SampleActivity with a fade, finishes StartingActivity and shows the interstitial ad.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.SampleActivity;
import com.example.dpmaker.activity.StartingActivity;

import prefs.PreferenceStore;

/**
 * Mode 0 hides the EditActivity preview, mode 1 leaves StartingActivity for SampleActivity.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click; the target must match the type this mode
     * casts to, or the cast throws ClassCastException at click time.
     */
    public final int mode;
    public final Object target;

    public ActionClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Swapping in the transparent drawable as well as hiding the container means the old preview
     * is not shown if the container is made visible again.
     */
    private void reset() {
        final EditActivity activity = (EditActivity) this.target;
        activity.previewContainer.setVisibility(View.GONE);
        activity.previewImage.setImageResource(R.drawable.transparent_img);
    }

    private void calculate() {
        final StartingActivity activity = (StartingActivity) this.target;
        // Disabling the button first keeps a second tap from launching SampleActivity again before
        // finish takes effect.
        activity.startButton.setClickable(false);
        // With false as the default, a store that lacks the key skips the write, so only a stored
        // true is flipped to false.
        if (activity.adHelper.preferences.getBoolean("isFirstTime", false)) {
            final PreferenceStore dataManager = activity.adHelper;
            dataManager.editor.putBoolean("isFirstTime", false);
            dataManager.editor.commit();
        }
        activity.startActivity(new Intent(activity, SampleActivity.class));
        activity.finish();
        // The transition override follows startActivity and finish so the fade animations apply to
        // this switch; the ad is shown last, while the activity is already finishing.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.interstitialAd.showAd();
    }

    @Override
    public final void onClick(final View view) {
        // Modes other than 0 and 1 match no case, so the click does nothing.
        switch (this.mode) {
            case 0: {
                reset();
                break;
            }
            case 1: {
                calculate();
                break;
            }
        }
    }
}
