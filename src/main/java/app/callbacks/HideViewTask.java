/*
 * Runnable that hides the loading layout of a LoadMoreActivity target by setting it to GONE (8),
 * whatever mode is passed.
 */
package app.callbacks;

import com.example.dpmaker.activity.LoadMoreActivity;

public final class HideViewTask implements Runnable {
    public final Object target;

    public HideViewTask(Object target, int mode) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((LoadMoreActivity) target).loadingLayout.setVisibility(8);
    }
}
