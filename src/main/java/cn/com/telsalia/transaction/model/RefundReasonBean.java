/*
 * Describes one selectable refund reason as read from JSON (name, id, and whether a picture upload
 * is required) plus a local checked flag.
 */
package cn.com.telsalia.transaction.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefundReasonBean implements Serializable {
    /**
     *
     * 原因名称
     * */
    @SerializedName("applyReasonName")
    private String applyReasonName;

    /**
     *
     * 原因ID
     * */
    @SerializedName("applyReasonId")
    private int applyReasonId;

    /**
     *
     * 是否需要上传图片
     * */
    @SerializedName("needUploadPic")
    private boolean needUploadPic;

    public String getApplyReasonName() {
        return applyReasonName;
    }

    public void setApplyReasonName(String applyReasonName) {
        this.applyReasonName = applyReasonName;
    }

    public int getApplyReasonId() {
        return applyReasonId;
    }

    public void setApplyReasonId(int applyReasonId) {
        this.applyReasonId = applyReasonId;
    }

    public boolean isNeedUploadPic() {
        return needUploadPic;
    }

    public void setNeedUploadPic(boolean needUploadPic) {
        this.needUploadPic = needUploadPic;
    }

    private boolean cstChecked;


    public boolean isCstChecked() {
        return cstChecked;
    }

    public void setCstChecked(boolean cstChecked) {
        this.cstChecked = cstChecked;
    }
}
