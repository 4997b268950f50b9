/*
 * Runnable for the edit screen: mode 0 reloads the selected asset path into the front image, and
 * any other mode reselects the stored tab.
 */
package app.callbacks;

import com.example.dpmaker.activity.EditActivity;

public final class EditSyncTask implements Runnable {
    public final int mode;
    public final EditActivity activity;

    public EditSyncTask(EditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Every mode except 0 takes the default branch and reselects the tab.
        switch (mode) {
            case 0:
                EditActivity activity = this.activity;
                activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
                return;
            default:
                this.activity.selectedTab.select();
                return;
        }
    }
}
