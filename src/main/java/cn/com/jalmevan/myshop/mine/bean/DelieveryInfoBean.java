package cn.com.jalmevan.myshop.mine.bean;

import java.io.Serializable;

/**
 * The freight module and ship address of a goods, to check where it can be delivered.
 */
public class DelieveryInfoBean implements Serializable {

    private String freightModuleId;
    private String shipAddressId;

    /**
     * Both ids are kept as given strings, with no check for null or empty.
     */
    public DelieveryInfoBean(String freightModuleId, String shipAddressId) {
        this.freightModuleId = freightModuleId;
        this.shipAddressId = shipAddressId;
    }

    public String getFreightModuleId() {
        return freightModuleId;
    }

    public String getShipAddressId() {
        return shipAddressId;
    }
}
