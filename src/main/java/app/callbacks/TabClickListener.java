/*
 * Mode 0 switches EditActivity's art panel to the pix-art tab: it locks that label, unlocks
 * drip-art and art-color, shows the seek bar, lists pix art from pixArtPosition and restyles all
 * three labels. Any other mode closes the ExitDialog it was given with no back action, unlike the
 * nonzero mode of GridClickListener.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import androidx.core.content.ContextCompat;
import app.dialog.ExitDialog;

public final class TabClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public TabClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = (EditActivity) this.target;
                activity.pixArtText.setClickable(false);
                activity.dripArtText.setClickable(true);
                activity.artColorText.setClickable(true);
                // The seek bar is shown for pix art and drip art; GridClickListener mode 0 hides
                // it for the art-color tab.
                activity.seekBarContainer.setVisibility(View.VISIBLE);
                activity.showPixArtList(activity.pixArtPosition);
                activity.pixArtText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.pixArtText.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.bottom_border));
                activity.dripArtText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                // Resource id 0 removes the bottom border, so only the active tab keeps it.
                activity.dripArtText.setBackgroundResource(0);
                activity.artColorText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                activity.artColorText.setBackgroundResource(0);
                break;
            }
            default: {
                final Dialog dialog = (ExitDialog) this.target;
                final int defTheme = ExitDialog.DEFAULT_THEME;
                // Only dismiss is called here, so the dialog's listener is never called and the
                // activity is left as it was.
                dialog.dismiss();
                break;
            }
        }
    }
}
