// Stand-in for the mobile ads SDK's second background start of the settings manager.
package f4;

public class q2_2 extends p2_2 { public q2_2(s2_2 manager, android.content.Context context, int kind) { super(manager, context, kind); } }
