/*
 * Runs on the main thread after a SaveTask finishes, closing its loading dialog and reporting the
 * result. It reads the task's dialog, fragment and format, so the task must be fully built before
 * this callback is posted. On success it asks the media scanner to index the written path, records
 * a file Uri on the fragment and shows the fragment's custom toast view. On failure it shows a
 * short error toast from the string resources.
 */
package app.decor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.dpmaker.R;

import app.task.BackgroundTask;

import java.io.File;

public final class ImageSaveCallback implements BackgroundTask.Callback {

    public final TwitterHeaderFragment.SaveTask owner;
    public final boolean success;
    public final File savedFile;

    public ImageSaveCallback(
            TwitterHeaderFragment.SaveTask owner,
            boolean success,
            File savedFile
    ) {
        this.owner = owner;
        this.success = success;
        this.savedFile = savedFile;
    }

    @Override
    public final void run() {
        TwitterHeaderFragment.SaveTask task = owner;
        boolean saved = success;
        File file = savedFile;

        Dialog dialog = task.dialog;

        // The dialog may already be null or its window gone, for example after the activity was
        // destroyed, so dismissal is skipped or its exception swallowed and the result is still
        // reported.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }

        task.fragment.forceGc();

        if (saved) {
            // The MIME type follows the task's format: PNG gives image/png, and any other format
            // gives image/jpg.
            String mime = "image/" +
                    (task.format == Bitmap.CompressFormat.PNG ? "png" : "jpg");
            MediaScannerConnection.scanFile(
                    task.fragment.requireContext(),
                    new String[]{file.getPath()},
                    new String[]{mime},
                    null
            );
            // Replaces any content Uri that saveToMediaStore stored with a file Uri built from the
            // chosen path.
            task.fragment.savedUri = Uri.fromFile(file);
            if (task.fragment.savedUri.getPath() != null) {
                Toast toast = new Toast(task.fragment.requireContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // The fragment's single toastView instance is handed to each new toast on every
                // successful save.
                toast.setView(task.fragment.toastView);
                toast.show();
            }
        } else {
            Fragment fragment = task.fragment;
            String errorMap =
                    fragment
                            .requireActivity()
                            .getString(
                                    R.string.error_save_image
                            );
            Toast.makeText(fragment.requireContext(), errorMap, Toast.LENGTH_SHORT).show();
        }
    }
}
