/*
 * Static access points to the three cart manager singletons; the Ele manager is returned as the
 * raw INewShopCartManager type.
 */
package cn.com.jalmevan.newdb.ele.db;

public class NewShopcartManagerFactory {
    public static INewShopCartManager getEleShopCartManager(){
        return EleRealmManager.getInstance();
    }

    public static ScanRealmManager getScanRealmManager(){
        return ScanRealmManager.getInstance();
    }

    public static TakeoutRealmManager getTakeoutRealmManager(){
        return TakeoutRealmManager.getInstance();
    }
}
