// Stand-in for the mobile ads SDK's dependency factory; no behaviour.
package app.ads;

public interface Factory<T> extends Provider<T> {}
