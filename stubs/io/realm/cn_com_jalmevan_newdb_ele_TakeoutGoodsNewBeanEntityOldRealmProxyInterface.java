// Stand-in for the interface that Realm's annotation processor generates for
// cn.com.jalmevan.newdb.ele.TakeoutGoodsNewBeanEntityOld: the realmGet$/realmSet$ field accessors that the model implements.
package io.realm;

public interface cn_com_jalmevan_newdb_ele_TakeoutGoodsNewBeanEntityOldRealmProxyInterface {
    String realmGet$skuId();

    void realmSet$skuId(String value);

    String realmGet$goodsName();

    void realmSet$goodsName(String value);

    int realmGet$salesVolume();

    void realmSet$salesVolume(int value);

    String realmGet$activityPrice();

    void realmSet$activityPrice(String value);

    String realmGet$price();

    void realmSet$price(String value);

    int realmGet$numPerGoods();

    void realmSet$numPerGoods(int value);

    int realmGet$numPerOrder();

    void realmSet$numPerOrder(int value);

    int realmGet$leftStock();

    void realmSet$leftStock(int value);

    String realmGet$activityDesc();

    void realmSet$activityDesc(String value);

    int realmGet$activityId();

    void realmSet$activityId(int value);

    String realmGet$imageUrl();

    void realmSet$imageUrl(String value);

    String realmGet$tagId();

    void realmSet$tagId(String value);

    String realmGet$tagName();

    void realmSet$tagName(String value);

    String realmGet$originalTagId();

    void realmSet$originalTagId(String value);

    String realmGet$originalTagName();

    void realmSet$originalTagName(String value);

    int realmGet$salesStatus();

    void realmSet$salesStatus(int value);

    int realmGet$stock();

    void realmSet$stock(int value);

    String realmGet$skuCode();

    void realmSet$skuCode(String value);

    int realmGet$praiseRate();

    void realmSet$praiseRate(int value);

    int realmGet$cstType();

    void realmSet$cstType(int value);

    String realmGet$shopcartGoodsId();

    void realmSet$shopcartGoodsId(String value);

    int realmGet$supplierId();

    void realmSet$supplierId(int value);

    String realmGet$supplierShortName();

    void realmSet$supplierShortName(String value);

    int realmGet$offerType();

    void realmSet$offerType(int value);

    String realmGet$offerName();

    void realmSet$offerName(String value);

    String realmGet$activityDescExtra();

    void realmSet$activityDescExtra(String value);

    boolean realmGet$checked();

    void realmSet$checked(boolean value);

    int realmGet$actiyityBuyNum();

    void realmSet$actiyityBuyNum(int value);

    int realmGet$buyNum();

    void realmSet$buyNum(int value);

    long realmGet$shopcartTime();

    void realmSet$shopcartTime(long value);

    String realmGet$partnerIcon();

    void realmSet$partnerIcon(String value);

    int realmGet$partner();

    void realmSet$partner(int value);
}
