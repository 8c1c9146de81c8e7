package cn.com.telsalia.pay;

/**
 * One payment option as shown in the pay-way view.
 */
public interface IPayWayModel extends PayType {
    String getPayName();

    String getPayLogo();

    int getPayType();

    /**
     * Whether this option is the one chosen now.
     */
    boolean isSeclect();

    boolean isRecommend();

    String getRecommendInfo();

    String getMobilePayRecommendInfo();
}
