/*
 * Opens a Realm on the file Jalmevan.realm, at schema version 8, using only the classes in
 * JalmevanDBModule.
 */
package cn.com.jalmevan.newdb;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmUtils {
    public static  Realm getMigrateInstance(){
        // A schema mismatch deletes and recreates the file, so stored data is lost rather than
        // migrated.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .schemaVersion(8)
                .deleteRealmIfMigrationNeeded()
                .modules(new JalmevanDBModule())
                .name("Jalmevan.realm")
                .build();
        return Realm.getInstance(configuration);
    }
}
