// Stand-in for the interface that Realm's annotation processor generates for
// cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity: the realmGet$/realmSet$ field accessors that the model implements.
package io.realm;

public interface cn_com_jalmevan_newdb_ele_GoodsBriefInfoBeanListEntityRealmProxyInterface {
    int realmGet$buyNum();

    void realmSet$buyNum(int value);

    boolean realmGet$checked();

    void realmSet$checked(boolean value);

    String realmGet$description();

    void realmSet$description(String value);

    String realmGet$goodsSaleId();

    void realmSet$goodsSaleId(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$offerName();

    void realmSet$offerName(String value);

    int realmGet$offerType();

    void realmSet$offerType(int value);

    String realmGet$picAddr();

    void realmSet$picAddr(String value);

    boolean realmGet$producing();

    void realmSet$producing(boolean value);

    String realmGet$rawPrice();

    void realmSet$rawPrice(String value);

    String realmGet$salePrice();

    void realmSet$salePrice(String value);

    int realmGet$sales();

    void realmSet$sales(int value);

    String realmGet$shopcartGoodsId();

    void realmSet$shopcartGoodsId(String value);

    long realmGet$shopcartTime();

    void realmSet$shopcartTime(long value);

    long realmGet$sortTime();

    void realmSet$sortTime(long value);

    int realmGet$stock();

    void realmSet$stock(int value);

    int realmGet$supplierId();

    void realmSet$supplierId(int value);

    String realmGet$supplierShortName();

    void realmSet$supplierShortName(String value);

    String realmGet$tag();

    void realmSet$tag(String value);

    int realmGet$tagId();

    void realmSet$tagId(int value);
}
