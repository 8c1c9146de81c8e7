/*
 * Holds the detail of one complaint: ids, a cancel flag, responsibility and after-sale codes,
 * order and refund amounts, contact phone, supplier name, a feedback value, a list of url strings,
 * the complaint text and reason, and a timeline of MessageListEntity steps. The two amount getters
 * turn the stored strings into display text with a ¥ prefix, and isCanCancel turns its int into a
 * boolean. Every other getter returns its field unchanged.
 */
package cn.com.jalmevan.takeout.main.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TakeoutComplainDetailBean {
    /**
     * schoolId : 645
     * commercialId : 73
     * canCancel : 0
     * responsibleCode : 596
     * afterSaleType : 141
     * realAmount : 20471.22
     * orderId : 126131635848914061
     * compainComment : 还可以哦，不过还差点
     * messageList:: 消息时间线
     */

    private String schoolId;
    private String commercialId;
    private int canCancel;
    private int responsibleCode;
    private int afterSaleType;
    private String realAmount;
    private String refundAmount;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("linkmanTel")
    private String linkmanTel;
    @SerializedName("supplierShortName")
    private String supplierShortName;
    @SerializedName("resultFeedBack")
    private int resultFeedBack;
    @SerializedName("urls")
    private List<String> urls;
    @SerializedName("messageList")
    private List<MessageListEntity> messageList;

    @SerializedName("compainComment")
    private String compainComment;
    @SerializedName("complainReason")
    private String complainReason;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getCommercialId() {
        return commercialId;
    }

    public void setCommercialId(String commercialId) {
        this.commercialId = commercialId;
    }

    /**
     * Only 1 means the complaint can be cancelled; 0 or an absent value gives false.
     */
    public boolean isCanCancel() {
        return canCancel == 1;
    }

    public void setCanCancel(int canCancel) {
        this.canCancel = canCancel;
    }

    public int getResponsibleCode() {
        return responsibleCode;
    }

    public void setResponsibleCode(int responsibleCode) {
        this.responsibleCode = responsibleCode;
    }

    public int getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(int afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", and both yield "". Any other value gets the
     * symbol prepended, so "20.50" becomes "¥20.50". The value is never reformatted and keeps
     * whatever decimals it was set with.
     */
    public String getRealAmount() {
        return TextUtils.isEmpty(realAmount) ? "" : ("¥" + realAmount);
    }

    /**
     * Store the bare amount without ¥. The getter adds the symbol to any non-empty value, so an
     * input that already has it would show it twice.
     */
    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    /**
     * Same rule as getRealAmount: null or empty gives "", and anything else gets a ¥ prefix.
     */
    public String getRefundAmount() {
        return TextUtils.isEmpty(refundAmount) ? "" : ("¥" + refundAmount);
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLinkmanTel() {
        return linkmanTel;
    }

    public void setLinkmanTel(String linkmanTel) {
        this.linkmanTel = linkmanTel;
    }

    public String getCompainComment() {
        return compainComment;
    }

    public void setCompainComment(String compainComment) {
        this.compainComment = compainComment;
    }

    public String getComplainReason() {
        return complainReason;
    }

    public void setComplainReason(String complainReason) {
        this.complainReason = complainReason;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public void setSupplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    /**
     * resultFeedBack is returned as the raw int; this class gives its values no meaning.
     */
    public int getResultFeedBack() {
        return resultFeedBack;
    }

    public void setResultFeedBack(int resultFeedBack) {
        this.resultFeedBack = resultFeedBack;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<MessageListEntity> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageListEntity> messageList) {
        this.messageList = messageList;
    }

    /**
     * One step of the complaint timeline: a title, a status code, a message, the handling date as
     * text and a selected marker.
     */
    public static class MessageListEntity {
        @SerializedName("title")
        private String title;
        @SerializedName("complaintStatus")
        private int complaintStatus;
        @SerializedName("message")
        private String message;
        @SerializedName("handleDate")
        private String handleDate;
        @SerializedName("selected")
        private int selected;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getComplaintStatus() {
            return complaintStatus;
        }

        public void setComplaintStatus(int complaintStatus) {
            this.complaintStatus = complaintStatus;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getHandleDate() {
            return handleDate;
        }

        public void setHandleDate(String handleDate) {
            this.handleDate = handleDate;
        }

        /**
         * selected stays a raw int, unlike the parent's canCancel, which is exposed as a boolean;
         * callers compare it themselves.
         */
        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
