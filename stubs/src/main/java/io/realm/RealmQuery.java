/*
 * Stand-in for Realm's RealmQuery: equalTo(field, value) keeps the objects whose field
 * equals the value, findAll() gives the results.
 */
package io.realm;

import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> matches;

    public RealmQuery(List<E> all) {
        matches = all;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        matches.removeIf(o -> !same(o.fieldValue(field), value));
        return this;
    }

    public RealmResults<E> findAll() {
        // A fixed copy, unlike Realm's live results that follow later commits.
        return new RealmResults<>(matches);
    }

    private static boolean same(Object fieldValue, Object value) {
        if (fieldValue instanceof Number && value instanceof Number) {
            return ((Number) fieldValue).longValue() == ((Number) value).longValue();
        }
        return Objects.equals(fieldValue, value);
    }
}
