/*
 * Callbacks for showing a default address, or the state without one.
 */
package cn.com.jalmevan.address.viewinterface;

import cn.com.jalmevan.model.address.Address;

public interface IAddressDefaultView {

    public void showDefaultView(Address bean);

    public void showNoDefaultView();
}
