/*
 * The two outcomes BrandAddressDefaultHelper shows: a default address found, or none.
 */
package cn.com.jalmevan.brand.address.viewinterface;

import cn.com.jalmevan.brand.model.BrandAddress;

public interface IBrandAddressDefaultView {

    void showDefaultView(BrandAddress brandAddress);

    void showNoDefaultView();

}
