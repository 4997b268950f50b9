// Stand-in for the mobile ads SDK's future type; no behaviour.
package app.concurrent;

public interface ResultFuture {}
