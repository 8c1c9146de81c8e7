package cn.com.jalmevan.db.modle;

/**
 * Records that the animation of a gift package was played in a dialog, so it plays only once
 * (ImAnimationPlayBeanDao, keyed by packageId).
 */
public class ImAnimationPlayBean {
    /**
     * packageId is the stored key, so a package has at most one record, whatever did or msgId it
     * was last saved with.
     */
    private String packageId;
    private String did;
    private String msgId;

    public ImAnimationPlayBean() {
    }

    public ImAnimationPlayBean(String packageId, String did, String msgId) {
        this.packageId = packageId;
        this.did = did;
        this.msgId = msgId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
