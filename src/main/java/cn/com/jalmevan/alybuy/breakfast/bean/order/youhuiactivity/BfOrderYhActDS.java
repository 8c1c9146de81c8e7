/*
 * Offers a static entry point that asks the server for promotion-adjusted prices on the daily
 * goods page. The request is built from a `CalculateReqBean` by `BreakfastRequestParamsUtils`, and
 * the `CalculateBean` result arrives through the listener.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity;

import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateReqBean;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class BfOrderYhActDS {
    /**
     * 计算每日商品页活动价格
     */
    public static void getBfOrderCaculatePrice(CalculateReqBean calculateReqBean, RequestListner<CalculateBean> listner) {
        // Returns nothing; the outcome is delivered only through `listner`.
        NetInterfaceFactory.getNetInterface().doRequest(BreakfastRequestParamsUtils.getBfOrderCaculatePrice(calculateReqBean), listner);
    }
}
