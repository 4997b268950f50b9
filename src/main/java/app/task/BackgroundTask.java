/*
 * Queues work on one shared background thread and offers a main-looper Handler for posting results
 * back. execute wraps the work in LoadOrWorkTask kind 4, whose run just calls the work.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.callbacks.LoadOrWorkTask;

/**
 * Runs a piece of work off the main thread; the work posts its results back through {@link #mainHandler}.
 */
public final class BackgroundTask {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A single thread runs the submitted work items one at a time, in the order they were
     * submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BackgroundTask() {
    }

    /** Work run on the background thread. */
    public interface Work {
        void run();
    }

    /** A step run back on the main thread. */
    public interface Callback {
        void run();
    }

    public static void execute(Work work) {
        // Kind 4 is the LoadOrWorkTask branch that casts its object back to Work and runs it.
        executor.execute(new LoadOrWorkTask(work, 4));
    }
}
