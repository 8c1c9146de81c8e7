/*
 * Wraps a single addressId string so it can be serialized on its own.
 */
package cn.com.jalmevan.model.address;

import java.io.Serializable;

public class AddressResult implements Serializable {
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
