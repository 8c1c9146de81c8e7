/*
 * Holds one shop tag as parsed from JSON by Gson and passed between Android components as a
 * Parcelable. The annotated fields map snake_case keys such as "shop_bk" and "tag_pic" onto
 * camelCase fields. isSelect is selection state toggled by the label list, and it is written to
 * the parcel along with the rest.
 */
package cn.com.jalmevan.myshop.shop.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SetShopTagBean implements Parcelable {

    private String id;
    private String name;

    @SerializedName("shop_bk")
    private String shopBk;

    @SerializedName("show_status")
    private String showStatus;

    @SerializedName("gd_categorys")
    private String gdCategorys;

    @SerializedName("tag_pic")
    private String tagPic;

    /**
     * Not annotated, so Gson reads and writes it under the key "isSelect"; if the key is absent it
     * stays false.
     */
    private boolean isSelect;

    public String getTagPic() {
        return tagPic;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopBk() {
        return shopBk;
    }

    public void setShopBk(String shopBk) {
        this.shopBk = shopBk;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getGdCategorys() {
        return gdCategorys;
    }

    public void setGdCategorys(String gdCategorys) {
        this.gdCategorys = gdCategorys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, with isSelect written as one
        // byte before tagPic. Adding a field means putting it at the same position in both places.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.shopBk);
        dest.writeString(this.showStatus);
        dest.writeString(this.gdCategorys);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.tagPic);
    }

    public SetShopTagBean() {
    }

    protected SetShopTagBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.shopBk = in.readString();
        this.showStatus = in.readString();
        this.gdCategorys = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        this.isSelect = in.readByte() != 0;
        this.tagPic = in.readString();
    }

    /**
     * Parcelable requires this so the framework can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<SetShopTagBean> CREATOR = new Parcelable.Creator<SetShopTagBean>() {
        @Override
        public SetShopTagBean createFromParcel(Parcel source) {
            return new SetShopTagBean(source);
        }

        @Override
        public SetShopTagBean[] newArray(int size) {
            return new SetShopTagBean[size];
        }
    };
}
