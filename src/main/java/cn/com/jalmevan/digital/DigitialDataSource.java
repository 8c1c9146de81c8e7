/*
 * Static entry points for digital-goods order requests: each method builds a request with
 * DigitialRequestUtil and passes it, with the caller's listener, to the network interface from
 * NetInterfaceFactory. Results reach the caller only through that listener, whose type differs per
 * call, so none of the methods return data.
 */
package cn.com.jalmevan.digital;

import cn.com.jalmevan.digital.bean.DigitalCancleOrderBean;
import cn.com.jalmevan.digital.bean.DigitalOrderDetailBean;
import cn.com.jalmevan.digital.bean.DigitialPayListBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class DigitialDataSource {
    /**
     * 数字商品订单详情
     */
    public static void getDigitialOrderDetail(String orderID,RequestListner<DigitalOrderDetailBean> requestListner){
        NetInterfaceFactory.getNetInterface().doRequest(DigitialRequestUtil.getDigitialOrderDetail(orderID),requestListner);
    }

    /**
     * 订单取消
     */
    public static void cancleOrder(String orderID,String cancleId,String reason,RequestListner<String>requestListner){
        NetInterfaceFactory.getNetInterface().doRequest(DigitialRequestUtil.cancleOrder(orderID, cancleId, reason),requestListner);
    }

    /**
     * 订单取消理由
     */
    public static void getcancleReasonList(RequestListner<DigitalCancleOrderBean>requestListner){
        NetInterfaceFactory.getNetInterface().doRequest(DigitialRequestUtil.getcancleReasonList(), requestListner);
    }

    public static void getPayList(RequestListner<DigitialPayListBean>requestListner){
        // The request is built without parameters; the result arrives as a DigitialPayListBean.
        NetInterfaceFactory.getNetInterface().doRequest(DigitialRequestUtil.getPayList(),requestListner);
    }
}
