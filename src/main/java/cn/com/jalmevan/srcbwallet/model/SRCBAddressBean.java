/*
 * Carries a province code, city info and a detailed address as one Serializable value.
 * SRCBWalletJumpUtils can therefore put it into a Bundle with putSerializable under key-bean, and
 * the same three values appear as separate request parameters in the open-apply and open-submit
 * builders.
 */
package cn.com.jalmevan.srcbwallet.model;

import java.io.Serializable;

public class SRCBAddressBean implements Serializable {
    //省级代码
    private String provinceCode;
    //地市级代码
    private String cityInfo;
    //详细地址
    private String addressInfo;

    public SRCBAddressBean() {
    }

    public SRCBAddressBean(String provinceCode, String cityInfo, String addressInfo) {
        this.provinceCode = provinceCode;
        this.cityInfo = cityInfo;
        this.addressInfo = addressInfo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(String cityInfo) {
        this.cityInfo = cityInfo;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }
}
