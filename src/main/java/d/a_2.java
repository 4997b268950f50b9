/*
 * Resolves a colour resource through the context's Resources, with no theme, and applies it as a
 * text colour.
 */
package d;

import android.content.Context;
import android.widget.TextView;

/** Text colour helper of the editor's sub-tabs. */
public final class a_2 {
    public static void d(Context ctx, int colorRes, TextView view) {
        view.setTextColor(ctx.getResources().getColor(colorRes));
    }
}
