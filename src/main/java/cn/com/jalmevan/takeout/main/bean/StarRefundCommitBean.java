package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class StarRefundCommitBean implements Serializable {
    private String id;
    private String operation;
    private String replyContent;
    private String responsibility;
    private String isNeedRefund;
    private String responsibilityReason;
    private String isRefundTransportFee;
    private String modifyBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public String getIsNeedRefund() {
        return isNeedRefund;
    }

    public void setIsNeedRefund(String isNeedRefund) {
        this.isNeedRefund = isNeedRefund;
    }

    public String getResponsibilityReason() {
        return responsibilityReason;
    }

    public void setResponsibilityReason(String responsibilityReason) {
        this.responsibilityReason = responsibilityReason;
    }

    public String getIsRefundTransportFee() {
        return isRefundTransportFee;
    }

    public void setIsRefundTransportFee(String isRefundTransportFee) {
        this.isRefundTransportFee = isRefundTransportFee;
    }

    public String getModifyBean() {
        return modifyBean;
    }

    public void setModifyBean(String modifyBean) {
        this.modifyBean = modifyBean;
    }
}
