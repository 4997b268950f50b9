package c0;

import app.callbacks.ConsentLoadListener;

import com.example.dpmaker.activity.ConsentActivity;

import o5.h1_2;

public final class g_2 implements Runnable {
    public final ConsentActivity a;
    public final l7.c_2 b;

    public g_2(ConsentActivity activity, l7.c_2 params, int kind) {
        this.a = activity;
        this.b = params;
    }

    /**
     * Requests a consent update; once it is in, the consent form shows if one is required, and its
     * dismissal starts the ads. Ads start at once when consent from before allows them.
     */
    @Override // java.lang.Runnable
    public final void run() {
        ConsentLoadListener listener = new ConsentLoadListener(a);
        a.consentForm.requestConsentInfoUpdate(a, b, () -> o5.a_2.loadAndShowConsentFormIfRequired(a, listener), listener);
        if (((h1_2) a.consentForm).a()) {
            a.initAds();
        }
    }
}
