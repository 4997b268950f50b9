/*
 * Builds an analytics key from a prefix builder and a position and records it, then returns a
 * fresh main-looper Handler for the caller to post with.
 */
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Records an analytics key and returns the main-thread handler that posts the delayed load. */
public final class m_2 {
    public static Handler f(StringBuilder key, int position, ArrayList<String> keys) {
        // Appends in place, so the same builder reused for another call carries both numbers. For
        // example, "badge_" with position 3 gives "badge_3".
        key.append(position);
        keys.add(key.toString());
        return new Handler(Looper.getMainLooper());
    }
}
