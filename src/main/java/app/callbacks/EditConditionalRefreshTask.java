/*
 * Runnable that acts on the edit screen: mode 0 reselects the current tab, and any other mode
 * reloads the selected asset into the front image, but only while the second tab (position 1) is
 * selected.
 */
package app.callbacks;

import com.example.dpmaker.activity.EditActivity;

public final class EditConditionalRefreshTask implements Runnable {
    public final int mode;
    public final EditActivity activity;

    public EditConditionalRefreshTask(EditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The tab being reselected is whatever selectedTab holds when the task runs, not
                // when it was created.
                this.activity.selectedTab.select();
                return;
            default:
                EditActivity activity = this.activity;
                // The reload runs only while the selected tab's position is 1. Otherwise the task
                // does nothing.
                if (activity.selectedTab.getPosition() == 1) {
                    activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
                    return;
                }
                return;
        }
    }
}
