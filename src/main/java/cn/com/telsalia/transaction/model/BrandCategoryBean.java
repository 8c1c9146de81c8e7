/*
 * Holds one brand's id, name and logo; without setters it is filled only reflectively.
 */
package cn.com.telsalia.transaction.model;

/**
 * A brand of the category page.
 */
public class BrandCategoryBean implements java.io.Serializable {
    /**
     * A long, unlike the String ids of some other beans.
     */
    private long brandId;
    private String brandName;
    private String logo;

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLogo() {
        return logo;
    }
}
