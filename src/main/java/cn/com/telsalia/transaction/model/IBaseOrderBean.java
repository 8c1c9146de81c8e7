package cn.com.telsalia.transaction.model;

/**
 * 订单 字段若分京东普通两类则实现此接口
 */
public interface IBaseOrderBean {
    /**
     * Status codes returned by getBaseOrderStatus; implementations map their raw status field onto
     * these values, so changing a number changes how every order is classified.
     */
    int TYPE_TO_BE_PAID = 1000;
    int TYPE_TO_BE_SENT = 1001;
    int TYPE_TO_BE_RECEIVED = 2001;
    int TYPE_FINISH = 3001;
    int TYPE_CLOSED = 8001;
    int TYPE_CANCEL = 9000;
    int TYPE_CANCEL_SELF = 9001;

    /**
     * 获取OrderID
     * @return
     */
    String getBaseOrderId();

    /**
     * 获取订单状态 枚举常量
     * @return
     */
    int getBaseOrderStatus();

    /**
     * 获取售后客服电话
     * @return
     */
    String getBaseServiceTel();

    /**
     * 是否是京东订单
     * @return
     */
    boolean isJDOrder();

    /**
     * 京东取消状态
     * @return
     */
    int jdCancelStatus();

    /**
     * 是否有物流信息
     * @return
     */
    boolean hasDelivery();
}
