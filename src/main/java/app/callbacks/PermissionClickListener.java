/*
 * Sets pickMode on EditActivity and has it check the image-read permission that fits the device's
 * API level; modes other than 0 do nothing.
 */
package app.callbacks;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.example.dpmaker.activity.EditActivity;

/**
 * Mode 0 requests image-read permission for picking in EditActivity.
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
                // pickMode is set before the check, so the permission path sees true;
                // SettingsNavClickListener mode 0 takes the same path with pickMode false.
                activity.pickMode = true;
                // From API 33 image access uses READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.checkPermission(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    activity.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            }
        }
    }
}
