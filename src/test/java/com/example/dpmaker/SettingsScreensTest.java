/*
 * Robolectric tests that drive the share, settings, policy and rating screens. They check the
 * intents those screens start and the keyDateOk flag they write through PreferenceStore. Flags are
 * read through new PreferenceStore instances, which see what the activity committed to the same
 * preferences. The start checks reuse StartFlowTest.follow, and back presses go through
 * ScreensTest.back. Each test builds its own activity.
 */
package com.example.dpmaker;

import static com.example.dpmaker.ScreensTest.back;
import static com.example.dpmaker.StartFlowTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.dpmaker.activity.PolicyActivity;
import com.example.dpmaker.activity.RatingActivity;
import com.example.dpmaker.activity.SettingActivity;
import com.example.dpmaker.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import prefs.PreferenceStore;

/** The jobs of the share, settings, policy and rating screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @Test
    public void shareShowsImageAndSharesIt() throws Exception {
        // A real 8×8 PNG in the cache folder gives ShareActivity a file it can decode.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        // The path extra holds the URI string (file:...), not a plain filesystem path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("path", uri.toString());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ImageView image = share.findViewById(R.id.share_image);
        // The image is not yet shown at this point, so the loop polls: up to 200 rounds of a 10 ms
        // sleep plus a main-looper idle, about 2 s in all. Each idle lets results posted back to
        // the main thread arrive, and the loop stops as soon as a drawable appears.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(image.getDrawable());
        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream must be the same URI the screen was opened with.
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        share.findViewById(R.id.back_btn).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void settingsShareRateAndPrivacy() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.share_btn).performClick();
        // Each started intent is read right after its click, because the reads remove intents in
        // the order they were started.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text must carry the app's store id "id=com.example.dpmaker".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.example.dpmaker"));
        settings.findViewById(R.id.rate_us_btn).performClick();
        follow(settings, RatingActivity.class);
        settings.findViewById(R.id.privacy_btn).performClick();
        follow(settings, PolicyActivity.class);
        settings.findViewById(R.id.back_setting_arrow).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void policyLoadsUrlAndBackWalksHistory() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView webView = policy.findViewById(R.id.webview);
        // The web view must load exactly the URL from the policy_url string.
        assertEquals(policy.getString(R.string.policy_url), shadowOf(webView).getLastLoadedUrl());
        // The shadow's answer to canGoBack chooses which branch the back handler takes.
        shadowOf(webView).setCanGoBack(true);
        back(policy);
        // With history, back calls goBack once and leaves the screen open.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(policy.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        // Without history, back finishes the screen.
        back(policy);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void ratingStarsSetEmojiAndText() {
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class).setup().get();
        int[] emojis = {R.drawable.ic_emoji_1, R.drawable.ic_emoji_2, R.drawable.ic_emoji_3, R.drawable.ic_emoji_4, R.drawable.ic_emoji_5};
        int[] texts = {R.string.rate_txt_1, R.string.rate_txt_2, R.string.rate_txt_3, R.string.rate_txt_4, R.string.rate_txt_5};
        // For each index, stars + 1 stars must give emoji and text number stars + 1, e.g. index 2
        // sets 3 stars and expects ic_emoji_3 and rate_txt_3.
        for (int stars = 0; stars < 5; stars++) {
            ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(stars + 1);
            // getCreatedFromResId tells which drawable resource the emoji image was built from.
            assertEquals(emojis[stars], shadowOf(((ImageView) rating.findViewById(R.id.emoji)).getDrawable()).getCreatedFromResId());
            assertEquals(rating.getString(texts[stars]), ((TextView) rating.findViewById(R.id.rating_txt)).getText().toString());
        }
    }

    @Test
    public void ratingRateOpensStoreAndStoresFlag() {
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class).setup().get();
        rating.findViewById(R.id.rate_ok_btn).performClick();
        Intent view = shadowOf(rating).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The rate button must open the app's store page with ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.dpmaker", view.getDataString());
        // Read with a default of false, so the flag must be written as true.
        assertTrue(new PreferenceStore(rating).preferences.getBoolean("keyDateOk", false));
    }

    @Test
    public void ratingLaterStoresFlagAndLeaves() {
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class).setup().get();
        // The flag starts as true, so that a write of false can be seen.
        new PreferenceStore(rating).editor.putBoolean("keyDateOk", true).commit();
        rating.findViewById(R.id.rate_later_btn).performClick();
        // Read with a default of true, so the key must be stored as false; removing it would fail.
        assertFalse(new PreferenceStore(rating).preferences.getBoolean("keyDateOk", true));
        assertTrue(rating.isFinishing());
    }

    /** Opened from settings, rating stores no flag; the close button leaves. */
    @Test
    public void ratingFromSettingsStoresNoFlagAndCloseLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RatingActivity.class).putExtra("isFromSetting", true);
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
        rating.findViewById(R.id.rate_ok_btn).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(rating).getNextStartedActivity().getAction());
        // Robolectric starts each test with empty preferences, so contains() is false only if this
        // path never wrote the key.
        assertFalse(new PreferenceStore(rating).preferences.contains("keyDateOk"));
        rating.findViewById(R.id.cancel_btn).performClick();
        assertTrue(rating.isFinishing());
    }
}
