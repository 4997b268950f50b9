// Stand-in for the mobile ads SDK's flag reader; every flag reads false.
package f4;

public class r_2 { public static final r_2 d = new r_2(); public final r_2 c = this; public Object a(Object flag) { return false; } }
