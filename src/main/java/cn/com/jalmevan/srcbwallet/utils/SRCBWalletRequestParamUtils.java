/*
 * Builds the signed request objects for the wallet's server calls. Each static method takes an
 * endpoint URL from UrlAddress and wraps it with SignNewRequestParem.get or .post. It then adds
 * the current login token from Constant and its own parameters with put, and returns the result
 * typed as RequestParem for the caller to send. Nothing is sent here and no state is kept between
 * calls; the token and school fields are read at the moment each builder runs, so a builder called
 * before login carries whatever Constant holds then. Some builders pass identity fields through
 * AES128Utils.encrypt before adding them, others add them as received.
 */
package cn.com.jalmevan.srcbwallet.utils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

public class SRCBWalletRequestParamUtils {


    /**
     * Sends the token under login_token, whereas every other builder here uses token, and targets
     * the all-city list endpoint with a GET.
     */
    public static RequestParem getTakeOutOrderListTest() {

        SignNewRequestParem paem = SignNewRequestParem.get(UrlAddress.getAllCityList());
        paem.put("login_token", Constant.getLoginToken());
        return paem;
    }

    public static RequestParem getSRCBWalletDetail() {
        SignNewRequestParem paem = SignNewRequestParem.get(UrlAddress.getSRCBWalletDetail());
        //token
        paem.put("token", Constant.getLoginToken());
        return paem;
    }

    /**
     * 上传身份证
     */
    public static RequestParem getSRCBWalletUploadIDCard(String humanFaceUrl, String nationalEmblemUrl) {
        // POST with the two image references added as given under id_front and id_back; no
        // encryption is applied to them.
        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletUploadIDCard());
        //token
        paem.put("token", Constant.getLoginToken());

        //人像照片
        paem.put("id_front", humanFaceUrl);
        //国徽照片
        paem.put("id_back", nationalEmblemUrl);

        return paem;
    }


    /**
     * 申请开户
     */
    public static RequestParem getSRCBWalletOpenApply(String idType, String idNo, String customName, String location, String locationCode, String provinceCode, String
            cityInfo, String addressInfo) {
        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletOpenApply());
        //token
        paem.put("token", Constant.getLoginToken());
        paem.put("id_type", idType);
        // The ID number and the customer name are each encrypted and sent under two keys, the
        // plain key and its _encryption twin, with a separate encrypt call per key.
        paem.put("id_no_encryption", AES128Utils.encrypt(idNo));
        paem.put("id_no", AES128Utils.encrypt(idNo));
        paem.put("custom_name", AES128Utils.encrypt(customName));
        paem.put("custom_name_encryption", AES128Utils.encrypt(customName));
        // Location and the three address fields are added unencrypted; the address keys are
        // camelCase here, while most other keys in this builder are snake_case.
        paem.put("location", location);
        paem.put("location_code", locationCode);
        paem.put("provinceCode", provinceCode);
        paem.put("cityInfo", cityInfo);
        paem.put("addressInfo", addressInfo);


        return paem;
    }


    /**
     * 开户身份认证
     */
    public static RequestParem getSRCBWalletOpenIdentityAuth(String bizCode, String idValidate, String idFont, String idBack) {
        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletOpenIdentityAuth());
        //token
        paem.put("token", Constant.getLoginToken());
        // biz_code is the same key later sent by the custom-info submit, authentication submit and
        // open submit builders.
        paem.put("biz_code", bizCode);
        paem.put("id_validate", idValidate);
        paem.put("id_front", idFont);
        paem.put("id_back", idBack);
        return paem;
    }

    /**
     * 资料提交
     */
    public static RequestParem getSRCBWalletOpenCustomAddInfoSubmit(String bizCode, String idValidate, String openUsage, String otherUsage, String dwellerTaxInd,
                                                                    String professionCode, String idAddr, String provinceCode, String openAddr, String openAddrInfo
    ) {
        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletOpenCustomAddInfoSubmit());
        //token
        paem.put("token", Constant.getLoginToken());
        paem.put("biz_code", bizCode);
        paem.put("id_validate", idValidate);
        paem.put("open_usage", openUsage);

        // other_usage is added only when NoNullUtils.isEqule reports openUsage equal to "04"; for
        // another usage value, e.g. "01", the otherUsage argument is dropped even if it is set.
        if (NoNullUtils.isEqule(openUsage, "04")) {
            paem.put("other_usage", otherUsage);
        }

        paem.put("dweller_tax_ind", dwellerTaxInd);
        paem.put("profession_code", professionCode);
        paem.put("id_addr", idAddr);
        // Here the province code goes under province_code, while the open-apply and open-submit
        // builders use provinceCode.
        paem.put("province_code", provinceCode);
        paem.put("open_addr", openAddr);
        paem.put("open_addr_info", openAddrInfo);
        return paem;
    }

    /**
     * 提交提现请求
     */
    public static RequestParem getSRCBWalletWithdrawal(String cardId, String amount, String password) {
        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletWithdrawal());
        //token
        paem.put("token", Constant.getLoginToken());
        paem.put("cardId", cardId);
        paem.put("amount", amount);
        // Card id, amount and password are added exactly as passed in; this builder does no
        // formatting or validation of the amount.
        paem.put("password", password);

        String terminalInfo;
        // terminalInfo prefers the SIM serial number and falls back to Constant.getDeviceId() only
        // when getSimSerialNumber() returns null; the serial is read twice, once for the test and
        // once for the value.
        if (DevUtils.getSimSerialNumber() == null) {
            terminalInfo = Constant.getDeviceId();
        } else {
            terminalInfo = DevUtils.getSimSerialNumber();
        }
        paem.put("terminalInfo", terminalInfo);
        // The device fields are gathered at build time: MAC address, the fixed OS name android,
        // the stored location string and the device model.
        paem.put("macAdr", DevUtils.getMacAddress());
        paem.put("oprlSys", "android");
        paem.put("coordinates", UserInfoSettingUtils.getLocationInfoStr());
        paem.put("deviceTypes", DevUtils.getDevModel());

        return paem;
    }

    /**
     * 获取钱包规则数据
     */
    public static RequestParem getSRCBWalletRuleData() {
        SignNewRequestParem paem = SignNewRequestParem.get(UrlAddress.getSRCBWalletRuleData());
        //token
        paem.put("token", Constant.getLoginToken());
        return paem;
    }

    /**
     * 获取钱包协议
     */
    public static RequestParem getJalmevanWalletProtocol() {
        SignNewRequestParem paem = SignNewRequestParem.get(UrlAddress.getJalmevanWalletProtocol());
        //token
        paem.put("token", Constant.getLoginToken());
        return paem;
    }


    /**
     *获取职业列表
     */
    public static RequestParem getSRCBWalletJobTypeList() {
        SignNewRequestParem paem = SignNewRequestParem.get(UrlAddress.getSRCBWalletJobTypeList());
        //token
        paem.put("token", Constant.getLoginToken());
        return paem;
    }

    /**
     * The URL comes from UrlAddress.getJalmevanWalletBankSimpleList; only the token is added.
     */
    public static RequestParem getSRCBWalletBankSimpleList() {
        SignNewRequestParem paem = SignNewRequestParem.get(UrlAddress.getJalmevanWalletBankSimpleList());
        //token
        paem.put("token", Constant.getLoginToken());
        return paem;
    }

    public static RequestParem getSRCBWalletMyBankCardList() {
        SignNewRequestParem paem = SignNewRequestParem.get(UrlAddress.getSRCBWalletMyBankCardList());
        //token
        paem.put("token", Constant.getLoginToken());
        return paem;
    }

    // 获取所有账单列表
    public static RequestParem getSRCBWalletBillList() {
        // Constant.schoolId and Constant.schoolName are static fields read when the builder runs,
        // so the request carries their values at that moment.
        SignNewRequestParem paem = SignNewRequestParem.get(UrlAddress.getSRCBWalletBillList());
        //token
        paem.put("token", Constant.getLoginToken());
        //schoolId
        paem.put("schoolId", Constant.schoolId);
        //schoolName
        paem.put("schoolName", Constant.schoolName);
        return paem;
    }

    // 获取账单详情
    public static RequestParem getSRCBWalletBillDetail(String transNo) {
        // Same school fields as the bill list, plus the transaction number under transNo.
        SignNewRequestParem paem = SignNewRequestParem.get(UrlAddress.getSRCBWalletBillDetail());
        //token
        paem.put("token", Constant.getLoginToken());
        //transNo
        paem.put("transNo",  transNo);
        //schoolId
        paem.put("schoolId", Constant.schoolId);
        //schoolName
        paem.put("schoolName", Constant.schoolName);
        return paem;
    }

    public static RequestParem getSRCBWalletAuthenticationApply(String version) {

        // The version argument is sent under the key data, not under a version key.
        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletAuthenticationApply());
        //token
        paem.put("token", Constant.getLoginToken());
        //data
        paem.put("data", version);
        return paem;
    }

    /**
     * Takes the caller's data, hash and extra as they are, but encrypts name and idNo, each under
     * both a plain key and an _encryption key, while id_type stays plain.
     */
    public static RequestParem getSRCBWalletAuthenticationSubmit(String bizCode, String uuid, String data, String hash, String extra, String name, String idNo, String idType) {

        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletAuthenticationSubmit());
        //token
        paem.put("token", Constant.getLoginToken());
        //biz_code
        paem.put("biz_code", bizCode);
        //uuid
        paem.put("uuid", uuid);
        //data
        paem.put("data", data);
        //hash
        paem.put("hash", hash);
        //extra
        paem.put("extra", extra);
        //用户姓名
        paem.put("user_name_encryption", AES128Utils.encrypt(name));
        paem.put("user_name", AES128Utils.encrypt(name));
        //证件号
        paem.put("id_no_encryption", AES128Utils.encrypt(idNo));
        paem.put("id_no", AES128Utils.encrypt(idNo));
        //证件类型
        paem.put("id_type", idType);

        return paem;
    }


    /**
     * Unlike the open-apply builder, id_no and name are added here without AES128Utils.encrypt,
     * together with card, bank and phone fields and the same location and camelCase address keys.
     */
    public static RequestParem getSRCBWalletOpenSubmit(String bizCode, String cardNo, String bankName,
                                                       String phoneNo, String idNo, String name,
                                                       String location, String locationCode,
                                                       String provinceCode, String cityInfo, String addressInfo) {

        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletOpenSubmit());
        //token
        paem.put("token", Constant.getLoginToken());
        //biz_code
        paem.put("biz_code", bizCode);
        //银行卡号
        paem.put("card_no", cardNo);
        //bank_name
        paem.put("bank_name", bankName);
        //phone_no
        paem.put("phone_no", phoneNo);
        //id_no
        paem.put("id_no", idNo);
        //姓名
        paem.put("name", name);
        //location
        paem.put("location", location);
        //location_code
        paem.put("location_code", locationCode);
        //provinceCode
        paem.put("provinceCode", provinceCode);
        //cityInfo
        paem.put("cityInfo", cityInfo);
        //addressInfo
        paem.put("addressInfo", addressInfo);

        return paem;
    }


    /**
     * Sends card_no, phone_no and custom_id; getSRCBWalletSignConfrirm repeats these three under
     * the same keys and adds phone_token and sign_pay_flag.
     */
    public static RequestParem getSRCBWalletSignSMS(String cardNo, String phoneNo, String customId) {

        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletSignSMS());
        //token
        paem.put("token", Constant.getLoginToken());
        //card_no
        paem.put("card_no", cardNo);
        //phone_no
        paem.put("phone_no", phoneNo);
        //custom_id
        paem.put("custom_id", customId);
        return paem;
    }

    /**
     * sign_pay_flag is the same JSON key that SRCBSignPayFlagBean reads from a response.
     */
    public static RequestParem getSRCBWalletSignConfrirm(String cardNo, String phoneNo, String customId, String phoneToken, String signPayFlag) {

        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletSignConfrirm());
        //token
        paem.put("token", Constant.getLoginToken());
        //card_no
        paem.put("card_no", cardNo);
        //phone_no
        paem.put("phone_no", phoneNo);
        //custom_id
        paem.put("custom_id", customId);
        //phone_token
        paem.put("phone_token", phoneToken);
        //signPayFlag
        paem.put("sign_pay_flag", signPayFlag);

        return paem;
    }


    /**
     * Sends only the token; getSRCBWalletActivate builds the same body for a different endpoint.
     */
    public static RequestParem getSRCBWalletActivatePrecheck() {

        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletActivatePrecheck());
        //token
        paem.put("token", Constant.getLoginToken());
        return paem;
    }


    public static RequestParem getSRCBWalletActivate() {

        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletActivate());
        //token
        paem.put("token", Constant.getLoginToken());
        return paem;
    }

    /**
     * Parameters come as latitude then longitude, the reverse of the lon, lat order in
     * SRCBWalletJumpUtils, and are put under lng and lat.
     */
    public static RequestParem getSRCBWalletLocationAvailable(String latitude, String longitude) {

        SignNewRequestParem paem = SignNewRequestParem.post(UrlAddress.getSRCBWalletLocationAvailable());
        //token
        paem.put("token", Constant.getLoginToken());
        //经度
        paem.put("lng", longitude);
        //纬度
        paem.put("lat", latitude);
        return paem;
    }


}
