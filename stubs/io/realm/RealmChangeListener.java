// Stand-in for Realm: hears that results were loaded (see RealmResults).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
