/*
 * Forwards a view click to the activity's OnBackPressedDispatcher, so registered back callbacks
 * run just as for a system back press. The target is stored as an ActivityHolder and cast in
 * onClick, so a holder of the wrong type for its mode throws ClassCastException only when clicked.
 */
package app.callbacks;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.PreviewActivity;

import base.ActivityHolder;

/**
 * Both modes make the same back call; only the cast differs, EditActivity for 0 and
 * PreviewActivity otherwise.
 */
public final class BackPressClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public BackPressClickListener(ActivityHolder activityHolder, final int mode) {
        this.mode = mode;
        this.target = activityHolder;
    }

    @Override
    public final void onClick(final View view) {
        // Only 0 is matched, so every nonzero mode takes the PreviewActivity path.
        switch (this.mode) {
            case 0: {
                final ComponentActivity activity = (EditActivity) this.target;
                int defIndex = EditActivity.DEFAULT_INDEX;
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                final ComponentActivity activity2 = (PreviewActivity) this.target;
                int defValue = PreviewActivity.DEFAULT_VALUE;
                activity2.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
