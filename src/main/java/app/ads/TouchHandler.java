/*
 * Message handler that parses three integer touch parameters from the message map and records them
 * on the web view's click-signal collector, if the view has one. Parameters that cannot be parsed
 * are logged instead of being thrown.
 */
package app.ads;

import app.util.AdLogger;
import java.util.Map;

public final class TouchHandler implements GmsgHandler {
    /**
     * A single shared instance is enough because the handler keeps no state.
     */
    public static final TouchHandler INSTANCE = new TouchHandler();

    @Override
    public final void accept(Object obj, Map map) {
        AdWebView webView = (AdWebView) obj;
        GmsgHandler handler = GmsgHandlers.DEFAULT;
        String first = (String) map.get("");
        String second = (String) map.get("");
        String third = (String) map.get("");
        try {
            // All three values must parse before anything is recorded. A null or non-numeric value
            // throws NumberFormatException and reaches the warning below, so no partial touch is
            // ever recorded.
            int parseInt = Integer.parseInt(first);
            int parseInt2 = Integer.parseInt(second);
            int parseInt3 = Integer.parseInt(third);
            ClickSignals signals = webView.getClickSignals();
            // If the view has no click signals, the touch is dropped without a log message.
            if (signals != null) {
                signals.collector.recordTouch(parseInt, parseInt2, parseInt3);
            }
        } catch (NumberFormatException e) {
            AdLogger.warn("Could not parse touch parameters from gmsg.");
        }
    }
}
