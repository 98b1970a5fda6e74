/*
 * Stand-in for Realm's RealmQuery under the names the code calls: a(field, value) keeps the
 * objects whose field equals the value, a() gives the results.
 */
package io.realm;

import h.b.t;
import h.b.w;

import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends t> {
    private final List<E> matches;

    public RealmQuery(List<E> all) {
        matches = all;
    }

    public RealmQuery<E> a(String field, Object value) {
        matches.removeIf(o -> !same(o.fieldValue(field), value));
        return this;
    }

    public w<E> a() {
        return new w<>(matches);
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }
}
