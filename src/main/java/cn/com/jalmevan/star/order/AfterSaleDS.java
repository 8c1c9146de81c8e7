/*
 * Static entry points that build after-sale request parameters through RequestParemUtils and pass
 * them, along with the caller's listener, to the shared net interface. Neither method returns
 * anything; results arrive only through the listener. That listener is typed for goods info when
 * fetching and for a String when submitting an application.
 */
package cn.com.jalmevan.star.order;

import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleApplyBean;
import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleGoodsInfoBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.RequestParemUtils;

public class AfterSaleDS {

    /**
     * 拉取售后商品信息
     * @param orderId
     * @param listner
     */
    public static void getAfterSalesGoodsInfo(String orderId, RequestListner<AftersaleGoodsInfoBean> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getStarAfterSaleGoodsInfo(orderId), listner);
    }

    /**
     * 提交售后申请
     * @param aftersaleApplyBean
     * @param listner
     */
    public static void getStarAfterSaleApply(AftersaleApplyBean aftersaleApplyBean, RequestListner<String> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getStarAftersaleCommit(aftersaleApplyBean), listner);
    }
}
