/*
 * Carries one goods line of an order request: its id (named order_goods_id for Gson) and a
 * quantity. It can be passed between Android components as a Parcelable.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoodsRequestBean implements Parcelable {
    @SerializedName("order_goods_id")
    private String orderGoodsId;
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id, then the quantity; the Parcel constructor reads in the same order, so the
        // two must change together.
        dest.writeString(this.orderGoodsId);
        dest.writeInt(this.num);
    }

    public GoodsRequestBean() {
    }

    protected GoodsRequestBean(Parcel in) {
        this.orderGoodsId = in.readString();
        this.num = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<GoodsRequestBean> CREATOR = new Parcelable.Creator<GoodsRequestBean>() {
        @Override
        public GoodsRequestBean createFromParcel(Parcel source) {
            return new GoodsRequestBean(source);
        }

        @Override
        public GoodsRequestBean[] newArray(int size) {
            return new GoodsRequestBean[size];
        }
    };
}
