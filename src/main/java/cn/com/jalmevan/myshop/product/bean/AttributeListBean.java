/*
 * Holds one attribute group of a product specification: its type id, name, sort key and list of
 * AttributeValueBean choices, filled from JSON through Gson's @SerializedName keys and passed
 * between Android components as a Parcelable. The selection is not kept here but in the values
 * themselves, and getSelectItem finds it by scanning for the one in STATE_CHECK. writeToParcel and
 * the Parcel constructor handle the same six fields in the same order.
 */
package cn.com.jalmevan.myshop.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttributeListBean implements Parcelable {

    @SerializedName("gdAttributeTypeId")
    private int gdAttributeTypeId;
    @SerializedName("gdAttributeTypeName")
    private String gdAttributeTypeName;
    @SerializedName("sort")
    private int sort;
    @SerializedName("values")
    private List<AttributeValueBean> values;

    /**
     * Has no JSON key; getSelectItem overwrites it whenever it finds a checked value, and the
     * parcel carries whatever it last held.
     */
    private String selectItem;//选择结果

    /**
     * Has no JSON key; it is only stored, read through the accessors and parcelled here.
     */
    private int isHavePic;//是否有图

    public int getIsHavePic() {
        return isHavePic;
    }

    public void setIsHavePic(int isHavePic) {
        this.isHavePic = isHavePic;
    }

    /**
     * Returns the getValue text of the first value whose state is STATE_CHECK, so with states 0,
     * 2, 2 it returns the second value's text and never looks at the third. When values is null,
     * is empty or has no checked entry, it returns an empty string rather than null and leaves
     * selectItem unchanged.
     */
    public String getSelectItem() {
        if (values != null) {
            for (AttributeValueBean bean : values) {
                if (bean.getState() == AttributeValueBean.STATE_CHECK) {
                    selectItem = bean.getValue();
                    return selectItem;
                }
            }
        }
        return "";
    }

    public int getGdAttributeTypeId() {
        return gdAttributeTypeId;
    }

    public void setGdAttributeTypeId(int gdAttributeTypeId) {
        this.gdAttributeTypeId = gdAttributeTypeId;
    }

    public String getGdAttributeTypeName() {
        return gdAttributeTypeName;
    }

    public void setGdAttributeTypeName(String gdAttributeTypeName) {
        this.gdAttributeTypeName = gdAttributeTypeName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<AttributeValueBean> getValues() {
        return values;
    }

    public void setValues(List<AttributeValueBean> values) {
        this.values = values;
    }

    public AttributeListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gdAttributeTypeId);
        dest.writeString(this.gdAttributeTypeName);
        dest.writeInt(this.sort);
        // Written as a typed list so the constructor can rebuild it with
        // AttributeValueBean.CREATOR. A null list comes back as null.
        dest.writeTypedList(this.values);
        dest.writeString(this.selectItem);
        dest.writeInt(this.isHavePic);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, so a new field must go
     * at the same position in both methods.
     */
    protected AttributeListBean(Parcel in) {
        this.gdAttributeTypeId = in.readInt();
        this.gdAttributeTypeName = in.readString();
        this.sort = in.readInt();
        this.values = in.createTypedArrayList(AttributeValueBean.CREATOR);
        this.selectItem = in.readString();
        this.isHavePic = in.readInt();
    }

    public static final Parcelable.Creator<AttributeListBean> CREATOR = new Parcelable.Creator<AttributeListBean>() {
        @Override
        public AttributeListBean createFromParcel(Parcel source) {
            return new AttributeListBean(source);
        }

        @Override
        public AttributeListBean[] newArray(int size) {
            return new AttributeListBean[size];
        }
    };
}
