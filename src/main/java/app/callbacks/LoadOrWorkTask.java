/*
 * Runnable with two jobs: kind 3 reloads the editor's front image from selectedImagePath, and kind
 * 4 runs a BackgroundTask.Work on whichever thread runs this task. BackgroundTask.execute submits
 * kind 4 to its executor.
 */
package app.callbacks;

import com.example.dpmaker.activity.EditActivity;

import app.task.BackgroundTask;

public final class LoadOrWorkTask implements Runnable {
    public final int a;
    public final Object b;

    public LoadOrWorkTask(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 3:
                EditActivity editActivity = (EditActivity) this.b;
                editActivity.loadAssetImage(editActivity.selectedImagePath, editActivity.frontImage, false);
                return;
            case 4:
                ((BackgroundTask.Work) this.b).run();
                // Any kind other than 3 or 4 falls through and does nothing.
                return;
        }
    }
}
