/*
 * When an ad reports that it is ready and its settings ask for autoplay, this schedules follow-up
 * work on the ad's assets. If there is no tracking session yet, a pending asset future exists and
 * the wait flag is on, it waits for both the image and video futures on the background executor
 * before calling back into itself. If a session already exists, it runs an asset task for the
 * primary view, or else the secondary view, on the UI executor.
 */
package app.ads;

import app.client.ClientRegistry;
import app.concurrent.ResultFuture;
import java.util.concurrent.Executor;

public final class ReadyTask implements AdReadyListener {

    public final NativeAssets webView;
    public final AdUnitInfo adConfig;
    public final Executor uiExecutor;
    public final Executor backgroundExecutor;

    public ReadyTask(NativeAssets webView, AdUnitInfo adConfig, Executor uiExecutor, Executor backgroundExecutor) {
        this.webView = webView;
        this.adConfig = adConfig;
        this.uiExecutor = uiExecutor;
        this.backgroundExecutor = backgroundExecutor;
    }

    @Override
    public final void onAdReady() {
        if (this.adConfig.isAutoplay()) {
            TrackingSession parent = this.webView.getTracker();
            // Short-circuiting means the flag is read only when there is no session and a pending
            // future. If the session is null but either of the other two conditions fails, the
            // else-if below is skipped and nothing happens.
            if (parent == null && this.webView.getPendingFuture() != null && (Boolean) ClientRegistry.instance.flags.get(AdFlags.WAIT_FOR_ASSET_FUTURES)) {
                ResultFuture image = this.webView.getPendingFuture();
                ViewabilityListener listener = this.webView.getVideoFuture();
                // The video future is fetched separately and may be null, so both futures are
                // checked before combining them.
                if (image != null && listener != null) {
                    // Waits for both futures before running the follow-up callback.
                    ObservableFuture future = new CombinedFuture(ImmutableSeq.copyOf(new ResultFuture[]{image, listener}), false);
                    BoundRunnable callback = new BoundRunnable(this, 9);
                    // The completion listener runs on the background executor rather than on the
                    // UI executor.
                    future.addListener(new FutureCallbackRunnable(future, callback, 3), this.backgroundExecutor);
                }
            } else if (parent != null) {
                ContextFactory context = this.webView.getPrimaryView();
                ContextFactory fallback = this.webView.getSecondaryView();
                // Uses the secondary view when the primary view is missing, and if both are
                // missing, no task is posted.
                if (context == null) {
                    if (fallback != null) {
                        context = fallback;
                    } else {
                        context = null;
                    }
                }

                if (context != null) {
                    AssetRunnable thread = new AssetRunnable(context, 0);
                    this.uiExecutor.execute(thread);
                }
            }

        }
    }
}
