/*
 * Runnable that either reselects the editor's stored tab (kind 1) or runs a
 * BackgroundTask.Callback that was handed over as b.
 */
package app.callbacks;

import com.example.dpmaker.activity.EditActivity;

import app.task.BackgroundTask;

public final class SelectOrCallbackTask implements Runnable {
    public final int a;
    public final Object b;

    public SelectOrCallbackTask(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 1 is an EditActivity; every other kind, including 0, casts b to
        // app.task.BackgroundTask.Callback.
        switch (this.a) {
            case 1:
                ((EditActivity) this.b).selectedTab.select();
                return;
            default:
                ((BackgroundTask.Callback) this.b).run();
                return;
        }
    }
}
