// Stand-in for mobile ads SDK dependency-graph constants; no behaviour.
package androidx.activity;

public class w_2 { public static Object r, w; }
