/*
 * Re-selects LoadMoreActivity's selectedTab when run. Both switch branches do the same thing, so
 * mode has no effect. The tab is read when run executes, not at construction.
 */
package app.callbacks;

import com.example.dpmaker.activity.LoadMoreActivity;

public final class RefreshRunnable implements Runnable {

    public final int mode;
    public final LoadMoreActivity activity;

    public RefreshRunnable(final LoadMoreActivity activity, final int mode) {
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
                this.activity.selectedTab.select();
                break;
            }
        }
    }
}
