package app.callbacks;

import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity$Callback;

/**
 * The target's runtime type must match the mode: LoadMoreActivity for 0, SampleActivity$Callback
 * for 1, and a7.f_2 for any other value.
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
                ((SampleActivity$Callback) target).this$0.isBusy = false;
                return;
            default:
                ((a7.f_2) target).t(true);
                return;
        }
    }
}
