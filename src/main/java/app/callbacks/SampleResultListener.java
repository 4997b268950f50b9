/*
 * Forwards a pick to its SampleActivity, which receives the chosen intent together with the pick's
 * source and position.
 */
package app.callbacks;

import android.content.Intent;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;

import java.util.Objects;

import app.adapter.PatternAdapter;

/** Opens the load-more screen for position 3, otherwise the editor, with the sample text list. */
public final class SampleResultListener implements PatternAdapter.OnPatternSelectedListener {

    public final SampleActivity activity;

    public SampleResultListener(final SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(int position, String source) {
        // activity must be non-null; a null one fails here with NullPointerException before any
        // intent is built.
        Objects.requireNonNull(activity);
        Intent intent = position == 3 ? new Intent(activity, LoadMoreActivity.class) : new Intent(activity, EditActivity.class);
        activity.launchWithLists(intent, activity.textList, source, position);
    }
}
