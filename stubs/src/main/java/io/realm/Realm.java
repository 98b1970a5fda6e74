/*
 * Stand-in for Realm (the Realm instance), whose native store and bytecode transformer don't run
 * on the JVM: an in-memory store, one per application and so one per process. Saves and deletes wait for the commit of their write
 * transaction.
 */
package io.realm;

import android.app.ActivityThread;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Realm {
    private static final Map<Application, Realm> STORES = new WeakHashMap<>();
    final List<RealmObject> objects = new ArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();

    /** The default instance. */
    public static synchronized Realm getDefaultInstance() {
        Application app = ActivityThread.currentApplication();
        // Unlike Realm, this needs no Realm.init first.
        Realm store = STORES.get(app);
        if (store == null) {
            store = new Realm();
            STORES.put(app, store);
        }
        return store;
    }

    /** A query over the stored objects of the type. */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        List<E> all = new ArrayList<>();
        for (RealmObject object : objects) {
            if (type.isInstance(object)) {
                all.add(type.cast(object));
            }
        }
        return new RealmQuery<>(all);
    }

    /** Begins a write transaction. */
    public void beginTransaction() {
        pending.clear();
    }

    /** Saves the object at the commit. */
    public void insert(RealmObject object) {
        // Until the commit where() won't see it, unlike Realm, where writes show at once inside
        // the transaction.
        pending.add(() -> {
            object.realm = this;
            objects.add(object);
        });
    }

    void delete(RealmObject object) {
        pending.add(() -> {
            objects.remove(object);
            object.realm = null;
        });
    }

    /** Commits the write transaction. */
    public void commitTransaction() {
        for (Runnable write : pending) {
            write.run();
        }
        pending.clear();
    }
}
