/*
 * One shared, stateless listener whose callback ignores the status object passed to it.
 */
package ads;

import f4.s2_2;

/** Listener for the end of the mobile-ads start; nothing waits on its status. */
public final class InitializationListener implements s2_2.Listener {
    public static final InitializationListener INSTANCE = new InitializationListener();

    @Override
    public final void a(Object status) {
    }
}
