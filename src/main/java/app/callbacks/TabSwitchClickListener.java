/*
 * Mode 0 switches EditActivity's background panel to the background tab. It lists backgrounds from
 * bgPosition and moves the white text and bottom border from patternText to bgText, the reverse of
 * ColorTabClickListener mode 0. Any nonzero mode forwards the click to LoadMoreActivity's
 * OnBackPressedDispatcher, so registered back callbacks run as for a system back. The holder is
 * cast when clicked, so a holder of the wrong type throws ClassCastException.
 */
package app.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;

import base.ActivityHolder;
import androidx.core.content.ContextCompat;

/**
 * Mode 0 selects the background tab of EditActivity; any other mode makes the back call on a
 * LoadMoreActivity.
 */
public final class TabSwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public TabSwitchClickListener(ActivityHolder activityHolder, final int mode) {
        this.mode = mode;
        this.target = activityHolder;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = (EditActivity) this.target;
                // Only the inactive tab stays clickable, so a repeat tap on the shown background
                // tab is ignored.
                activity.bgText.setClickable(false);
                activity.patternText.setClickable(true);
                activity.showBgList(activity.bgPosition);
                activity.bgText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.bgText.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.bottom_border));
                activity.patternText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                // Resource id 0 removes the pattern tab's bottom border.
                activity.patternText.setBackgroundResource(0);
                break;
            }
            default: {
                final ComponentActivity activity2 = (LoadMoreActivity) this.target;
                int defValue = LoadMoreActivity.DEFAULT_VALUE;
                activity2.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
