package cn.com.telsalia.transaction.model;

import java.util.List;

/**
 * Whether one goods line of an order may have an after-sale service (canApply 1), how many of it,
 * and which kinds of service are offered.
 */
public class OrderCanAfterMarketInfoBean implements java.io.Serializable {
    /**
     * Only 1 allows an application, and an unset field reads as 0.
     */
    private int canApply;
    private String cannotApplyTip;
    private String orderId;
    private String skuId;
    private String skuName;
    private String url;
    /**
     * This is an int, so it reads as 0 when unset.
     */
    private int number;
    /**
     * This is null when unset. Each entry carries one afsType code.
     */
    private List<AfterMarketTypeBean> afsSupportedTypes;

    public int getCanApply() {
        return canApply;
    }

    public String getCannotApplyTip() {
        return cannotApplyTip;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getUrl() {
        return url;
    }

    public int getNumber() {
        return number;
    }

    public List<AfterMarketTypeBean> getAfsSupportedTypes() {
        return afsSupportedTypes;
    }

    /**
     * A kind of after-sale service (10 return, 20 exchange).
     */
    public static class AfterMarketTypeBean implements java.io.Serializable {
        /**
         * The codes are those listed in the class comment, and an unset code reads as 0.
         */
        private int afsType;
        private String afsTypeName;

        public int getAfsType() {
            return afsType;
        }

        public String getAfsTypeName() {
            return afsTypeName;
        }
    }
}
