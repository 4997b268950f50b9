package app.callbacks;

import android.view.View;

import com.example.dpmaker.activity.RatingActivity;

import prefs.PreferenceStore;

public final class RatingDismissListener implements View.OnClickListener {
    public final RatingActivity activity;

    @Override
    public final void onClick(View view) {
        RatingActivity activity = this.activity;
        PreferenceStore preferenceStore = activity.ratingStore;
        // Dismissing stores keyDateOk as false, where the rate button stores true. The value is
        // committed before the back call runs.
        preferenceStore.editor.putBoolean("keyDateOk", false);
        preferenceStore.editor.commit();
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public RatingDismissListener(RatingActivity activity) {
        this.activity = activity;
    }
}
