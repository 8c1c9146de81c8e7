/*
 * Declares Realm get/set pairs for one sku of takeout goods in the cart. Compared with
 * TakeoutGoodsNewBeanEntityOldRealmProxyInterface it adds goodsCode, parentGoodsCode,
 * specification and specificationId, checkedAttributeList, smallNumber, packingFee and
 * packingFeeRule, isCanChoose, and restrictionType and restrictionNum. It also uses salesPrice in
 * place of price and has no skuCode or cstType. The String types allow null, and the other fields
 * read 0 or false when unset.
 */
package io.realm;

public interface TakeoutGoodsSkuBeanRealmProxyInterface {
    public String realmGet$shopcartGoodsId();
    public void realmSet$shopcartGoodsId(String value);
    /**
     * goodsCode and parentGoodsCode are separate Strings, and nothing here requires
     * parentGoodsCode to match any stored goodsCode.
     */
    public String realmGet$goodsCode();
    public void realmSet$goodsCode(String value);
    public long realmGet$shopcartTime();
    public void realmSet$shopcartTime(long value);
    public String realmGet$goodsName();
    public void realmSet$goodsName(String value);
    /**
     * salesPrice takes the place of price, so code written against the takeout entity interfaces
     * must call realmGet$salesPrice here.
     */
    public String realmGet$salesPrice();
    public void realmSet$salesPrice(String value);
    public int realmGet$stock();
    public void realmSet$stock(int value);
    public int realmGet$leftStock();
    public void realmSet$leftStock(int value);
    public String realmGet$skuId();
    public void realmSet$skuId(String value);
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
    public int realmGet$smallNumber();
    public void realmSet$smallNumber(int value);
    public boolean realmGet$checked();
    public void realmSet$checked(boolean value);
    /**
     * checkedAttributeList is a single String, not a Realm list, so any structure inside it is for
     * callers to encode and decode.
     */
    public String realmGet$checkedAttributeList();
    public void realmSet$checkedAttributeList(String value);
    /**
     * specificationId is a long and specification is a String; they are stored independently, and
     * nothing here keeps them consistent.
     */
    public long realmGet$specificationId();
    public void realmSet$specificationId(long value);
    public int realmGet$actiyityBuyNum();
    public void realmSet$actiyityBuyNum(int value);
    /**
     * packingFee is a String, so it must be parsed before any arithmetic, for example "1.50" to
     * 1.5. packingFeeRule is stored separately as an int.
     */
    public String realmGet$packingFee();
    public void realmSet$packingFee(String value);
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
    public String realmGet$specification();
    public void realmSet$specification(String value);
    /**
     * isCanChoose is an int rather than a boolean, so callers test it against a number.
     */
    public int realmGet$isCanChoose();
    public void realmSet$isCanChoose(int value);
    public int realmGet$packingFeeRule();
    public void realmSet$packingFeeRule(int value);
    /**
     * restrictionType and restrictionNum are ints with no declared range, and a zero
     * restrictionNum cannot be told apart from an unset one.
     */
    public int realmGet$restrictionType();
    public void realmSet$restrictionType(int value);
    public int realmGet$restrictionNum();
    public void realmSet$restrictionNum(int value);
    public String realmGet$parentGoodsCode();
    public void realmSet$parentGoodsCode(String value);
}
