// Stand-in for the mobile ads SDK's logger; no behaviour.
package j4;

public class l_2 { public static void h(String message, Throwable t) {} public static void b(String message) {} }
