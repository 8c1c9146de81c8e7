/*
 * Builds the request descriptors for coin-wallet calls: account lookup, transaction records,
 * WeChat and Alipay recharge orders, and password change. Account, record and password calls go
 * through JavaRequestParem with the user id in the URL. Recharge orders go through PhpRequestParem
 * and carry the login token as a field instead. initLocation copies the stored location into two
 * shared static fields, which none of the builders here read.
 */
package cn.com.jalmevan.usercenter714.coin.mode;

import cn.com.jalmevan.community.newVersion.model.LocationInfo;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.relation.model.contacts.ContactsDS;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

public class CoinRequestUtils {

    public static double longitude;
    public static double latitude;

    /**
     * Overwrites both coordinates together from the saved location info, so callers must run it
     * before reading longitude or latitude. Until then both hold 0.0.
     */
    public static void initLocation() {
        LocationInfo info = UserInfoSettingUtils.getLocationInfo();
        longitude = info.getLongitude();
        latitude = info.getLatitude();
    }

    public static RequestParem getCoinAccount(String userId) {

        // The POST body is an empty object, and only the device id travels as a parameter.
        return JavaRequestParem.post(UrlAddress.getCoinAccount(userId))
                .putBody(new Object())
                .put("deviceId", ContactsDS.getDeviceId());
    }

    public static RequestParem getCoinRecord(String userId, long coinId) {
        return JavaRequestParem.get(UrlAddress.getCoinRecord(userId))
                .put("coinId", coinId);
    }

    /**
     * 微信充值
     *
     * @param payModType 商品ID
     * @param realPrice  订单金额
     */
    public static RequestParem getCoinRechargeWeChatOrder(int payModType, float realPrice) {

        // The product id, the order amount and a fixed client_type of 2 go out with the token. The
        // server creates the order from these fields.
        return PhpRequestParem.post(UrlAddress.getCoinRechargeWeChatOrder())
                .put("token", Constant.loginTokenSecret)
                .put("goods_id", payModType)
                .put("client_type", 2)
                .put("order_cash", realPrice);

    }

    /**
     * 支付宝充值
     *
     * @param payModType 商品ID
     * @param realPrice  订单金额
     */
    public static RequestParem getCoinRechargeAlipayOrder(int payModType, float realPrice) {

        // Sends the same fields as the WeChat order plus subtype 1, which is the only difference
        // between the two recharge builders.
        return PhpRequestParem.post(UrlAddress.getCoinRechargeAlipayOrder())
                .put("token", Constant.loginTokenSecret)
                .put("goods_id", payModType)
                .put("client_type", 2)
                .put("order_cash", realPrice)
                .put("subtype", 1);

    }

    public static RequestParem getCoinSetPwd(String userId, long coinId, String old_pwd, String new_pwd) {
        // Uses PUT, with the coin id and both passwords in the body. The device id is added with
        // put, as in the account request.
        return JavaRequestParem.put(UrlAddress.getCoinSetPwd(userId))
                .putBody("coinId", coinId)
                .putBody("oldPasswd", old_pwd)
                .putBody("newPasswd", new_pwd)
                .put("deviceId", ContactsDS.getDeviceId());
    }


}
