/*
 * Builds POST request parameter objects for digital-order endpoints: an order's detail, cancelling
 * an order, the cancel-reason list and the payment list. Each method takes its URL from UrlAddress
 * and adds the current login token before any other fields.
 */
package cn.com.jalmevan.digital;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;

public class DigitialRequestUtil {
    /**
     * Of these requests, only the detail request also carries the user id, read from
     * Constant.userId.
     */
    public static RequestParem getDigitialOrderDetail( String order_id) {
        return PhpRequestParem.post(UrlAddress.getDigitialOrderDetail())
                .put("token", Constant.getLoginToken())
                .put("order_id", order_id)
                .put("uid",Constant.userId);

    }

    public static RequestParem cancleOrder(String order_id,String cancle_id,String reason){
        // Only cancel id "6" sends the free-text reason; any other id, including null, which the
        // literal-first equals check lets through without an exception, leaves the reason out.
        if("6".equals(cancle_id)){
            return PhpRequestParem.post(UrlAddress.cancleOrder())
                    .put("token", Constant.getLoginToken())
                    .put("order_id", order_id)
                    .put("cancel_id",cancle_id)
                    .put("reason",reason);
        }else {
            return PhpRequestParem.post(UrlAddress.cancleOrder())
                    .put("token", Constant.getLoginToken())
                    .put("order_id", order_id)
                    .put("cancel_id",cancle_id);
        }
    }

    public static RequestParem getcancleReasonList(){
        return PhpRequestParem.post(UrlAddress.getDigitialCancleList())
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getPayList(){
        return PhpRequestParem.post(UrlAddress.getPayList())
                .put("token", Constant.getLoginToken());

    }
}
