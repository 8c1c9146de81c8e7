/*
 * Carries the data decoded by Gson for cancelling: receiver, mobile, an explanatory text and the
 * list of CancelReasonBean choices. Besides accessors it derives a masked phone number for
 * display.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CancelReasonData implements Serializable {

    @SerializedName("receiver")
    private String receiver;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("expositoryCase")
    private String expositoryCase;
    @SerializedName("cancelReason")
    private List<CancelReasonBean> cancelReason;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Keeps the first three characters, replaces positions 3 to 6 with four asterisks and keeps
     * everything from index 7 on, so "12345678901" gives "123****8901" and "12345678" gives
     * "123****8". A value NoNullUtils.isEmpty flags, or one of seven characters or fewer, is
     * returned unchanged, which keeps substring(7) within bounds.
     */
    public String getMobileSecret() {
        if (NoNullUtils.isEmpty(mobile) || mobile.length() <= 7) {
            return mobile;
        }

        StringBuilder builder = new StringBuilder();
        String prefix = mobile.substring(0, 3);
        String suffix = mobile.substring(7, mobile.length());
        builder.append(prefix).append("****").append(suffix);
        return builder.toString();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<CancelReasonBean> getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(List<CancelReasonBean> cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getExpositoryCase() {
        return expositoryCase;
    }

    public void setExpositoryCase(String expositoryCase) {
        this.expositoryCase = expositoryCase;
    }
}
