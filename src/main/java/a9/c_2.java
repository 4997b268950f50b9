package a9;

import androidx.activity.w_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import n8.f_2;

public final class c_2 extends e_2 {
    /**
     * Copies the source into a list: an empty source returns f_2.a, a single element goes through
     * w_2.u, and anything longer gets a new ArrayList.
     */
    public static final List n(b_2 iterableSource) {
        Iterator it = iterableSource.iterator();
        if (!it.hasNext()) {
            return f_2.a;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return w_2.u(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
