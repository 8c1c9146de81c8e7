/*
 * Builds request parameter objects for the wallet and payment calls. Each method only assembles
 * the URL, fields and headers and returns them for the caller to send. The MoneyPhpRequestParem
 * calls sign themselves with msgKey, an MD5 over the user id, the merchant code and call-specific
 * values. The bank-card and coin methods instead put app version, the fixed appplt value and
 * device id into a JavaRequestParem body. Most methods read the current user from Constant.userId,
 * so they expect it to be set.
 */
package cn.com.jalmevan.utils;

import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.MoneyPhpRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;

public class MoneyRequestParemUtils {

    public static RequestParem getPayAyj(String api_url, String order_id, String total_fee) {

        // Posts with the login token to the caller's api_url; order_id and total_fee are passed
        // through as given, with no msgKey signing.
        PhpRequestParem paychekRequesParem = PhpRequestParem.postWithLoginToken(api_url);
        paychekRequesParem.put("order_id", order_id);
        paychekRequesParem.put("total_fee", total_fee);

        return paychekRequesParem;
    }

    public static RequestParem getIsOpenAyj() {
        MoneyPhpRequestParem requestParem = MoneyPhpRequestParem.post(
                UrlAddress.getIsOpenAyjPay());
        requestParem.put("openId", Constant.userId);
        requestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        // Signs with msgKey = MD5(userId + merchant). Example: userId "42" and merchant code M
        // give MD5("42" + M).
        requestParem.put("msgKey", MD5.md5(Constant.userId + UrlAddress.AYJ_MERCHANT));

        return requestParem;
    }

    /**
     * Same fields and signature as getIsOpenAyj; only the URL differs.
     */
    public static RequestParem getIsPayPwdExist() {
        MoneyPhpRequestParem requestParem = MoneyPhpRequestParem.post(
                UrlAddress.getIsPayPwdExist());
        requestParem.put("openId", Constant.userId);
        requestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        requestParem.put("msgKey", MD5.md5(Constant.userId + UrlAddress.AYJ_MERCHANT));

        return requestParem;
    }

    public static RequestParem getSetPwd(String md5Pwd) {
        MoneyPhpRequestParem requestParem = MoneyPhpRequestParem.post(
                UrlAddress.getAyjSetPayPassword());
        requestParem.put("openId", Constant.userId);
        requestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        // The password sent is MD5 of the argument, and msgKey appends that same hash as
        // MD5(userId + merchant + MD5(md5Pwd)). Example: argument p gives password h = MD5(p) and
        // msgKey MD5("42" + M + h) for user "42".
        requestParem.put("msgKey",
                (MD5.md5(Constant.userId + UrlAddress.AYJ_MERCHANT + MD5.md5(md5Pwd))));
        requestParem.put("password", MD5.md5(md5Pwd));

        return requestParem;
    }

    /**
     * Builds exactly the same fields as getSetPwd and differs only in URL, so any change to the
     * hashing has to be made in both.
     */
    public static RequestParem getAuthPwd(String md5Pwd) {
        MoneyPhpRequestParem requestParem = MoneyPhpRequestParem.post(
                UrlAddress.getAyjAuthPassword());
        requestParem.put("openId", Constant.userId);
        requestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        requestParem.put("msgKey",
                (MD5.md5(Constant.userId + UrlAddress.AYJ_MERCHANT + MD5.md5(md5Pwd))));
        requestParem.put("password", MD5.md5(md5Pwd));

        return requestParem;
    }

    public static RequestParem getAvailableCreditline() {
        MoneyPhpRequestParem requestParem = MoneyPhpRequestParem.post(
                UrlAddress.getAyjAvailableCreditline());
        requestParem.put("openId", Constant.userId);
        requestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        requestParem.put("msgKey", (MD5.md5(Constant.userId + UrlAddress.AYJ_MERCHANT)));

        return requestParem;
    }

    /**
     * msgKey 为 openId+merchant+orderNo+amount+type 的 MD5
     */
    public static RequestParem getRequestPay(String orderId, String price, String type,
            String orderTime) {
        MoneyPhpRequestParem requestParem = MoneyPhpRequestParem.post(
                UrlAddress.getAyjPayUrl());
        requestParem.put("openId", Constant.userId);
        requestParem.put("merchant", UrlAddress.AYJ_MERCHANT);
        // The hashed string follows the field order in the doc comment, with price as the amount.
        // Example: user "42", order "A7", price "9.90" and type "1" hash "42" + M + "A7" + "9.90"
        // + "1". orderTime is sent but is not part of the hash, and the string is hashed as bytes
        // in the platform default charset.
        requestParem.put("msgKey",
                MD5.md5((Constant.userId + UrlAddress.AYJ_MERCHANT + orderId + price + type).getBytes()));
        requestParem.put("amount", price);
        requestParem.put("orderNo", orderId);
        requestParem.put("type", type);
        requestParem.put("orderTime", orderTime);

        return requestParem;
    }

    public static RequestParem getNotationAyjPay(String tran_id, int status) {

        // Sent as a PUT whose URL carries tran_id, with status in the body.
        JavaRequestParem javaRequestParem = JavaRequestParem.put(
                UrlAddress.getAyjNotifateUrl(tran_id));
        javaRequestParem.putBody("status", status);

        // The Authorization header, formatted as tk=<token>, is added only when a wallet login
        // token is non-empty; otherwise the request is sent without it.
        if (!TextUtils.isEmpty(Constant.loginTokenForWallet)) {
            javaRequestParem.putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
        }

        return javaRequestParem;
    }

    public static RequestParem getPFBankCheck(int payWay) {
        JavaRequestParem param = JavaRequestParem.post(
                UrlAddress.getPFBankCheck(Constant.userId));
        // payWay is sent as provider, and the user id goes in the URL rather than the body.
        param.putBody("provider", payWay)
                .putBody("appver", RequestParem.getAppVersion())
                .putBody("appplt", "aph")
                .putBody("deviceId", Constant.getDeviceId());
        return param;
    }

    /**
     * 获取支付时的短信验证码
     */
    public static RequestParem getPFBankVerifyingCode(int payWay, String cardNo, Long cardId) {
        JavaRequestParem param = JavaRequestParem.post(
                UrlAddress.getPFBankVerifyingCode(Constant.userId));
        param.putBody("appver", RequestParem.getAppVersion())
                .putBody("appplt", "aph")
                .putBody("deviceId", Constant.getDeviceId())
                .putBody("provider", payWay);
        // cardId must be non-null because this comparison unboxes it; a value of 0 leaves
        // userBankCardId out of the body.
        if (cardId != 0l) {
            param.putBody("userBankCardId", cardId);
        }
        if (!NoNullUtils.isEmpty(cardNo)) {
            // A non-empty card number is AES-encrypted and added under two keys with put rather
            // than putBody.
            param.put("cardNo_encryption", AES128Utils.encrypt(cardNo));
            param.put("cardNo", AES128Utils.encrypt(cardNo));
        }
        return param;
    }

    public static RequestParem getPFBankPayUrl(int pay_way, Long userCardId,
            int ordertype, String orderId, String verifyNum) {
        JavaRequestParem param = JavaRequestParem.post(
                UrlAddress.getPFBankPayUrl());
        // ordertype is sent as sysCode and orderId as orderCode. Unlike in getPFBankVerifyingCode,
        // userBankCardId is added unconditionally.
        param.putBody("appver", RequestParem.getAppVersion())
                .putBody("appplt", "aph")
                .putBody("deviceId", Constant.getDeviceId())
                .putBody("provider", pay_way)
                .putBody("userBankCardId", userCardId)
                .putBody("sysCode", ordertype)
                .putBody("userId", Constant.userId)
                .putBody("orderCode", orderId)
                .putBody("verifyCode", verifyNum);

        return param;
    }

    public static RequestParem getALYCoinCheck() {
        JavaRequestParem param = JavaRequestParem.post(
                UrlAddress.getCoinAccount(Constant.userId));
        // Only the common appver, appplt and deviceId fields go in the body; the user id is
        // carried in the URL.
        param.putBody("appver", RequestParem.getAppVersion())
                .putBody("appplt", "aph")
                .putBody("deviceId", Constant.getDeviceId());

        return param;
    }

    public static RequestParem getALYCoinPayUrl(Long coinId, int ordertype, String orderId,
            String verifyNum) {
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getALYCoinPayUrl());
        // Mirrors getPFBankPayUrl, with coinId in place of provider and userBankCardId.
        param.putBody("appver", RequestParem.getAppVersion())
                .putBody("appplt", "aph")
                .putBody("deviceId", Constant.getDeviceId())
                .putBody("coinId", coinId)
                .putBody("sysCode", ordertype)
                .putBody("userId", Constant.userId)
                .putBody("orderCode", orderId)
                .putBody("verifyCode", verifyNum);

        return param;
    }

}
