/*
 * Holds the sku, count and type of an after-sale request.
 */
package cn.com.telsalia.transaction.model;

/**
 * The goods and count of an after-sale request.
 */
public class SkuQuantity implements java.io.Serializable {
    private String skuId;
    private String skuName;
    private int quantity;
    private int type;

    /**
     * The only way in is this constructor; with no getters, the fields are read only reflectively,
     * as when serialized.
     */
    public SkuQuantity(String skuId, String skuName, int quantity, int type) {
        this.skuId = skuId;
        this.skuName = skuName;
        this.quantity = quantity;
        this.type = type;
    }
}
