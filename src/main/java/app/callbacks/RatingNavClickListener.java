/*
 * Mode 0 switches EditActivity's color panel to the solid-color tab, showing the color list for
 * zoomLevel and moving the white text and bottom border from gradientText to solidColorText. Any
 * other mode opens RatingActivity from SettingActivity. The target is an ActivityHolder cast when
 * clicked, so a holder of the wrong type throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.RatingActivity;
import com.example.dpmaker.activity.SettingActivity;

import base.ActivityHolder;
import androidx.core.content.ContextCompat;

import java.util.Objects;

public final class RatingNavClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public RatingNavClickListener(ActivityHolder activityHolder, final int mode) {
        this.mode = mode;
        this.target = activityHolder;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = (EditActivity) this.target;
                // The reverse of FilterTabClickListener: the solid tab is locked and the gradient
                // tab unlocked, so only the inactive tab takes taps.
                activity.solidColorText.setClickable(false);
                activity.gradientText.setClickable(true);
                activity.showColorList(activity.zoomLevel);
                activity.solidColorText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.solidColorText.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.bottom_border));
                activity.gradientText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                // Resource id 0 removes the gradient tab's bottom border.
                activity.gradientText.setBackgroundResource(0);
                break;
            }
            default: {
                final Activity activity2 = (SettingActivity) this.target;
                int defIndex = SettingActivity.DEFAULT_INDEX;
                Objects.requireNonNull(activity2);
                final Intent intent = new Intent(
                        activity2,
                        RatingActivity.class
                );
                intent.putExtra(
                        "isFromSetting",
                        true
                );
                // SettingActivity is not finished, so it stays under RatingActivity on the back
                // stack.
                activity2.startActivity(intent);
                break;
            }
        }
    }
}
