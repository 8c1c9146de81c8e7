/*
 * Home product entry holding a goods id, an image and a list of goods. It can be passed as
 * Serializable or as Parcelable.
 */
package cn.com.jalmevan.home.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class BuyProduct implements Serializable, Parcelable {
    private String goodsId;
    private String img;
    private List<BuyHomeGoodsBean> goodsList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<BuyHomeGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BuyHomeGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public BuyProduct() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: goodsId, img, then goodsList.
     * Changing the order on one side only corrupts the other.
     */
    protected BuyProduct(Parcel in) {
        goodsId = in.readString();
        img = in.readString();
        // The list elements must be BuyHomeGoodsBean parcels. A null list written by
        // writeTypedList comes back null.
        goodsList = in.createTypedArrayList(BuyHomeGoodsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(img);
        dest.writeTypedList(goodsList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are involved, so no special flags are needed.
        return 0;
    }

    public static final Creator<BuyProduct> CREATOR = new Creator<BuyProduct>() {
        @Override
        public BuyProduct createFromParcel(Parcel in) {
            return new BuyProduct(in);
        }

        @Override
        public BuyProduct[] newArray(int size) {
            return new BuyProduct[size];
        }
    };
}
