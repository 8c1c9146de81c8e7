package cn.com.jalmevan.anlaiyepay.model;

/**
 * One line of a pay record's detail: its name and its value.
 */
public class BillRecordListBean {
    /**
     * Both are plain strings as received. Either stays null when the answer leaves it out.
     */
    private String keyName;
    private String keyValue;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
