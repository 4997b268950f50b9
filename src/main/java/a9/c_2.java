package a9;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public final class c_2 {
    /**
     * Copies the source into a list: an empty source returns emptyList(), a single element goes through
     * listOf, and anything longer gets a new ArrayList.
     */
    public static final List n(Sequence iterableSource) {
        Iterator it = iterableSource.iterator();
        if (!it.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
