// Stand-in for a mobile ads SDK dependency-graph factory; no behaviour.
package bindings;

public class SettingsProviderFactory extends app.ads.Binding { public SettingsProviderFactory(Object... a) {} }
