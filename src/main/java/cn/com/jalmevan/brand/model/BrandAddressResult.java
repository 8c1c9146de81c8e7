package cn.com.jalmevan.brand.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class BrandAddressResult implements Serializable {
    private String addressId;

    /**
     * Serializable, so it can be passed in an Intent or Bundle extra.
     */
    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
