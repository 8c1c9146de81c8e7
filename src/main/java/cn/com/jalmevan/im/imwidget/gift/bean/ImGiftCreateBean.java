/*
 * Carries the parameters for creating a gift in two forms: Gson builds JSON from the
 * @SerializedName keys, and Parcelable lets the object travel between Android components.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and with
 * the same types. A new field has to be added to both, and to any constructor that should set it.
 */
package cn.com.jalmevan.im.imwidget.gift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImGiftCreateBean implements Parcelable {
    @SerializedName("type")
    private int type;
    @SerializedName("scene_type")
    private int sceneType;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("item_num")
    private int itemNum;
    @SerializedName("remark")
    private String remark;
    @SerializedName("dialog_id")
    private String dialogId;
    @SerializedName("pay_way")
    private int payWay;

    /**
     * Full constructor; every field, including payWay, is set from its argument.
     */
    public ImGiftCreateBean(int type, int sceneType, String userId, String itemId, int itemNum, String remark, String dialogId, int payWay) {
        this.type = type;
        this.sceneType = sceneType;
        this.userId = userId;
        this.itemId = itemId;
        this.itemNum = itemNum;
        this.remark = remark;
        this.dialogId = dialogId;
        this.payWay = payWay;
    }

    /**
     * Same as the full constructor but without payWay, so payWay keeps the int default of 0.
     */
    public ImGiftCreateBean(int type, int sceneType, String userId, String itemId, int itemNum, String remark, String dialogId) {
        this.type = type;
        this.sceneType = sceneType;
        this.userId = userId;
        this.itemId = itemId;
        this.itemNum = itemNum;
        this.remark = remark;
        this.dialogId = dialogId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    /**
     * Returns 0 because only ints and strings are written, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, sceneType, userId, itemId, itemNum, remark, dialogId, payWay; the
        // Parcel constructor reads back in exactly this order, so reordering either side shifts
        // every later value into the wrong field.
        dest.writeInt(this.type);
        dest.writeInt(this.sceneType);
        dest.writeString(this.userId);
        dest.writeString(this.itemId);
        dest.writeInt(this.itemNum);
        dest.writeString(this.remark);
        dest.writeString(this.dialogId);
        dest.writeInt(this.payWay);
    }

    /**
     * Empty constructor; all ints start at 0 and all strings at null until the setters are called.
     */
    public ImGiftCreateBean() {
    }

    /**
     * Only CREATOR calls this; it rebuilds an instance from a Parcel in the order writeToParcel
     * used.
     */
    protected ImGiftCreateBean(Parcel in) {
        this.type = in.readInt();
        this.sceneType = in.readInt();
        this.userId = in.readString();
        this.itemId = in.readString();
        this.itemNum = in.readInt();
        this.remark = in.readString();
        this.dialogId = in.readString();
        this.payWay = in.readInt();
    }

    /**
     * Android finds this public static final field by the name CREATOR when it unparcels the
     * class; newArray only allocates an array of empty slots.
     */
    public static final Parcelable.Creator<ImGiftCreateBean> CREATOR = new Parcelable.Creator<ImGiftCreateBean>() {
        @Override
        public ImGiftCreateBean createFromParcel(Parcel source) {
            return new ImGiftCreateBean(source);
        }

        @Override
        public ImGiftCreateBean[] newArray(int size) {
            return new ImGiftCreateBean[size];
        }
    };
}
