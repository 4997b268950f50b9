/*
 * Runnable that starts the consent flow for ConsentActivity with the given request parameters. It
 * builds one ConsentLoadListener and passes it both to form loading and as the update's other
 * listener.
 */
package app.callbacks;

import com.example.dpmaker.activity.ConsentActivity;

import o5.h1_2;

public final class ConsentRequestTask implements Runnable {
    public final ConsentActivity activity;
    public final l7.c_2 params;

    public ConsentRequestTask(ConsentActivity activity, l7.c_2 params) {
        this.activity = activity;
        this.params = params;
    }

    /**
     * Requests a consent update; once it is in, the consent form shows if one is required, and its
     * dismissal starts the ads. Ads start at once when consent from before allows them.
     */
    @Override // java.lang.Runnable
    public final void run() {
        ConsentLoadListener listener = new ConsentLoadListener(activity);
        activity.consentForm.requestConsentInfoUpdate(activity, params, () -> o5.a_2.loadAndShowConsentFormIfRequired(activity, listener), listener);
        // The check runs right after the request is issued, not in its callback. It casts
        // consentForm to h1_2, which throws if the form is of another type.
        if (((h1_2) activity.consentForm).a()) {
            activity.initAds();
        }
    }
}
