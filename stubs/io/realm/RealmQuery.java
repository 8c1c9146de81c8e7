// Stand-in for Realm: a query over one model class of a Realm (see Realm.java). Conditions are
// joined with AND; like Realm's, a query changes with each condition added. Field names are the
// model's field names, and a value must be of the field's kind (text, number, boolean).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private interface Condition {
        boolean matches(Object row);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return compare(fieldName, value, 1, Integer.MAX_VALUE);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compare(fieldName, value, 1, Integer.MAX_VALUE);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        compare(fieldName, from, 0, Integer.MAX_VALUE);
        return compare(fieldName, to, Integer.MIN_VALUE, 0);
    }

    /**
     * Realm's query methods throw IllegalStateException once the Realm is closed, but count here
     * reads the store without that check.
     */
    public long count() {
        return rows(conditions).size();
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, clazz, rows(conditions));
    }

    /** Loads on this thread's looper, then calls the results' change listeners. */
    public RealmResults<E> findAllAsync() {
        realm.checkOpen();
        final List<Condition> asked = new ArrayList<>(conditions);
        final RealmResults<E> results = new RealmResults<>(realm, clazz, new ArrayList<E>());
        // Realm throws IllegalStateException for an async query on a thread without a Looper,
        // whereas this stub falls back to the main looper.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                if (!realm.isClosed()) {
                    // Here the results load once and then stay fixed, whereas Realm keeps async
                    // results live and updates them after later changes.
                    results.load(rows(asked));
                }
            }
        });
        return results;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows(List<Condition> with) {
        List<E> found = new ArrayList<>();
        synchronized (realm.store) {
            for (Object row : realm.store.table(clazz)) {
                boolean matches = true;
                for (Condition condition : with) {
                    matches &= condition.matches(row);
                }
                if (matches) {
                    found.add((E) row);
                }
            }
        }
        return found;
    }

    private RealmQuery<E> equal(String fieldName, final Object value) {
        final Field field = checkedField(fieldName, value);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object stored = Realm.read(field, row);
                if (stored instanceof Number && value instanceof Number) {
                    return compareNumbers((Number) stored, (Number) value) == 0;
                }
                return stored == null ? value == null : stored.equals(value);
            }
        });
        return this;
    }

    /** Keeps rows whose value compared with the given one falls within [low, high]. */
    private RealmQuery<E> compare(String fieldName, final Number value, final int low, final int high) {
        final Field field = checkedField(fieldName, value);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object stored = Realm.read(field, row);
                if (!(stored instanceof Number)) {
                    return false;
                }
                int order = compareNumbers((Number) stored, value);
                return order >= low && order <= high;
            }
        });
        return this;
    }

    private Field checkedField(String fieldName, Object value) {
        Field field = Realm.field(clazz, fieldName);
        if (value != null && kind(field.getType()) != kind(value.getClass())) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + field.getType().getSimpleName() + ", got " + value.getClass().getSimpleName() + ".");
        }
        return field;
    }

    /** 0 text, 1 whole number, 2 decimal number, 3 boolean, 4 anything else. */
    private static int kind(Class<?> type) {
        if (type == String.class) {
            return 0;
        }
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class) {
            return 1;
        }
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
            return 2;
        }
        return type == boolean.class || type == Boolean.class ? 3 : 4;
    }

    private static int compareNumbers(Number a, Number b) {
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }
}
