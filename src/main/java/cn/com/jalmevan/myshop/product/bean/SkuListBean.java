/*
 * Holds one purchasable SKU as parsed from JSON by Gson: its code, stock, several prices,
 * thumbnail, integral fields and the list of SpecificationBean entries that define it. The spec
 * list feeds getName for display and is what the specification view models match row selections
 * against, while stock is summed there to decide whether a value can still be picked. Parcelable
 * support writes the fields in a fixed order, and the Parcel constructor reads them back in that
 * same order, rebuilding each nested SpecificationBean through its own CREATOR.
 */
package cn.com.jalmevan.myshop.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkuListBean implements Parcelable {
    @SerializedName("skuCode")
    private long skuCode;
    @SerializedName("stock")
    private int stock;
    @SerializedName("wheatPrice")
    private double wheatPrice;
    @SerializedName("marketPrice")
    private double marketPrice;
    @SerializedName("salePrice")
    private double salePrice;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("specificationBeanList")
    private List<SpecificationBean> specificationBeanList;
    /**
     * Has no SerializedName, so Gson maps it by the field name itself under its default naming.
     */
    private int integral;
    private int integralType;

    /**
     * Joins each spec's attribute name, each followed by two spaces, so names Red and XL give "Red
     * XL  " with a trailing gap; a null or empty spec list gives an empty string, and a null name
     * appends the text null.
     */
    public String getName(){
        StringBuilder sbdilder = new StringBuilder();
        if (specificationBeanList!=null && specificationBeanList.size() > 0) {
            for (SpecificationBean bean : specificationBeanList) {
                sbdilder.append(bean.getGdAttributeName());
                sbdilder.append("  ");
            }
        }
        return sbdilder.toString();
    }
    public long getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(long skuCode) {
        this.skuCode = skuCode;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public double getWheatPrice() {
        return wheatPrice;
    }

    public void setWheatPrice(double wheatPrice) {
        this.wheatPrice = wheatPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Overload taking an int; the value widens into the double field, so 5 is stored as 5.0.
     */
    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public List<SpecificationBean> getSpecificationBeanList() {
        return specificationBeanList;
    }

    public void setSpecificationBeanList(List<SpecificationBean> specificationBeanList) {
        this.specificationBeanList = specificationBeanList;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegralType() {
        return integralType;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in SkuListBean(Parcel); adding or moving a field
        // on one side only misaligns every later read.
        dest.writeLong(this.skuCode);
        dest.writeInt(this.stock);
        dest.writeDouble(this.wheatPrice);
        dest.writeDouble(this.marketPrice);
        dest.writeDouble(this.salePrice);
        dest.writeString(this.thumbnail);
        dest.writeTypedList(this.specificationBeanList);
        dest.writeInt(this.integral);
        dest.writeInt(this.integralType);
    }

    public SkuListBean() {
    }

    protected SkuListBean(Parcel in) {
        this.skuCode = in.readLong();
        this.stock = in.readInt();
        this.wheatPrice = in.readDouble();
        this.marketPrice = in.readDouble();
        this.salePrice = in.readDouble();
        this.thumbnail = in.readString();
        // Reads the list written by writeTypedList, building each element through
        // SpecificationBean.CREATOR; a null list written there comes back as null.
        this.specificationBeanList = in.createTypedArrayList(SpecificationBean.CREATOR);
        this.integral = in.readInt();
        this.integralType = in.readInt();
    }

    public static final Parcelable.Creator<SkuListBean> CREATOR = new Parcelable.Creator<SkuListBean>() {
        @Override
        public SkuListBean createFromParcel(Parcel source) {
            return new SkuListBean(source);
        }

        @Override
        public SkuListBean[] newArray(int size) {
            return new SkuListBean[size];
        }
    };
}
