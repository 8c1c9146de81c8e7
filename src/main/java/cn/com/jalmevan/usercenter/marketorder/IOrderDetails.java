/*
 * Read-only view of one order's details as rendered by BaseOrderDetailsInfoFragment: goods,
 * receiver and address parts, times, delivery, pay way code and remark, plus the IPayModel fields.
 */
package cn.com.jalmevan.usercenter.marketorder;

import java.util.List;

public interface IOrderDetails extends IPayModel{

    List<? extends IDetailGoodsModel> getGoodsList();

    int getStatus();

    String getAddressse();
    String getPhone();
    String getSchoolName();
    String getBuidingName();
    String getAddress();

    String getFloorName();

    String getMakeOrderTime();

    String getDeliverway();

    int getCollectionWay();

    String getSendOrderTime();

    String getpayway();
    String getpaywayInfo();

    String getRemark();

    String getSettleAmount();
    String getGoodsPrice();

    String payWayIcon();

    String getGoodsId();

}
