/*
 * Stand-in for Realm's RealmObject: a stored object removes itself from its
 * store with deleteFromRealm, within a write transaction.
 */
package io.realm;

import java.lang.reflect.Method;

public abstract class RealmObject {
    Realm realm;

    public void deleteFromRealm() {
        // Realm's insert leaves its argument unmanaged; here it can delete itself.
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
