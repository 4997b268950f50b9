/*
 * Runs one of five fixed actions against a target object, choosing the action by an integer type
 * code and casting the target to the class that action expects. DelayedProfileInstall posts type 0
 * with a Context to the main looper, and that branch hands the profile write to a background
 * thread. The other codes act on activity instances: reloading an editor image, hiding a loading
 * layout, filling the sample screen's horizontal lists from asset folders, and moving from the
 * splash screen to the consent screen. Any other code falls through the switch and does nothing.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.profileinstaller.ProfileInstaller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PatternAdapter;
import app.callbacks.ActivityCallbacks;
import app.callbacks.BadgeNatureListener;
import app.callbacks.FloralBackgroundListener;
import app.callbacks.FrameOptionListener;
import app.callbacks.NeonOptionListener;
import app.callbacks.SampleResultListener;
import app.callbacks.SolidOptionListener;
import app.callbacks.TextOptionListener;

import com.example.dpmaker.activity.ConsentActivity;
import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;
import com.example.dpmaker.activity.SplashActivity;

import app.select.NeonSelectListener;
import app.callbacks.HeaderPatternListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Pairs a target with a type code in final fields so the instance can be posted to a Handler and
 * run later without further arguments.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; only 0 to 4 have an effect.
     */
    public final int type;
    /**
     * Cast inside run according to type: 0 needs a Context, 1 an EditActivity, 2 a
     * LoadMoreActivity, 3 a SampleActivity and 4 a SplashActivity; a mismatched pair throws
     * ClassCastException only when run executes.
     */
    public final Object target;

    /**
     * The target comes first and the type second, the reverse of the field order, so callers must
     * pass them in this order.
     */
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Types 0 to 4 each expect a different target class.
        switch (this.type) {
            // Type 0 is reached from DelayedProfileInstall on the main thread, and it moves the
            // actual profile write onto a worker thread.
            case 0:
                Context context = (Context) this.target;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // With zero core threads and a maximum of one, the executor starts a single worker
                // for the queued task, and with a zero keep-alive that worker ends once the queue
                // is empty, so no thread lingers after the write.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, unit, new LinkedBlockingQueue());
                // The lambda captures the local context, so the write uses the Context that came
                // in as the target.
                threadPoolExecutor.execute(() -> ProfileInstaller.writeProfile(context));
                break;
            // Reloads the editor's front image from the activity's own selected path, passing
            // false as the last argument.
            case 1:
                EditActivity activity = (EditActivity) this.target;
                activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
                break;

            // Hides the activity's loading layout; no other state changes.
            case 2:
                ((LoadMoreActivity) this.target).loadingLayout.setVisibility(View.GONE);
                break;

            // Builds every sample list from asset folders in a fixed order and reuses the single
            // itemNames field as scratch space, so each block reads the names it has just listed.
            case 3:
                SampleActivity sampleActivity = (SampleActivity) this.target;
                int i = SampleActivity.DEFAULT_INDEX;
                Objects.requireNonNull(sampleActivity);
                // The list is replaced rather than cleared, so running this branch again discards
                // the previous contents.
                sampleActivity.bgPatternList = new ArrayList<>();
                try {
                    // AssetManager.list returns names relative to the folder, which is why each
                    // name below gets its folder prefix added back.
                    sampleActivity.itemNames = sampleActivity.getAssets().list("bg_header");
                } catch (IOException ignored) {
                }
                String[] headerNames = sampleActivity.itemNames;
                // A null array leaves the fresh list empty, and the branch goes on to the next
                // folder.
                if (headerNames != null) {
                    for (String name : headerNames) {
                        sampleActivity.bgPatternList.add("bg_header/" + name);
                    }
                }
                // Same pattern for the back layer of the drip art: a fresh list, filled with the
                // prefixed paths.
                sampleActivity.backList = new ArrayList<>();
                try {
                    sampleActivity.itemNames = sampleActivity.getAssets().list("drip_art/back");
                } catch (IOException ignored) {
                }
                String[] backNames = sampleActivity.itemNames;
                if (backNames != null) {
                    for (String name : backNames) {
                        sampleActivity.backList.add("drip_art/back/" + name);
                    }
                }
                // Same pattern for the front layer; these three lists are only filled here, with
                // no recycler attached.
                sampleActivity.frontList = new ArrayList<>();
                try {
                    sampleActivity.itemNames = sampleActivity.getAssets().list("drip_art/front");
                } catch (IOException ignored) {
                }
                String[] frontNames = sampleActivity.itemNames;
                if (frontNames != null) {
                    for (String name : frontNames) {
                        sampleActivity.frontList.add("drip_art/front/" + name);
                    }
                }
                // Each row shows the first three items followed by a "load_more" entry.
                try {
                    sampleActivity.itemNames = sampleActivity.getAssets().list("pattern");
                } catch (IOException ignored) {
                }
                if (sampleActivity.itemNames != null) {
                    // From here on, the full list field is created only when listing succeeds, so
                    // on a null array it keeps whatever value it had before.
                    sampleActivity.basicList = new ArrayList<>();
                    ArrayList patternPaths = new ArrayList();
                    for (String name : sampleActivity.itemNames) {
                        patternPaths.add("pattern/" + name);
                    }
                    // The full list is copied before the preview is built, because adding to the
                    // subList view below writes into patternPaths; basicList therefore never
                    // contains the "load_more" entry.
                    sampleActivity.basicList.addAll(patternPaths);
                    // subList(0, 3) needs at least three names and is a view, so the add inserts
                    // at index 3 of patternPaths; with five names, patternPaths becomes p0, p1,
                    // p2, load_more, p3, p4 and the preview holds p0, p1, p2, load_more.
                    List patternPreview = patternPaths.subList(0, 3);
                    patternPreview.add("load_more");
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the normal,
                    // non-reversed item order.
                    sampleActivity.basicRecycler.setLayoutManager(new LinearLayoutManager(sampleActivity.getApplicationContext(), 0, false));
                    PatternAdapter patternAdapter = new PatternAdapter(patternPreview, sampleActivity.getApplicationContext(), sampleActivity, false, true, "pattern", false);
                    sampleActivity.basicRecycler.setAdapter(patternAdapter);
                    // The click listener is set on the adapter after it is attached; each folder's
                    // adapter gets its own listener type.
                    patternAdapter.listener = new HeaderPatternListener(sampleActivity);
                }
                try {
                    // The bg folder fills badgeList and the bg row, following the same
                    // copy-then-preview order as above.
                    sampleActivity.itemNames = sampleActivity.getAssets().list("bg");
                } catch (IOException ignored) {
                }
                if (sampleActivity.itemNames != null) {
                    sampleActivity.badgeList = new ArrayList<>();
                    ArrayList bgPaths = new ArrayList();
                    for (String name : sampleActivity.itemNames) {
                        bgPaths.add("bg/" + name);
                    }
                    sampleActivity.badgeList.addAll(bgPaths);
                    List bgPreview = bgPaths.subList(0, 3);
                    bgPreview.add("load_more");
                    sampleActivity.bgRecycler.setLayoutManager(new LinearLayoutManager(sampleActivity.getApplicationContext(), 0, false));
                    PatternAdapter bgAdapter = new PatternAdapter(bgPreview, sampleActivity.getApplicationContext(), sampleActivity, false, true, "bg", false);
                    sampleActivity.bgRecycler.setAdapter(bgAdapter);
                    // TextOptionListener is given the activity and the code 1.
                    bgAdapter.listener = new TextOptionListener(sampleActivity, 1);
                }
                try {
                    // The badge folder fills framesList and the badge row; this adapter passes
                    // false for both of the leading boolean flags.
                    sampleActivity.itemNames = sampleActivity.getAssets().list("badge");
                } catch (IOException ignored) {
                }
                if (sampleActivity.itemNames != null) {
                    sampleActivity.framesList = new ArrayList<>();
                    ArrayList badgePaths = new ArrayList();
                    for (String name : sampleActivity.itemNames) {
                        badgePaths.add("badge/" + name);
                    }
                    sampleActivity.framesList.addAll(badgePaths);
                    List badgePreview = badgePaths.subList(0, 3);
                    badgePreview.add("load_more");
                    sampleActivity.badgeRecycler.setLayoutManager(new LinearLayoutManager(sampleActivity.getApplicationContext(), 0, false));
                    PatternAdapter badgeAdapter = new PatternAdapter(badgePreview, sampleActivity.getApplicationContext(), sampleActivity, false, false, "badge", false);
                    sampleActivity.badgeRecycler.setAdapter(badgeAdapter);
                    badgeAdapter.listener = new NeonOptionListener(sampleActivity);
                }
                try {
                    // The frame folder fills textList; its adapter passes true as the first
                    // boolean flag, as the dripArt and pixArt adapters also do.
                    sampleActivity.itemNames = sampleActivity.getAssets().list("frame");
                } catch (IOException ignored) {
                }
                if (sampleActivity.itemNames != null) {
                    sampleActivity.textList = new ArrayList<>();
                    ArrayList framePaths = new ArrayList();
                    for (String name : sampleActivity.itemNames) {
                        framePaths.add("frame/" + name);
                    }
                    sampleActivity.textList.addAll(framePaths);
                    List framePreview = framePaths.subList(0, 3);
                    framePreview.add("load_more");
                    sampleActivity.framesRecycler.setLayoutManager(new LinearLayoutManager(sampleActivity.getApplicationContext(), 0, false));
                    PatternAdapter frameAdapter = new PatternAdapter(framePreview, sampleActivity.getApplicationContext(), sampleActivity, true, false, "frame", false);
                    sampleActivity.framesRecycler.setAdapter(frameAdapter);
                    frameAdapter.listener = new SampleResultListener(sampleActivity);
                }
                try {
                    // The text folder fills flagList and also ends the loading state for the
                    // screen.
                    sampleActivity.itemNames = sampleActivity.getAssets().list("text");
                } catch (IOException ignored) {
                }
                if (sampleActivity.itemNames != null) {
                    sampleActivity.flagList = new ArrayList<>();
                    ArrayList textPaths = new ArrayList();
                    for (String name : sampleActivity.itemNames) {
                        textPaths.add("text/" + name);
                    }
                    sampleActivity.flagList.addAll(textPaths);
                    List textPreview = textPaths.subList(0, 3);
                    textPreview.add("load_more");
                    // The loading dialog and its backing layout are hidden only here, so they stay
                    // visible if listing "text" yields null.
                    sampleActivity.loadingDialog.dismiss();
                    sampleActivity.dialogBackLayout.setVisibility(View.GONE);
                    sampleActivity.textRecycler.setLayoutManager(new LinearLayoutManager(sampleActivity.getApplicationContext(), 0, false));
                    PatternAdapter textAdapter = new PatternAdapter(textPreview, sampleActivity.getApplicationContext(), sampleActivity, false, false, "text", false);
                    sampleActivity.textRecycler.setAdapter(textAdapter);
                    textAdapter.listener = new SolidOptionListener(sampleActivity);
                }
                try {
                    // The flag folder fills neonList and the flag row.
                    sampleActivity.itemNames = sampleActivity.getAssets().list("flag");
                } catch (IOException ignored) {
                }
                if (sampleActivity.itemNames != null) {
                    sampleActivity.neonList = new ArrayList<>();
                    ArrayList flagPaths = new ArrayList();
                    for (String name : sampleActivity.itemNames) {
                        flagPaths.add("flag/" + name);
                    }
                    sampleActivity.neonList.addAll(flagPaths);
                    List flagPreview = flagPaths.subList(0, 3);
                    flagPreview.add("load_more");
                    sampleActivity.flagRecycler.setLayoutManager(new LinearLayoutManager(sampleActivity.getApplicationContext(), 0, false));
                    PatternAdapter flagAdapter = new PatternAdapter(flagPreview, sampleActivity.getApplicationContext(), sampleActivity, false, false, "flag", false);
                    sampleActivity.flagRecycler.setAdapter(flagAdapter);
                    flagAdapter.listener = new ActivityCallbacks(sampleActivity);
                }
                try {
                    // The neon folder fills nftList and the neon row.
                    sampleActivity.itemNames = sampleActivity.getAssets().list("neon");
                } catch (IOException ignored) {
                }
                if (sampleActivity.itemNames != null) {
                    sampleActivity.nftList = new ArrayList<>();
                    ArrayList neonPaths = new ArrayList();
                    for (String name : sampleActivity.itemNames) {
                        neonPaths.add("neon/" + name);
                    }
                    sampleActivity.nftList.addAll(neonPaths);
                    List neonPreview = neonPaths.subList(0, 3);
                    neonPreview.add("load_more");
                    sampleActivity.neonRecycler.setLayoutManager(new LinearLayoutManager(sampleActivity.getApplicationContext(), 0, false));
                    PatternAdapter neonAdapter = new PatternAdapter(neonPreview, sampleActivity.getApplicationContext(), sampleActivity, false, false, "neon", false);
                    sampleActivity.neonRecycler.setAdapter(neonAdapter);
                    neonAdapter.listener = new FrameOptionListener(sampleActivity);
                }
                try {
                    // The nft folder fills dripArtList and the nft row; BadgeNatureListener is
                    // given the code 0.
                    sampleActivity.itemNames = sampleActivity.getAssets().list("nft");
                } catch (IOException ignored) {
                }
                if (sampleActivity.itemNames != null) {
                    sampleActivity.dripArtList = new ArrayList<>();
                    ArrayList nftPaths = new ArrayList();
                    for (String name : sampleActivity.itemNames) {
                        nftPaths.add("nft/" + name);
                    }
                    sampleActivity.dripArtList.addAll(nftPaths);
                    List nftPreview = nftPaths.subList(0, 3);
                    nftPreview.add("load_more");
                    sampleActivity.nftRecycler.setLayoutManager(new LinearLayoutManager(sampleActivity.getApplicationContext(), 0, false));
                    PatternAdapter nftAdapter = new PatternAdapter(nftPreview, sampleActivity.getApplicationContext(), sampleActivity, false, false, "nft", false);
                    sampleActivity.nftRecycler.setAdapter(nftAdapter);
                    nftAdapter.listener = new BadgeNatureListener(sampleActivity, 0);
                }
                try {
                    // The drip art thumbnails, not the back or front layers, supply pixArtList and
                    // the row the user sees.
                    sampleActivity.itemNames = sampleActivity.getAssets().list("drip_art/thumb");
                } catch (IOException ignored) {
                }
                if (sampleActivity.itemNames != null) {
                    sampleActivity.pixArtList = new ArrayList<>();
                    ArrayList dripArtPaths = new ArrayList();
                    for (String name : sampleActivity.itemNames) {
                        dripArtPaths.add("drip_art/thumb/" + name);
                    }
                    sampleActivity.pixArtList.addAll(dripArtPaths);
                    List dripArtPreview = dripArtPaths.subList(0, 3);
                    dripArtPreview.add("load_more");
                    sampleActivity.dripArtRecycler.setLayoutManager(new LinearLayoutManager(sampleActivity.getApplicationContext(), 0, false));
                    // The adapter tag here is "dripArt" rather than the folder path, and
                    // NeonSelectListener is given the code 2.
                    PatternAdapter dripArtAdapter = new PatternAdapter(dripArtPreview, sampleActivity.getApplicationContext(), sampleActivity, true, false, "dripArt", false);
                    sampleActivity.dripArtRecycler.setAdapter(dripArtAdapter);
                    dripArtAdapter.listener = new NeonSelectListener(sampleActivity, 2);
                }
                try {
                    sampleActivity.itemNames = sampleActivity.getAssets().list("pix_art");
                } catch (IOException ignored) {
                }
                // A null listing for the last folder ends run early; nothing follows this block,
                // so the early return skips no other work.
                if (sampleActivity.itemNames == null) {
                    return;
                }
                // The pix_art folder fills extraList and the pixArt row with the same
                // copy-then-preview order.
                sampleActivity.extraList = new ArrayList<>();
                ArrayList pixArtPaths = new ArrayList();
                for (String name : sampleActivity.itemNames) {
                    pixArtPaths.add("pix_art/" + name);
                }
                sampleActivity.extraList.addAll(pixArtPaths);
                List pixArtPreview = pixArtPaths.subList(0, 3);
                pixArtPreview.add("load_more");
                sampleActivity.pixArtRecycler.setLayoutManager(new LinearLayoutManager(sampleActivity.getApplicationContext(), 0, false));
                PatternAdapter pixArtAdapter = new PatternAdapter(pixArtPreview, sampleActivity.getApplicationContext(), sampleActivity, true, false, "pixArt", false);
                sampleActivity.pixArtRecycler.setAdapter(pixArtAdapter);
                // FloralBackgroundListener is given the code 2; once the listener is set, the
                // sample screen setup is complete.
                pixArtAdapter.listener = new FloralBackgroundListener(sampleActivity, 2);
                return;
            // Leaves the splash screen for the consent screen.
            case 4:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Objects.requireNonNull(splashActivity);
                // The consent activity is started before finish is called, and finish then removes
                // the splash screen from the back stack, so pressing Back does not return to it.
                splashActivity.startActivity(new Intent(splashActivity, ConsentActivity.class));
                splashActivity.finish();
                break;
        }
    }
}
