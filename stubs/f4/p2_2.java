// Stand-in for the mobile ads SDK's background start of the settings manager.
package f4;

import android.content.Context;

public class p2_2 implements Runnable {
    final s2_2 manager;
    final Context context;

    public p2_2(s2_2 manager, Context context, int kind) { this.manager = manager; this.context = context; }

    @Override public void run() { manager.e(context); }
}
