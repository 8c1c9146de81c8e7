/*
 * Reports an ad impression or click: placeholders in a tracking URL are filled with device values,
 * then a request is sent to that URL. The getters read each device value once and cache it in a
 * field, so later calls reuse it. doCount does nothing when Config.isDebug is set, and it ignores
 * the response body.
 */
package cn.com.jalmevan.community.newVersion.widget.adbanner;

import cn.com.jalmevan.Config;
import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.contacts.ContactsDS;
import cn.com.jalmevan.utils.AppUtils;
import cn.com.jalmevan.utils.MD5;

public class AdCountPresenter implements IAdCountPresenter {
    private String androidId;
    private String mac;
    private String imei;
    private String localIp;

    @Override
    public String getAndroidId() {
        // Caches only a non-null result; a null result is looked up again on the next call. The
        // other getters follow the same rule.
        if (androidId == null) {
            androidId = AppUtils.getAndroidId();
            return androidId;
        }
        return androidId;
    }

    @Override
    public String getMAC() {
        if (mac == null) {
            mac = AppUtils.getNewMac();
            return mac;
        }
        return mac;

    }

    @Override
    public String getIMEI() {
        if (imei == null) {
            imei = ContactsDS.getDeviceId();
            return imei;
        }
        return imei;
    }

    @Override
    public String getLocalIp() {
        if (localIp == null) {
            localIp = AppUtils.getNetIpAddress();
            return localIp;
        }
        return localIp;
    }

    private static String orEmpty(String value) {
        // String.replace throws on a null replacement, so missing values become empty strings.
        return value == null ? "" : value;
    }

    @Override
    public void doCount(String countUrl) {
        if (Config.isDebug) return;

        // __OS__ is always "0". __MAC1__ gets the MAC as read, and __MAC__ gets it with the colons
        // removed, e.g. "aa:bb:cc" becomes "aabbcc". __ANDROIDID__ gets the MD5 of the id, and
        // __ANDROIDID1__ gets the raw id.
        String count = countUrl.replace("__IP__", orEmpty(getLocalIp()))//设备IP
                .replace("__OS__", "0")
                .replace("__IMEI__", orEmpty(getIMEI()))//imei
                .replace("__ANDROIDID__", MD5.md5(getAndroidId()))//android_id
                .replace("__ANDROIDID1__", getAndroidId())//android_id
                .replace("__MAC1__", orEmpty(getMAC()))
                .replace("__MAC__", orEmpty(getMAC()).replaceAll(":", ""));


        RequestParem requestParem = RequestParem.get(count);

        NetInterface netInterface = NetInterfaceFactory.getNetInterface();
        RequestListner listener = new RequestListner<Object>("",Object.class) {

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
            }

            @Override
            public boolean onSuccess(Object o) throws Exception {
                return true;
            }
        };
        netInterface.doRequest(requestParem, listener);
    }
}
