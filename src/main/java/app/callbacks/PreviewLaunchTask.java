/*
 * Runnable that finishes an export on the edit screen. It hides the outer loading layout, starts
 * the preview screen with the saved file's path and the chosen background settings, and then shows
 * the interstitial ad. The file must already be written when the task runs, because only its
 * absolute path is passed on.
 */
package app.callbacks;

import android.content.Intent;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.PreviewActivity;

import java.io.File;

public final class PreviewLaunchTask implements Runnable {
    public final EditActivity activity;
    public final File file;

    @Override
    public final void run() {
        EditActivity activity = this.activity;
        File file = this.file;
        activity.outerLoadingLayout.setVisibility(8);
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("img_file", file.getAbsolutePath());
        // counter and isProcessing hold the last picked color and whether a color was picked. Both
        // are set by the color listener.
        intent.putExtra("bg_color", activity.counter);
        intent.putExtra("isColorSelected", activity.isProcessing);
        intent.putExtra("bgPatternList", activity.bgPatternList);
        activity.startActivity(intent);
        // The ad is shown after startActivity is called, so it appears over the preview screen as
        // it opens.
        activity.interstitialAd.showAd();
    }

    public PreviewLaunchTask(EditActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
