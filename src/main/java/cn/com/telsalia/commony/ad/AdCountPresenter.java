/*
 * Reports an ad impression by filling placeholders in a counting URL with device identifiers, then
 * sending it as a request whose reply is not read. Each identifier is fetched lazily through
 * AppUtils and cached in a field, so it is looked up again only while the field is still null.
 */
package cn.com.telsalia.commony.ad;

import cn.com.telsalia.net.NetInterfaceFactory;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.request.RequestListner;
import cn.com.telsalia.utils.AppUtils;
import cn.com.telsalia.utils.MD5;

public class AdCountPresenter implements IAdCountPresenter {

    /**
     * Cached identifiers; null means not yet fetched, or the last fetch returned null.
     */
    private String androidId,mac,imei,localIp;
    @Override
    public String getAndroidId() {
        if(androidId==null){
            androidId = AppUtils.getAndroidId();
        }
        return androidId;
    }

    @Override
    public String getMAC() {
        if(mac==null){
            mac =AppUtils.getNewMac();
        }
        return mac;
    }

    @Override
    public String getIMEI() {
        if(imei==null){
            imei = AppUtils.getDeviceId();
        }
        return imei;
    }

    @Override
    public String getLocalIp() {
        if(localIp==null){
            localIp =AppUtils.getNetIpAddress();

        }
        return localIp;
    }

    /**
     * Turns a missing identifier into an empty string, since String.replace throws on a null
     * replacement.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * 做广告曝光
     * @param count_url
     */
    @Override
    public void doCount(String count_url) {
        // __OS__ becomes 0; __ANDROIDID__ gets the MD5 of the Android id and __ANDROIDID1__ the
        // raw id; __MAC__ gets the MAC with colons removed, so aa:bb:cc becomes aabbcc, while
        // __MAC1__ keeps them. Null IP, IMEI and MAC become empty strings.
        RequestParem parem = RequestParem.get(count_url.replace("__IP__",orEmpty(getLocalIp())).replace("__OS__", "0").replace("__IMEI__", orEmpty(getIMEI())).replace("__ANDROIDID__", MD5.md5(getAndroidId()))
                .replace("__ANDROIDID1__", getAndroidId()).replace("__MAC1__", orEmpty(getMAC())).replace("__MAC__", orEmpty(getMAC()).replaceAll(":", "")));
        NetInterfaceFactory.getNetInterface().doRequest(parem, new RequestListner< Object>("", Object.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

            }

            @Override
            public boolean onSuccess(Object o) throws Exception {
                // Accepts any reply without reading its body, which is typed only as Object.
                return true;
            }
        });
    }
}
