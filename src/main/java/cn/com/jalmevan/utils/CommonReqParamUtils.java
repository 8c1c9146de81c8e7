/*
 * Builds PhpRequestParem POST requests for a captcha image and for SMS or voice verification codes
 * by chaining put calls on the returned request; nothing is sent here.
 */
package cn.com.jalmevan.utils;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;

public class CommonReqParamUtils {

    /***
     * 获取校验码图片(验证码)
     */
    public static RequestParem getCAPTCHAParam() {
        return PhpRequestParem.post(UrlAddress.getURL_GETCAPTCHA());
    }

    /***
     * 发送短信验证码
     * @param phoneStr 手机号码
     * @param codeType 验证码类型
     */
    public static RequestParem getSendSMCodeParam(String phoneStr, int codeType) {
        // The SMS request sends the phone number encrypted by AES128Utils under mp_encryption. The
        // voice overload sends it as given under mp, together with the image code. codeType is
        // sent as a string in both.
        return PhpRequestParem.post(UrlAddress.getURL_SENDCODE())
                .put("mp_encryption", AES128Utils.encrypt(phoneStr))
                .put("type", "" + codeType);
    }

    /***
     * 发送语音验证码
     */
    public static RequestParem getSendSMCodeParam(String phoneStr, String imgCAPTCHACode, int codeType) {
        return PhpRequestParem.post(UrlAddress.getURL_SENDVOICECODE()).put("mp", phoneStr).put("image_code", imgCAPTCHACode).put("type", "" + codeType);
    }
}
