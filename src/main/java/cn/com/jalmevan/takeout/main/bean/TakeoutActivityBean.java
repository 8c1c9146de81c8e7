package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A shop's promotion.
 */
public class TakeoutActivityBean implements Serializable {
    /**
     * Only cstType has a setter. The other fields have getters only, so once the bean is built,
     * code can change just the type.
     */
    private int cstType;
    private String promotionName;
    private String iconUrl;
    /**
     * This field has no initializer, so it is null until filled, and getReduceInfo returns it as
     * it is.
     */
    private List<ReduceValue> reduceInfo;

    /** 1 for a full reduction (its tiers in reduceInfo), 2 for a text-only activity. */
    public int getCstType() {
        return cstType;
    }

    public void setCstType(int cstType) {
        this.cstType = cstType;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<ReduceValue> getReduceInfo() {
        return reduceInfo;
    }

    /** A full-reduction tier: spend meetPrice, get cutPrice off. */
    public static class ReduceValue implements Serializable {
        /**
         * BigDecimal keeps these amounts exact. Compare them with compareTo, not equals, because
         * equals treats 20 and 20.00 as different.
         */
        private BigDecimal meetPrice;
        private BigDecimal cutPrice;

        public BigDecimal getMeetPrice() {
            return meetPrice;
        }

        public BigDecimal getCutPrice() {
            return cutPrice;
        }
    }
}
