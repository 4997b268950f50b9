package app.task;

import com.example.dpmaker.activity.ConsentActivity;
import com.example.dpmaker.activity.LoadMoreActivity;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;

    public e_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            // Offline, the consent step is skipped and the notice opens.
            case 1:
                ((ConsentActivity) this.b).openNotice();
                return;
            default:
                ((LoadMoreActivity) this.b).selectedTab.select();
                return;
        }
    }
}
