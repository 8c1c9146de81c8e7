/*
 * Holds a seller's name, icon, province and city as a Serializable value, with getters and no
 * setters.
 */
package cn.com.telsalia.article.model;

/**
 * The public profile of a shop owner.
 */
public class SellerInfoBean implements java.io.Serializable {
    private String name;
    private String icon;
    private String province;
    private String city;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
