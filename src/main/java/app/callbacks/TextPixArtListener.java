/*
 * Handles pix-art picks, text-list launches and the loading dialog for whichever target it wraps.
 * Kind 0 switches the editor into art mode with a white-tinted front overlay; other kinds start
 * EditActivity tagged "text" with the fragment's lists; run shows the dialog. Unlike the other
 * overlay listeners, the pix-art path turns frame style off and hides the back image.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import java.util.Objects;

import app.adapter.EffectAdapter;
import app.dialog.LoadingDialog;
import app.decor.TextPatternFragment;
import app.task.BackgroundTask;

/** Applies pix-art picks in the editor, opens the editor for text picks, and shows the loading dialog. */
public final class TextPixArtListener implements EffectAdapter.OnEffectSelectedListener, BackgroundTask.Callback {
    /**
     * 0 applies pix-art picks in the editor; any other value launches the editor from a
     * TextPatternFragment.
     */
    public final int kind;
    /**
     * Use EditActivity for kind 0, TextPatternFragment for other kinds and LoadingDialog for
     * run(). A wrong type throws ClassCastException.
     */
    public final Object target;

    public TextPixArtListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelected(int i) {
        switch (kind) {
            case 0:
                onEffectSelected(i);
                break;
            default:
                TextPatternFragment textPatternFragment = (TextPatternFragment) target;
                Objects.requireNonNull(textPatternFragment);
                Intent intent = new Intent(textPatternFragment.requireContext(), EditActivity.class);
                intent.putExtra("type", "text");
                intent.putExtra("position", i);
                // items, links, subtitles and titles map to list, frontList, backList and
                // bgPatternList.
                intent.putStringArrayListExtra("list", textPatternFragment.items);
                intent.putStringArrayListExtra("frontList", textPatternFragment.links);
                intent.putStringArrayListExtra("backList", textPatternFragment.subtitles);
                intent.putStringArrayListExtra("bgPatternList", textPatternFragment.titles);
                textPatternFragment.startActivity(intent);
                break;
        }
    }

    /**
     * Zeroes every other category position and hides the back image. Only the front image, reset
     * to scale 1, is left for the art.
     */
    private void onEffectSelected(int position) {
        EditActivity activity = (EditActivity) target;
        activity.pixArtPosition = position;
        activity.dripArtPosition = 0;
        activity.textPosition = 0;
        activity.badgePosition = 0;
        activity.flagPosition = 0;
        activity.framePosition = 0;
        activity.neonPosition = 0;
        activity.nftPosition = 0;
        activity.solidPosition = 0;
        activity.floralPosition = 0;
        activity.cutePosition = 0;
        activity.naturePosition = 0;
        activity.isArtMode = true;
        activity.backImage.setImageResource(R.drawable.transparent_img);
        activity.backImage.setVisibility(View.GONE);
        activity.frontImage.setScaleX(1.0f);
        activity.frontImage.setScaleY(1.0f);
        activity.backImage.setScaleY(1.0f);
        activity.backImage.setScaleX(1.0f);
        // The white tint is applied only when leaving frame style. Once isFrameStyle is false,
        // further pix-art picks keep the existing filters until another listener turns frame style
        // on and clears them.
        if (activity.isFrameStyle) {
            activity.backImage.clearColorFilter();
            activity.frontImage.clearColorFilter();
            activity.backImage.setColorFilter(Color.parseColor("#FFFFFF"));
            activity.frontImage.setColorFilter(Color.parseColor("#FFFFFF"));
            activity.isFrameStyle = false;
        }
        // Position 0 shows the circle placeholder with a null path. Position 2, for example,
        // records pix_art_2 and loads assetList.get(2) into frontImage.
        if (position == 0) {
            activity.effectKeys.add("transparent_frame");
            activity.frontImage.setImageResource(R.drawable.edit_container_circle);
            activity.selectedImagePath = null;
        } else {
            activity.effectKeys.add("pix_art_" + position);
            activity.selectedImagePath = activity.assetList.get(position);
            activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
        }
    }

    @Override
    public void run() {
        ((LoadingDialog) target).show();
    }
}
