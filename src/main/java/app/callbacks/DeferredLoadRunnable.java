/*
 * Deferred EditActivity work chosen by mode: 0 loads the imageList entry at index position into
 * bgImage, and any other mode re-selects selectedTab. Fields are read when run executes, so
 * position must be a valid imageList index at that time.
 */
package app.callbacks;

import com.example.dpmaker.activity.EditActivity;

public final class DeferredLoadRunnable implements Runnable {
    public final int mode;
    public final EditActivity target;


    public DeferredLoadRunnable(final EditActivity activity, final int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = this.target;
                activity.loadAssetImage(activity.imageList.get(activity.position), activity.bgImage, false);
                break;
            }
            default: {
                this.target.selectedTab.select();
                break;
            }
        }
    }
}
