/*
 * Stand-in for Realm's RealmResults (obfuscated h.b.w): the results of a query as a list.
 */
package h.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

public class w<E extends t> extends ArrayList<E> {
    public w(Collection<E> items) {
        super(items);
    }

    /** The results sorted by a field. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public w<E> a(String field, z order) {
        Comparator<E> byField = Comparator.comparing(o -> (Comparable) o.fieldValue(field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        w<E> sorted = new w<>(this);
        sorted.sort(order == z.DESCENDING ? byField.reversed() : byField);
        return sorted;
    }

    /** The first result, or null. */
    public E a() {
        return isEmpty() ? null : get(0);
    }
}
