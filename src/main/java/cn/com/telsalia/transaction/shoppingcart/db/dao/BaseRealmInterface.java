/*
 * Describes one shopping-cart item: its selected flag, quantity to buy, inner and big category
 * names and ids, goods id, price, sale stock and time added. Its setters return a
 * BaseRealmInterface, which allows chained calls.
 */
package cn.com.telsalia.transaction.shoppingcart.db.dao;

public interface BaseRealmInterface {

    boolean isChecked();

    BaseRealmInterface setChecked(boolean checked);

    int getBuyNum();

    BaseRealmInterface setBuyNum(int buyNum);

    String getInnerCategoryName();

    int getInnerCategoryId();

    String getBigCategoryName();

    int getBigCategoryId();

    String getShoppingCartGoodsId();

    double getShoppingCartPrice();

    long getSaleStock();

    long getShoppingCartTime();

    BaseRealmInterface setShoppingCartTime(long shoppingCartTime);
}
