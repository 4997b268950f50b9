/*
 * Handles two unrelated clicks chosen by mode. Mode 0 switches EditActivity's tab bar to the
 * pattern tab: it shows the pattern list at the saved patternPosition, gives patternText white
 * text and the bottom border, and greys out bgText. Any other mode treats the target as a
 * HeaderAdapter row, moves the adapter's single selection to that row and reports the row to the
 * adapter's listener.
 */
package app.callbacks;

import android.view.View;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import app.adapter.HeaderAdapter;
import androidx.core.content.ContextCompat;

public final class ColorTabClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ColorTabClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = (EditActivity) this.target;
                // Only the inactive tab stays clickable, so a repeat tap on the shown tab is
                // ignored; TabSwitchClickListener mode 0 sets the reverse pair.
                activity.patternText.setClickable(false);
                activity.bgText.setClickable(true);
                activity.showPatternList(activity.patternPosition);
                activity.patternText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.patternText.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.bottom_border));
                activity.bgText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                // Resource id 0 removes the background, so only the active tab keeps its bottom
                // border.
                activity.bgText.setBackgroundResource(0);
                break;
            }
            default: {
                final HeaderAdapter.HeaderViewHolder headerViewHolder = (HeaderAdapter.HeaderViewHolder) this.target;
                // The tapped card gets the border at once; the previous card is updated through
                // notifyItemChanged.
                headerViewHolder.cardView.setBackground(ContextCompat.getDrawable(headerViewHolder.adapter.context, R.drawable.border_view));
                // Example: selectedPosition 2 and the tapped row 5 means row 2 is rebound to drop
                // its border, then selectedPosition becomes 5. Tapping the selected row again
                // skips both steps, but the listener is still called.
                if (headerViewHolder.adapter.selectedPosition != headerViewHolder.getAdapterPosition()) {
                    headerViewHolder.adapter.notifyItemChanged(headerViewHolder.adapter.selectedPosition);
                    headerViewHolder.adapter.selectedPosition = headerViewHolder.getAdapterPosition();
                }
                headerViewHolder.adapter.listener.onItemSelected(
                        headerViewHolder.progressLayout,
                        headerViewHolder.explanationMark,
                        headerViewHolder.getAdapterPosition()
                );
                break;
            }
        }
    }
}
