/*
 * Opens the cart's Realm file, purchase.realm, at schema version 0. A schema mismatch deletes the
 * file and its data instead of running a migration. If opening throws IllegalStateException, it
 * returns null.
 */
package cn.com.telsalia.transaction.shoppingcart.db;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmUtils {
    public static Realm getMigrateInstance() {
        try {
            RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                    .schemaVersion(0)
                    .deleteRealmIfMigrationNeeded()
                    .name("purchase.realm")
                    .build();
            // Each returned instance must be closed by its caller once it is no longer used.
            return Realm.getInstance(realmConfig);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return null;
    }

}
