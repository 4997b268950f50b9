// Stand-in for the mobile ads SDK's settings manager that MobileAds.initialize runs; the start completes at once.
package f4;

import android.content.Context;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class s2_2 {
    public interface Listener { void a(Object status); }
    public static class Remote { public void n3(r2_2 r) {} public void N0(app.ads.oy o) {} }
    static final s2_2 INSTANCE = new s2_2();
    public final Object a = new Object(), e = new Object(), g = new Object();
    public final List<Listener> b = new ArrayList<>();
    public boolean c, d;
    public final Remote f = new Remote();

    public static s2_2 c() { return INSTANCE; }

    public Object b() { return null; }

    public void a(Context context) throws RemoteException {}

    public void e(Context context) {
        synchronized (a) {
            c = false;
            d = true;
            // Every queued listener is told at once, with b(), which is always null in this stub.
            // The list is then cleared, so a second call to e notifies nobody.
            for (Listener listener : b) listener.a(b());
            b.clear();
        }
    }
}
