/*
 * A Parcelable holder for an attribute group's id, name and value list, with no pricing, limit or
 * selection data. It is built through the three-argument constructor and parcelled as a long, a
 * string and then a typed list, which the Parcel constructor reads back in that same order.
 */
package cn.com.jalmevan.newdb.ele;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//商品属性选项：如甜度、辣度
public class TakeoutGoodsAttributeRequestBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    private long id;//属性id

    private String name;//属性类型名称

    private List<TakeoutAttributeValue> attributeList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TakeoutAttributeValue> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<TakeoutAttributeValue> attributeList) {
        this.attributeList = attributeList;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through getAttributeList.
     */
    public TakeoutGoodsAttributeRequestBean(long id, String name, List<TakeoutAttributeValue> attributeList){
        this.id = id;
        this.name = name;
        this.attributeList = attributeList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor below.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.attributeList);
    }

    protected TakeoutGoodsAttributeRequestBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        // The values are rebuilt through TakeoutAttributeValue.CREATOR. A list written as null by
        // writeTypedList comes back as null, not as an empty list.
        this.attributeList = in.createTypedArrayList(TakeoutAttributeValue.CREATOR);
    }

    public static final Creator<TakeoutGoodsAttributeRequestBean> CREATOR = new Creator<TakeoutGoodsAttributeRequestBean>() {
        @Override
        public TakeoutGoodsAttributeRequestBean createFromParcel(Parcel source) {
            return new TakeoutGoodsAttributeRequestBean(source);
        }

        @Override
        public TakeoutGoodsAttributeRequestBean[] newArray(int size) {
            return new TakeoutGoodsAttributeRequestBean[size];
        }
    };
}
