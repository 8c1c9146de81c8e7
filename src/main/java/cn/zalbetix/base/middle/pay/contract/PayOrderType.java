/*
 * Integer order-type codes: normal by default, opening the card-based VIP, and points redemption.
 */
package cn.zalbetix.base.middle.pay.contract;

public class PayOrderType {
    //默认普通订单
    public static int ORDER_TYPE_NORMAL = 0;
    //开通抱抱卡,抱抱卡既是vip,但vip未必是抱抱卡
    public static int ORDER_TYPE_OPEN_VIP = 1;
    //积分换购
    public static int ORDER_TYPE_POINT = 2;

}
