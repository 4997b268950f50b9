/*
 * Runnable that either opens the notice from the consent screen (kind 1) or, for every other kind,
 * reselects LoadMoreActivity's stored tab. The target must match the branch's cast.
 */
package app.callbacks;

import com.example.dpmaker.activity.ConsentActivity;
import com.example.dpmaker.activity.LoadMoreActivity;

public final class NoticeOrSelectTask implements Runnable {
    public final int kind;
    public final Object target;

    public NoticeOrSelectTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Offline, the consent step is skipped and the notice opens.
            case 1:
                ((ConsentActivity) this.target).openNotice();
                return;
            default:
                ((LoadMoreActivity) this.target).selectedTab.select();
                return;
        }
    }
}
