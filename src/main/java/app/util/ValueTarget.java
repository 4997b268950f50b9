/*
 * Member-less interface used as the parameter type of ValueSource.bind.
 */
package app.util;

public interface ValueTarget {
}
