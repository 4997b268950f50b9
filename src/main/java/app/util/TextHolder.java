/*
 * Wraps one string fixed at construction and returns it from getValue; bind leaves the given
 * target untouched.
 */
package app.util;

/**
 * 固定の文字列値を保持するホルダー。
 */
public final class TextHolder implements ValueSource {

    /** 文字列値。null 可。 */
    public final String value;

    public TextHolder(final String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    /** バインドする値はないため何もしない。 */
    @Override
    public void bind(ValueTarget target) {
    }
}
