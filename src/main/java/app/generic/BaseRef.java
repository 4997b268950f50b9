/*
 * Generic marker interface that declares no members.
 */
package app.generic;

public interface BaseRef<R> {
}
