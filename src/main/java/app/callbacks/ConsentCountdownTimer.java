/*
 * Counts down during the consent step and opens the notice as soon as an ad can be shown or the
 * time runs out. On each tick it asks the ad manager whether an ad is available. When one is, it
 * shows the ad with a callback that opens the notice afterwards, then cancels itself so onFinish
 * never runs. If no ad becomes available, onFinish makes one last attempt and opens the notice
 * directly.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.example.dpmaker.MyApplication;
import com.example.dpmaker.activity.ConsentActivity;

import java.util.Objects;

/** Tracks the consent flow countdown and advances when time expires. */
public class ConsentCountdownTimer extends CountDownTimer {

    public static final int DEFAULT_ID = 0;

    public final ConsentActivity activity;

    public ConsentCountdownTimer(final ConsentActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        Objects.requireNonNull(activity);
        if (MyApplication.adManager.isAdAvailable()) {
            MyApplication application = (MyApplication) activity.getApplication();
            Objects.requireNonNull(application);
            MyApplication.adManager.showAdIfAvailable(activity, new ActivityCallbacks(this));
            cancel();
        }
    }

    @Override
    public void onFinish() {
        MyApplication application = (MyApplication) activity.getApplication();
        Objects.requireNonNull(application);
        MyApplication.adManager.showAdIfAvailable(activity, ReadyListeners.NO_OP);
        activity.openNotice();
        cancel();
    }
}
