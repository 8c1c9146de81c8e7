/*
 * Declares Realm get/set pairs for a goods detail record: code and names, prices, stock, brand,
 * category ids and names, cart fields, store code and product type. Flags and counts are boolean,
 * int or long, so they read false or 0 when unset, and only the String fields can be null.
 */
package io.realm;

public interface GoodsDetailBeanEntityRealmProxyInterface {
    public int realmGet$buyNum();
    public void realmSet$buyNum(int value);
    public boolean realmGet$checked();
    public void realmSet$checked(boolean value);
    /**
     * gdCode is a long, not a String, so a code with leading zeros loses them when stored here;
     * for example "0123" parses to 123.
     */
    public long realmGet$gdCode();
    public void realmSet$gdCode(long value);
    public String realmGet$gdName();
    public void realmSet$gdName(String value);
    public String realmGet$brandName();
    public void realmSet$brandName(String value);
    public String realmGet$adviceSalePrice();
    public void realmSet$adviceSalePrice(String value);
    public String realmGet$realPrice();
    public void realmSet$realPrice(String value);
    public int realmGet$saleStatus();
    public void realmSet$saleStatus(int value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$images();
    public void realmSet$images(String value);
    public String realmGet$detail();
    public void realmSet$detail(String value);
    /**
     * saleableStock is a long while most counts here are int, so assigning it to an int needs a
     * cast that overflows above 2147483647.
     */
    public long realmGet$saleableStock();
    public void realmSet$saleableStock(long value);
    public int realmGet$cstType();
    public void realmSet$cstType(int value);
    public String realmGet$recommendedReason();
    public void realmSet$recommendedReason(String value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$cartonSize();
    public void realmSet$cartonSize(String value);
    /**
     * isCollected is an int, not a boolean, so callers compare it against a number.
     */
    public int realmGet$isCollected();
    public void realmSet$isCollected(int value);
    public String realmGet$brandCode();
    public void realmSet$brandCode(String value);
    public String realmGet$brandLogo();
    public void realmSet$brandLogo(String value);
    /**
     * minSendUnit and minSendMultiple are plain ints and nothing here rules out zero, so a caller
     * that divides by either must check it first.
     */
    public int realmGet$minSendUnit();
    public void realmSet$minSendUnit(int value);
    public int realmGet$minSendMultiple();
    public void realmSet$minSendMultiple(int value);
    public String realmGet$specialOffer();
    public void realmSet$specialOffer(String value);
    public String realmGet$bigCategoryName();
    public void realmSet$bigCategoryName(String value);
    public String realmGet$innerCategoryName();
    public void realmSet$innerCategoryName(String value);
    public String realmGet$shoppingCartGoodsId();
    public void realmSet$shoppingCartGoodsId(String value);
    public long realmGet$shoppingCartTime();
    public void realmSet$shoppingCartTime(long value);
    public int realmGet$bigCategoryId();
    public void realmSet$bigCategoryId(int value);
    public int realmGet$innerCategoryId();
    public void realmSet$innerCategoryId(int value);
    public String realmGet$storeCode();
    public void realmSet$storeCode(String value);
    public int realmGet$productType();
    public void realmSet$productType(int value);
}
