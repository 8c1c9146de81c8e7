// Stand-in for Realm: the objects a query found, as a snapshot (see Realm.java). Its elements are
// the stored objects themselves; deleting them from the Realm needs a transaction.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    /** A sorted copy of these results; nulls come first in ascending order. */
    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        final Field[] fields = {Realm.field(clazz, fieldName1), Realm.field(clazz, fieldName2)};
        final Sort[] orders = {sortOrder1, sortOrder2};
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                for (int i = 0; i < fields.length; i++) {
                    Comparable x = (Comparable) Realm.read(fields[i], a);
                    Comparable y = (Comparable) Realm.read(fields[i], b);
                    int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                    if (order != 0) {
                        return orders[i] == Sort.ASCENDING ? order : -order;
                    }
                }
                return 0;
            }
        });
        return new RealmResults<>(realm, clazz, sorted);
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        synchronized (realm.store) {
            List<Object> table = realm.store.table(clazz);
            for (E row : rows) {
                removeSame(table, row);
            }
        }
        rows.clear();
        return true;
    }

    public boolean deleteFirstFromRealm() {
        realm.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        synchronized (realm.store) {
            removeSame(realm.store.table(clazz), rows.remove(0));
        }
        return true;
    }

    /**
     * In this stub the listeners fire only when an async query loads, whereas Realm calls them
     * after every committed change to the results and throws IllegalArgumentException for a null
     * listener.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Fills the results of an async query and tells the listeners. */
    void load(List<E> found) {
        rows.addAll(found);
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    private static void removeSame(List<Object> table, Object row) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == row) {
                table.remove(i);
                return;
            }
        }
    }
}
