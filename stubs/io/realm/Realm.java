// Stand-in for Realm (realm-android-library), whose native core does not load on the JVM: a small
// in-memory replacement with the members the app calls.
//
// How objects are kept: each RealmConfiguration name has one store for the life of the process.
// insertOrUpdate stores a copy of the object it is given (every field except @Ignore ones, which
// keep the value a new instance has); an object with the same @PrimaryKey value is overwritten in
// place. The stored copies play the part of Realm's managed objects: queries hand them out, so a
// change made to a query result is a change to the stored data, while the object given to
// insertOrUpdate stays apart from the store and copyFromRealm hands out detached copies, as with
// Realm. Query results are snapshots taken when the query runs, not live lists; findAllAsync
// results load on the caller's looper and then call their change listeners once.
//
// Writes (insertOrUpdate, deleting results) need a transaction, as in Realm. A transaction holds
// the store's write lock, so writers on other threads wait; cancelTransaction (or an exception in
// executeTransaction) puts the store back as it was at beginTransaction. executeTransactionAsync
// runs the transaction at once on a new instance of the same configuration. A closed instance
// refuses further use, and RealmConfiguration.Builder refuses to work before Realm.init.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    public interface Transaction {
        void execute(Realm realm);
    }

    /** The objects kept under one configuration name. Guarded by itself. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final Map<Class<?>, List<Object>> tables = new HashMap<>();

        List<Object> table(Class<?> clazz) {
            List<Object> rows = tables.get(clazz);
            if (rows == null) {
                rows = new ArrayList<>();
                tables.put(clazz, rows);
            }
            return rows;
        }
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static Context applicationContext;

    private final RealmConfiguration configuration;
    final Store store;
    private boolean closed;
    /** Rows and their field values at beginTransaction; null outside a transaction. */
    private Map<Class<?>, Map<Object, Object>> rollback;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    /**
     * Realm.init throws IllegalArgumentException for a null context; in this stub a null context
     * fails with a NullPointerException from getApplicationContext instead.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    /**
     * Realm hands back one cached, reference-counted instance per thread and configuration; here
     * every call makes a new instance over the shared store, so closing one never closes another.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return new Realm(configuration, store);
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        configuration.checkInSchema(clazz);
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (rollback != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        Map<Class<?>, Map<Object, Object>> saved = new HashMap<>();
        synchronized (store) {
            for (Map.Entry<Class<?>, List<Object>> table : store.tables.entrySet()) {
                Map<Object, Object> rows = new IdentityHashMap<>();
                for (Object row : table.getValue()) {
                    rows.put(row, copy(row));
                }
                saved.put(table.getKey(), rows);
            }
        }
        rollback = saved;
    }

    public void commitTransaction() {
        checkInTransaction();
        rollback = null;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.tables.clear();
            for (Map.Entry<Class<?>, Map<Object, Object>> table : rollback.entrySet()) {
                List<Object> rows = store.table(table.getKey());
                for (Map.Entry<Object, Object> row : table.getValue().entrySet()) {
                    copyFields(row.getValue(), row.getKey());
                    rows.add(row.getKey());
                }
            }
        }
        rollback = null;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return rollback != null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Realm returns a RealmAsyncTask and commits on a background thread; this stub returns
     * nothing, and the caller waits until the transaction has committed or been rolled back.
     */
    public void executeTransactionAsync(Transaction transaction) {
        checkOpen();
        Realm other = getInstance(configuration);
        try {
            other.executeTransaction(transaction);
        } finally {
            other.close();
        }
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        configuration.checkInSchema(object.getClass());
        Field key = primaryKey(object.getClass());
        synchronized (store) {
            List<Object> rows = store.table(object.getClass());
            if (key != null) {
                Object value = read(key, object);
                for (Object row : rows) {
                    if (value == null ? read(key, row) == null : value.equals(read(key, row))) {
                        copyFields(object, row);
                        return;
                    }
                }
            }
            rows.add(copy(object));
        }
    }

    /** Deletes every object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        configuration.checkInSchema(clazz);
        synchronized (store) {
            store.table(clazz).clear();
        }
    }

    /**
     * Realm throws IllegalArgumentException when the object is not a valid managed object; this
     * stub copies whatever it is given, including an object never passed to insertOrUpdate.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        return copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    @Override
    public void close() {
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only the closed state is checked; Realm also throws IllegalStateException when an instance
     * is used from a thread other than the one that opened it, which this stub allows.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (rollback == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** The stored fields of a model class: all instance fields except transient and @Ignore ones. */
    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                                && !field.isAnnotationPresent(Ignore.class) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E source) {
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copyFields(source, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A Realm model needs a constructor without arguments: " + source.getClass(), e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field field : fields(from.getClass())) {
                Object value = field.get(from);
                boolean list = value instanceof Collection && field.getType().isAssignableFrom(ArrayList.class);
                field.set(to, list ? new ArrayList<>((Collection<?>) value) : value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
