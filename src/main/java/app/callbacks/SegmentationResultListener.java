/*
 * Serves the edit screen in two ways. As the success callback of the segmentation task, it swaps
 * the selected bitmap for the segmented foreground and hides the preview and loading views. As an
 * effect-pick callback, it applies an NFT frame: it sets nftPosition, sets every other category
 * position to 0, records an effect key and loads the front asset. The two paths share only the
 * activity reference.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

import app.adapter.EffectAdapter;

/**
 * This class serves two roles: onSuccess takes the segmentation result, and onSelected handles NFT
 * frame picks.
 */
public final class SegmentationResultListener implements EffectAdapter.OnEffectSelectedListener, OnSuccessListener<MLImageSegmentation> {
    /**
     * The activity is the only state, and both callbacks write into it directly.
     */
    public final EditActivity activity;

    public SegmentationResultListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * A null result, a null selectedBitmap or a null foreground each show the fail toast. In those
     * cases the preview stays open.
     */
    @Override
    public void onSuccess(MLImageSegmentation result) {
        EditActivity activity = this.activity;
        MLImageSegmentation imageSegmentation = (MLImageSegmentation) result;
        int i = EditActivity.DEFAULT_INDEX;
        // The views are hidden only on the full success path. Every failure path leaves them
        // visible and shows a toast.
        if (imageSegmentation != null) {
            if (activity.selectedBitmap == null) {
                activity.showFailToast();
            } else {
                Bitmap foreground = imageSegmentation.getForeground();
                if (foreground != null) {
                    activity.previewContainer.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    // Replacing selectedBitmap makes later steps use the cut-out foreground
                    // instead of the original photo.
                    activity.selectedBitmap = foreground;
                    activity.personImage.setImageBitmap(foreground);
                } else {
                    activity.showFailToast();
                }
            }
        } else {
            activity.showFailToast();
        }
    }

    @Override
    public void onSelected(int position) {
        EditActivity activity = this.activity;
        // Only the NFT category keeps a nonzero position. The other eleven positions are set to 0.
        activity.nftPosition = position;
        activity.dripArtPosition = 0;
        activity.pixArtPosition = 0;
        activity.badgePosition = 0;
        activity.textPosition = 0;
        activity.flagPosition = 0;
        activity.neonPosition = 0;
        activity.framePosition = 0;
        activity.solidPosition = 0;
        activity.floralPosition = 0;
        activity.cutePosition = 0;
        activity.naturePosition = 0;
        activity.isFrameStyle = true;
        activity.isArtMode = false;
        // Frames draw only on the front view, so the back view is emptied and the front view's
        // scale and color filters are reset.
        activity.backImage.setImageResource(R.drawable.transparent_img);
        activity.frontImage.setScaleX(1.0f);
        activity.frontImage.setScaleY(1.0f);
        activity.backImage.clearColorFilter();
        activity.frontImage.clearColorFilter();
        // Position 0 is the "none" entry. It shows the plain circle container and clears the
        // selected path.
        if (position == 0) {
            activity.effectKeys.add("transparent_frame");
            activity.frontImage.setImageResource(R.drawable.edit_container_circle);
            activity.selectedImagePath = null;
        } else {
            androidx.activity.h_2.g("nft_", position, activity.effectKeys);
            // The asset list is read at the position itself, so position 5 loads index 5.
            activity.selectedImagePath = activity.assetList.get(position);
            activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
        }
    }
}
