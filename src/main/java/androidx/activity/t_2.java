package androidx.activity;

import android.window.OnBackInvokedCallback;

/**
 * Forwards the platform back callback to a Function0 and ignores its return value.
 */
public final class t_2 implements OnBackInvokedCallback {
    public final kotlin.jvm.functions.Function0 a;

    public t_2(kotlin.jvm.functions.Function0 callback) {
        this.a = callback;
    }

    @Override
    public final void onBackInvoked() {
        this.a.invoke();
    }
}
