// Stands for Huawei ML Kit's MLImageSegmentation: the result, the cut-out foreground.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

/**
 * Holds only the foreground, no masks.
 */
public final class MLImageSegmentation {
    private final Bitmap foreground;

    MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    public Bitmap getForeground() {
        return foreground;
    }
}
