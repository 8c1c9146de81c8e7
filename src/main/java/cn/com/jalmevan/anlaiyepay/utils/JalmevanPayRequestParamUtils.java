/*
 * Builds the signed parameter objects for each payment-module endpoint. Each method takes a GET or
 * POST SignNewRequestParem for a URL from UrlAddress, puts that endpoint's fields, and returns it
 * as a RequestParem for the caller to send. Every request except the certificate type list carries
 * the login token from Constant, read at build time, so an object built before a login change
 * keeps the old token. Several requests also add the school id and name. Apart from the coupon and
 * accountId checks, all values are put exactly as passed in.
 */
package cn.com.jalmevan.anlaiyepay.utils;

import cn.com.jalmevan.anlaiyepay.model.CouponBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.utils.NoNullUtils;

/**
 * 网络请求参数
 */
public class JalmevanPayRequestParamUtils {

    /**
     * 获取地址列表
     */
    public static RequestParem getTakeOutOrderListTest() {
        // Sent as a GET with the token under "login_token", unlike the "token" key every other
        // method here uses.
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getAddressList());
        requestParem.put("login_token", Constant.getLoginToken());
        return requestParem;
    }

    /**
     * 扫码后的请求，主动支付
     */
    public static RequestParem getJalmevanPayScanInfo(String qr) {
        // Active payment: the raw scanned QR text is sent along with the token and the school id
        // and name, which are read from Constant's static fields.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayScanInfo());
        requestParem.put("qrCode", qr);
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("schoolId", Constant.schoolId);
        requestParem.put("schoolName", Constant.schoolName);
        return requestParem;
    }

    /**
     * 扫码后的请求，主动支付
     */
    public static RequestParem getJalmevanPayScanInfoV2(String qr) {
        // Puts exactly the same fields as getJalmevanPayScanInfo; only the URL from UrlAddress
        // differs.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayScanInfoV2());
        requestParem.put("qrCode", qr);
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("schoolId", Constant.schoolId);
        requestParem.put("schoolName", Constant.schoolName);
        return requestParem;
    }

    /**
     * 扫码<br/>
     * 主动支付<br/>
     * 输入密码后的支付请求<br/>
     * confirmPay<br/>
     *
     * @param couponBean 选中的优惠券, 没有 id 时不上传
     * @param password
     * @return
     */

    public static RequestParem getJalmevanPayConfirm(Long accountId, String orderCode, String txnAmt, String currencyCode, CouponBean couponBean, String password) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayConfirm());

        // Together, account, order, amount and currency identify the payment confirmed here; they
        // match what getJalmevanPayPreOderInfo sends for the confirm page, with the password and
        // coupon added.
        requestParem.put("accountId", accountId);
        requestParem.put("orderCode", orderCode);
        requestParem.put("txnAmt", txnAmt);
        requestParem.put("currencyCode", currencyCode);
        requestParem.put("password", password);
        // The coupon is sent only when it exists and NoNullUtils.isEmpty reports a non-empty id. A
        // null coupon, or one whose id is empty, leaves the "couponSelected" key out entirely.
        // When present, the whole CouponBean object is put, not just its id.
        if (couponBean != null && !NoNullUtils.isEmpty(couponBean.getId())) {
            requestParem.put("couponSelected", couponBean);
        }
        requestParem.put("token", Constant.getLoginToken());
        return requestParem;
    }

    /**
     * 扫码后的请求<br/>
     * 主动支付, 支付<br/>
     * 确认支付页面的接口请求<br/>
     *
     * @return
     */
    public static RequestParem getJalmevanPayPreOderInfo(Long accountId, String orderCode, String txnAmt, String currencyCode) {
        // The same four fields as the confirm request, but no password or coupon: this request
        // fetches the confirm page before the user enters a password.
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayPreOderInfo());

        requestParem.put("accountId", accountId);
        requestParem.put("orderCode", orderCode);
        requestParem.put("txnAmt", txnAmt);
        requestParem.put("currencyCode", currencyCode);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }


    /**
     * 根据accountId 申请二维码<br/>
     * 被动支付<br/>
     * 收款码申请<br/>
     *
     * @return
     */
    public static RequestParem getJalmevanPayQrCodeApply(Long accountId) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayQrCodeApply());
        // A null accountId leaves the key out instead of sending an empty value, so the apply
        // request works without a chosen account.
        if (accountId != null) {
            requestParem.put("accountId", accountId);
        }
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("schoolId", Constant.schoolId);
        requestParem.put("schoolName", Constant.schoolName);

        return requestParem;
    }

    /**
     * 被动支付<br/>
     * 扫码后的请求：输入密码后的请求<br/>
     *
     * @return
     */
    public static RequestParem getJalmevanPayConfirmPassive(String qr, String password) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayConfirmPassive());

        // Passive payment confirms by the QR text and password alone, with no amount or currency
        // from the client.
        requestParem.put("qrCode", qr);
        requestParem.put("password", password);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }

    /**
     * 被动支付<br/>
     * 扫码后的请求<br/>
     *
     * @return
     */
    public static RequestParem getJalmevanPayOrderInfoPassive(String qr, String receivableNo) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayOrderInfoPassive());

        requestParem.put("qrCode", qr);
        // The receivable number is sent under the key "orderCode".
        requestParem.put("orderCode", receivableNo);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }

    /**
     * 添加银行卡<br/>
     *
     * @return
     */
    public static RequestParem getJalmevanPayAddBankCard(String name, String cardType, String cardNo) {

        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayAddBankCard());

        // The holder's name is sent under "realName", and the card number and type are sent as
        // plain strings.
        requestParem.put("realName", name);
        requestParem.put("cardType", cardType);
        requestParem.put("cardNo", cardNo);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }

    /**
     * 证件类型<br/>
     *
     * @return
     */
    public static RequestParem getJalmevanPayCertificateTypeList() {

        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanPayCertificateTypeList());

        // The only field is a "test" key; this request carries no token.
        requestParem.put("test", "");

        return requestParem;
    }

    /**
     * 银行卡列表<br/>
     *
     * @return
     */
    public static RequestParem getJalmevanPayBankCardList() {

        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanPayBankCardList());

        // The list is fetched by GET, and the token is the only field, so the server picks the
        // cards.
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }

    /**
     * 删除银行卡<br/>
     *
     * @param cardId 银行卡 id
     * @return
     */
    public static RequestParem getJalmevanPayDelBankCard(String cardId) {

        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayDelBankCard());

        // The card is identified only by its string id from the card list.
        requestParem.put("cardId", cardId);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }

    /**
     * 交易记录列表<br/>
     *
     * @return
     */
    public static RequestParem getJalmevanPayRecordList() {

        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayRecordList());

        // No paging fields are sent: only the token and the school id and name.
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("schoolId", Constant.schoolId);
        requestParem.put("schoolName", Constant.schoolName);

        return requestParem;
    }

    /**
     * 交易详情<br/>
     *
     * @return
     */
    public static RequestParem getJalmevanPayRecordDetail(String orderCode) {

        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayRecordDetail());

        // The detail is looked up by orderCode and scoped by school like the list.
        requestParem.put("orderCode", orderCode);
        requestParem.put("token", Constant.getLoginToken());
        requestParem.put("schoolId", Constant.schoolId);
        requestParem.put("schoolName", Constant.schoolName);

        return requestParem;
    }

    /**
     * 安付设置密码
     *
     * @return
     */
    public static RequestParem getJalmevanPayPasswordSet(String pwd, String confirmPwd) {

        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayPasswordSet());

        // Both entries are sent; whether they match is not checked here.
        requestParem.put("pwd", pwd);
        requestParem.put("confirmPwd", confirmPwd);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }

    /**
     * 安付 找回密码
     *
     * @return
     */
    public static RequestParem getJalmevanPayPasswordFind(String pwd, String confirmPwd, String mobileNo, String code) {

        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayPasswordFind());

        requestParem.put("pwd", pwd);
        requestParem.put("confirmPwd", confirmPwd);
        // The phone number goes under "mobile" and the verification code under "smsCode".
        requestParem.put("mobile", mobileNo);
        requestParem.put("smsCode", code);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }

    /**
     * 安付 修改密码
     *
     * @return
     */
    public static RequestParem getJalmevanPayPasswordEdit(String pwd, String confirmPwd, String oldPwd) {

        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getJalmevanPayPasswordEdit());

        requestParem.put("pwd", pwd);
        requestParem.put("confirmPwd", confirmPwd);
        // The current password travels as "oldPwd" next to the new pair.
        requestParem.put("oldPwd", oldPwd);
        requestParem.put("token", Constant.getLoginToken());

        return requestParem;
    }

    /**
     * 获取当前用户"安付"开通情况
     *
     * @return
     */
    public static RequestParem getJalmevanPayAccountStatus() {
        // The account-opening status is a GET carrying only the token.
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanPayAccountStatus());
        requestParem.put("token", Constant.getLoginToken());
        return requestParem;
    }

    /**
     * 获取"安付"规则说明
     *
     * @return
     */
    public static RequestParem getJalmevanPayQRRule() {
        // The rule text is also a GET with only the token.
        SignNewRequestParem requestParem = SignNewRequestParem.get(UrlAddress.getJalmevanPayQRRule());
        requestParem.put("token", Constant.getLoginToken());
        return requestParem;
    }

}
