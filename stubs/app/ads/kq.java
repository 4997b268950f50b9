// Stand-in for the mobile ads SDK's start-on-background-thread flags; both read false.
package app.ads;

public class kq { public static final kq a = new kq(), b = new kq(); public Object e() { return false; } }
