/*
 * Body of a report about a dialog: the dialog id did, the reported user, a reason type with
 * optional free text, and a content bean, mapped to JSON with Gson.
 */
package cn.com.jalmevan.im.imdialog.vp;

import com.google.gson.annotations.SerializedName;

public class ReportAddBean {
    /**
     * No SerializedName here, so Gson uses the field name did as the key.
     */
    private String did;
    /**
     * Gson reads and writes these fields under the snake_case keys given, such as reason_type for
     * reasonType.
     */
    @SerializedName("other_reason")
    private String otherReason;
    @SerializedName("reason_type")
    private int reasonType;
    @SerializedName("reported_user_id")
    private String reportedUserId;
    @SerializedName("content_bean")
    private ReportContentBean contentBean;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    public String getReportedUserId() {
        return reportedUserId;
    }

    public void setReportedUserId(String reportedUserId) {
        this.reportedUserId = reportedUserId;
    }

    public ReportContentBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(ReportContentBean contentBean) {
        this.contentBean = contentBean;
    }
}
