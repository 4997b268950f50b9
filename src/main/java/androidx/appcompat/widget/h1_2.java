package androidx.appcompat.widget;

import com.example.dpmaker.activity.LoadMoreActivity;

/** Selects the catalogue's preselected tab. */
public final class h1_2 implements Runnable {
    public final Object b;

    public h1_2(Object target, int kind) {
        this.b = target;
    }

    @Override
    public final void run() {
        ((LoadMoreActivity) this.b).selectedTab.select();
    }
}
