package app.callbacks;

import com.example.dpmaker.activity.LoadMoreActivity;
import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * The target's runtime type must match the mode: LoadMoreActivity for 0 and CarouselLayoutManager
 * otherwise. A mismatch throws ClassCastException.
 */
public final class ListActionTask implements Runnable {
    public final int mode;
    public final Object target;

    public ListActionTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((LoadMoreActivity) target).selectedTab.a();
                return;
            default:
                ((CarouselLayoutManager) target).n1();
                return;
        }
    }
}
