/*
 * Packs three unrelated UI steps into one Runnable so they can be posted or scheduled; kind picks
 * the step, and target must be the matching activity. The consent step either starts the countdown
 * path or opens the notice at once, depending on AppConfig.interval.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.example.dpmaker.AppConfig;
import com.example.dpmaker.activity.ConsentActivity;
import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;

import java.util.Objects;

/** Runs one of several UI actions, chosen by kind. */
public final class DeferredAction implements Runnable {
    /**
     * 0 runs the consent step, 1 reloads the editor's front image from selectedImagePath, and 2
     * hides the load-more loading layout.
     */
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds other than 0, 1 and 2 do nothing.
        switch (kind) {
            case 0:
                onConsent();
                break;
            case 1:
                EditActivity editActivity = (EditActivity) target;
                editActivity.loadAssetImage(editActivity.selectedImagePath, editActivity.frontImage, false);
                return;
            case 2:
                ((LoadMoreActivity) target).loadingLayout.setVisibility(View.GONE);
                return;
        }
    }

    private void onConsent() {
        ConsentActivity activity = (ConsentActivity) target;
        int defaultValue = ConsentActivity.DEFAULT_VALUE;
        Objects.requireNonNull(activity);
        String interval = AppConfig.interval;
        // A null interval or "0" skips the countdown and opens the notice right away. Any other
        // value posts a CountdownOrSelectTask of kind 3 to this thread's looper, so it runs after
        // the current message.
        if (interval != null && !interval.equals("0")) {
            new Handler().post(new CountdownOrSelectTask(activity, 3));
        } else {
            activity.openNotice();
        }
    }
}
