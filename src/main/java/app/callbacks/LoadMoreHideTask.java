/*
 * Runnable for a LoadMoreActivity: mode 0 reselects the stored tab, and any other mode hides the
 * loading layout (8 is View.GONE).
 */
package app.callbacks;

import com.example.dpmaker.activity.LoadMoreActivity;

public final class LoadMoreHideTask implements Runnable {
    public final int mode;
    public final LoadMoreActivity target;

    public LoadMoreHideTask(LoadMoreActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any nonzero mode takes the default branch.
        switch (mode) {
            case 0:
                target.selectedTab.select();
                return;
            default:
                target.loadingLayout.setVisibility(8);
                return;
        }
    }
}
