package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A reason for reporting a post, by its id.
 */
public class ReportReasonBean implements Serializable {
    private long reasonId;
    private String reasonContent;

    public ReportReasonBean(long reasonId) {
        this.reasonId = reasonId;
    }

    public long getReasonId() {
        return reasonId;
    }

    public String getReasonContent() {
        return reasonContent;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }
}
