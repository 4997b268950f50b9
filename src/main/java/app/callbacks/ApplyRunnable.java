/*
 * Deferred EditActivity work chosen by mode: 0 re-selects selectedTab, and any other mode loads
 * the image at selectedImagePath into frontImage. Fields are read when run executes, not at
 * construction, so posting it later sees the activity's state at that moment.
 */
package app.callbacks;

import com.example.dpmaker.activity.EditActivity;

public final class ApplyRunnable implements Runnable {

    public final int mode;

    public final EditActivity target;

    public ApplyRunnable(final EditActivity target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.target.selectedTab.select();
                break;
            }
            default: {
                final EditActivity activity = this.target;
                activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
                break;
            }
        }
    }
}
