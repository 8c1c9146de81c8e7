// Stand-in for Realm's generated-proxy contract. This replacement makes no proxy classes (stored
// objects are plain model objects, see Realm.java), so no object is ever a RealmObjectProxy.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
