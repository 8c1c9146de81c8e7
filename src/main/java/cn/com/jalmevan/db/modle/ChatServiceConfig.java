package cn.com.jalmevan.db.modle;

/**
 * The customer-service entry shown at the top of the message list: avatar url, title, label,
 * description, and where a tap jumps (a server jump code and its parameters).
 */
public class ChatServiceConfig {
    /**
     * There are no setters, so each field stays null unless a parser sets it directly. Callers
     * must allow any of them to be missing.
     */
    private String url;
    private String title;
    private String label;
    private String describe;
    private String jumpType;
    private String jumpParams;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getDescribe() {
        return describe;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpParams() {
        return jumpParams;
    }
}
