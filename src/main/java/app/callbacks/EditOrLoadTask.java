package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;

public final class EditOrLoadTask implements Runnable {
    public final int mode;
    public final Object target;

    /**
     * The constructor takes an AppCompatActivity. The run method casts it to EditActivity for modes 0 and 1,
     * and to LoadMoreActivity for any other mode.
     */
    public EditOrLoadTask(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((EditActivity) this.target).selectedTab.select();
                return;
            case 1:
                EditActivity activity = (EditActivity) this.target;
                activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
                return;
            default:
                ((LoadMoreActivity) this.target).loadingLayout.setVisibility(8);
                return;
        }
    }
}
