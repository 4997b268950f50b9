/*
 * Two atomic references shared across the process. They are created empty when the class loads,
 * and code can read or swap them without locking.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SharedRefs {
    public static final AtomicReference primary;
    public static final AtomicReference secondary;

    static {
        primary = new AtomicReference();
        secondary = new AtomicReference();
        new AtomicBoolean();
    }

}
