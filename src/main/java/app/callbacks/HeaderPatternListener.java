/*
 * One listener type that serves two adapters, with the target object telling which role it plays.
 * As a header listener it repaints the Twitter header page's background and then loads the tapped
 * header image. As a pattern listener it sends a sample-screen tap on to load-more or the editor,
 * through SampleActivity.launchWithLists.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;

import app.adapter.HeaderAdapter;
import app.adapter.PatternAdapter;
import app.decor.TwitterHeaderFragment;

/** Shows Twitter header picks, and handles pattern sample picks. */
public final class HeaderPatternListener implements HeaderAdapter.HeaderSelectListener, PatternAdapter.OnPatternSelectedListener {
    /** TwitterHeaderFragment for header picks, SampleActivity for sample picks. */
    public final Object target;

    public HeaderPatternListener(Object target) {
        this.target = target;
    }

    @Override
    public void onItemSelected(RelativeLayout progressLayout, RelativeLayout explanationMark, int position) {
        // The cast holds only when this instance was built with a TwitterHeaderFragment;
        // registering a sample-screen instance with a HeaderAdapter throws here.
        TwitterHeaderFragment fragment = (TwitterHeaderFragment) target;
        // colorValue 0 falls back to a fixed colour; otherwise useColor tells a colour from a
        // drawable id.
        if (fragment.colorValue == 0) {
            fragment.headerBackground.setBackgroundColor(Color.parseColor("#FEA000"));
        } else if (fragment.useColor) {
            fragment.headerBackground.setBackgroundColor(fragment.colorValue);
        } else {
            fragment.headerBackground.setBackgroundResource(fragment.colorValue);
        }
        // The background is set before the image, so the image is drawn over the new colour. The
        // position must fall inside headerTexts.
        fragment.loadAssetImage(fragment.headerTexts.get(position), fragment.headerImage);
    }

    @Override
    public void onSelected(int position, String source) {
        SampleActivity sampleActivity = (SampleActivity) target;
        // Position 3 opens load-more; sample picks here send basicList.
        Intent intent = position == 3 ? new Intent(sampleActivity, LoadMoreActivity.class) : new Intent(sampleActivity, EditActivity.class);
        // The same source string and position go on for both targets, so the opened screen gets
        // the tap unchanged.
        sampleActivity.launchWithLists(intent, sampleActivity.basicList, source, position);
    }
}
