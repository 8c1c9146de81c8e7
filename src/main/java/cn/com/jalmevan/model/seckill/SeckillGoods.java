/*
 * Models one flash-sale product, mapped from JSON by Gson and passed between Android components as
 * a Parcelable. Every field starts with a sample value, so a bare new instance already displays as
 * a complete product. Some getters are not plain reads: the two price getters prepend a yuan sign,
 * and the two time getters replace a zero time with one a few seconds from now and keep it. A
 * local status counter can be advanced with nextState. writeToParcel and the Parcel constructor
 * must keep the same field sequence.
 */
package cn.com.jalmevan.model.seckill;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SeckillGoods implements Parcelable {
    /**
     * The GOODS_STATE_* and STATE_* sets reuse the values 0, 1 and 2, so a bare status number
     * cannot tell which set it came from.
     */
    public static final int GOODS_STATE_OVER = 0;
    public static final int GOODS_STATE_SECKILLING = 1;
    public static final int GOODS_STATE_SECKILLED = 2;
    public static final int STATE_NONO_START = 0;
    public static final int STATE_ING = 1;
    public static final int STATE_END = 2;
    @SerializedName("title")
    private String title = "双汇王中王火腿肠60g";

    @SerializedName("id")
    private String id = "177";

    @SerializedName("goods_id")
    private String goodsId = "15232171035";

    @SerializedName("title_image_path")
    private String titleImagePath = "http://res.shop.example/data/upload/images/large/143202796626.jpg";

    @SerializedName("goods_type")
    private String goodsType = "1";

    @SerializedName("stock_num")
    private String stockNum = "100";

    @SerializedName("price")
    private String price = "0.01";

    @SerializedName("limit_num")
    private String limitNum = "3";

    @SerializedName("event")
    private String event = "1";

    @SerializedName("offline_price")
    private String offlinePrice = "1.00";

    /**
     * An int, not a string like most fields, so a non-numeric JSON value here makes Gson fail.
     */
    @SerializedName("can_join")
    private int canJoin = 1;

    /**
     * Starts at 1, equal to STATE_ING, and is the value nextState advances.
     */
    @SerializedName("status")
    private int status = 1;

    /**
     * In seconds, as the getter's division of milliseconds by 1000 shows; zero means unset.
     */
    @SerializedName("start_time")
    private int startTime;

    @SerializedName("end_time")
    private int endTime;

    public SeckillGoods() {
    }

    /**
     * The field initializers run first, so every sample default is overwritten by the parcel's
     * values.
     */
    protected SeckillGoods(Parcel in) {
        this.title = in.readString();
        this.id = in.readString();
        this.goodsId = in.readString();
        this.titleImagePath = in.readString();
        this.goodsType = in.readString();
        this.stockNum = in.readString();
        this.price = in.readString();
        this.limitNum = in.readString();
        // The two ints sit between the strings here, exactly as in writeToParcel, and must stay in
        // that slot.
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.event = in.readString();
        this.offlinePrice = in.readString();
        this.canJoin = in.readInt();
        this.status = in.readInt();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setOfflinePrice(String offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public void setCanJoin(int canJoin) {
        this.canJoin = canJoin;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getStockNum() {
        return stockNum;
    }

    /**
     * Returns null or an empty string unchanged; otherwise "0.01" becomes "¥0.01". Because of the
     * prefix, passing this result back into setPrice would store a doubled sign.
     */
    public String getPrice() {
        if (!TextUtils.isEmpty(price))
            return "¥" + price;
        return price;
    }

    public String getLimitNum() {
        return limitNum;
    }

    /**
     * When unset, stores the current epoch second plus 10 in the field, so later calls and
     * writeToParcel return that same value. For example, at 1000 seconds the result is 1010.
     */
    public int getStartTime() {
        if (startTime == 0) {
            startTime = (int) (System.currentTimeMillis() / 1000) + 10;
        }
        return startTime;
    }

    public int getEndTime() {
        // Same lazy default as getStartTime but 20 seconds ahead, so an unset pair gives an end 10
        // seconds after the start when both are first read together.
        if (endTime == 0)
            endTime = (int) (System.currentTimeMillis() / 1000) + 20;
        return endTime;
    }

    public String getEvent() {
        return event;
    }

    public String getOfflinePrice() {
        // Formats offlinePrice the same way as getPrice: "1.00" becomes "¥1.00", and an empty or
        // null value is returned as is.
        if (!TextUtils.isEmpty(offlinePrice))
            return "¥" + offlinePrice;
        return offlinePrice;
    }

    public int getCanJoin() {
        return canJoin;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Moves 0 to 1 and 1 to 2. From 2 the increment gives 3, which is clamped back to STATE_END,
     * so repeated calls stay at 2. Values below 0 are raised by one without a floor check.
     */
    public void nextState() {
        status++;
        if (status > STATE_END)
            status = STATE_END;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.id);
        dest.writeString(this.goodsId);
        dest.writeString(this.titleImagePath);
        dest.writeString(this.goodsType);
        dest.writeString(this.stockNum);
        dest.writeString(this.price);
        dest.writeString(this.limitNum);
        // Writes the raw fields, so unread times go out as 0, while times already read through the
        // getters go out as their generated values.
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeString(this.event);
        dest.writeString(this.offlinePrice);
        dest.writeInt(this.canJoin);
        dest.writeInt(this.status);
    }

    /**
     * The Parcelable contract needs this public static field to rebuild instances through the
     * Parcel constructor.
     */
    public static final Creator<SeckillGoods> CREATOR = new Creator<SeckillGoods>() {
        @Override
        public SeckillGoods createFromParcel(Parcel source) {
            return new SeckillGoods(source);
        }

        @Override
        public SeckillGoods[] newArray(int size) {
            return new SeckillGoods[size];
        }
    };
}
