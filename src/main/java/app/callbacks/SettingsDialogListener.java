package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.example.dpmaker.activity.EditActivity;

/** Opens this app's page in the system settings, where a refused permission can be granted. */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public SettingsDialogListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
