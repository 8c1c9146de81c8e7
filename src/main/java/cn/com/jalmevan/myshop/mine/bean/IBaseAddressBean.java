/*
 * Getter-only contract for an address: id, recipient, phone, region, detail, combined text, type
 * label and default flag.
 */
package cn.com.jalmevan.myshop.mine.bean;

public interface IBaseAddressBean {
    Long getAddressId();

    String getAddressee();

    String getPhone();

    String getProvinceCityDistrict();

    String getDetail();

    String getFullAddress();

    String getTypeStr();

    boolean isDefault();

}
