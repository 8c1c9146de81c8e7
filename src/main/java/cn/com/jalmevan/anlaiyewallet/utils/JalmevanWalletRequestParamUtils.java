/*
 * Builds signed request parameter objects for the wallet backend; no method here sends a request.
 * Each method takes a URL from UrlAddress, creates a GET or POST SignNewRequestParem, and adds the
 * login token from Constant plus the fields for that call. Calls that register, move money, add or
 * remove a card, or unregister also add a shared block of device data: terminal id, MAC address,
 * OS name, location string and device model. Name, card number and phone are usually passed
 * through AES128Utils.encrypt before being put. The caller gets back the filled RequestParem and
 * decides how to send it.
 */
package cn.com.jalmevan.anlaiyewallet.utils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

public class JalmevanWalletRequestParamUtils {

    public static RequestParem getTakeOutOrderListTest() {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getAllCityList());
        // This request and the school-card request send the token under "login_token"; every other
        // call that sends a token uses "token". The backend reads the two names separately, so
        // they are not interchangeable.
        param.put("login_token", Constant.getLoginToken());
        return param;
    }

    public static RequestParem getJalmevanWalletDetail() {
        // Read-only queries are built with SignNewRequestParem.get. Calls that change wallet or
        // card state use post.
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getJalmevanWalletDetail());
        param.put("token", Constant.getLoginToken());
        return param;
    }


    public static RequestParem getJalmevanWalletUploadIDCard(String humanFaceUrl, String nationalEmblemUrl) {
        // Only the two image URLs are sent, never image data, so the images must already be
        // uploaded and have URLs before this request is built.
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getJalmevanWalletUploadIDCard());
        param.put("token", Constant.getLoginToken());
        param.put("humanFaceUrl", humanFaceUrl);
        param.put("nationalEmblemUrl", nationalEmblemUrl);
        return param;
    }

    public static RequestParem getJalmevanWalletGetSMSCode(String mobile, String bizScene) {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getJalmevanWalletGetSMSCode());
        param.put("token", Constant.getLoginToken());
        // The same encrypted phone value goes under both "mobile_encryption" and "mobile", and
        // AES128Utils.encrypt is called once for each key.
        param.put("mobile_encryption", AES128Utils.encrypt(mobile));
        param.put("mobile", AES128Utils.encrypt(mobile));
        // bizScene is optional. When NoNullUtils.isEmpty reports it empty, the key is left out
        // instead of being sent blank.
        if (!NoNullUtils.isEmpty(bizScene)) {
            param.put("bizScene", bizScene);
        }
        return param;

    }


    public static RequestParem getJalmevanWalletRegister(String idName, String industryCode, String cardNo, String bankName
            , String bankCode, String mobile, String authCode, int provCode, int cityCd, int cntyCode, String contactAdr, int infoServerSign) {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getJalmevanWalletRegister());
        param.put("token", Constant.getLoginToken());
        // Name, card number and phone are each encrypted and sent under both a plain key and an
        // "_encryption" key. industryCode, bankName, bankCode, authCode and contactAdr are sent as
        // given.
        param.put("idName_encryption", AES128Utils.encrypt(idName));
        param.put("idName", AES128Utils.encrypt(idName));
        param.put("industryCode", industryCode);
        param.put("cardNo_encryption", AES128Utils.encrypt(cardNo));
        param.put("cardNo", AES128Utils.encrypt(cardNo));
        param.put("bankName", bankName);
        param.put("bankCode", bankCode);
        param.put("mobile_encryption", AES128Utils.encrypt(mobile));
        param.put("mobile", AES128Utils.encrypt(mobile));
        param.put("authCode", authCode);
        // The three region codes and infoServerSign are put as ints, so callers pass numeric
        // codes, not display names.
        param.put("provCode", provCode);
        param.put("cityCd", cityCd);
        param.put("cntyCode", cntyCode);
        param.put("contactAdr", contactAdr);
        param.put("infoServerSign", infoServerSign);
        // terminalInfo uses the SIM serial number and falls back to Constant.getDeviceId() only
        // when the serial is null; an empty serial is still sent. getSimSerialNumber is called
        // twice, once to test and once to read the value.
        param.put("terminalInfo", DevUtils.getSimSerialNumber() == null ? Constant.getDeviceId() : DevUtils.getSimSerialNumber());
        param.put("macAdr", DevUtils.getMacAddress());
        param.put("oprlSys", "android");
        // coordinates is whatever string UserInfoSettingUtils holds when the request is built, so
        // it reflects the last stored location.
        param.put("coordinates", UserInfoSettingUtils.getLocationInfoStr());
        param.put("deviceTypes", DevUtils.getDevModel());
        param.put("deviceTypes", DevUtils.getDevModel());

        return param;
    }


    public static RequestParem getJalmevanWalletTopup(String cardId, String amount, String password) {
        // Top-up and withdrawal take the same three inputs and send the same fields, and differ
        // only in URL. amount and password are put exactly as given, with no encryption or
        // formatting here.
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getJalmevanWalletTopup());
        param.put("token", Constant.getLoginToken());
        param.put("cardId", cardId);
        param.put("amount", amount);
        param.put("password", password);
        param.put("terminalInfo", DevUtils.getSimSerialNumber() == null ? Constant.getDeviceId() : DevUtils.getSimSerialNumber());
        param.put("macAdr", DevUtils.getMacAddress());
        param.put("oprlSys", "android");
        param.put("coordinates", UserInfoSettingUtils.getLocationInfoStr());

        param.put("deviceTypes", DevUtils.getDevModel());
        return param;
    }

    public static RequestParem getJalmevanWalletWithdrawal(String cardId, String amount, String password) {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getJalmevanWalletWithdrawal());
        param.put("token", Constant.getLoginToken());
        param.put("cardId", cardId);
        param.put("amount", amount);
        param.put("password", password);
        param.put("terminalInfo", DevUtils.getSimSerialNumber() == null ? Constant.getDeviceId() : DevUtils.getSimSerialNumber());
        param.put("macAdr", DevUtils.getMacAddress());
        param.put("oprlSys", "android");
        param.put("coordinates", UserInfoSettingUtils.getLocationInfoStr());
        param.put("deviceTypes", DevUtils.getDevModel());
        return param;
    }

    public static RequestParem getJalmevanWalletAddCard(String idName, String cardNo
            , String bankName, String bankCode, String mobile, String authCode) {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getJalmevanWalletAddCard());
        param.put("token", Constant.getLoginToken());
        param.put("idName_encryption", AES128Utils.encrypt(idName));
        param.put("idName", AES128Utils.encrypt(idName));
        param.put("cardNo_encryption", AES128Utils.encrypt(cardNo));
        param.put("cardNo", AES128Utils.encrypt(cardNo));
        param.put("bankName", bankName);
        param.put("bankCode", bankCode);
        param.put("mobile_encryption", AES128Utils.encrypt(mobile));
        param.put("mobile", AES128Utils.encrypt(mobile));
        param.put("authCode", authCode);
        param.put("terminalInfo", DevUtils.getSimSerialNumber() == null ? Constant.getDeviceId() : DevUtils.getSimSerialNumber());
        param.put("macAdr", DevUtils.getMacAddress());
        param.put("oprlSys", "android");
        param.put("coordinates", UserInfoSettingUtils.getLocationInfoStr());
        param.put("deviceTypes", DevUtils.getDevModel());
        return param;
    }

    public static RequestParem getJalmevanWalletRemoveCard(String cardNo
            , String mobile, String authCode) {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getJalmevanWalletRemoveCard());
        param.put("token", Constant.getLoginToken());
        // Unlike the add-card request, cardNo is put here exactly as given, without
        // AES128Utils.encrypt. Callers must pass the card number in the form this endpoint
        // expects.
        param.put("cardNo", cardNo);
        param.put("mobile_encryption", AES128Utils.encrypt(mobile));
        param.put("mobile", AES128Utils.encrypt(mobile));
        param.put("authCode", authCode);
        param.put("terminalInfo", DevUtils.getSimSerialNumber() == null ? Constant.getDeviceId() : DevUtils.getSimSerialNumber());
        param.put("macAdr", DevUtils.getMacAddress());
        param.put("oprlSys", "android");
        param.put("coordinates", UserInfoSettingUtils.getLocationInfoStr());
        param.put("deviceTypes", DevUtils.getDevModel());
        return param;
    }

    public static RequestParem getJalmevanWalletUnregister(String mobile
            , String authCode) {
        SignNewRequestParem param = SignNewRequestParem.post(UrlAddress.getJalmevanWalletUnregister());
        param.put("token", Constant.getLoginToken());
        param.put("mobile_encryption", AES128Utils.encrypt(mobile));
        param.put("mobile", AES128Utils.encrypt(mobile));
        param.put("authCode", authCode);
        param.put("terminalInfo", DevUtils.getSimSerialNumber() == null ? Constant.getDeviceId() : DevUtils.getSimSerialNumber());
        param.put("macAdr", DevUtils.getMacAddress());
        param.put("oprlSys", "android");
        param.put("coordinates", UserInfoSettingUtils.getLocationInfoStr());
        param.put("deviceTypes", DevUtils.getDevModel());
        return param;
    }



    //获取规则说明
    public static RequestParem getJalmevanWalletRuleData(){
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getJalmevanWalletRuleData());
        param.put("token", Constant.getLoginToken());
        return param;
    }
    //获取协议内容
    public static RequestParem getJalmevanWalletProtocol(){
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getJalmevanWalletProtocol());
        param.put("token", Constant.getLoginToken());
        return param;
    }
    //获取职业类型
    public static RequestParem getJalmevanWalletJobTypeList(){
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getJalmevanWalletJobTypeList());
        param.put("token", Constant.getLoginToken());
        return param;
    }
    //获取银行列表
    public static RequestParem getJalmevanWalletBankSimpleList(){
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getJalmevanWalletBankSimpleList());
        param.put("token", Constant.getLoginToken());
        return param;
    }
//获取省市区
    public static RequestParem getJalmevanWalletDistrictList(int code,int type){
        // Sends only code and type, with no token. The values are put as ints under those exact
        // keys.
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getJalmevanWalletDistrictList());
        param.put("code",code);
        param.put("type",type);
        return param;
    }
    //获取银行卡列表
    public static RequestParem getJalmevanWalletMyBankCardList(){
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getJalmevanWalletMyBankCardList());
        param.put("token", Constant.getLoginToken());
        return param;
    }
    public static RequestParem getJalmevanWalletBillList() {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getJalmevanWalletBillList());
        param.put("token", Constant.getLoginToken());
        // Bill list and bill detail also read Constant.schoolId and Constant.schoolName straight
        // from static fields, so they send whatever values were last assigned there. If those
        // fields were never set, the request carries their default values.
        param.put("schoolId", Constant.schoolId);
        param.put("schoolName", Constant.schoolName);
        return param;
    }
    public static RequestParem getJalmevanWalletBillDetail(String transNo) {
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getJalmevanWalletBillDetail());
        param.put("token", Constant.getLoginToken());
        // transNo picks the single bill whose details are requested. It sits beside the same token
        // and school fields as the list call.
        param.put("transNo", transNo);
        param.put("schoolId", Constant.schoolId);
        param.put("schoolName", Constant.schoolName);
        return param;
    }

//浙商
    public static RequestParem getZheShangSchoolCardInfo(){
        // Sends the school id under "school_id" next to "login_token". This snake-case naming
        // differs from the camelCase "schoolId" used by the bill requests, and the endpoint needs
        // these exact key names.
        SignNewRequestParem param = SignNewRequestParem.get(UrlAddress.getZheShangSchoolCardInfo());
        param.put("login_token", Constant.getLoginToken());
        param.put("school_id",Constant.schoolId);
        return param;
    }
}
