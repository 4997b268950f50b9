// Stand-in for a mobile ads SDK dependency-graph helper; no behaviour.
package androidx.fragment.app;

public class b1_2 { public static app.ads.Binding b(Object a, app.ads.Binding b, int k) { return null; } }
