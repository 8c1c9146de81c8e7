package cn.zalbetix.base.middle.pay.mode;

/**
 * A way to pay as the server lists it: provider is the pay type code (IPayBean.PAY_TYPE_*, or
 * 30xx for a phone maker's UnionPay).
 */
public class PayWayBean {

    /**
     * Stays 0 when never set.
     */
    private int provider;
    private String name;
    private String iconUrl;
    private String recommendInfo;
    /**
     * Unlike the other fields, this one has no setter.
     */
    private String mobileRecommendInfo;

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(String recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    /**
     * The offer shown on the phone maker's UnionPay ways.
     */
    public String getMobileRecommendInfo() {
        return mobileRecommendInfo;
    }
}
