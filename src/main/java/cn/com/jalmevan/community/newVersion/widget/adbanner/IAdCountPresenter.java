/*
 * Device identifiers and tracking-URL reporting, implemented by AdCountPresenter.
 */
package cn.com.jalmevan.community.newVersion.widget.adbanner;

public interface IAdCountPresenter {
    String getAndroidId();

    String getMAC();

    String getIMEI();

    String getLocalIp();

    void doCount(String countUrl);
}
