/*
 * Declares Realm get/set pairs for a list entry of goods brief info: sale id, tag, name, prices,
 * stock, sales, cart fields and supplier fields. Only the String pairs can carry null.
 */
package io.realm;

public interface GoodsBriefInfoBeanListEntityRealmProxyInterface {
    public String realmGet$goodsSaleId();
    public void realmSet$goodsSaleId(String value);
    /**
     * tagId is an int here, while GoodsBriefInfoBeanRealmProxyInterface keeps its tag id as a long
     * named tag_id, so copying from that one into this one needs a narrowing cast.
     */
    public int realmGet$tagId();
    public void realmSet$tagId(int value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$picAddr();
    public void realmSet$picAddr(String value);
    /**
     * Both prices are Strings, so any arithmetic on them needs parsing first and may meet null.
     */
    public String realmGet$salePrice();
    public void realmSet$salePrice(String value);
    public String realmGet$rawPrice();
    public void realmSet$rawPrice(String value);
    public long realmGet$sortTime();
    public void realmSet$sortTime(long value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$stock();
    public void realmSet$stock(int value);
    public int realmGet$sales();
    public void realmSet$sales(int value);
    /**
     * This type names the flag checked, while GoodsBriefInfoBeanRealmProxyInterface uses
     * isChecked.
     */
    public boolean realmGet$checked();
    public void realmSet$checked(boolean value);
    public int realmGet$offerType();
    public void realmSet$offerType(int value);
    public String realmGet$offerName();
    public void realmSet$offerName(String value);
    public boolean realmGet$producing();
    public void realmSet$producing(boolean value);
    public int realmGet$buyNum();
    public void realmSet$buyNum(int value);
    public String realmGet$shopcartGoodsId();
    public void realmSet$shopcartGoodsId(String value);
    public String realmGet$supplierShortName();
    public void realmSet$supplierShortName(String value);
    public int realmGet$supplierId();
    public void realmSet$supplierId(int value);
    public long realmGet$shopcartTime();
    public void realmSet$shopcartTime(long value);
}
