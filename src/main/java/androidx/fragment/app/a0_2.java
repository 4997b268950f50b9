package androidx.fragment.app;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/** Background drawable helper of the editor's sub-tabs. */
public final class a0_2 {
    /**
     * Resolves the drawable through the application context, so it does not depend on the lifetime
     * of the given context.
     */
    public static void d(Context ctx, int drawableRes, View view) {
        view.setBackground(ContextCompat.getDrawable(ctx.getApplicationContext(), drawableRes));
    }
}
