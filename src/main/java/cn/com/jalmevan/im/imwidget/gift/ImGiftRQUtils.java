/*
 * Static builders for the gift-related requests. Most go through getDefaultParam, which picks a
 * GET or POST JavaRequestParem and adds the login token, plus the current user id for GET. Callers
 * then add query fields with put or a whole bean with putBody. The preview, check and order-create
 * calls use PhpRequestParem.postWithAllBase instead, so they get no token or user id from here.
 * Each builder only returns the parameters, and sending them is left to the network interface.
 */
package cn.com.jalmevan.im.imwidget.gift;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.im.imgift.model.PreOrderBean;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftCreateBean;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftOpenBean;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;

import java.util.List;
import java.util.Map;

public class ImGiftRQUtils {

    /**
     * getDefaultParam tests only for GET, so any other value, POST included, gives a POST request.
     */
    private static final int GET = 1;
    private static final int POST = 2;

    public static RequestParem getGiftCreateGift(ImGiftCreateBean data) {

        // The bean goes in as the request body; POST adds no user_id here.
        return getDefaultParam(UrlAddress.getGiftCreateGift(), POST)
                .putBody(data);
    }

    public static RequestParem getGiffCheckOpen(int type, String user_id, String package_id) {

        // user_id is put again here from the argument, after getDefaultParam has already put
        // Constant.userId under the same key.
        return getDefaultParam(UrlAddress.getGiffCheckOpen(), GET)
                .put("type", type)
                .put("user_id", user_id)
                .put("package_id", package_id);
    }

    public static RequestParem getGiftOpen(ImGiftOpenBean data) {

        return getDefaultParam(UrlAddress.getGiftOpen(), POST)
                .putBody(data);
    }


    public static RequestParem getReceiveGiftInSummary(String year) {
        return getDefaultParam(UrlAddress.getReceiveGiftInSummary(), GET)
                .put("year", year);

    }

    public static RequestParem getReceiveGiftInDetail(String year, int action) {
        return getDefaultParam(UrlAddress.getReceiveGiftInDetail(), GET)
                .put("year", year)
                .put("action", action);

    }


    public static RequestParem getSendGiftInSummary(String year) {
        return getDefaultParam(UrlAddress.getSendGiftSummary(), GET)
                .put("year", year);

    }

    public static RequestParem getSendGiftInDetail(String year, int action) {
        return getDefaultParam(UrlAddress.getSendGiftDetail(), GET)
                .put("year", year)
                .put("action", action);
    }

    public static RequestParem getExchangeGiftList() {
        return getDefaultParam(UrlAddress.getExchangeGiftList(), GET)
                .put("action", 0);
    }

    public static RequestParem getMyGift() {
        return getDefaultParam(UrlAddress.getMyGift(), GET);
    }

    public static RequestParem getExchangeGift(String gift_id, String gift_num) {
        // Both exchange-related calls are GETs that also send Constant.schoolId.
        return getDefaultParam(UrlAddress.getExchangeGiftCreate(), GET)
                .put("gift_id", gift_id)
                .put("gift_num", gift_num)
                .put("school_id", Constant.schoolId);
    }

    public static RequestParem getPrecheckGift(String gift_id, String gift_num) {
        return getDefaultParam(UrlAddress.getPrecheckGift(), GET)
                .put("gift_num", gift_num)
                .put("gift_id", gift_id)
                .put("school_id", Constant.schoolId);
    }

    public static RequestParem getPreviewGift(Map<String, Object> cart) {
        return PhpRequestParem.postWithAllBase(UrlAddress.getGiftPreview())
                .put("cart", cart);
    }


    public static RequestParem getCheckGift(String preview_token) {
        return PhpRequestParem.postWithAllBase(UrlAddress.getGiftCheck())
                .put("order_id", preview_token);
    }

    public static RequestParem getCreateGift(String preview_token,
                                             String build_id,
                                             String build_name,
                                             String addressee,
                                             String address,
                                             String mobile,
                                             String gender,
                                             int pay_way,
                                             int deliver_way,
                                             List<PreOrderBean.UserGiftListEntity> gifts,
                                             String remark) {
        return PhpRequestParem.postWithAllBase(UrlAddress.getGiftCreate())
                .put("preview_token", preview_token)
                .put("build_id", build_id)
                .put("build_name", build_name)
                .put("addressee", addressee)
                .put("address", address)
                .put("mobile", mobile)
                .put("gender", gender)
                .put("pay_way", pay_way)
                .put("deliver_way", deliver_way)
                .put("user_gift_list", gifts)
                .put("remark", remark);
    }
    //Im部分

    public static RequestParem getImGiftCreateGift(ImGiftCreateBean data) {

        // Uses the same URL, method and body as getGiftCreateGift.
        return getDefaultParam(UrlAddress.getGiftCreateGift(), POST)
                .putBody(data);
    }

    public static RequestParem getImGiffCheckOpen(String user_id, String package_id) {

        // As in getGiffCheckOpen, user_id is put a second time, after the one from
        // Constant.userId.
        return getDefaultParam(UrlAddress.getImGiffCheckOpen(), GET)
                .put("user_id", user_id)
                .put("package_id", package_id);
    }

    public static RequestParem getImGiftOpen(ImGiftOpenBean data) {

        return getDefaultParam(UrlAddress.getImGiftOpen(), POST)
                .putBody(data);
    }

    public static RequestParem getImGiftDetail(String user_id, String package_id) {

        return getDefaultParam(UrlAddress.getImGiftDetail(), GET)
                .put("user_id", user_id)
                .put("package_id", package_id);
    }

    public static JavaRequestParem getDefaultParam(String url, int method) {
        JavaRequestParem param = null;
        // GET requests carry the current user id as a parameter, and POST requests get none here.
        if (GET == method) {
            param = JavaRequestParem.get(url);
            param.put("user_id", Constant.userId);
        } else {
            param = JavaRequestParem.post(url);
        }
        // The token is read when the request is built, not when it is sent.
        param.put("token", Constant.getLoginToken());
        return param;
    }
}
