/*
 * Three click actions picked by mode, with the ActivityHolder target cast when clicked. Mode 0
 * flags EditActivity for exit, clears pickMode and requests the image-read permission for the
 * running API level. Mode 1 opens SettingActivity from SampleActivity, and any other mode opens
 * PolicyActivity from SettingActivity. Neither navigation mode finishes its source activity, so
 * back returns to it.
 */
package app.callbacks;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.PolicyActivity;
import com.example.dpmaker.activity.SampleActivity;
import com.example.dpmaker.activity.SettingActivity;

import base.ActivityHolder;

import java.util.Objects;

public final class SettingsNavClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public SettingsNavClickListener(ActivityHolder activityHolder, final int mode) {
        this.mode = mode;
        this.target = activityHolder;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = (EditActivity) this.target;
                // Both flags are set before checkPermission, so the permission path sees
                // exitPending true and pickMode false; PermissionClickListener mode 0 takes the
                // same path with pickMode true.
                activity.exitPending = true;
                activity.pickMode = false;
                // From API 33 image access uses READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.checkPermission(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    activity.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            }
            case 1: {
                final Activity activity2 = (SampleActivity) this.target;
                int finalI2 = SampleActivity.DEFAULT_INDEX;
                Objects.requireNonNull(activity2);
                activity2.startActivity(new Intent(activity2, SettingActivity.class));
                break;
            }
            default: {
                final Activity activity3 = (SettingActivity) this.target;
                int defIndex = SettingActivity.DEFAULT_INDEX;
                Objects.requireNonNull(activity3);
                activity3.startActivity(new Intent(activity3, PolicyActivity.class));
                break;
            }
        }
    }
}
