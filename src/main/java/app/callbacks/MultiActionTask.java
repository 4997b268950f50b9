/*
 * Runnable that performs one small action on a screen chosen by mode: it hides a loading layout or
 * clears a pending-exit flag.
 */
package app.callbacks;

import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;

/**
 * The target's runtime type must match the mode: LoadMoreActivity for 0, SampleActivity for 1.
 */
public final class MultiActionTask implements Runnable {
    public final int mode;
    public final Object target;

    public MultiActionTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((LoadMoreActivity) target).loadingLayout.setVisibility(8);
                return;
            case 1:
                ((SampleActivity) target).exitPending = false;
                return;
        }
    }
}
