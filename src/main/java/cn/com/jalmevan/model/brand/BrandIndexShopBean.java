/*
 * Holds a shop's logo URL, id and attentionCount. The count is a String, so it must be parsed
 * before arithmetic or numeric sorting.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandIndexShopBean implements Serializable {
    private String logoUrl;
    private String attentionCount;
    private String shopId;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
