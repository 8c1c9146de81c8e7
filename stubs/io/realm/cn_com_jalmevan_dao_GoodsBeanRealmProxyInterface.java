// Stand-in for the interface that Realm's annotation processor generates for
// cn.com.jalmevan.dao.GoodsBean: the realmGet$/realmSet$ field accessors that the model implements.
package io.realm;

public interface cn_com_jalmevan_dao_GoodsBeanRealmProxyInterface {
    String realmGet$offlinePrice();

    void realmSet$offlinePrice(String value);

    Integer realmGet$salesVol();

    void realmSet$salesVol(Integer value);

    Integer realmGet$stockStatus();

    void realmSet$stockStatus(Integer value);

    Integer realmGet$stockNum();

    void realmSet$stockNum(Integer value);

    String realmGet$sysTags();

    void realmSet$sysTags(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$price();

    void realmSet$price(String value);

    int realmGet$haveVideo();

    void realmSet$haveVideo(int value);

    String realmGet$categoryId();

    void realmSet$categoryId(String value);

    String realmGet$goodsId();

    void realmSet$goodsId(String value);

    String realmGet$titleImagePath();

    void realmSet$titleImagePath(String value);

    String realmGet$intro();

    void realmSet$intro(String value);

    String realmGet$priceUnit();

    void realmSet$priceUnit(String value);

    int realmGet$cstBuyCount();

    void realmSet$cstBuyCount(int value);

    String realmGet$appBargainFlag();

    void realmSet$appBargainFlag(String value);

    boolean realmGet$isChecked();

    void realmSet$isChecked(boolean value);

    long realmGet$time();

    void realmSet$time(long value);

    int realmGet$bigCategoryId();

    void realmSet$bigCategoryId(int value);

    int realmGet$innerCategoryId();

    void realmSet$innerCategoryId(int value);

    boolean realmGet$isScanGoods();

    void realmSet$isScanGoods(boolean value);

    long realmGet$shopcartTime();

    void realmSet$shopcartTime(long value);
}
