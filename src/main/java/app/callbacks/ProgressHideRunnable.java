/*
 * Deferred LoadMoreActivity work: mode 0 hides loadingLayout, and any other mode re-selects
 * selectedTab. Fields are read when run executes.
 */
package app.callbacks;

import com.example.dpmaker.activity.LoadMoreActivity;

public final class ProgressHideRunnable implements Runnable {

    public final int mode;
    public final LoadMoreActivity activity;

    public ProgressHideRunnable(final LoadMoreActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // 8 is View.GONE, so the layout also stops taking space.
                this.activity.loadingLayout.setVisibility(8);
                break;
            }
            default: {
                this.activity.selectedTab.select();
                break;
            }
        }
    }
}
