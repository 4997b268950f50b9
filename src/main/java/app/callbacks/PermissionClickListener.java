package app.callbacks;

import android.Manifest;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import textinput.ToggleTarget;

import com.example.dpmaker.activity.EditActivity;

/**
 * Mode 0 requests image-read permission for picking in EditActivity; any other mode clears a
 * ToggleTarget's input.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PermissionClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = (EditActivity) this.target;
                // pickMode true marks this as a pick request; SettingsNavClickListener sets it
                // false before the same permission check.
                activity.pickMode = true;
                // From API 33 images are read through READ_MEDIA_IMAGES; older levels use
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.checkPermission(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    activity.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            }
            default: {
                final ToggleTarget toggleTarget = (ToggleTarget) this.target;
                final EditText editText = toggleTarget.input;
                // With no input, nothing is cleared and refresh is skipped.
                if (editText != null) {
                    final Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    toggleTarget.refresh();
                    break;
                }
                break;
            }
        }
    }
}
