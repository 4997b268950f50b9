package app.ads;

/**
 * Empty marker interface that adds no methods and only gives classes a type to implement.
 */
public interface ListenerMarker {

}
