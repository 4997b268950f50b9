/*
 * Wraps an AdSettings object and passes on its ad size, clickability, visibility and autoplay
 * values through getters, while isTestMode always reports false and getTitle returns a fixed
 * constant.
 */
package app.ads;

public class AdUnitInfo {
    public final AdSettings settings;

    public AdUnitInfo(AdSettings settings) {
        this.settings = settings;
    }

    public String getTitle() {
        return "";
    }

    public AdSizeSpec getAdSize() {
        return settings.adSize;
    }

    public boolean isClickable() {
        return settings.clickable;
    }

    public boolean isTestMode() {
        return false;
    }

    public boolean isVisible() {
        return settings.visible;
    }

    public boolean isAutoplay() {
        return settings.autoplay;
    }
}
