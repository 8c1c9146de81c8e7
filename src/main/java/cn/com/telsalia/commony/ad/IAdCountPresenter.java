package cn.com.telsalia.commony.ad;

/**
 *  广告点击统计接口
 */
public interface IAdCountPresenter {
    /**
     * 获取androidid
     * @return
     */
    String getAndroidId();

    /**
     * 获奖mac
     * @return
     */
    String getMAC();
    /**
     * 获取imei
     * @return
     */
    String getIMEI();
    /**
     * 获奖localip
     * @return
     */
    String getLocalIp();
    /**
     * Sends the exposure count for one ad URL.
     */
    void doCount(String count_url);
}
