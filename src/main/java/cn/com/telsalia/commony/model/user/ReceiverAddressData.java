/*
 * Wraps a list of ReceiverAddressBean entries behind one getter and setter pair. The list is kept
 * and handed back as the same reference, so changes made through either side are shared.
 */
package cn.com.telsalia.commony.model.user;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;

import java.util.List;

public class ReceiverAddressData {
    /**
     * The field is package-private, so classes in the same package can read or replace it without
     * going through the setter.
     */
    List<ReceiverAddressBean> shopAddressBeanList;

    public List<ReceiverAddressBean> getShopAddressBeanList() {
        return shopAddressBeanList;
    }

    public void setShopAddressBeanList(List<ReceiverAddressBean> shopAddressBeanList) {
        this.shopAddressBeanList = shopAddressBeanList;
    }
}
