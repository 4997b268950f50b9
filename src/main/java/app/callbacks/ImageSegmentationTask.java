/*
 * Runnable for the edit screen. In mode 0 it starts background removal on the selected bitmap, and
 * in any other mode it reselects the stored tab. The segmentation runs asynchronously: run returns
 * at once, and the result reaches the activity later through a SegmentationResultListener on
 * success or a SegmentationFailureHandler on failure. The activity's selectedBitmap must be set
 * before mode 0 runs, because it is read when the frame is built.
 */
package app.callbacks;

import com.example.dpmaker.activity.EditActivity;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.util.Objects;

import app.segmentation.SegmentationFailureHandler;

public final class ImageSegmentationTask implements Runnable {
    public final int mode;
    public final EditActivity activity;

    public ImageSegmentationTask(EditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                EditActivity activity = this.activity;
                Objects.requireNonNull(activity);
                // The analyzer is configured with exact mode on and analyzer type and scene both
                // 0.
                MLImageSegmentationSetting mLImageSegmentationSetting = new MLImageSegmentationSetting.Factory().setExact(true).setAnalyzerType(0).setScene(0).create();
                // asyncAnalyseFrame returns a pending task. The selected bitmap is wrapped in a
                // frame at this point, so later changes to selectedBitmap do not affect this
                // analysis.
                Task<MLImageSegmentation> asyncAnalyseFrame = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(mLImageSegmentationSetting).asyncAnalyseFrame(new MLFrame.Creator().setBitmap(activity.selectedBitmap).create());
                // The success listener replaces the activity's bitmap with the foreground, or
                // shows the fail toast.
                SegmentationResultListener segmentationResultListener = new SegmentationResultListener(activity);

                Task<MLImageSegmentation> task = asyncAnalyseFrame;
                Objects.requireNonNull(task);

                // The success listener and the failure handler are registered separately on the
                // same task.
                task.addOnSuccessListener(segmentationResultListener);
                SegmentationFailureHandler segmentationFailureHandler = new SegmentationFailureHandler(activity);
                task.addOnFailureListener(segmentationFailureHandler);

                return;
            default:
                // Every mode other than 0 reselects the tab and starts no analysis.
                this.activity.selectedTab.select();
                return;
        }
    }
}
