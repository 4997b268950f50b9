// Stand-in for the mobile ads SDK's settings-manager callback; no behaviour.
package f4;

public class r2_2 { public r2_2(s2_2 manager) {} }
