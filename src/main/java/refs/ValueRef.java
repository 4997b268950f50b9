/*
 * Generic marker interface that declares no members.
 */
package refs;

public interface ValueRef<R> {
}
