/*
 * Describes a recommended shop with its id, logo, name and a list of hot goods, and can travel in
 * an Android Parcel by writing itself out through Java serialization.
 */
package cn.com.jalmevan.model.brand;

import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RecommendShopBean implements Serializable, Parcelable {
    private String shopId;
    private String shopLogoUrl;
    private String shopName;
    private List<BrandIndexGoodsBean> hotItemList;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<BrandIndexGoodsBean> getHotItemList() {
        return hotItemList;
    }

    public void setHotItemList(List<BrandIndexGoodsBean> hotItemList) {
        this.hotItemList = hotItemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, including hotItemList and each of its items, is serialized;
        // writeSerializable throws if any of them is not serializable at runtime.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<RecommendShopBean> CREATOR = new Parcelable.Creator<RecommendShopBean>() {
        @Override
        public RecommendShopBean createFromParcel(Parcel source) {
            // Reads back what writeToParcel wrote and casts it, so both sides depend on the same
            // class shape; with no serialVersionUID declared, changing the fields changes the
            // computed one.
            return (RecommendShopBean) source.readSerializable();
        }

        @Override
        public RecommendShopBean[] newArray(int size) {
            return new RecommendShopBean[size];
        }
    };
}
