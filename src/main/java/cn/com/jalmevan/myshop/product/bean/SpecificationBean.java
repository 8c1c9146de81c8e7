/*
 * Holds one attribute of a SKU, meaning the attribute type and the chosen attribute with their ids
 * plus a sort value, as parsed from JSON by Gson and passed between components as a Parcelable.
 * Its getValue string is the key the specification view models compare against row selections when
 * deciding which SKUs match.
 */
package cn.com.jalmevan.myshop.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpecificationBean implements Parcelable {
    @SerializedName("gdAttributeTypeId")
    private int gdAttributeTypeId;
    @SerializedName("gdAttributeTypeName")
    private String gdAttributeTypeName;
    @SerializedName("gdAttributeId")
    private int gdAttributeId;
    @SerializedName("gdAttributeName")
    private String gdAttributeName;
    @SerializedName("sort")
    private  int sort;

    /**
     * Builds the match key by string concatenation, id first and then name with no separator: id
     * 12 and name Red give "12Red", and a null name gives "12null".
     */
    public String getValue(){
        return  gdAttributeId + gdAttributeName;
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

    public int getGdAttributeId() {
        return gdAttributeId;
    }

    public void setGdAttributeId(int gdAttributeId) {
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
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must stay in step with SpecificationBean(Parcel), which reads the same five
        // fields in the same sequence.
        dest.writeInt(this.gdAttributeTypeId);
        dest.writeString(this.gdAttributeTypeName);
        dest.writeInt(this.gdAttributeId);
        dest.writeString(this.gdAttributeName);
        dest.writeInt(this.sort);
    }

    public SpecificationBean() {
    }

    protected SpecificationBean(Parcel in) {
        this.gdAttributeTypeId = in.readInt();
        this.gdAttributeTypeName = in.readString();
        this.gdAttributeId = in.readInt();
        this.gdAttributeName = in.readString();
        this.sort = in.readInt();
    }

    /**
     * Used by SkuListBean to rebuild its typed spec list from a Parcel.
     */
    public static final Parcelable.Creator<SpecificationBean> CREATOR = new Parcelable.Creator<SpecificationBean>() {
        @Override
        public SpecificationBean createFromParcel(Parcel source) {
            return new SpecificationBean(source);
        }

        @Override
        public SpecificationBean[] newArray(int size) {
            return new SpecificationBean[size];
        }
    };
}
