/*
 * Holds a shop's display details: name, corporation name, description, logo URL, location name and
 * goods count. Each has a plain getter and setter pair with no validation.
 */
package cn.com.jalmevan.model.brand;

public class BrandShopInfoBean {

    private String name;
    private String corporationName;
    /**
     * goodsTotal is the only numeric field. It reads 0 when it has never been set, which looks the
     * same as a count of zero goods.
     */
    private int goodsTotal;
    private String shopDescription;
    private String logoUrl;
    private String locationName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(int goodsTotal) {
        this.goodsTotal = goodsTotal;
    }


    public String getShopDescription() {
        return shopDescription;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
