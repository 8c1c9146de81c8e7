package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A shop's promotion.
 */
public class TakeoutActivityBean implements Serializable {

    /** A full-reduction tier: spend meetPrice, get cutPrice off. */
    public static class ReduceValue implements Serializable {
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
