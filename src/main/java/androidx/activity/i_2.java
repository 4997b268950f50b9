package androidx.activity;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.ConsentCountdownTimer;

import com.example.dpmaker.activity.ConsentActivity;
import com.example.dpmaker.activity.EditActivity;

import java.util.Objects;

public final class i_2 implements Runnable {
    public final int a;
    public final Object b;

    public i_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ComponentActivity.f_2 executor = (ComponentActivity.f_2) this.b;
                // The pending runnable runs at most once, because it is cleared after running and
                // a later call finds null.
                Runnable runnable = executor.b;
                if (runnable != null) {
                    runnable.run();
                    executor.b = null;
                    return;
                }
                return;
            case 1:
                ((Toolbar) this.b).p();
                return;
            case 2:
                ((androidx.emoji2.text.k_2.b_2) this.b).c();
                return;
            case 3:
                final ConsentActivity consentActivity = (ConsentActivity) this.b;
                Objects.requireNonNull(consentActivity);
                // Counts down 10000 ms in 1000 ms steps, giving ten one-second ticks.
                new ConsentCountdownTimer(consentActivity, 10000L, 1000L).start();
                return;
            // Any kind above 3 treats b as an EditActivity.
            default:
                ((EditActivity) this.b).selectedTab.a();
                return;
        }
    }
}
