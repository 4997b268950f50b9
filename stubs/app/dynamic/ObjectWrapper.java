// Stand-in for the mobile ads SDK's object wrapper (IObjectWrapper); no behaviour.
package app.dynamic;

public interface ObjectWrapper {}
