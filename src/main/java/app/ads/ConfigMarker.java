/*
 * Empty marker interface that declares no methods and only supplies a type.
 */
package app.ads;

public interface ConfigMarker {

}
