/*
 * Runnable that reselects the stored tab of the editor (kind 1) or of the load-more screen (every
 * other kind). The load-more branch also hides that screen's loading layout.
 */
package app.callbacks;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;

public final class TabSelectTask implements Runnable {
    public final int a;
    public final Object b;

    public TabSelectTask(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 1:
                ((EditActivity) this.b).selectedTab.select();
                return;
            // Any kind above 1 treats b as a LoadMoreActivity.
            default:
                LoadMoreActivity loadMoreActivity = (LoadMoreActivity) this.b;
                loadMoreActivity.selectedTab.select();
                // The loading layout is hidden after the tab is selected, so it stays up until the
                // tab is shown; 8 is View.GONE.
                loadMoreActivity.loadingLayout.setVisibility(8);
                return;
        }
    }
}
