/*
 * Handles clicks from the rating and settings screens, chosen by mode. Mode 0 opens the app's
 * store page from the rating screen, and any other mode closes the settings screen through the
 * back dispatcher.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.example.dpmaker.activity.RatingActivity;
import com.example.dpmaker.activity.SettingActivity;

import prefs.PreferenceStore;

public final class RatingClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public RatingClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RatingActivity activity = (RatingActivity) this.target;
                // The rated flag is saved only when the rating screen was not opened from
                // settings. commit writes it at once, before the store page opens.
                if (!activity.isFromSettings) {
                    PreferenceStore preferenceStore = activity.ratingStore;
                    preferenceStore.editor.putBoolean("keyDateOk", true);
                    preferenceStore.editor.commit();
                }
                // The VIEW intent targets the store listing for this app's own package name.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                return;
            default:
                // Every mode except 0 is treated as the settings screen.
                ComponentActivity settingActivity = (SettingActivity) this.target;
                int i = SettingActivity.DEFAULT_INDEX;
                settingActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
