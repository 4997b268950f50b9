// Stand-in for the app-open ad manager around the mobile ads SDK: no ad ever loads, so the listener runs at once.
package ads;

import android.app.Activity;
import android.app.Application;

import com.example.dpmaker.MyApplication;

public class AppOpenManager {
    public AppOpenManager(Application application) {}

    public void loadAd() {}

    public boolean isAdAvailable() { return false; }

    public void showAdIfAvailable(Activity activity, MyApplication.OnReadyListener listener) { listener.onReady(); }
}
