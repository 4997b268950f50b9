// Stand-in for the mobile ads SDK's logger; no behaviour.
package app.util;

public class AdLogger { public static void warn(String message) {} }
