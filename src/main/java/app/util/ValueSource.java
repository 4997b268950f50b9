/*
 * Supplies a string value and can be bound to a ValueTarget.
 */
package app.util;

public interface ValueSource {
    String getValue();

    void bind(ValueTarget target);
}
