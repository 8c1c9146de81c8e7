package cn.com.jalmevan.db.modle;

/**
 * Upload progress of the image of a chat message (bytes uploaded of total), posted on the
 * EventBus.
 */
public class ImageUploadBean {
    private String msgId;
    private long uploaded;
    private long total;

    /**
     * Progress is uploaded / total; for example, 512 of 2048 bytes is 25%. Check total for 0
     * before dividing.
     */
    public ImageUploadBean(String msgId, long uploaded, long total) {
        this.msgId = msgId;
        this.uploaded = uploaded;
        this.total = total;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getUploaded() {
        return uploaded;
    }

    public long getTotal() {
        return total;
    }
}
