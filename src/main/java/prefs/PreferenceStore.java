/*
 * Opens the app's private "dpmaker_prefs" file once and keeps one Editor on it; edits made through
 * that editor are stored only after apply or commit.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings file and its editor. */
public class PreferenceStore {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("dpmaker_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
