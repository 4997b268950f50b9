/*
 * Robolectric tests that follow the start flow from the package's launcher intent through Splash,
 * Consent and Notice to Starting. At each hop they read the started intent and build the next
 * activity from it. follow, idle and texts are static so that the other screen tests can import
 * them. The offline case removes the active network before the flow begins. The online test prints
 * what the Starting screen shows, and the offline test checks only that Starting is reached and
 * stays open.
 */
package com.example.dpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.dpmaker.activity.ConsentActivity;
import com.example.dpmaker.activity.NoticeActivity;
import com.example.dpmaker.activity.SampleActivity;
import com.example.dpmaker.activity.SplashActivity;
import com.example.dpmaker.activity.StartingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start flow from the launcher to the Starting screen; run alone it prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Takes the next started intent off the queue, checks its target class, and builds that
     * activity from it, so extras reach it as they would on a device. If nothing was started, next
     * is null and the call throws a NullPointerException, so call it only after the action that
     * starts a screen.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Advances the main looper's clock 15 s, running every task due in that time. Delays of up to
     * 15 s in splash, consent or the 2 s timers complete in a single call.
     */
    static void idle() {
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * Collects the non-empty texts of visible views in tree order. A view that is not VISIBLE ends
     * the walk for its whole subtree, so texts inside a hidden group are skipped even if those
     * children are marked visible.
     */
    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    static StartingActivity start(boolean online) {
        if (!online) {
            // With no active network info, the app sees the device as offline from launch onward.
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.dpmaker");
        // The launcher intent must resolve to SplashActivity, so that activity must carry the
        // launcher entry in the manifest.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Splash must start Consent within the idle window; consent then finishes itself once the
        // looper is idled again.
        idle();
        ConsentActivity consent = follow(splash, ConsentActivity.class);
        idle();
        assertTrue(consent.isFinishing());
        NoticeActivity notice = follow(consent, NoticeActivity.class);
        // The continue button must start Starting, which follow checks.
        notice.findViewById(R.id.continue_btn).performClick();
        return follow(notice, StartingActivity.class);
    }

    @Test
    public void launcherReachesStartingOnline() {
        StartingActivity starting = start(true);
        // Besides the checks in start, this prints the screen class and every visible text for
        // someone reading the run.
        System.out.println("Screen: " + starting.getClass().getName());
        for (String text : texts(starting.getWindow().getDecorView(), new ArrayList<>())) System.out.println("  " + text);
    }

    @Test
    public void launcherReachesStartingOffline() {
        // Offline, the flow must still reach Starting and leave it open.
        assertFalse(start(false).isFinishing());
    }
}
