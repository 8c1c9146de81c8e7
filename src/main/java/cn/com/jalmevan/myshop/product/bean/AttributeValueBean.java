/*
 * Describes one selectable value inside an attribute group: its id, name, sort key, thumbnails,
 * stock and a selection state, read from JSON through Gson and passed as a Parcelable. The state
 * field holds one of the STATE_ constants. AttributeListBean reports the first value in
 * STATE_CHECK as the group's selection, using getValue. Only id, name and sort carry JSON keys;
 * the other fields are set through setters or restored from a parcel, whose layout is the seven
 * fields in the order writeToParcel writes them.
 */
package cn.com.jalmevan.myshop.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AttributeValueBean implements Parcelable {


    public static final int STATE_NORMAL = 0;//正常
    public static final int STATE_NONE = 1;//不可选择
    public static final int STATE_CHECK = 2;//选择

    @SerializedName("gdAttributeId")
    private String gdAttributeId;
    @SerializedName("gdAttributeName")
    private String gdAttributeName;
    @SerializedName("sort")
    private int sort;

    private String smallThumbnail;
    private String largeThumbnail;

    public String getSmallThumbnail() {
        return smallThumbnail;
    }

    public void setSmallThumbnail(String smallThumbnail) {
        this.smallThumbnail = smallThumbnail;
    }

    public String getLargeThumbnail() {
        return largeThumbnail;
    }

    public void setLargeThumbnail(String largeThumbnail) {
        this.largeThumbnail = largeThumbnail;
    }

    /**
     * Meant to hold STATE_NORMAL, STATE_NONE or STATE_CHECK. setState does not check the range, so
     * any int is stored as given.
     */
    private int state;//0正常，1 不可选，2 选择

    /**
     * Joins id and name with no separator, so id "12" and name "Red" give "12Red". Through Java
     * string concatenation, a null part shows up as the text "null".
     */
    public String getValue() {
        return gdAttributeId + gdAttributeName;
    }

    //库存
    private int stock;

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGdAttributeId() {
        return gdAttributeId;
    }

    public void setGdAttributeId(String gdAttributeId) {
        this.gdAttributeId = gdAttributeId;
    }

    public String getGdAttributeName() {
        return gdAttributeName;
    }

    public void setGdAttributeName(String gdAttributeName) {
        this.gdAttributeName = gdAttributeName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public AttributeValueBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gdAttributeId);
        dest.writeString(this.gdAttributeName);
        dest.writeInt(this.sort);
        dest.writeString(this.smallThumbnail);
        dest.writeString(this.largeThumbnail);
        dest.writeInt(this.state);
        dest.writeInt(this.stock);
    }

    /**
     * Reads the same seven fields in the order writeToParcel wrote them: two strings, an int, two
     * strings, then two ints. Moving any read would shift every field after it.
     */
    protected AttributeValueBean(Parcel in) {
        this.gdAttributeId = in.readString();
        this.gdAttributeName = in.readString();
        this.sort = in.readInt();
        this.smallThumbnail = in.readString();
        this.largeThumbnail = in.readString();
        this.state = in.readInt();
        this.stock = in.readInt();
    }

    public static final Creator<AttributeValueBean> CREATOR = new Creator<AttributeValueBean>() {
        @Override
        public AttributeValueBean createFromParcel(Parcel source) {
            return new AttributeValueBean(source);
        }

        @Override
        public AttributeValueBean[] newArray(int size) {
            return new AttributeValueBean[size];
        }
    };
}
