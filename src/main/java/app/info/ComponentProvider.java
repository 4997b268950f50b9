/*
 * Returns a new Component on every get call, never a shared one.
 */
package app.info;

import app.ads.Factory;

public final class ComponentProvider implements Factory<Component> {

    @Override
    public final Component get() {
        return new Component();
    }
}
