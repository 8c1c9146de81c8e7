/*
 * Holds one shop as parsed by Gson from JSON and passed between Android components as a
 * Parcelable. Annotated fields map snake_case keys such as supplier_id, and the rest use their own
 * field names. The amount getters fall back to "0" for null or empty strings. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package cn.com.jalmevan.ele.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SupplierInfoOutputBean implements Parcelable {

    @SerializedName("supplier_id")
    private long supplierId;
    private String name;
    private String code;
    @SerializedName("supplier_short_name")
    private String supplierShortName;
    /**
     * This field is read and written through getCommon and setCommon. It has no annotation, so
     * Gson maps it to the key comment.
     */
    private String comment;
    private String address;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("threshold_amount")
    private String thresholdAmount;
    @SerializedName("delivery_fee")
    private String deliveryFee;
    /**
     * salesCount and foodType carry no annotation, so their JSON keys are the camelCase field
     * names themselves.
     */
    private int salesCount;
    /**
     * 0 means open; the shop list and its click handling treat every other value as closed.
     */
    @SerializedName("is_closed")
    private int isClosed;
    private int foodType;

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public void setSupplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    public String getCommon() {
        return comment;
    }

    public void setCommon(String common) {
        this.comment = common;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThresholdAmount() {
        // TextUtils.isEmpty covers both null and "", so a missing threshold reads as "0". The raw
        // field stays null or empty, and writeToParcel writes fields, not getters.
        return TextUtils.isEmpty(thresholdAmount) ? "0" : thresholdAmount;
    }

    public void setThresholdAmount(String thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public String getDeliveryFee() {
        return TextUtils.isEmpty(deliveryFee) ? "0" : deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public int getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(int isClosed) {
        this.isClosed = isClosed;
    }

    public int getFoodType() {
        return foodType;
    }

    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    /**
     * Gson uses this no-arg constructor when it is present.
     */
    public SupplierInfoOutputBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order and the Parcel constructor reads them back in
        // the same order. Adding, removing or reordering a field must change both, or values land
        // in the wrong fields.
        dest.writeLong(this.supplierId);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.supplierShortName);
        dest.writeString(this.comment);
        dest.writeString(this.address);
        dest.writeString(this.imagePath);
        dest.writeString(this.thresholdAmount);
        dest.writeString(this.deliveryFee);
        dest.writeInt(this.salesCount);
        dest.writeInt(this.isClosed);
        dest.writeInt(this.foodType);
    }

    protected SupplierInfoOutputBean(Parcel in) {
        this.supplierId = in.readLong();
        this.name = in.readString();
        this.code = in.readString();
        this.supplierShortName = in.readString();
        this.comment = in.readString();
        this.address = in.readString();
        this.imagePath = in.readString();
        this.thresholdAmount = in.readString();
        this.deliveryFee = in.readString();
        this.salesCount = in.readInt();
        this.isClosed = in.readInt();
        this.foodType = in.readInt();
    }

    /**
     * CREATOR is the static field that the Parcelable mechanism looks up to rebuild single
     * instances and typed arrays.
     */
    public static final Parcelable.Creator<SupplierInfoOutputBean> CREATOR = new Parcelable.Creator<SupplierInfoOutputBean>() {
        @Override
        public SupplierInfoOutputBean createFromParcel(Parcel source) {
            return new SupplierInfoOutputBean(source);
        }

        @Override
        public SupplierInfoOutputBean[] newArray(int size) {
            return new SupplierInfoOutputBean[size];
        }
    };
}
