/*
 * Deferred LoadMoreActivity work: mode 0 re-selects selectedTab, and any other mode hides
 * loadingLayout. This is the reverse mapping of ProgressHideRunnable.
 */
package app.callbacks;

import com.example.dpmaker.activity.LoadMoreActivity;

public final class ReloadRunnable implements Runnable {

    public final int mode;
    public final LoadMoreActivity activity;

    public ReloadRunnable(final LoadMoreActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.activity.selectedTab.select();
                break;
            }
            default: {
                // 8 is View.GONE.
                this.activity.loadingLayout.setVisibility(8);
                break;
            }
        }
    }
}
