/*
 * Represents a gift item granted by a promotion activity. It is filled from JSON via
 * `@SerializedName`, and it implements `IOrderGoods` so order screens can show it through the same
 * getters as ordinary goods, with `isActivityGoods` marking it as a gift. `BaseObservable` and the
 * `@Bindable` selected flag let data-bound views react when the user picks or unpicks the gift.
 * `Parcelable` lets it travel between Android components; the field order in `writeToParcel` and
 * the `Parcel` constructor must stay the same.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.dao.IOrderGoods;

import com.google.gson.annotations.SerializedName;

public class ActivityGiftGoodsBean extends BaseObservable implements Parcelable, IOrderGoods {
    /**
     * goods_sale_id : 4625
     * goods_name : 小中大打发大幅度发
     * price : 20.00
     * number : 1
     */
    @SerializedName("goods_sale_id")
    private String goodsSaleId;
    @SerializedName("goods_name")
    private String goodsName;
    /**
     * Kept as a string and handed unchanged to `getGoodsItemPrice`, so callers format it for
     * display.
     */
    @SerializedName("price")
    private String price;
    /**
     * Stored as an `int`, but exposed through `IOrderGoods` as a string by `getGoodsItemNum`.
     */
    @SerializedName("number")
    private int number;
    @SerializedName("pic_addr")
    private String picAddr;
    /**
     * 活动名称
     */
    @SerializedName("activity_name")
    private String activityName;

    @Override
    public String toString() {
        return "ActivityGiftGoodsBean{" +
                "goodsSaleId='" + goodsSaleId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", price='" + price + '\'' +
                ", number=" + number +
                ", picAddr='" + picAddr + '\'' +
                ", activityName='" + activityName + '\'' +
                ", selected=" + selected +
                '}';
    }

    /**
     * 是否选择
     */
    private boolean selected;
    @Bindable
    public boolean isSelected() {
        return selected;
    }

    /**
     * Notifies after assigning, so bound views re-read the new value. Returns this for chaining.
     */
    public ActivityGiftGoodsBean setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
        return this;
    }

    /**
     * Get 商品ID
     *
     * @return 商品id
     */
    @Override
    public String getGoodsSaleId() {
        return goodsSaleId;
    }

    /**
     * Get 商品锁略图
     *
     * @return 商品缩略图地址
     */
    @Override
    public String getGoodsItemPic() {
        return picAddr;
    }

    /**
     * Get 商品名字
     *
     * @return 商品名字
     */
    @Override
    public String getGoodsItemName() {
        return goodsName;
    }

    /**
     * Get 商品价格,字符串值，需要在调用处控制显示样式
     *
     * @return 商品价格
     */
    @Override
    public String getGoodsItemPrice() {
        return price;
    }

    /**
     * Get 提供商品数量
     *
     * @return 商品数量
     */
    @Override
    public String getGoodsItemNum() {
        // Turns the `int` into text, so 1 becomes "1". A missing count reads as 0 and gives "0".
        return number+"";
    }


    public void setGoodsSaleId(String goodsSaleId) {
        this.goodsSaleId = goodsSaleId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPicAddr() {
        return picAddr;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
    }


    public ActivityGiftGoodsBean() {
    }


    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }


    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always `true` for this class, which tells `IOrderGoods` callers this line is a gift item.
     */
    @Override
    public boolean isActivityGoods() {
        return true;
    }

    /**
     * Writes `goodsSaleId`, `goodsName`, `price`, `number`, `picAddr`, `activityName`, then
     * `selected` as one byte (1 or 0). The `Parcel` constructor reads them back in this exact
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsSaleId);
        dest.writeString(this.goodsName);
        dest.writeString(this.price);
        dest.writeInt(this.number);
        dest.writeString(this.picAddr);
        dest.writeString(this.activityName);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the same order `writeToParcel` wrote them. Any non-zero byte becomes
     * `selected = true`.
     */
    protected ActivityGiftGoodsBean(Parcel in) {
        this.goodsSaleId = in.readString();
        this.goodsName = in.readString();
        this.price = in.readString();
        this.number = in.readInt();
        this.picAddr = in.readString();
        this.activityName = in.readString();
        this.selected = in.readByte() != 0;
    }

    /**
     * Android uses this factory to rebuild instances, and `DailyGiftActivityInfoBean` uses it to
     * read its gift list back.
     */
    public static final Creator<ActivityGiftGoodsBean> CREATOR = new Creator<ActivityGiftGoodsBean>() {
        @Override
        public ActivityGiftGoodsBean createFromParcel(Parcel source) {
            return new ActivityGiftGoodsBean(source);
        }

        @Override
        public ActivityGiftGoodsBean[] newArray(int size) {
            return new ActivityGiftGoodsBean[size];
        }
    };
}
