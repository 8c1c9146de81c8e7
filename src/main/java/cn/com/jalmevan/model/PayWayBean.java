/*
 * Describes one payment option. It is filled by Gson from its JSON keys or built through the
 * six-argument constructor, and it is exposed through the IPayWayModel methods. Those methods map
 * onto fields: pay type is provider, display name is name, logo is iconUrl, and the recommended
 * flag is isRecommend compared with 1. isSelect has no serialized name; setSelect changes it, and
 * parceling keeps it along with every other field.
 */
package cn.com.jalmevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayWayBean implements IPayWayModel, Parcelable {

    /**
     * remark : 使用余额支付
     * icon_url : icon链接
     * score : 智能推荐指数
     * provider : 1
     * name : 余额支付
     */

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

    /**
     * 是否是推荐的支付方式
     */
    @SerializedName("isRecommend")
    private int isRecommend;

    /**
     * 推荐标识的描述
     */
    @SerializedName("recommendInfo")
    private String recommendInfo;

    @SerializedName("mobilePayRecommendInfo")
    private String mobilePayRecommendInfo;

    /**
     * 是否被选中
     */
    private boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Leaves isRecommend at 0, both recommend texts null and isSelect false. No setter changes
     * isRecommend, so an instance built here reports isRecommend() false unless Gson or a Parcel
     * supplies the value.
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
        return mobilePayRecommendInfo;
    }

    @Override
    public boolean isRecommend() {
        // Only the exact value 1 means recommended; 0, 2 or a missing key (default 0) all give
        // false.
        return isRecommend == 1;
    }

    @Override
    public boolean isSeclect() {
        // Returns the flag set through setSelect or restored from the Parcel.
        return isSelect;
    }

    @Override
    public int campusAuthType() {
        // Fixed at 0; no field of this bean feeds it.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match PayWayBean(Parcel): four strings, the provider int, the name,
        // the recommend int, the two recommend texts, then the selected flag.
        dest.writeString(this.remark);
        dest.writeString(this.iconUrl);
        dest.writeString(this.payUrl);
        dest.writeString(this.score);
        dest.writeInt(this.provider);
        dest.writeString(this.name);
        dest.writeInt(this.isRecommend);
        dest.writeString(this.recommendInfo);
        dest.writeString(this.mobilePayRecommendInfo);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel read for read. The two ints use readInt where the strings use
     * readString, so a type mismatch in either method shifts every later field.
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
        this.mobilePayRecommendInfo = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild a PayWayBean from a Parcel.
     */
    public static final Parcelable.Creator<PayWayBean> CREATOR = new Parcelable.Creator<PayWayBean>() {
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
