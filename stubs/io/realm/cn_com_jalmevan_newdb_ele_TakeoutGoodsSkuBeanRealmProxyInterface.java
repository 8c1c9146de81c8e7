// Stand-in for the interface that Realm's annotation processor generates for
// cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean: the realmGet$/realmSet$ field accessors that the model implements.
package io.realm;

public interface cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxyInterface {
    String realmGet$activityDesc();

    void realmSet$activityDesc(String value);

    String realmGet$activityDescExtra();

    void realmSet$activityDescExtra(String value);

    int realmGet$activityId();

    void realmSet$activityId(int value);

    String realmGet$activityPrice();

    void realmSet$activityPrice(String value);

    int realmGet$actiyityBuyNum();

    void realmSet$actiyityBuyNum(int value);

    int realmGet$buyNum();

    void realmSet$buyNum(int value);

    boolean realmGet$checked();

    void realmSet$checked(boolean value);

    String realmGet$checkedAttributeList();

    void realmSet$checkedAttributeList(String value);

    String realmGet$goodsCode();

    void realmSet$goodsCode(String value);

    String realmGet$goodsName();

    void realmSet$goodsName(String value);

    String realmGet$imageUrl();

    void realmSet$imageUrl(String value);

    int realmGet$isCanChoose();

    void realmSet$isCanChoose(int value);

    int realmGet$leftStock();

    void realmSet$leftStock(int value);

    int realmGet$numPerGoods();

    void realmSet$numPerGoods(int value);

    int realmGet$numPerOrder();

    void realmSet$numPerOrder(int value);

    String realmGet$offerName();

    void realmSet$offerName(String value);

    int realmGet$offerType();

    void realmSet$offerType(int value);

    String realmGet$originalTagId();

    void realmSet$originalTagId(String value);

    String realmGet$originalTagName();

    void realmSet$originalTagName(String value);

    String realmGet$packingFee();

    void realmSet$packingFee(String value);

    int realmGet$packingFeeRule();

    void realmSet$packingFeeRule(int value);

    String realmGet$parentGoodsCode();

    void realmSet$parentGoodsCode(String value);

    int realmGet$partner();

    void realmSet$partner(int value);

    String realmGet$partnerIcon();

    void realmSet$partnerIcon(String value);

    int realmGet$praiseRate();

    void realmSet$praiseRate(int value);

    int realmGet$restrictionNum();

    void realmSet$restrictionNum(int value);

    int realmGet$restrictionType();

    void realmSet$restrictionType(int value);

    String realmGet$salesPrice();

    void realmSet$salesPrice(String value);

    int realmGet$salesStatus();

    void realmSet$salesStatus(int value);

    int realmGet$salesVolume();

    void realmSet$salesVolume(int value);

    String realmGet$shopcartGoodsId();

    void realmSet$shopcartGoodsId(String value);

    long realmGet$shopcartTime();

    void realmSet$shopcartTime(long value);

    String realmGet$skuId();

    void realmSet$skuId(String value);

    int realmGet$smallNumber();

    void realmSet$smallNumber(int value);

    String realmGet$specification();

    void realmSet$specification(String value);

    long realmGet$specificationId();

    void realmSet$specificationId(long value);

    int realmGet$stock();

    void realmSet$stock(int value);

    int realmGet$supplierId();

    void realmSet$supplierId(int value);

    String realmGet$supplierShortName();

    void realmSet$supplierShortName(String value);

    String realmGet$tagId();

    void realmSet$tagId(String value);

    String realmGet$tagName();

    void realmSet$tagName(String value);
}
