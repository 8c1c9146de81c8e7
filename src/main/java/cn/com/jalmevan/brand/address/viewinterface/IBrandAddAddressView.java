/*
 * Callbacks and form getters that an address add or edit fragment supplies; BrandAddAddressHelper
 * calls only addSuccess and editSuccess.
 */
package cn.com.jalmevan.brand.address.viewinterface;

import cn.com.jalmevan.brand.model.BrandAddressResult;

public interface IBrandAddAddressView {

    void addSuccess(BrandAddressResult brandAddressResult);

    String getAddressId();

    String getRecipientName();

    String getRecipientPhone();

    String getProvinceName();

    String getCityName();

    String getCountyName();

    String getAddressDetail();

    boolean isDefault();

    void setDefaultSuccess();

    void editSuccess();
}
