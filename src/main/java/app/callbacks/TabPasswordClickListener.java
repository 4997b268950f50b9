/*
 * Three unrelated clicks chosen by mode. Mode 0 opens EditActivity's drip-art tab; unlike the
 * pix-art tab, it also sets the zoom seek bar to 0 and frontImage's scale to 1 before listing drip
 * art. Mode 1 moves an EffectAdapter's single selection to the tapped row and reports its
 * position. Mode 2 saves LinkedinHeaderFragment's header as a PNG whose longer side is 3264 px.
 * Modes above 2 do nothing.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import app.adapter.EffectAdapter;
import app.decor.LinkedinHeaderFragment;

/**
 * Mode 0 selects the drip-art tab, 1 selects an effect item, 2 saves a LinkedIn header.
 */
public final class TabPasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public TabPasswordClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = (EditActivity) this.target;
                activity.dripArtText.setClickable(false);
                activity.pixArtText.setClickable(true);
                activity.artColorText.setClickable(true);
                activity.seekBarContainer.setVisibility(View.VISIBLE);
                // Progress and scale are reset together, so the seek bar and the image both start
                // from the unzoomed state on this tab.
                activity.artZoomSeekBar.setProgress(0);
                activity.frontImage.setScaleX(1.0f);
                activity.frontImage.setScaleY(1.0f);
                activity.showDripArtList(activity.dripArtPosition);
                activity.dripArtText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.dripArtText.setBackground(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.bottom_border));
                activity.pixArtText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                activity.pixArtText.setBackgroundResource(0);
                activity.artColorText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                activity.artColorText.setBackgroundResource(0);
                break;
            }
            case 1: {
                final EffectAdapter.EffectViewHolder effectViewHolder = (EffectAdapter.EffectViewHolder) this.target;
                // The tapped card gets the pink stroke at once; the old card is only updated
                // through notifyItemChanged.
                effectViewHolder.cardView.setStrokeColor(ContextCompat.getColor(effectViewHolder.adapter.context, R.color.main_pink));
                // Example: selectedPosition 1 and a tap on row 4 of a non-selectable adapter means
                // row 1 is rebound, then selectedPosition becomes 4. When selectable is true, the
                // old row is not notified and only selectedPosition moves.
                if (effectViewHolder.adapter.selectedPosition != effectViewHolder.getAdapterPosition()) {
                    if (!effectViewHolder.adapter.selectable) {
                        effectViewHolder.adapter.notifyItemChanged(effectViewHolder.adapter.selectedPosition);
                    }
                    effectViewHolder.adapter.selectedPosition = effectViewHolder.getAdapterPosition();
                }
                // The listener is called on every tap, including a repeat tap on the selected row.
                effectViewHolder.adapter.listener.onSelected(effectViewHolder.getAdapterPosition());
                break;
            }
            case 2: {
                final LinkedinHeaderFragment linkedinHeaderFragment = (LinkedinHeaderFragment) this.target;
                final int width = linkedinHeaderFragment.headerImage.getWidth();
                final int height = linkedinHeaderFragment.headerImage.getHeight();
                // Scale the longer side to 3264 px, keeping the aspect ratio.
                if (width < height) {
                    final int maxWidth = 3264;
                    linkedinHeaderFragment.saveBitmap(
                            (int) (maxWidth / (float) height * width),
                            maxWidth,
                            Bitmap.CompressFormat.PNG
                    );
                } else {
                    final int maxHeight = 3264;
                    linkedinHeaderFragment.saveBitmap(
                            maxHeight,
                            (int) (maxHeight / (float) width * height),
                            Bitmap.CompressFormat.PNG
                    );
                }
                break;
            }
        }
    }
}
