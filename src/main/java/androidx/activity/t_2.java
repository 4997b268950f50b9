package androidx.activity;

import android.window.OnBackInvokedCallback;

/**
 * Forwards the platform back callback to a u8.a_2 and ignores its return value.
 */
public final class t_2 implements OnBackInvokedCallback {
    public final u8.a_2 a;

    public t_2(u8.a_2 callback) {
        this.a = callback;
    }

    @Override
    public final void onBackInvoked() {
        this.a.a();
    }
}
