/*
 * Contract for a stored cart row: goods id, buy count, checked flag, cart time, supplier and offer
 * data, and unit price. Setters return the row, so calls can be chained.
 */
package cn.com.jalmevan.newdb.ele.db;

public interface BaseRealmInterface {
    String getShopcartGoodsId();

    int getBuyNum();

    BaseRealmInterface setBuyNum(int buyNum);

    String getParentGoodsId();

    boolean isChecked();

    BaseRealmInterface setChecked(boolean checked);

    long getShopcartTime();

    BaseRealmInterface setShopcartTime(long time);

    int getSupplierId();

    String getSupplierShortName();

    int getOfferType();

    double getShopcartPrice();

    String getOfferName();

    String getParentGoodsCode();
}
