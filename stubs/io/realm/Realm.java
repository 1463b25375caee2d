// Stand-in for the Realm database library, written for this project (the real library's native
// core cannot load on the JVM). Objects are kept in memory, per class and in insertion order, in a
// store shared by every Realm opened on the same database file, so data outlives an activity and
// a restart of the app within the process. The stored objects are the references handed in: a
// copy returned or found is the caller's own object, and writes apply at once.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Realm {
    static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> fieldsByClass = new ConcurrentHashMap<>();

    private final Store store;
    private boolean inTransaction;
    private boolean closed;
    /** The tables as they were when the open write transaction began, for cancelTransaction. */
    private Map<Class<?>, Map<Object, RealmObject>> before;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** One database file: per class, its objects keyed by primary key (or by the object itself). */
    private static class Store {
        final long schemaVersion;
        final Map<Class<?>, Map<Object, RealmObject>> tables = new HashMap<>();

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Realm.context = context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Opens the store of the default configuration. A store kept with another schema version is
     * emptied when the configuration allows deleting it, otherwise it needs a migration.
     */
    public static synchronized Realm getDefaultInstance() {
        RealmConfiguration conf = defaultConfiguration;
        if (conf == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Store store = stores.get(conf.path);
        if (store != null && store.schemaVersion != conf.schemaVersion && !conf.deleteRealmIfMigrationNeeded) {
            throw new IllegalStateException("Migration is required from schema version " + store.schemaVersion + " to " + conf.schemaVersion);
        }
        if (store == null || store.schemaVersion != conf.schemaVersion) {
            store = new Store(conf.schemaVersion);
            stores.put(conf.path, store);
        }
        return new Realm(store);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        before = new HashMap<>();
        for (Map.Entry<Class<?>, Map<Object, RealmObject>> table : store.tables.entrySet()) {
            before.put(table.getKey(), new LinkedHashMap<>(table.getValue()));
        }
        inTransaction = true;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Ends the write transaction and puts back the objects stored and deleted since it began. */
    public void cancelTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction.");
        }
        store.tables.clear();
        store.tables.putAll(before);
        inTransaction = false;
    }

    /** Releases this instance; a closed instance can no longer be queried or written. */
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction.");
        }
        inTransaction = false;
    }

    /** Runs the transaction's writes inside a write transaction, ended also when it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        store.tables.remove(clazz);
    }

    /** Stores the object; another object with the same primary key already stored is an error. */
    public <E extends RealmObject> E copyToRealm(E object) {
        Map<Object, RealmObject> table = table(object);
        Object key = key(object);
        RealmObject stored = table.get(key);
        if (stored != null && stored != object) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        table.put(key, object);
        return object;
    }

    /** Stores the object, replacing (in its place) the stored one with the same primary key. */
    public void insertOrUpdate(RealmObject object) {
        table(object).put(key(object), object);
    }

    Collection<RealmObject> objects(Class<?> clazz) {
        Map<Object, RealmObject> table = store.tables.get(clazz);
        return table == null ? Collections.emptyList() : table.values();
    }

    private Map<Object, RealmObject> table(RealmObject object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkInTransaction();
        return store.tables.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>());
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static Object key(RealmObject object) {
        for (Field field : fields(object.getClass()).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return value(object, field);
            }
        }
        return object;
    }

    /** The instance fields of a class and its superclasses by name, opened for reading. */
    static Map<String, Field> fields(Class<?> clazz) {
        return fieldsByClass.computeIfAbsent(clazz, c -> {
            Map<String, Field> fields = new HashMap<>();
            for (; c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !fields.containsKey(field.getName())) {
                        field.setAccessible(true);
                        fields.put(field.getName(), field);
                    }
                }
            }
            return fields;
        });
    }

    static Object value(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
