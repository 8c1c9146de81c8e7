/*
 * Holds a message's title, body and creation time, filled reflectively.
 */
package cn.com.telsalia.transaction.model;

/**
 * A message to the shop.
 */
public class MessageBean implements java.io.Serializable {
    private String title;
    private String message;
    /**
     * Already formatted text, shown as is.
     */
    private String createTimeStr;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
