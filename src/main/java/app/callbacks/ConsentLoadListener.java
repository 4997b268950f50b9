/*
 * Callback that receives a possibly null error object. If the object is non-null, it logs the
 * object's two fields under tag TAG. It then starts ads only if the activity's consentForm check
 * returns true.
 */
package app.callbacks;

import android.util.Log;

import com.example.dpmaker.activity.ConsentActivity;

import java.util.Objects;

import o5.h1_2;

public final class ConsentLoadListener implements l7.a_2.a_3 {

    public final ConsentActivity activity;

    public ConsentLoadListener(final ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final l7.d_2 loadAdError) {
        Objects.requireNonNull(activity);
        if (loadAdError != null) {
            Log.w("TAG", String.format("%s: %s", loadAdError.a, loadAdError.b));
        }
        if (((h1_2) activity.consentForm).a()) {
            activity.initAds();
        }
    }
}
