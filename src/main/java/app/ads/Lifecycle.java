package app.ads;

/**
 * Contract for components that are told when to start and when to stop.
 */
public interface Lifecycle {
    void onStart();
    void onStop();
}
