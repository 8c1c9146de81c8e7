/*
 * Hands out the shared RealmManager.INSTANCE, typed as ShopCartManager, as the shopping cart
 * manager.
 */
package cn.com.jalmevan.newdb;

import cn.com.jalmevan.newdb.realm.RealmManager;
import cn.com.jalmevan.newdb.shopcart.ShopCartManager;

public class ZDBManager {

    public static ShopCartManager getShopCartManager() {

        return RealmManager.INSTANCE;
    }
}
