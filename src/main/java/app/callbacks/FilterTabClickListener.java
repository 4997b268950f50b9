/*
 * Switches EditActivity's color panel to the gradient tab. Each click rebuilds colorRecycler with
 * a new horizontal layout manager and a new ColorAdapter, both starting from the saved offsetX. It
 * then attaches an ActivityCallbacks listener and clears the solid tab's background.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import app.adapter.ColorAdapter;

import java.util.Objects;

public final class FilterTabClickListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(final View view) {
        // Locking the gradient label and unlocking the solid one is the reverse of
        // RatingNavClickListener mode 0, so only the inactive tab takes taps.
        this.activity.gradientText.setClickable(false);
        this.activity.solidColorText.setClickable(true);
        final int colorList = this.activity.offsetX;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and reverseLayout is false.
        this.activity.colorRecycler.setLayoutManager(new LinearLayoutManager(
                this.activity.getApplicationContext(), 0,
                false
        ));
        // The layout manager was set just above, so requireNonNull does not throw; scrollToPosition
        // gets offsetX.
        Objects.requireNonNull(this.activity.colorRecycler.getLayoutManager()).scrollToPosition(colorList);
        final ColorAdapter colorAdapter = new ColorAdapter(
                this.activity.getApplicationContext(),
                true,
                colorList
        );
        this.activity.colorRecycler.setAdapter(colorAdapter);
        // The listener is attached after setAdapter, and each tap creates a new adapter and a new
        // ActivityCallbacks.
        colorAdapter.listener = new ActivityCallbacks(this.activity);
        d.a_2.d(this.activity, R.color.white, this.activity.gradientText);
        androidx.fragment.app.a0_2.d(
                this.activity,
                R.drawable.bottom_border,
                this.activity.gradientText
        );
        d.a_2.d(
                this.activity,
                R.color.unSelectedTextColor,
                this.activity.solidColorText
        );
        // Resource id 0 removes the solid tab's bottom border.
        this.activity.solidColorText.setBackgroundResource(0);
    }

    public FilterTabClickListener(final EditActivity activity) {
        this.activity = activity;
    }
}
