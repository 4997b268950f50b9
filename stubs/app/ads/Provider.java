// Stand-in for the mobile ads SDK's dependency provider; no behaviour.
package app.ads;

public interface Provider<T> { T get(); }
