// Stand-in for the mobile ads SDK's flag registry; no behaviour.
package app.ads;

public class wo { public static Object S9; public static void a(android.content.Context context) {} }
