/*
 * Serializable order-preview address, read through its getters and through IBaseAddressBean's
 * isDefault. addressId is a boxed Long, so a preview without an address id returns null rather
 * than 0. The default flag is a boolean, unlike AddressBean's int.
 */
package cn.com.jalmevan.myshop.mine.bean;

import java.io.Serializable;

/**
 * The receiver address of an order preview.
 */
public class PreviewAddressBean implements Serializable, IBaseAddressBean {

    private Long addressId;
    private String addressee;
    private String phone;
    private String provinceCityDistrict;
    private String detail;
    private String fullAddress;
    private String typeStr;
    private boolean isDefault;

    public Long getAddressId() {
        return addressId;
    }

    public String getAddressee() {
        return addressee;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceCityDistrict() {
        return provinceCityDistrict;
    }

    public String getDetail() {
        return detail;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getTypeStr() {
        return typeStr;
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }
}
