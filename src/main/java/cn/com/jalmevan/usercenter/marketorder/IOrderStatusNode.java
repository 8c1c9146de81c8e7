/*
 * One timeline node; needShowCourier chooses the courier block over plain content.
 */
package cn.com.jalmevan.usercenter.marketorder;

public interface IOrderStatusNode {
    String getTime();
    String getTitle();
    String getContent();

    boolean needShowCourier();

    String getAvatar();
    String getPhone();
    String getName();
    String getIntro();
    String getStatus();

}
