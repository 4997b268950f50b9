// Stand-in for the mobile ads SDK's dependency-graph binding; no behaviour.
package app.ads;

public class Binding { public Object get() { return null; } }
