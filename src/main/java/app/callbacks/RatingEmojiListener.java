/*
 * Updates the rating screen's emoji image and caption each time the bar's value changes, picking
 * one of five levels by upper bound.
 */
package app.callbacks;

import android.widget.RatingBar;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.RatingActivity;

import java.util.Objects;

public final class RatingEmojiListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingActivity activity;

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RatingActivity activity = this.activity;
        int i = RatingActivity.DEFAULT_VALUE;
        Objects.requireNonNull(activity);
        // Each branch covers values up to its bound. Example: 2.5 fails the first two tests and
        // shows level 3, and 0 shows level 1. A value above 5 matches no branch, so the views keep
        // their previous state.
        if (rating <= 1.0f) {
            activity.emojiView.setImageResource(R.drawable.ic_emoji_1);
            activity.ratingText.setText(R.string.rate_txt_1);
        } else if (rating <= 2.0f) {
            activity.emojiView.setImageResource(R.drawable.ic_emoji_2);
            activity.ratingText.setText(R.string.rate_txt_2);
        } else if (rating <= 3.0f) {
            activity.emojiView.setImageResource(R.drawable.ic_emoji_3);
            activity.ratingText.setText(R.string.rate_txt_3);
        } else if (rating <= 4.0f) {
            activity.emojiView.setImageResource(R.drawable.ic_emoji_4);
            activity.ratingText.setText(R.string.rate_txt_4);
        } else if (rating <= 5.0f) {
            activity.emojiView.setImageResource(R.drawable.ic_emoji_5);
            activity.ratingText.setText(R.string.rate_txt_5);
        }
    }

    public RatingEmojiListener(RatingActivity activity) {
        this.activity = activity;
    }
}
