package app.callbacks;

import com.example.dpmaker.activity.EditActivity;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.util.Objects;
import java.util.concurrent.Executor;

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
                // This requests exact segmentation with analyzer type and scene both set to 0.
                MLImageSegmentationSetting mLImageSegmentationSetting = new MLImageSegmentationSetting.Factory().setExact(true).setAnalyzerType(0).setScene(0).create();
                // The bitmap is read once here. The result arrives later through the listeners, so
                // later changes to selectedBitmap do not affect this analysis.
                c8.c_2<MLImageSegmentation> asyncAnalyseFrame = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(mLImageSegmentationSetting).asyncAnalyseFrame(new MLFrame.Creator().setBitmap(activity.selectedBitmap).create());
                SegmentationResultListener segmentationResultListener = new SegmentationResultListener(activity);

                d8.d_2<MLImageSegmentation> task = (d8.d_2) asyncAnalyseFrame;
                Objects.requireNonNull(task);
                c8.e_2 executorHolder = c8.e_2.d;
                Executor executor = executorHolder.c;

                // The success listener and the failure handler are registered separately on the
                // same task. Both use the executor read from the same holder.
                task.b(new d8.c_2<>(executor, segmentationResultListener));
                p0.b_2 segmentationFailureHandler = new p0.b_2(activity);
                Executor executor2 = executorHolder.c;
                task.b(new d8.b_2<>(executor2, segmentationFailureHandler));

                return;
            // Any mode other than 0 only calls the selected tab.
            default:
                this.activity.selectedTab.a();
                return;
        }
    }
}
