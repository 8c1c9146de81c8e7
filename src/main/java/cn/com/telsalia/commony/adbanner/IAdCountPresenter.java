/*
 * Device identifiers used to fill tracking urls, plus the call that sends one.
 */
package cn.com.telsalia.commony.adbanner;

public interface IAdCountPresenter {

    String getAndroidId();

    String getMAC();

    String getIMEI();

    String getLocalIp();

    void doCount(String url);
}
