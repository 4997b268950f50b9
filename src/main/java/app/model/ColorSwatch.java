/*
 * Immutable palette entry; each constructor fills the fields of its kind and leaves the other
 * kind's fields at 0.
 */
package app.model;

/**
 * One palette swatch. isGradient is true for a pair of colour ints (innerFill, outerColor) and false
 * for a pair of drawables (innerFill is the round swatch, backgroundRes the full background).
 */
public class ColorSwatch {
    public final int innerFill;
    public final int outerColor;
    public final int backgroundRes;
    public final String name;
    public final boolean isGradient;

    public ColorSwatch(int innerFillRes, int backgroundRes, String name) {
        this.innerFill = innerFillRes;
        // A drawable swatch has no second colour, so outerColor stays 0.
        this.outerColor = 0;
        this.backgroundRes = backgroundRes;
        this.name = name;
        this.isGradient = false;
    }

    public ColorSwatch(int innerFill, int outerColor, String name, boolean isGradient) {
        this.innerFill = innerFill;
        this.outerColor = outerColor;
        // A colour pair has no background drawable, so backgroundRes stays 0; isGradient is taken
        // as given, so the caller decides how innerFill is read.
        this.backgroundRes = 0;
        this.name = name;
        this.isGradient = isGradient;
    }
}
