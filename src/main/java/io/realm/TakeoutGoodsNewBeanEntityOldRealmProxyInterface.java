/*
 * Declares Realm get/set pairs for a takeout goods cart entry: cart id and time, name and price,
 * stock and leftStock, sku id and code, offer, supplier, partner, sales and praise figures, tags,
 * numPerOrder and numPerGoods, checked state and activity fields. It lists the same pairs in the
 * same order as TakeoutGoodsNewBeanEntityRealmProxyInterface, plus skuId.
 */
package io.realm;

public interface TakeoutGoodsNewBeanEntityOldRealmProxyInterface {
    public String realmGet$shopcartGoodsId();
    public void realmSet$shopcartGoodsId(String value);
    public long realmGet$shopcartTime();
    public void realmSet$shopcartTime(long value);
    public String realmGet$goodsName();
    public void realmSet$goodsName(String value);
    /**
     * price is a String, so callers must parse it, and may meet null, before using it as a number.
     */
    public String realmGet$price();
    public void realmSet$price(String value);
    public int realmGet$stock();
    public void realmSet$stock(int value);
    public int realmGet$leftStock();
    public void realmSet$leftStock(int value);
    /**
     * skuId is the only pair here that TakeoutGoodsNewBeanEntityRealmProxyInterface lacks, so code
     * that moves data between the two must drop or rebuild it.
     */
    public String realmGet$skuId();
    public void realmSet$skuId(String value);
    public String realmGet$skuCode();
    public void realmSet$skuCode(String value);
    public int realmGet$cstType();
    public void realmSet$cstType(int value);
    public int realmGet$offerType();
    public void realmSet$offerType(int value);
    public String realmGet$offerName();
    public void realmSet$offerName(String value);
    public int realmGet$supplierId();
    public void realmSet$supplierId(int value);
    public String realmGet$supplierShortName();
    public void realmSet$supplierShortName(String value);
    public int realmGet$partner();
    public void realmSet$partner(int value);
    public int realmGet$buyNum();
    public void realmSet$buyNum(int value);
    public int realmGet$salesVolume();
    public void realmSet$salesVolume(int value);
    public int realmGet$praiseRate();
    public void realmSet$praiseRate(int value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    /**
     * tagId and originalTagId are Strings here, although the goods brief info interfaces in this
     * package keep tag ids as int or long.
     */
    public String realmGet$tagId();
    public void realmSet$tagId(String value);
    public String realmGet$tagName();
    public void realmSet$tagName(String value);
    public String realmGet$originalTagId();
    public void realmSet$originalTagId(String value);
    public String realmGet$originalTagName();
    public void realmSet$originalTagName(String value);
    public String realmGet$partnerIcon();
    public void realmSet$partnerIcon(String value);
    public int realmGet$numPerOrder();
    public void realmSet$numPerOrder(int value);
    public int realmGet$numPerGoods();
    public void realmSet$numPerGoods(int value);
    /**
     * checked is a primitive boolean and reads false until set, and the int fields below read 0.
     */
    public boolean realmGet$checked();
    public void realmSet$checked(boolean value);
    public int realmGet$actiyityBuyNum();
    public void realmSet$actiyityBuyNum(int value);
    public String realmGet$activityPrice();
    public void realmSet$activityPrice(String value);
    public int realmGet$activityId();
    public void realmSet$activityId(int value);
    public String realmGet$activityDesc();
    public void realmSet$activityDesc(String value);
    public String realmGet$activityDescExtra();
    public void realmSet$activityDescExtra(String value);
    public int realmGet$salesStatus();
    public void realmSet$salesStatus(int value);
}
