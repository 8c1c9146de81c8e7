package cn.com.telsalia.transaction.model;

/**
 * Where goods of an after-sale service are sent back.
 */
public class ApiLogisticsAddressBean implements java.io.Serializable {
    /**
     * There are only getters, so the fields are set from outside the class and any of them may be
     * null.
     */
    private String address;
    private String contactsName;
    private String contactsMobile;

    public String getAddress() {
        return address;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }
}
