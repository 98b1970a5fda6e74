/*
 * Stand-in for Realm (the Realm instance, obfuscated h.b.m_2): an in-memory store, one per
 * application and so one per process. Saves and deletes wait for the commit of their write
 * transaction.
 */
package h.b;

import android.app.ActivityThread;
import android.app.Application;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class m_2 {
    private static final Map<Application, m_2> STORES = new WeakHashMap<>();
    final List<t> objects = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();

    /** The default instance. */
    public static synchronized m_2 z() {
        Application app = ActivityThread.currentApplication();
        m_2 store = STORES.get(app);
        if (store == null) {
            store = new m_2();
            STORES.put(app, store);
        }
        return store;
    }

    /** A query over the stored objects of the type. */
    public <E extends t> RealmQuery<E> b(Class<E> type) {
        List<E> all = new ArrayList<>();
        for (t object : objects) {
            if (type.isInstance(object)) {
                all.add(type.cast(object));
            }
        }
        return new RealmQuery<>(all);
    }

    /** Begins a write transaction. */
    public void a() {
        pending.clear();
    }

    /** Saves the object at the commit. */
    public void a(t object) {
        pending.add(() -> {
            object.realm = this;
            objects.add(object);
        });
    }

    void delete(t object) {
        pending.add(() -> {
            objects.remove(object);
            object.realm = null;
        });
    }

    /** Commits the write transaction. */
    public void g() {
        for (Runnable write : pending) {
            write.run();
        }
        pending.clear();
    }
}
