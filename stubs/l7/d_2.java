// Stand-in for the consent SDK's FormError: a is the error code, b the message.
package l7;

public class d_2 { public int a; public String b; }
