/*
 * Holds a group QR code response with its url, description and group dialog info, and decides from
 * the dialog's user count whether the screen shows a notice or a button.
 */
package cn.com.jalmevan.im.imdialog.vp;

import com.google.gson.annotations.SerializedName;

public class GroupQRCodeBean {
    /**
     * The JSON key ttl fills qrCodeId.
     */
    @SerializedName("ttl")
    private int qrCodeId;
    private String url;
    private String description;
    private GroupDialogInfoBean dialog;

    public int getQrCodeId() {
        return qrCodeId;
    }

    public void setQrCodeId(int qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GroupDialogInfoBean getDialog() {
        return dialog;
    }

    public void setDialog(GroupDialogInfoBean dialog) {
        this.dialog = dialog;
    }

    /**
     * Threshold 100: a count of 100 shows the button and 101 shows the notice; with no dialog
     * neither shows.
     */
    public boolean isShowNotify(){
        return dialog!=null && Integer.valueOf(dialog.getUserCount())>100;
    }

    public boolean isShowButton(){
        return dialog!=null && Integer.valueOf(dialog.getUserCount())<=100;
    }
}
