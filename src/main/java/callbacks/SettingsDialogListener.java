/*
 * Dialog button handler that opens this app's details page in the system settings.
 */
package callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the app's page in the system settings, where a refused permission can be granted. */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public SettingsDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A "package" Uri with no fragment names this app, for example
        // package:com.example.dpmaker. Which button was pressed is ignored, so any button wired to
        // this listener opens the page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
