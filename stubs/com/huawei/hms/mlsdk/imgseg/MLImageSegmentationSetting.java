// Stands for Huawei ML Kit's MLImageSegmentationSetting; the stand-in analyzer has one mode, so nothing is kept.
package com.huawei.hms.mlsdk.imgseg;

public final class MLImageSegmentationSetting {
    /**
     * Each setter ignores its value; the library keeps it.
     */
    public static final class Factory {
        public Factory setExact(boolean exact) {
            return this;
        }

        public Factory setAnalyzerType(int type) {
            return this;
        }

        public Factory setScene(int scene) {
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting();
        }
    }
}
