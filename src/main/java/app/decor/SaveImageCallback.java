/*
 * Runs after a header save to close the progress dialog, ask for a collection through the owner
 * fragment, and tell the user whether the save worked.
 */
package app.decor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.example.dpmaker.R;

import java.io.File;

import app.task.BackgroundTask;

/**
 * Finishes a header save: dismisses the progress dialog and reports the result.
 */
public final class SaveImageCallback implements BackgroundTask.Callback {
    private final FacebookHeaderFragment owner;
    private final Dialog dialog;
    private final Bitmap.CompressFormat format;
    private final boolean success;
    private final File file;

    public SaveImageCallback(FacebookHeaderFragment owner, Dialog dialog, Bitmap.CompressFormat format,
                             boolean success, File file) {
        this.owner = owner;
        this.dialog = dialog;
        this.format = format;
        this.success = success;
        this.file = file;

    }

    @Override
    public final void run() {
        var owner = this.owner;
        var dialog = this.dialog;
        var success = this.success;
        var file = this.file;

        // Errors from dismissing are swallowed so the result is still reported.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        owner.forceGc();
        if (success) {
            String ext = format == Bitmap.CompressFormat.PNG ? "png" : "jpg";
            final String type = "image/" + ext;
            // The media scanner is given the file path and a MIME type matching the extension, png
            // for PNG and jpg otherwise.
            MediaScannerConnection.scanFile(owner.requireContext(), new String[]{file.getPath()}, new String[]{type}, null);

            // This replaces any content Uri that saveToMediaStore stored with a file Uri for the
            // path.
            owner.savedUri = Uri.fromFile(file);
            if (owner.savedUri.getPath() != null) {
                var toast = new Toast(owner.requireContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // Uses the custom view the owner inflated in onCreateView rather than a text
                // toast.
                toast.setView(owner.toastView);
                toast.show();
            }
        } else {
            // A failure shows a short plain-text toast instead.
            final var message = owner.requireActivity().getString(R.string.error_save_image);
            Toast.makeText(owner.requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
