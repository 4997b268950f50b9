// Stand-in for the interstitial ad helper around the mobile ads SDK: no ad ever loads, so showing does nothing.
package ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAdHelper {
    public InterstitialAdHelper(Context context, Activity activity, String adUnitId) {}

    public void showAd() {}
}
