/*
 * Background task whose only work is to clear the listener holder's stored reference; it always
 * returns null.
 */
package app.ads;

import app.listeners.ListenerHolder;

public final class ClearTask extends ListenerTask {

    public ClearTask(ListenerHolder listener) {
        super(listener);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        holder.reference = null;
        return null;
    }
}
