/*
 * Runnable whose kind chooses between starting the consent countdown and reselecting the editor's
 * stored tab, with the target held untyped in b.
 */
package app.callbacks;

import app.callbacks.ConsentCountdownTimer;

import com.example.dpmaker.activity.ConsentActivity;
import com.example.dpmaker.activity.EditActivity;

import java.util.Objects;

public final class CountdownOrSelectTask implements Runnable {
    /**
     * Chooses the branch in run; b must be the type that branch casts to.
     */
    public final int a;
    public final Object b;

    public CountdownOrSelectTask(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 3:
                final ConsentActivity consentActivity = (ConsentActivity) this.b;
                // A null b passes the cast but fails here, before a timer is built for nothing.
                Objects.requireNonNull(consentActivity);
                // Counts down 10000 ms in 1000 ms steps, giving ten one-second ticks.
                new ConsentCountdownTimer(consentActivity, 10000L, 1000L).start();
                return;
            // Any kind above 3 treats b as an EditActivity.
            default:
                ((EditActivity) this.b).selectedTab.select();
                return;
        }
    }
}
