/*
 * Mode 0 shows EditActivity's loading overlay and, after a 3000 ms delay, runs an
 * ImageSegmentationTask on it; any other mode replaces NoticeActivity with StartingActivity. The
 * target comes in as an ActivityHolder and is cast for each mode when clicked.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.NoticeActivity;
import com.example.dpmaker.activity.StartingActivity;

import base.ActivityHolder;

import java.util.Objects;

public final class NavigationClickListener implements View.OnClickListener {

    // Selects which target type and action this listener handles.
    public final int mode;
    public final Object target;

    public NavigationClickListener(ActivityHolder activityHolder, final int mode) {
        this.mode = mode;
        this.target = activityHolder;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = ((EditActivity) this.target);
                activity.loadingLayout.setVisibility(View.VISIBLE);
                // A Handler built with no Looper binds to the calling thread's looper, here the
                // thread that handled the click, so the task runs there.
                final Handler handler = new Handler();
                handler.postDelayed(new ImageSegmentationTask(activity, 0), 3000);
                break;
            }
            default: {
                final Activity activity2 = (NoticeActivity) this.target;
                int defValue = NoticeActivity.DEFAULT_VALUE;
                // A null target fails here with NullPointerException before any intent is built.
                Objects.requireNonNull(activity2);
                activity2.startActivity(new Intent(activity2, StartingActivity.class));
                // Finishing after startActivity removes the notice screen, so back from
                // StartingActivity does not return to it.
                activity2.finish();
                break;
            }
        }
    }
}
