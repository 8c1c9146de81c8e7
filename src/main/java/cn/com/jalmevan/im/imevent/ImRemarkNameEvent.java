package cn.com.jalmevan.im.imevent;

/**
 * Posted when the user gives a contact a remark name, so open lists and chats show it.
 */
public class ImRemarkNameEvent {
    private String uid;
    private String remark;

    /**
     * Both values are fixed at construction. With no setters, one subscriber cannot change them
     * for the others.
     */
    public ImRemarkNameEvent(String uid, String remark) {
        this.uid = uid;
        this.remark = remark;
    }

    public String getUid() {
        return uid;
    }

    public String getRemark() {
        return remark;
    }
}
