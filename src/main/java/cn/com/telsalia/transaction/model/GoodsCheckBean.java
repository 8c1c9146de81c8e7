/*
 * Groups one supplier's goods in an order being confirmed, with their count and totals. Values are
 * filled only reflectively, since it has no setters.
 */
package cn.com.telsalia.transaction.model;

/**
 * The goods of one supplier in an order being confirmed, with their totals.
 */
public class GoodsCheckBean implements java.io.Serializable {
    private String supplierName;
    private int providerType;
    private int goodsNum;
    /**
     * Money is kept in BigDecimal so that sums keep exact decimal cents.
     */
    private java.math.BigDecimal amount;
    /**
     * The three jd fields form a separate freight, total and shipment set alongside amount; the
     * code does not tie them to providerType.
     */
    private java.math.BigDecimal jdFreightFee;
    private java.math.BigDecimal jdTotalAmount;
    private String jdShipmentName;
    /**
     * Null when the source has no goods list.
     */
    private java.util.List<PrecheckGoodsBean> goodsBeans;

    public String getSupplierName() {
        return supplierName;
    }

    public int getProviderType() {
        return providerType;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public java.math.BigDecimal getAmount() {
        return amount;
    }

    public java.math.BigDecimal getJdFreightFee() {
        return jdFreightFee;
    }

    public java.math.BigDecimal getJdTotalAmount() {
        return jdTotalAmount;
    }

    public String getJdShipmentName() {
        return jdShipmentName;
    }

    public java.util.List<PrecheckGoodsBean> getGoodsBeans() {
        return goodsBeans;
    }
}
