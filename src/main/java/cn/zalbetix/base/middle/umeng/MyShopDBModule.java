/*
 * Restricts the Realm file RealmUtils opens to the EventEntity schema only.
 */
package cn.zalbetix.base.middle.umeng;

import io.realm.annotations.RealmModule;

@RealmModule(classes = { EventEntity.class }, library = true)
public class MyShopDBModule {
}
