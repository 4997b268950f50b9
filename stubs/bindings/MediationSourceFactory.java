// Stand-in for a mobile ads SDK dependency-graph factory; no behaviour.
package bindings;

public class MediationSourceFactory extends app.ads.Binding { public MediationSourceFactory(Object... a) {} }
