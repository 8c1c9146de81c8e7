package cn.com.jalmevan.srcbwallet.model;

/**
 * The bank account's address choice: the e-wallet's AddressBean.
 */
public class AddressBean extends cn.com.jalmevan.anlaiyewallet.model.AddressBean {

    /**
     * The no-argument constructor leaves every field at its default.
     */
    public AddressBean() {
    }

    /**
     * Passes everything straight to the e-wallet AddressBean.
     */
    public AddressBean(String province, int provinceId, String city, int cityId, String area, int areaId) {
        super(province, provinceId, city, cityId, area, areaId);
    }
}
