/*
 * Stand-in for Realm's RealmObject (obfuscated h.b.t): a stored object removes itself from its
 * store with deleteFromRealm, within a write transaction.
 */
package h.b;

import java.lang.reflect.Method;

public abstract class t {
    m_2 realm;

    public void deleteFromRealm() {
        realm.delete(this);
    }

    /** The value of a field, read through its realmGet$ accessor as Realm's proxies do. */
    public Object fieldValue(String field) {
        try {
            Method getter = getClass().getMethod("realmGet$" + field);
            return getter.invoke(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + field + " in " + getClass().getName(), e);
        }
    }
}
