// Stand-in for a mobile ads SDK listener holder; no behaviour.
package app.listeners;

public class ListenerHolder { public Object reference; }
