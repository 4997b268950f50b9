// Stand-in for the consent SDK's ConsentInformation: b_3 is its OnConsentInfoUpdateSuccessListener.
package l7;

import android.app.Activity;

public interface b_2 {
    interface b_3 { void a(); }

    void requestConsentInfoUpdate(Activity activity, c_2 params, b_3 onSuccess, a_2.a_3 onFailure);
}
