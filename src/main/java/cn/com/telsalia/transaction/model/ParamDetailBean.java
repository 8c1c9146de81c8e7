package cn.com.telsalia.transaction.model;

/**
 * One parameter of a goods detail.
 */
public class ParamDetailBean implements java.io.Serializable {
    /**
     * This is a name and value pair, and both may be null.
     */
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
