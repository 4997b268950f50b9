package androidx.lifecycle;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;

public final class u_2 implements Runnable {
    public final int a;
    public final Object b;

    public u_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                v_2 owner = (v_2) this.b;
                // A zero b dispatches ON_PAUSE and sets c; ON_STOP then needs a zero a and c set,
                // now or earlier, so stop never comes before pause.
                if (owner.b == 0) {
                    owner.c = true;
                    owner.f.f(g_2.a_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.f(g_2.a_2.ON_STOP);
                    owner.d = true;
                    return;
                }
                return;
            case 1:
                ((EditActivity) this.b).selectedTab.a();
                return;
            // Any kind above 1 treats b as a LoadMoreActivity.
            default:
                LoadMoreActivity loadMoreActivity = (LoadMoreActivity) this.b;
                loadMoreActivity.selectedTab.a();
                loadMoreActivity.loadingLayout.setVisibility(8);
                return;
        }
    }
}
