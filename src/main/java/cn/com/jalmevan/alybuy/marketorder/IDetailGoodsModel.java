/*
 * Read-only accessors for one goods line shown in a detail list.
 */
package cn.com.jalmevan.alybuy.marketorder;

/**
 * 菜单详情，列出菜的信息的接口
 */

public interface IDetailGoodsModel {
    public String getGoodsName();

    public int getNum();

    public String getPrice();

    public String getImg();

    public int getPurchased();
}
