/*
 * Builds the breakfast request objects: most public methods pick a UrlAddress path and start from
 * the get or post helper, which already adds the login token and school id, then add their own
 * values. Nothing is sent here; callers run the returned object. Two methods rewrite their bean
 * argument first, and the cancel, delete and whole-order after-sale requests switch interception
 * off.
 */
package cn.com.jalmevan.alybuy.breakfast.utils;

import android.text.TextUtils;

import cn.com.jalmevan.alybuy.breakfast.bean.aftersale.AftersaleApplyBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.OrderAddBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck.OrderPrecheckWrapperBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateReqBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.star.model.WestRQUtils;

/**
 * 早餐（西游早餐）与早餐童子、西游侠申请的请求参数。早餐走 Java 后台：登录令牌与学校 id 放在
 * 查询串里，订单、预检、计算与售后的内容放在 JSON 体里；地址后接订单 id 的请求照定点餐的写法。
 */
public class BreakfastRequestParamsUtils {

    /**
     * Reads Constant.getLoginToken and Constant.schoolId each time it runs, so a request built
     * after login or a school change carries the new values.
     */
    private static JavaRequestParem get(String url) {
        return JavaRequestParem.get(url).put("token", Constant.getLoginToken()).put("school_id", Constant.schoolId);
    }

    /**
     * Mirrors get with a POST, so every post-based method also carries the token and school id.
     */
    private static JavaRequestParem post(String url) {
        return JavaRequestParem.post(url).put("token", Constant.getLoginToken()).put("school_id", Constant.schoolId);
    }

    /** 学校的早餐信息：可订的日期、公告、配送与售后时间。 */
    public static RequestParem getSchoolBreakfastInfo() {
        return get(UrlAddress.getBfSchoolInfo());
    }

    /** 某一配送日（yyyyMMdd）的早餐商品。 */
    public static RequestParem getSchoolBreakfastGoodsInfo(String date) {
        return get(UrlAddress.getBfSchoolGoods()).put("date", date);
    }

    /** 订单预检：每天的商品与数量。 */
    public static RequestParem getPrecheckOrderRequestParem(OrderPrecheckWrapperBean precheckWrapperBean) {
        return post(UrlAddress.getBfOrderPrecheck()).putBody(precheckWrapperBean);
    }

    /** 楼栋是否有早餐配送员。 */
    public static RequestParem getHasBfboy(String buildingId) {
        return get(UrlAddress.getBfHasBfboy()).put("building_id", buildingId);
    }

    /** 创建订单并取得所选支付方式的支付参数；没有选优惠券时优惠券为 "-1"。 */
    public static RequestParem getCreateOrderRequestParem(OrderAddBean datas) {
        // Changes the caller's own bean: a null or empty coupon id becomes -1 before the body is
        // set, and the caller sees that change. A null bean skips the check and goes to putBody
        // unchanged.
        if (datas != null && TextUtils.isEmpty(datas.getUserCouponId())) {
            datas.setUserCouponId("-1");
        }
        return post(UrlAddress.getBfOrderCreate()).putBody(datas);
    }

    /** 重新计算价格（优惠券、赠品）；没有选优惠券时为 "-1"。 */
    public static RequestParem getBfOrderCaculatePrice(CalculateReqBean calculateReqBean) {
        // Same rewrite as order creation, done on the caller's object; for example, a null id
        // becomes -1 and an id of 12 stays 12.
        if (calculateReqBean != null && TextUtils.isEmpty(calculateReqBean.getUserCouponId())) {
            calculateReqBean.setUserCouponId("-1");
        }
        return post(UrlAddress.getBfCalculate()).putBody(calculateReqBean);
    }

    /** 某一状态的订单列表（分页参数由列表页加上）。 */
    public static RequestParem getOrderListRequestParem(int status) {
        return get(UrlAddress.getBfOrderList()).put("status", status);
    }

    /** 各状态的订单数。 */
    public static RequestParem getOrderStatusNumRequestParem() {
        return get(UrlAddress.getBfOrderStatusNum());
    }

    /** 订单详情与状态进度。 */
    public static RequestParem getOrderDetailStatusRequestParem(String orderId) {
        // The path and order id are joined as plain text with no separator added here, so the
        // UrlAddress value decides how the id attaches.
        return get(UrlAddress.getBfOrderDetail() + orderId);
    }

    /** 取消订单；已付款的订单退款到填写的支付宝账号。答复不经拦截（result、message）。 */
    public static RequestParem getOrderCancelRequestParem(String orderId, String alipayAccount) {
        JavaRequestParem parem = post(UrlAddress.getBfOrderCancel() + orderId);
        // A null or empty account is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(alipayAccount)) {
            parem.put("alipay_account", alipayAccount);
        }
        // Set on the JavaRequestParem before it is returned as the wider RequestParem type, which
        // is why a local variable holds it.
        parem.setIntercept(false);
        return parem;
    }

    /** 删除订单。答复不经拦截（result、message）。 */
    public static RequestParem getOrderDeleteRequestParem(String orderId) {
        JavaRequestParem parem = post(UrlAddress.getBfOrderDelete() + orderId);
        parem.setIntercept(false);
        return parem;
    }

    /** 订单可用的支付方式。 */
    public static RequestParem getPaywayList(String orderId) {
        return get(UrlAddress.getBfPayway()).put("order_id", orderId);
    }

    /** 待付款订单重新支付：取得所选支付方式的支付参数。 */
    public static RequestParem getRepayOrder(String orderId, int payType) {
        return post(UrlAddress.getBfOrderRepay()).put("order_id", orderId).put("pay_type", payType);
    }

    /** 使用（领取后）优惠券，与西餐的同一请求。 */
    public static RequestParem getBfUseCoupon(String userCouponId) {
        // Hands the whole request to WestRQUtils, so it does not pass through the local get or
        // post helpers.
        return WestRQUtils.getBfUseCoupon(userCouponId);
    }

    /** 可申请售后的商品。 */
    public static RequestParem getBfAfterSaleGoodsInfo(String orderId) {
        return get(UrlAddress.getBfAfterSaleGoodsInfo()).put("order_id", orderId);
    }

    /** 提交售后申请（按商品）。 */
    public static RequestParem getBfAfterSaleApply(AftersaleApplyBean aftersaleApplyBean) {
        return post(UrlAddress.getBfAfterSaleApply()).putBody(aftersaleApplyBean);
    }

    /** 提交整单售后：售后类型、退款的支付宝账号与说明。答复不经拦截（result、message）。 */
    public static RequestParem getCreateAfterSaleRequestParem(String orderId, String type, String alipayAccount, String info) {
        // These four values go in as separate body keys rather than one bean; alipay_account is
        // added without the emptiness check the cancel request makes.
        JavaRequestParem parem = post(UrlAddress.getBfAfterSaleCreate()).putBody("order_id", orderId)
                .putBody("type", type).putBody("alipay_account", alipayAccount).putBody("info", info);
        parem.setIntercept(false);
        return parem;
    }

    /** 申请早餐童子前的条件。 */
    public static RequestParem getApplyBfboyStatus() {
        return get(UrlAddress.getBfApplyBfboyStatus());
    }

    /** 申请西游侠前的条件；type 为 21（午餐配送 SaaS）或 10。 */
    public static RequestParem getApplyWestManStatus(int type) {
        return get(UrlAddress.getBfApplyWestManStatus()).put("type", type);
    }

    /** 早餐童子可选的楼栋。 */
    public static RequestParem getBreakfastBuildingInfo() {
        return get(UrlAddress.getBfBuildingInfo());
    }

    /** 西游侠可选的楼栋。 */
    public static RequestParem getWestManBuildingInfo() {
        return get(UrlAddress.getBfWestManBuildingInfo());
    }

    /** 申请成为早餐童子。 */
    public static RequestParem getApplyBfboy(String name, int gender, String tel, String communityId, int studentId,
            String communityName, String imgUrl) {
        // Same fields as the west-man application; only the UrlAddress path differs.
        return apply(UrlAddress.getBfApplyBfboy(), name, gender, tel, communityId, studentId, communityName, imgUrl);
    }

    /** 申请成为西游侠。 */
    public static RequestParem getApplyWestMan(String name, int gender, String tel, String communityId, int studentId,
            String communityName, String imgUrl) {
        return apply(UrlAddress.getBfApplyWestMan(), name, gender, tel, communityId, studentId, communityName, imgUrl);
    }

    /**
     * Maps the arguments to body keys in order: name, gender and tel under their own names, then
     * communityId as word, studentId as grade, communityName as building_id and imgUrl as byname.
     */
    private static RequestParem apply(String url, String name, int gender, String tel, String communityId, int studentId,
            String communityName, String imgUrl) {
        return post(url).putBody("name", name).putBody("gender", gender).putBody("tel", tel)
                .putBody("word", communityId).putBody("grade", studentId).putBody("building_id", communityName)
                .putBody("byname", imgUrl);
    }
}
