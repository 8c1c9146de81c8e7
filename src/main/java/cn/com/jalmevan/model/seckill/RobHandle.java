/*
 * Holds one flash-sale purchase record as thirteen string fields that Gson fills from the JSON
 * keys named in each annotation, and lets it cross Android component boundaries as a Parcelable.
 * Prices, amounts, counts and times all stay as unparsed strings, so callers must convert them
 * themselves. writeToParcel and the Parcel constructor handle the fields in exactly the same
 * sequence, and CREATOR ties the constructor to the framework.
 */
package cn.com.jalmevan.model.seckill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Has no logic beyond field access, so null in any field means the JSON key was missing or the
 * setter was never called.
 */
public class RobHandle implements Parcelable {
    /**
     * The JSON key differs from the field name, so renaming the field is safe but changing the
     * annotation value breaks parsing.
     */
    @SerializedName("result_key")
    private String resultKey;
    @SerializedName("id")
    private String id;
    @SerializedName("title_image_path")
    private String titleImagePath;
    @SerializedName("goods_type")
    private String goodsType;
    @SerializedName("price")
    private String price;
    @SerializedName("kill_time")
    private String killTime;
    @SerializedName("left_time")
    private String leftTime;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("sr_fee")
    private String srFee;
    @SerializedName("goods_amount")
    private String goodsAmount;
    @SerializedName("total_amount")
    private String totalAmount;
    @SerializedName("buy_num")
    private String buyNum;
    @SerializedName("title")
    private String title;

    public String getResultKey() {
        return resultKey;
    }

    public void setResultKey(String resultKey) {
        this.resultKey = resultKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getKillTime() {
        return killTime;
    }

    public void setKillTime(String killTime) {
        this.killTime = killTime;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSrFee() {
        return srFee;
    }

    public void setSrFee(String srFee) {
        this.srFee = srFee;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: the Parcel constructor reads positionally, so
        // adding, removing or reordering a field here without the same change there shifts every
        // later value into the wrong field.
        dest.writeString(this.resultKey);
        dest.writeString(this.id);
        dest.writeString(this.titleImagePath);
        dest.writeString(this.goodsType);
        dest.writeString(this.price);
        dest.writeString(this.killTime);
        dest.writeString(this.leftTime);
        dest.writeString(this.goodsId);
        dest.writeString(this.srFee);
        dest.writeString(this.goodsAmount);
        dest.writeString(this.totalAmount);
        dest.writeString(this.buyNum);
        dest.writeString(this.title);
    }

    /**
     * Leaves every field null until setters or Gson fill it in.
     */
    public RobHandle() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them: resultKey first, title last.
     */
    protected RobHandle(Parcel in) {
        this.resultKey = in.readString();
        this.id = in.readString();
        this.titleImagePath = in.readString();
        this.goodsType = in.readString();
        this.price = in.readString();
        this.killTime = in.readString();
        this.leftTime = in.readString();
        this.goodsId = in.readString();
        this.srFee = in.readString();
        this.goodsAmount = in.readString();
        this.totalAmount = in.readString();
        this.buyNum = in.readString();
        this.title = in.readString();
    }

    /**
     * The Parcelable contract needs this public static field to rebuild instances when a parcel is
     * unpacked.
     */
    public static final Creator<RobHandle> CREATOR = new Creator<RobHandle>() {
        @Override
        public RobHandle createFromParcel(Parcel source) {
            return new RobHandle(source);
        }

        @Override
        public RobHandle[] newArray(int size) {
            // The array's slots are all null; the framework fills them afterwards.
            return new RobHandle[size];
        }
    };
}
