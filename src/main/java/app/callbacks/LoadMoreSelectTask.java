/*
 * Runnable that reselects LoadMoreActivity's stored tab for mode 0; any other mode returns without
 * doing anything.
 */
package app.callbacks;

import com.example.dpmaker.activity.LoadMoreActivity;

public final class LoadMoreSelectTask implements Runnable {
    public final int mode;
    public final Object target;

    public LoadMoreSelectTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((LoadMoreActivity) this.target).selectedTab.select();
                return;
        }
    }
}
