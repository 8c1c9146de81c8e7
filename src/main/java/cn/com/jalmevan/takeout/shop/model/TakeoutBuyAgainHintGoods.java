/*
 * Parcelable pair of a goods name and a reason, shown when goods cannot be bought again. Android
 * writes it to a Parcel with writeToParcel and rebuilds it through CREATOR, which calls the
 * protected Parcel constructor.
 */
package cn.com.jalmevan.takeout.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @类描述 当再次购买时，若有商品下架，则返回推荐的商品
 */
public class TakeoutBuyAgainHintGoods implements Parcelable {

    private String GoodsName;
    private String reason;

    public TakeoutBuyAgainHintGoods(String goodsName, String reason) {
        GoodsName = goodsName;
        this.reason = reason;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "TakeoutBuyAgainHintGoods{" +
                "GoodsName='" + GoodsName + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (name, then reason) must match the read order in the Parcel constructor,
        // or the two values come back swapped.
        dest.writeString(this.GoodsName);
        dest.writeString(this.reason);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    protected TakeoutBuyAgainHintGoods(Parcel in) {
        this.GoodsName = in.readString();
        this.reason = in.readString();
    }

    /**
     * Android uses this to rebuild single objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TakeoutBuyAgainHintGoods> CREATOR = new Parcelable.Creator<TakeoutBuyAgainHintGoods>() {
        @Override
        public TakeoutBuyAgainHintGoods createFromParcel(Parcel source) {
            return new TakeoutBuyAgainHintGoods(source);
        }

        @Override
        public TakeoutBuyAgainHintGoods[] newArray(int size) {
            return new TakeoutBuyAgainHintGoods[size];
        }
    };
}
