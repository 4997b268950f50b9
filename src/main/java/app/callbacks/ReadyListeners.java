/*
 * Holds a shared OnReadyListener that does nothing when called.
 */
package app.callbacks;

import com.example.dpmaker.MyApplication;

public final class ReadyListeners {
    /** Listener for an app-open ad that nothing waits on. */
    public static final MyApplication.OnReadyListener NO_OP = () -> {
    };
}
