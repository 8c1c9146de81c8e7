/*
 * Declares Realm get/set pairs for a goods brief info record. Its fields mix camelCase names with
 * snake_case ones such as tag_id, supplier_icon, supplier_id and supplier_short_name, and in each
 * pair the text after $ names the field it serves.
 */
package io.realm;

public interface GoodsBriefInfoBeanRealmProxyInterface {
    public String realmGet$briefId();
    public void realmSet$briefId(String value);
    public String realmGet$goodsSaleId();
    public void realmSet$goodsSaleId(String value);
    public int realmGet$foodsCategory();
    public void realmSet$foodsCategory(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$businessType();
    public void realmSet$businessType(String value);
    /**
     * The prices and saleDate are Strings, so callers parse them before comparing or computing,
     * and may see null.
     */
    public String realmGet$salePrice();
    public void realmSet$salePrice(String value);
    public String realmGet$rawPrice();
    public void realmSet$rawPrice(String value);
    public int realmGet$sales();
    public void realmSet$sales(int value);
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
    public String realmGet$picAddr();
    public void realmSet$picAddr(String value);
    public String realmGet$supplierName();
    public void realmSet$supplierName(String value);
    public String realmGet$saleDate();
    public void realmSet$saleDate(String value);
    /**
     * tag_id is a long, unlike the int tagId in GoodsBriefInfoBeanListEntityRealmProxyInterface.
     */
    public long realmGet$tag_id();
    public void realmSet$tag_id(long value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    public String realmGet$supplier_icon();
    public void realmSet$supplier_icon(String value);
    public int realmGet$supplier_id();
    public void realmSet$supplier_id(int value);
    public String realmGet$supplier_short_name();
    public void realmSet$supplier_short_name(String value);
    public boolean realmGet$producing();
    public void realmSet$producing(boolean value);
    /**
     * time and sortTime are separate long fields, and both read 0 until set.
     */
    public long realmGet$time();
    public void realmSet$time(long value);
    public long realmGet$sortTime();
    public void realmSet$sortTime(long value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$stock();
    public void realmSet$stock(int value);
    /**
     * available, producing and isChecked are primitive booleans, so an unset value reads false and
     * never null.
     */
    public boolean realmGet$available();
    public void realmSet$available(boolean value);
    public int realmGet$cstBuyCount();
    public void realmSet$cstBuyCount(int value);
}
