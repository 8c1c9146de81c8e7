/*
 * Holds one bank card, filled by Gson from the JSON keys named in the @SerializedName annotations,
 * and lets it pass between Android components as a Parcelable. Plain getters and setters expose
 * each field, and getCardInfo builds a label from the bank short name and suffix. writeToParcel
 * and the Parcel constructor handle the same eleven fields in the same order. PrePayOrderBean
 * rebuilds its card list through CREATOR.
 */
package cn.com.jalmevan.anlaiyepay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankCardBean implements Parcelable {

    /**
     * Boxed Long rather than long, so a card with no id in the JSON keeps a null id instead of 0.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("backgroundUrl")
    private String backgroundUrl;
    @SerializedName("cardNoDesc")
    private String cardNoDesc;
    @SerializedName("payCardType")
    private String payCardType;
    @SerializedName("payCardTypeDesc")
    private String payCardTypeDesc;
    @SerializedName("bankLogoUrl")
    private String bankLogoUrl;
    @SerializedName("bankShortName")
    private String bankShortName;
    @SerializedName("cardNo")
    private String cardNo;
    /**
     * Primitive, so it reads false whenever the JSON has no payable key.
     */
    @SerializedName("payable")
    private boolean payable;
    private String remark;
    @SerializedName("suffix")
    private String suffix;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getCardNoDesc() {
        return cardNoDesc;
    }

    public void setCardNoDesc(String cardNoDesc) {
        this.cardNoDesc = cardNoDesc;
    }

    public String getPayCardType() {
        return payCardType;
    }

    public void setPayCardType(String payCardType) {
        this.payCardType = payCardType;
    }

    public String getPayCardTypeDesc() {
        return payCardTypeDesc;
    }

    public void setPayCardTypeDesc(String payCardTypeDesc) {
        this.payCardTypeDesc = payCardTypeDesc;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public boolean isPayable() {
        return payable;
    }

    public void setPayable(boolean payable) {
        this.payable = payable;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Plain string concatenation, so bankShortName "ABC" and suffix "1234" give "ABC(1234)", and a
     * null part shows up as the text "null" inside the label.
     */
    public String getCardInfo() {
        return bankShortName + "(" + suffix + ")";
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Leaves every field null and payable false; getAllCardListHasAddBtn in PayQRBean and
     * PrePayOrderBean appends such an empty instance to card lists.
     */
    public BankCardBean() {
    }

    /**
     * A Parcel stores no field names, so this write order must match the read order in the Parcel
     * constructor exactly. Note that suffix is written before remark, unlike their declaration
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, which lets a null id survive the round
        // trip.
        dest.writeValue(this.id);
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.cardNoDesc);
        dest.writeString(this.payCardType);
        dest.writeString(this.payCardTypeDesc);
        dest.writeString(this.bankLogoUrl);
        dest.writeString(this.bankShortName);
        dest.writeString(this.cardNo);
        // The boolean goes out as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.payable ? (byte) 1 : (byte) 0);
        dest.writeString(this.suffix);
        dest.writeString(this.remark);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding a field means
     * changing both methods at the same position.
     */
    protected BankCardBean(Parcel in) {
        // readValue returns null when a null id was written, so the cast to Long never has to
        // unbox.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.backgroundUrl = in.readString();
        this.cardNoDesc = in.readString();
        this.payCardType = in.readString();
        this.payCardTypeDesc = in.readString();
        this.bankLogoUrl = in.readString();
        this.bankShortName = in.readString();
        this.cardNo = in.readString();
        this.payable = in.readByte() != 0;
        this.suffix = in.readString();
        this.remark = in.readString();
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by reflection to rebuild instances, so it must stay public
     * static final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<BankCardBean> CREATOR = new Parcelable.Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel source) {
            return new BankCardBean(source);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}
