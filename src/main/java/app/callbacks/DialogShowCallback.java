/*
 * A BackgroundTask callback that shows the loading dialog when run; the switch has only a default
 * branch, so every mode value shows it.
 */
package app.callbacks;

import app.dialog.LoadingDialog;
import app.task.BackgroundTask;

public final class DialogShowCallback implements BackgroundTask.Callback {
    public final int mode;
    public final LoadingDialog dialog;

    public DialogShowCallback(final LoadingDialog dialog, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.dialog.show();
                break;
            }
        }
    }
}
