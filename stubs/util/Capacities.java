// Stand-in for the mobile ads SDK's map-capacity helper; no behaviour.
package util;

public class Capacities { public static int forMap(int n) { return n; } }
