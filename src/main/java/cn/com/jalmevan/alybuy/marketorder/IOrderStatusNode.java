/*
 * One entry in an order status timeline, with person fields and a needShowCourier flag.
 */
package cn.com.jalmevan.alybuy.marketorder;

public interface IOrderStatusNode {
    String getTime();

    String getStatus();

    String getContent();

    String getPhone();

    String getName();

    String getAvatar();

    String getIntro();

    boolean needShowCourier();

    String getTitle();

    String getUid();
}
