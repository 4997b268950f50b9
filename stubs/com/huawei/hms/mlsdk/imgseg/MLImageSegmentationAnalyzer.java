// Stands for Huawei ML Kit's image segmentation analyzer. It keeps the pixels that differ clearly from
// the average colour of the image's border and makes the rest transparent.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public final class MLImageSegmentationAnalyzer {
    /** Smallest sum of the red, green and blue differences from the border colour that counts as foreground. */
    private static final int THRESHOLD = 96;

    /**
     * Unlike the library, which analyses in the background and reports later, this works out the
     * whole result on the calling thread before returning.
     */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        Bitmap bitmap = frame.readBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return new Task<>(null, new IllegalArgumentException("The frame has no readable bitmap"));
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            long red = 0, green = 0, blue = 0, count = 0;
            for (int i = 0; i < pixels.length; i++) {
                int x = i % width, y = i / width;
                if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                    red += Color.red(pixels[i]);
                    green += Color.green(pixels[i]);
                    blue += Color.blue(pixels[i]);
                    count++;
                }
            }
            int r = (int) (red / count), g = (int) (green / count), b = (int) (blue / count);
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                if (Math.abs(Color.red(p) - r) + Math.abs(Color.green(p) - g) + Math.abs(Color.blue(p) - b) < THRESHOLD) {
                    pixels[i] = Color.TRANSPARENT;
                }
            }
            return new Task<>(new MLImageSegmentation(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)), null);
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
    }
}
