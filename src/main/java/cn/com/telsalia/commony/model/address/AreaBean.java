package cn.com.telsalia.commony.model.address;

/**
 * One place of the area picker, coded as the server's district ids.
 */
public class AreaBean implements java.io.Serializable {
    /**
     * An int, unlike the String id of AddressBean, so ids must be converted when the two are
     * compared.
     */
    private int code;
    private String name;
    private int childNum;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getChildNum() {
        return childNum;
    }
}
