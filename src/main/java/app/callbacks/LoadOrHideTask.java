/*
 * Runnable that does one of three main-thread jobs, chosen by kind, on the activity it was given.
 * It rebuilds the options menu, reloads the editor's front image from its stored path, or hides
 * the load-more loading layout.
 */
package app.callbacks;

import androidx.activity.ComponentActivity;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;

public final class LoadOrHideTask implements Runnable {
    /**
     * Kind as given to the constructor.
     */
    public final int a;
    public final Object b;

    /**
     * kind picks the action in run, so b must match that kind's type or the cast in run throws.
     */
    public LoadOrHideTask(ComponentActivity componentActivity, int kind) {
        this.a = kind;
        this.b = componentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ComponentActivity componentActivity = (ComponentActivity) this.b;
                // Makes the framework build the options menu again, so menu state reflects the
                // activity's current fields.
                componentActivity.invalidateOptionsMenu();
                return;
            case 1:
                EditActivity editActivity = (EditActivity) this.b;
                // Reads selectedImagePath when run rather than when queued, so the latest pick is
                // loaded.
                editActivity.loadAssetImage(editActivity.selectedImagePath, editActivity.frontImage, false);
                return;
            // Any kind other than 0 or 1 treats b as a LoadMoreActivity and hides its loading
            // layout (8 is View.GONE).
            default:
                ((LoadMoreActivity) this.b).loadingLayout.setVisibility(8);
                return;
        }
    }
}
