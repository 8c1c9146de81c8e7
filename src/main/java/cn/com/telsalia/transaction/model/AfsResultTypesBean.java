package cn.com.telsalia.transaction.model;

/**
 * One result of an after-sale service.
 */
public class AfsResultTypesBean implements java.io.Serializable {
    /**
     * Stays null unless set by reflection. Nothing here restricts what the string holds.
     */
    private String value;

    public String getValue() {
        return value;
    }
}
