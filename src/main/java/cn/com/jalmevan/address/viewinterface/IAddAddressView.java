/*
 * Contract for the add/edit address screen: getters supply the form's field values, and callbacks
 * report a successful add, set-default or edit.
 */
package cn.com.jalmevan.address.viewinterface;

import cn.com.jalmevan.model.address.AddressResult;

public interface IAddAddressView {

    public String getName();

    public String getSex();

    public String getMobil();

    public String getBuildName();

    public String getBuildId();

    public String getAddress();

    public String getAddressId();

    public void addSuccess(AddressResult addressId);

    public void setDefaultSuccess();

    public void editSuccess();
}
