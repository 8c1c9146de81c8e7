/*
 * Holder for a pick-up address: province, city, county and town ids plus the full address string
 * and the detailed address string.
 */
package cn.com.telsalia.transaction.model;

public class PickWareAddress {
    /**
     * The constructor is the only place values are set; the class has no getters or setters, so
     * nothing in it changes the fields afterward.
     */
    public PickWareAddress(int provinceId, int cityId, int countyId, int townId, String fullAddress, String addressDetail) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.countyId = countyId;
        this.townId = townId;
        this.fullAddress = fullAddress;
        this.addressDetail = addressDetail;
    }

    /**
     * 省ID
     */
    private int provinceId;

    /**
     * 市ID
     */
    private int cityId;

    /**
     * 区id
     */
    private int countyId;

    /**
     * 三级地址的id
     */
    private int townId;

    /**
     * 省、市、区、镇拼凑成的全地址
     */
    private String fullAddress;

    /**
     * 详细地址（自提点到门店的地址）
     */
    private String addressDetail;

}
