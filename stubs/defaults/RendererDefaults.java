// Stand-in for mobile ads SDK dependency-graph constants; no behaviour.
package defaults;

public class RendererDefaults { public static Object CONSENT_API, RENDERER; }
