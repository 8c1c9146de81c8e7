/*
 * Static entry points for the two after-sale network calls. Each call builds its request
 * parameters with BreakfastRequestParamsUtils and passes them, with the caller's listener, to the
 * shared interface from NetInterfaceFactory. The goods lookup reports an OrderGoodsBean and the
 * apply call reports a String, both through the listener rather than a return value.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.aftersale;

import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class AfterSaleDS {
    /**
     * 获得售后信息
     *
     * @param orderId
     * @param requestListner
     */
    public static void getAfterSalesGoodsInfo(String orderId,
            RequestListner<OrderGoodsBean> requestListner) {
        NetInterfaceFactory.getNetInterface()
                .doRequest(BreakfastRequestParamsUtils.getBfAfterSaleGoodsInfo(orderId),
                        requestListner);
    }

    /**
     * The parameter utility reads the bean as it is at call time, so every field must be set
     * before calling.
     */
    public static void getBfAfterSaleApply(AftersaleApplyBean aftersaleApplyBean,
            RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface()
                .doRequest(BreakfastRequestParamsUtils.getBfAfterSaleApply(aftersaleApplyBean),
                        requestListner);
    }
}
