/*
 * Failure callback of the cut-out task: it ignores the exception and leaves the rest to the
 * editor's showFailToast.
 */
package app.segmentation;

import com.example.dpmaker.activity.EditActivity;
import com.huawei.hmf.tasks.OnFailureListener;

/** A failed cut-out closes the loading overlay and tells the user. */
public final class SegmentationFailureHandler implements OnFailureListener {
    public final EditActivity activity;

    public SegmentationFailureHandler(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.showFailToast();
    }
}
