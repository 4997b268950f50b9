// Stand-in for mobile ads SDK dependency-graph constants; no behaviour.
package defaults;

public class RequestDefaults { public static Object CONFIG, PRESENTER; }
