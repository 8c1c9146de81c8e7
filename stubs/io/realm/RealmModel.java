// Stand-in for Realm: marks a class whose objects a Realm can keep (see Realm.java).
package io.realm;

public interface RealmModel {
}
