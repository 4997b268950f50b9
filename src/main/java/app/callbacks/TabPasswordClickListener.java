package app.callbacks;

import android.graphics.Bitmap;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import textinput.PasswordTarget;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import app.adapter.EffectAdapter;
import compat.ResourceLoader;
import app.decor.LinkedinHeaderFragment;

/**
 * Mode 0 selects the drip-art tab, 1 selects an effect item, 2 saves a LinkedIn header, and any
 * other mode toggles password visibility.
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
                // Zoom is reset to seek bar 0 and scale 1.0, so the drip-art tab starts unscaled.
                activity.artZoomSeekBar.setProgress(0);
                activity.frontImage.setScaleX(1.0f);
                activity.frontImage.setScaleY(1.0f);
                activity.showDripArtList(activity.dripArtPosition);
                activity.dripArtText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.dripArtText.setBackground(ResourceLoader.Drawables.getDrawable(activity.getApplicationContext(), R.drawable.bottom_border));
                activity.pixArtText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                activity.pixArtText.setBackgroundResource(0);
                activity.artColorText.setTextColor(activity.getResources().getColor(R.color.unSelectedTextColor));
                activity.artColorText.setBackgroundResource(0);
                break;
            }
            case 1: {
                final EffectAdapter.EffectViewHolder effectViewHolder = (EffectAdapter.EffectViewHolder) this.target;
                // The tapped card gets the pink stroke at once; the old card is only updated
                // through refreshSelection.
                effectViewHolder.cardView.setStrokeColor(ResourceLoader.getColor(effectViewHolder.adapter.context, R.color.main_pink));
                // A tap on the already selected item skips the update but still notifies the
                // listener.
                if (effectViewHolder.adapter.selectedPosition != effectViewHolder.i()) {
                    if (!effectViewHolder.adapter.selectable) {
                        // It gets the old position, so it must run before selectedPosition is
                        // overwritten.
                        effectViewHolder.adapter.refreshSelection(effectViewHolder.adapter.selectedPosition);
                    }
                    effectViewHolder.adapter.selectedPosition = effectViewHolder.i();
                }
                effectViewHolder.adapter.listener.onItemSelected(effectViewHolder.i());
                break;
            }
            case 2: {
                final LinkedinHeaderFragment linkedinHeaderFragment = (LinkedinHeaderFragment) this.target;
                final int width = linkedinHeaderFragment.headerImage.getWidth();
                final int height = linkedinHeaderFragment.headerImage.getHeight();
                // Scale the longer side to 3264 px, keeping the aspect ratio.
                if (width < height) {
                    final int maxWidth = 3264;
                    // Portrait example: a 1080x1920 view saves as (int)(3264 / 1920f * 1080) =
                    // 1836 by 3264.
                    linkedinHeaderFragment.saveBitmap(
                            (int) (maxWidth / (float) height * width),
                            maxWidth,
                            Bitmap.CompressFormat.PNG
                    );
                } else {
                    final int maxHeight = 3264;
                    // Landscape example: 1920x1080 saves as 3264 by 1836; a square view gives 3264
                    // by 3264; 0x0 gives 3264 by 0, as NaN casts to 0.
                    linkedinHeaderFragment.saveBitmap(
                            maxHeight,
                            (int) (maxHeight / (float) width * height),
                            Bitmap.CompressFormat.PNG
                    );
                }
                break;
            }
            default: {
                final PasswordTarget passwordToggleTarget = (PasswordTarget) this.target;
                final EditText editText = passwordToggleTarget.input;
                // Without an input there is nothing to toggle and refresh is skipped.
                if (editText != null) {
                    // The cursor end is read before the transformation changes, so it can be put
                    // back afterwards.
                    final int selectionEnd = editText.getSelectionEnd();
                    final EditText passwordInput2 = passwordToggleTarget.input;
                    // Masking present means the text is hidden: remove it to show the text,
                    // otherwise apply it.
                    if (((passwordInput2 != null && passwordInput2.getTransformationMethod() instanceof PasswordTransformationMethod) ? 1 : 0) != 0) {
                        passwordToggleTarget.input.setTransformationMethod(null);
                    } else {
                        passwordToggleTarget.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and then the cursor
                    // is not restored.
                    if (selectionEnd >= 0) {
                        passwordToggleTarget.input.setSelection(selectionEnd);
                    }
                    passwordToggleTarget.refresh();
                    break;
                }
                break;
            }
        }
    }
}
