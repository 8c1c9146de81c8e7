// Stand-in for the Udesk SDK: notice of a new customer-service message.
package cn.udesk.model;

public class MsgNotice {
    private final String content;

    public MsgNotice(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
