// Stand-in for the consent SDK's UserMessagingPlatform: no consent form is ever required.
package o5;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    public static a_2 o(Context context) { return new a_2(); }

    public l7.b_2 s() { return new h1_2(); }

    public static void loadAndShowConsentFormIfRequired(Activity activity, l7.a_2.a_3 onDismissed) { onDismissed.a(null); }
}
