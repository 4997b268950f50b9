/*
 * Two click actions picked by mode. Mode 0 opens EditActivity's art-color tab: it hides the seek
 * bar, rebuilds artRecycler with a horizontal layout and a new PaletteAdapter at offsetY, and
 * restyles the three art tab labels. Any other mode handles an ExitDialog button: if the dialog
 * has a listener, the EditActivity behind it runs the default back action, and the dialog is
 * dismissed either way.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import app.adapter.PaletteAdapter;
import androidx.core.content.ContextCompat;
import app.dialog.ExitDialog;

import java.util.Objects;

public final class GridClickListener implements View.OnClickListener {
    public final int mode;

    public final Object target;

    public GridClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = (EditActivity) this.target;
                // The same three flags are set by TabClickListener and TabPasswordClickListener
                // mode 0, each locking its own tab and unlocking the other two.
                activity.pixArtText.setClickable(true);
                activity.dripArtText.setClickable(true);
                activity.artColorText.setClickable(false);
                // The pix-art and drip-art tabs show the seek bar, while this tab hides it.
                activity.seekBarContainer.setVisibility(View.GONE);
                final int filterList = activity.offsetY;
                final LinearLayoutManager layoutManager = new LinearLayoutManager(
                        activity.getApplicationContext(), 0,
                        false
                );
                // Up to 100 off-screen item views are kept bound instead of being rebound on
                // scroll.
                activity.artRecycler.setItemViewCacheSize(100);
                activity.artRecycler.setLayoutManager(layoutManager);
                // The layout manager was set just above, so requireNonNull does not throw; offsetY
                // goes to both scrollToPosition and the adapter.
                Objects.requireNonNull(activity.artRecycler.getLayoutManager()).scrollToPosition(filterList);
                activity.artRecycler.setAdapter(new PaletteAdapter(
                        activity.getApplicationContext(),
                        activity,
                        filterList
                ));
                activity.artColorText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.artColorText.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.bottom_border));
                activity.dripArtText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                activity.dripArtText.setBackgroundResource(0);
                activity.pixArtText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                activity.pixArtText.setBackgroundResource(0);
                break;
            }
            default: {
                final ExitDialog exitDialog = (ExitDialog) target;
                final ExitDialog.ExitListener exitListener = exitDialog.listener;
                if (exitListener != null) {
                    // Disable the back callback so the dispatcher performs the default back action.
                    final EditActivity editActivity = (EditActivity) exitListener;
                    editActivity.backCallback.setEnabled(false);
                    editActivity.getOnBackPressedDispatcher().onBackPressed();
                    // Re-enabling right after the back call means later back presses reach the
                    // callback again if the activity is still open.
                    editActivity.backCallback.setEnabled(true);
                }
                // Dismissal also runs with a null listener, so this button always closes the
                // dialog.
                exitDialog.dismiss();
                break;
            }
        }
    }
}
