/*
 * Stand-in for Realm's RealmResults: the results of a query as a list.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    public RealmResults(Collection<E> items) {
        super(items);
    }

    /** The results sorted by a field. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String field, Sort order) {
        Comparator<E> byField = Comparator.comparing(o -> (Comparable) o.fieldValue(field),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        RealmResults<E> sorted = new RealmResults<>(this);
        sorted.sort(order == Sort.DESCENDING ? byField.reversed() : byField);
        return sorted;
    }

    /** The first result, or null. */
    public E first() {
        // An empty result gives null here, unlike Realm's first(), which throws.
        return isEmpty() ? null : get(0);
    }
}
