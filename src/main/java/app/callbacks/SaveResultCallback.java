/*
 * Finishes an EditActivity save once the background task reports back. It dismisses the task's
 * dialog and calls runGarbageCollection. On success it shows a toast, opens ShareActivity with the
 * saved image URI and shows an interstitial ad; on failure it only shows an error toast. All state
 * comes from the SaveTask and the success flag captured at construction.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.ShareActivity;

import app.task.BackgroundTask;

import java.util.Objects;

public final class SaveResultCallback implements BackgroundTask.Callback {

    public final EditActivity.SaveTask task;
    public final boolean success;

    @Override
    public final void run() {
        final EditActivity.SaveTask saveTask = this.task;
        final boolean success = this.success;
        final EditActivity editActivity = saveTask.activity;
        final Dialog dialog = saveTask.dialog;
        // A task with no activity fails here with NullPointerException before the dialog is
        // touched.
        Objects.requireNonNull(editActivity);
        // A null dialog is skipped, so the result is still reported.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // The dialog may already be detached from its window.
            }
        }
        saveTask.activity.runGarbageCollection();
        if (success) {
            final Activity activity = saveTask.activity;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(
                    activity.getApplicationContext(),
                    activity.getString(R.string.image_saved),
                    0
            ).show();
            final Intent shareIntent = new Intent(saveTask.activity, ShareActivity.class);
            // savedImageUri must be set by now, because toString on null throws
            // NullPointerException.
            shareIntent.putExtra("path", saveTask.activity.savedImageUri.toString());
            saveTask.activity.startActivity(shareIntent);
            saveTask.activity.interstitialAd.showAd();
        } else {
            final Activity activity2 = saveTask.activity;
            Toast.makeText(
                    activity2.getApplicationContext(),
                    activity2.getString(R.string.error_save_image),
                    0
            ).show();
        }
    }

    public SaveResultCallback(final EditActivity.SaveTask saveTask, final boolean b) {
        this.task = saveTask;
        this.success = b;
    }
}
