// Stand-in for the consent SDK's ConsentInformation: the update answers at once and ads may be requested.
package o5;

import android.app.Activity;

public class h1_2 implements l7.b_2 {
    @Override
    public void requestConsentInfoUpdate(Activity activity, l7.c_2 params, b_3 onSuccess, l7.a_2.a_3 onFailure) { onSuccess.a(); }

    public boolean a() { return true; }
}
