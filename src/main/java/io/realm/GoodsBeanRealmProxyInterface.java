/*
 * Declares one realmGet$/realmSet$ pair for each persisted goods field, and Realm reads and writes
 * the object through these pairs; the text after $ names the field. The String and Integer types
 * allow null, while the int, long and boolean fields always hold a value, 0 or false by default.
 */
package io.realm;

public interface GoodsBeanRealmProxyInterface {
    public String realmGet$goodsId();
    public void realmSet$goodsId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$intro();
    public void realmSet$intro(String value);
    public String realmGet$titleImagePath();
    public void realmSet$titleImagePath(String value);
    public String realmGet$offlinePrice();
    public void realmSet$offlinePrice(String value);
    public String realmGet$priceUnit();
    public void realmSet$priceUnit(String value);
    /**
     * stockStatus, stockNum and salesVol are boxed Integer, so if a getter returns null, unboxing
     * it into an int throws NullPointerException.
     */
    public Integer realmGet$stockStatus();
    public void realmSet$stockStatus(Integer value);
    public Integer realmGet$stockNum();
    public void realmSet$stockNum(Integer value);
    public Integer realmGet$salesVol();
    public void realmSet$salesVol(Integer value);
    public String realmGet$sysTags();
    public void realmSet$sysTags(String value);
    public String realmGet$appBargainFlag();
    public void realmSet$appBargainFlag(String value);
    /**
     * On a managed object, Realm accepts setter calls only inside a write transaction and throws
     * outside one.
     */
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
    public boolean realmGet$isScanGoods();
    public void realmSet$isScanGoods(boolean value);
    public long realmGet$time();
    public void realmSet$time(long value);
    public int realmGet$cstBuyCount();
    public void realmSet$cstBuyCount(int value);
    public long realmGet$shopcartTime();
    public void realmSet$shopcartTime(long value);
    public String realmGet$categoryId();
    public void realmSet$categoryId(String value);
    public int realmGet$bigCategoryId();
    public void realmSet$bigCategoryId(int value);
    public int realmGet$innerCategoryId();
    public void realmSet$innerCategoryId(int value);
    public int realmGet$haveVideo();
    public void realmSet$haveVideo(int value);
}
