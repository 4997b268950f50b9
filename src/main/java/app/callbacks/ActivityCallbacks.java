/*
 * Adapts one target object to four callback interfaces and casts it to the type each callback
 * needs: a ConsentCountdownTimer for onReady, a SampleActivity for sample picks, an EditActivity
 * for color picks and a LoadingDialog for run. The consent countdown passes an instance wrapping
 * itself to the ad manager, so onReady opens the consent notice once the ad is done with. If the
 * target is the wrong type for the callback invoked, the cast fails with ClassCastException.
 */
package app.callbacks;

import android.content.Intent;

import com.example.dpmaker.MyApplication;
import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;

import java.util.Objects;

import app.adapter.ColorAdapter;
import app.adapter.PatternAdapter;
import app.dialog.LoadingDialog;
import app.task.BackgroundTask;

/** Shared callback for the consent countdown, sample picks, background color picks and the loading dialog. */
public final class ActivityCallbacks implements MyApplication.OnReadyListener, ColorAdapter.OnColorSelectedListener, PatternAdapter.OnPatternSelectedListener, BackgroundTask.Callback {
    /**
     * Typed only as Object and cast inside each callback, so the caller must supply the type that
     * matches the callback it will trigger.
     */
    public final Object target;

    public ActivityCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public final void onReady() {
        ConsentCountdownTimer consentCountdownTimer = (ConsentCountdownTimer) target;
        Objects.requireNonNull(consentCountdownTimer);
        MyApplication.isShowingAd = false;
        consentCountdownTimer.activity.openNotice();
    }

    @Override
    public void onSelected(int i, String str) {
        SampleActivity sampleActivity = (SampleActivity) target;
        Objects.requireNonNull(sampleActivity);
        // Position 3 goes to the load-more screen and any other position opens the editor; both
        // carry neonList.
        Intent intent = i == 3 ? new Intent(sampleActivity, LoadMoreActivity.class) : new Intent(sampleActivity, EditActivity.class);
        sampleActivity.launchWithLists(intent, sampleActivity.neonList, str, i);
    }

    @Override
    public void onColorSelected(int i, int i2) {
        EditActivity editActivity = (EditActivity) target;
        editActivity.zoomLevel = 0;
        editActivity.offsetX = i2;
        editActivity.isProcessing = false;
        editActivity.counter = i;
        // i serves both as the counter and as a background resource id. If a background image is
        // active (isBgMode), it is cleared to the transparent drawable and bg mode ends, so the
        // picked color shows through.
        if (editActivity.isBgMode) {
            editActivity.bgPosition = 0;
            editActivity.bgImage.setImageResource(R.drawable.transparent_img);
            editActivity.bgColorImage.setBackgroundResource(i);
            editActivity.isBgMode = false;
            return;
        }
        editActivity.bgColorImage.setBackgroundResource(i);
    }

    @Override
    public void run() {
        ((LoadingDialog) target).show();
    }
}
