package app.callbacks;

import com.example.dpmaker.activity.LoadMoreActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ConnectionPoolCleaner implements Runnable {
    public final int mode;
    public final Object target;

    public ConnectionPoolCleaner(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((LoadMoreActivity) this.target).selectedTab.a();
                return;
            default:
                // Any mode other than 0 runs the cleanup loop on the calling thread. The loop
                // returns only once the pool holds no connections at all.
                k9.f_2 pool = (k9.f_2) this.target;

                Executor executor = k9.f_2.g;
                Objects.requireNonNull(pool);

                // Closes the longest idle connection while one is due, otherwise waits until the next one is
                while (true) {
                    long nanoTime = System.nanoTime();
                    long waitNanos;

                    // "break cleanup" skips the eviction. Falling through evicts one connection
                    // and rescans at once with a wait of 0.
                    cleanup:
                    {
                        k9.e_2 longestIdleConnection;
                        synchronized (pool) {
                            longestIdleConnection = null;
                            long longestIdleNanos = Long.MIN_VALUE;
                            int idleConnectionCount = 0;
                            int liveConnectionCount = 0;

                            for (k9.e_2 connection : pool.d) {
                                // A positive result counts the connection as in use. Only the
                                // others are candidates for eviction.
                                if (pool.b(connection, nanoTime) > 0) {
                                    liveConnectionCount++;
                                } else {
                                    idleConnectionCount++;
                                    // Idle time is measured from connection.q up to the snapshot
                                    // taken at the start of this pass.
                                    long idleDurationNanos = nanoTime - connection.q;
                                    if (idleDurationNanos > longestIdleNanos) {
                                        longestIdleNanos = idleDurationNanos;
                                        longestIdleConnection = connection;
                                    }
                                }
                            }

                            long keepAliveNanos = pool.b;
                            // Nothing is evicted while the longest idle time is under the
                            // keep-alive and the idle count stays within pool.a.
                            if (longestIdleNanos < keepAliveNanos && idleConnectionCount <= pool.a) {
                                if (idleConnectionCount > 0) {
                                    // For example, with a 300 s keep-alive and 120 s of idle time,
                                    // the loop waits 180 s before checking again.
                                    waitNanos = keepAliveNanos - longestIdleNanos;
                                } else if (liveConnectionCount > 0) {
                                    waitNanos = keepAliveNanos;
                                } else {
                                    // The flag is cleared under the lock, and the return below
                                    // ends the loop.
                                    pool.f = false;
                                    waitNanos = -1;
                                }
                                break cleanup;
                            } else {
                                // Removal happens inside the lock. The close call below runs only
                                // after the lock is released.
                                pool.d.remove(longestIdleConnection);
                            }
                        }

                        i9.e_2.e(longestIdleConnection.e);
                        waitNanos = 0;
                    }

                    if (waitNanos == -1) {
                        return;
                    } else if (waitNanos > 0) {
                        // For example, 1,500,000,001 ns splits into 1500 ms plus 1 ns for
                        // Object.wait.
                        long waitMillis = waitNanos / 1000000;
                        long remainderNanos = waitNanos - (1000000 * waitMillis);

                        synchronized (pool) {
                            try {
                                // The wait releases the pool monitor, so a notify can end it
                                // early. An interrupt is ignored and the loop rescans.
                                pool.wait(waitMillis, (int) remainderNanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
        }
    }
}
