/*
 * Reports an ad event by filling device placeholders into a tracking url and sending a request to
 * it through the shared network interface. Each device value is read from AppUtils on first use
 * and then cached in a field for later calls.
 */
package cn.com.telsalia.commony.adbanner;

import cn.com.telsalia.net.NetInterfaceFactory;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.request.RequestListner;
import cn.com.telsalia.utils.AppUtils;
import cn.com.telsalia.utils.MD5;

public class AdCountPresenter implements IAdCountPresenter{


    private String androidId;
    private String mac;
    private String imei;
    private String localIp;

    public AdCountPresenter(){

    }

    @Override
    public String getAndroidId() {
        // The AppUtils lookup runs only while the field is null, so a null result is looked up
        // again on the next call.
        if(androidId==null){
            androidId=AppUtils.getAndroidId();
        }
        return androidId;
    }

    @Override
    public String getMAC() {
        if(mac==null){
            mac=AppUtils.getNewMac();
        }
        return mac;
    }

    @Override
    public String getIMEI() {
        if(imei==null){
            imei=AppUtils.getDeviceId();
        }
        return imei;
    }

    @Override
    public String getLocalIp() {
        if(localIp==null){
            localIp=AppUtils.getNetIpAddress();
        }
        return localIp;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void doCount(String url) {
        // Every occurrence of each placeholder is replaced. __OS__ is always 0, __ANDROIDID__ gets
        // the MD5 of the id and __ANDROIDID1__ the raw id, and __MAC__ drops colons while __MAC1__
        // keeps them, so 12:34:56:78:9a:bc becomes 123456789abc.
        url=url.replace("__IP__",orEmpty(getLocalIp())).replace("__OS__","0").replace("__IMEI__",orEmpty(getIMEI()))
                .replace("__ANDROIDID__",MD5.md5(getAndroidId())).replace("__ANDROIDID1__",getAndroidId()).replace("__MAC1__",orEmpty(getMAC()))
                .replace("__MAC__",orEmpty(getMAC()).replaceAll(":",""));
        RequestParem parem= RequestParem.get(url);
        // The response body is never read; the listener only chains to the base onEnd and returns
        // true from onSuccess.
        NetInterfaceFactory.getNetInterface().doRequest(parem,new RequestListner<Object>("",Object.class){

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }

            @Override
            public boolean onSuccess(Object o) throws Exception {


                return true;
            }
        });
    }


}
