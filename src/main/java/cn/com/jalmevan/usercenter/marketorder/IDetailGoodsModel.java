/*
 * One ordered item as read by the goods list rows.
 */
package cn.com.jalmevan.usercenter.marketorder;

public interface IDetailGoodsModel {
    String getImg();
    String getGoodsName();
    String getPrice();
    int getNum();
}
