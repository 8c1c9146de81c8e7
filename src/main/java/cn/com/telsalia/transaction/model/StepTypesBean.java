package cn.com.telsalia.transaction.model;

/**
 * One step of an after-sale service: what happened and when.
 */
public class StepTypesBean implements java.io.Serializable {
    /**
     * Both fields are text, and the step's time is not parsed here.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
