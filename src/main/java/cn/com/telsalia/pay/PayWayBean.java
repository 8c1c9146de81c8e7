/*
 * Holds one payment option parsed from JSON through Gson's SerializedName keys and exposed through
 * IPayWayModel. provider serves as the pay type, name and iconUrl as the label and logo, and
 * isRecommend with recommendInfo as the recommendation. isSelect is local selection state.
 * Parcelable support writes and reads every field in a fixed order, so the object can be passed in
 * Intents or Bundles and rebuilt through CREATOR.
 */
package cn.com.telsalia.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayWayBean implements IPayWayModel, Parcelable {
    @SerializedName("remark")
    private String remark;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("pay_url")
    private String payUrl;
    @SerializedName("score")
    private String score;
    @SerializedName("provider")
    private int provider;
    @SerializedName("name")
    private String name;
    @SerializedName("recommendInfo")
    private String recommendInfo;
    /**
     * Kept as the raw int from JSON; isRecommend() treats only 1 as true, so 0, 2 or a missing key
     * all read as not recommended.
     */
    @SerializedName("isRecommend")
    private int isRecommend;

    /**
     * Local UI state only. It has no SerializedName; the Parcel carries it.
     */
    private boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Leaves recommendInfo null, isRecommend 0 and isSelect false; those values come only from
     * JSON, the Parcel or setSelect.
     */
    public PayWayBean(String remark, String iconUrl, String payUrl, String score, int provider, String name) {
        this.remark = remark;
        this.iconUrl = iconUrl;
        this.payUrl = payUrl;
        this.score = score;
        this.provider = provider;
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getScore() {
        return score;
    }

    public int getProvider() {
        return provider;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getPayType() {
        return provider;
    }

    @Override
    public String getPayName() {
        return name;
    }

    @Override
    public String getPayLogo() {
        return iconUrl;
    }

    @Override
    public String getRecommendInfo() {
        return recommendInfo;
    }

    @Override
    public String getMobilePayRecommendInfo() {
        // Returns the same recommendInfo as getRecommendInfo; there is no separate field for it.
        return recommendInfo;
    }

    @Override
    public boolean isRecommend() {
        return isRecommend == 1;
    }

    @Override
    public boolean isSeclect() {
        return isSelect;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * The fields are parcelled in this exact order, and the Parcel constructor must read them in
     * the same order: four strings, the provider int, the name, the recommend int, the recommend
     * text, then the selected flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remark);
        dest.writeString(this.iconUrl);
        dest.writeString(this.payUrl);
        dest.writeString(this.score);
        dest.writeInt(this.provider);
        dest.writeString(this.name);
        dest.writeInt(this.isRecommend);
        dest.writeString(this.recommendInfo);
        // The boolean goes out as a byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Used only by CREATOR; a new field must be added in the same position here and in
     * writeToParcel.
     */
    protected PayWayBean(Parcel in) {
        this.remark = in.readString();
        this.iconUrl = in.readString();
        this.payUrl = in.readString();
        this.score = in.readString();
        this.provider = in.readInt();
        this.name = in.readString();
        this.isRecommend = in.readInt();
        this.recommendInfo = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild PayWayBean
     * objects and arrays from a Parcel.
     */
    public static final Creator<PayWayBean> CREATOR = new Creator<PayWayBean>() {
        @Override
        public PayWayBean createFromParcel(Parcel source) {
            return new PayWayBean(source);
        }

        @Override
        public PayWayBean[] newArray(int size) {
            return new PayWayBean[size];
        }
    };

}
