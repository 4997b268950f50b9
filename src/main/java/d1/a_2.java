/*
 * d sets a view's background colour from a colour resource; b starts a StringBuilder with a
 * prefix, the kind of builder m_2.f appends a position to.
 */
package d1;

import android.content.Context;
import android.view.View;

/** Background colour and analytics-key helpers of the editor. */
public final class a_2 {
    public static void d(Context ctx, int colorRes, View view) {
        view.setBackgroundColor(ctx.getResources().getColor(colorRes));
    }

    public static StringBuilder b(String prefix) {
        return new StringBuilder(prefix);
    }
}
