/*
 * Finishes a save: SaveTask.run posts it through BackgroundTask.mainHandler with the task, the
 * success flag and the output file. It reaches the fragment and the loading dialog through the
 * task, dismisses the dialog and requests a collection. On failure it shows an error toast. On
 * success it registers the file with the media scanner, records its Uri on the fragment and shows
 * the fragment's custom toast view centered.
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

import java.io.File;

import app.task.BackgroundTask;

public final class SaveResultCallback implements BackgroundTask.Callback {
    public final LinkedinHeaderFragment.SaveTask callback;
    public final boolean success;
    public final File file;

    public SaveResultCallback(LinkedinHeaderFragment.SaveTask callback, boolean success, File file) {
        this.callback = callback;
        this.success = success;
        this.file = file;
    }

    @Override
    public final void run() {
        LinkedinHeaderFragment.SaveTask t = this.callback;
        boolean success = this.success;
        File file = this.file;

            LinkedinHeaderFragment fragment = t.owner;
            Dialog dialog = t.dialog;
            if (dialog != null) {
                // A failing dismiss is swallowed, so the outcome is still reported.
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }

            fragment.forceGc();

            // success is false whenever anything in SaveTask's write step threw.
            if (!success) {

                Fragment patternsListFragment = fragment;
                String bitmap_size_help = patternsListFragment.requireActivity().getString(R.string.error_save_image);
                Toast.makeText(patternsListFragment.requireContext(), bitmap_size_help, Toast.LENGTH_SHORT).show();
            } else {
                // tell the media scanner about the new file so that it is
                // immediately available to the user.
                String contentType = "image/" + ((t.format == Bitmap.CompressFormat.PNG) ? "png" : "jpg");
                // The MIME type follows the task's format: PNG gives "image/png", and any other
                // format gives "image/jpg".
                MediaScannerConnection.scanFile(fragment.requireContext(),
                        new String[]{file.getPath()},
                        new String[]{contentType}, null);

                // Replaces any savedUri left by saveToMediaStore with a file Uri built from the
                // output path.
                fragment.savedUri = Uri.fromFile(file);
                if (fragment.savedUri.getPath() != null) {
                    Toast toast = new Toast(fragment.requireContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    // Uses the layout that LinkedinHeaderFragment inflated in onCreateView as the
                    // toast body, centered on screen.
                    toast.setView(fragment.toastView);
                    toast.show();
                }
            }
    }
}
