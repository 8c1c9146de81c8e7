/*
 * Carries one coupon package record between JSON, Java serialization and Android Parcels. Gson
 * fills the fields through their @SerializedName keys, and getters and setters expose them.
 * writeToParcel, readFromParcel and the Parcel constructor must handle the fields in exactly the
 * same order, because a Parcel keeps no field names. CREATOR is the entry point Android uses to
 * rebuild a bean on the receiving side.
 */
package cn.com.jalmevan.usercenter.coupon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable and Parcelable are independent: Java serialization writes every non-transient field
 * by name, while the Parcelable path below depends only on the hand-written write and read order.
 */
public class CouponPackageBean implements Serializable,Parcelable {

    /**
     * Gson matches these keys exactly, so the mixed-case "package_sendTime" must stay as written;
     * a key absent from the JSON leaves the field at its Java default (null, 0 or 0L).
     */
    @SerializedName("package_name")
    private String packageName;// 套餐名称
    @SerializedName("package_id")
    private long packageId	;// 套餐ID
    @SerializedName("package_type")
    private int packageType;// 套餐类型
    @SerializedName("package_coupon_title")
    private String packageCouponTitle;// 优惠券标题
    @SerializedName("package_coupon_desc")
    private String packageCouponDesc;// 优惠券说明
    @SerializedName("package_shop_desc")
    private String packageShopDesc;// 适用商家
    /**
     * Prices and counts are kept as the text received, so nothing in this class parses them or
     * checks their format.
     */
    @SerializedName("package_unit_price")
    private String packageUnitPrice;// 每张面额
    @SerializedName("package_unit_num")
    private String packageUnitNum;// 面额总数
    @SerializedName("package_selling_price")
    private String packageSellingPrice;// 售价
    @SerializedName("package_sendTime")
    private String packageSendTime;// 发放时间
    @SerializedName("package_ttl")
    private int packageTtl;// 有效期类型
    @SerializedName("package_rule")
    private String packageRule;// 有效期描述
    @SerializedName("package_status")
    private int packageStatus;// 错误码
    @SerializedName("package_error")
    private String packageError;// 错误提示描述
    /**
     * Gson builds this list from a JSON array of integers; it stays null when the key is absent.
     */
    @SerializedName("package_shop")
    private ArrayList<Integer> packageShop;// 适用商家

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public String getPackageCouponTitle() {
        return packageCouponTitle;
    }

    public void setPackageCouponTitle(String packageCouponTitle) {
        this.packageCouponTitle = packageCouponTitle;
    }

    public String getPackageCouponDesc() {
        return packageCouponDesc;
    }

    public void setPackageCouponDesc(String packageCouponDesc) {
        this.packageCouponDesc = packageCouponDesc;
    }

    public String getPackageShopDesc() {
        return packageShopDesc;
    }

    public void setPackageShopDesc(String packageShopDesc) {
        this.packageShopDesc = packageShopDesc;
    }

    public String getPackageUnitPrice() {
        return packageUnitPrice;
    }

    public void setPackageUnitPrice(String packageUnitPrice) {
        this.packageUnitPrice = packageUnitPrice;
    }

    public String getPackageUnitNum() {
        return packageUnitNum;
    }

    public void setPackageUnitNum(String packageUnitNum) {
        this.packageUnitNum = packageUnitNum;
    }

    public String getPackageSellingPrice() {
        return packageSellingPrice;
    }

    public void setPackageSellingPrice(String packageSellingPrice) {
        this.packageSellingPrice = packageSellingPrice;
    }

    public String getPackageSendTime() {
        return packageSendTime;
    }

    public void setPackageSendTime(String packageSendTime) {
        this.packageSendTime = packageSendTime;
    }

    public int getPackageTtl() {
        return packageTtl;
    }

    public void setPackageTtl(int packageTtl) {
        this.packageTtl = packageTtl;
    }

    public String getPackageRule() {
        return packageRule;
    }

    public void setPackageRule(String packageRule) {
        this.packageRule = packageRule;
    }

    public int getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }

    public String getPackageError() {
        return packageError;
    }

    public void setPackageError(String packageError) {
        this.packageError = packageError;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this bean.
     */
    public ArrayList<Integer> getPackageShop() {
        return packageShop;
    }

    public void setPackageShop(ArrayList<Integer> packageShop) {
        this.packageShop = packageShop;
    }

    /**
     * Zero means the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each value is written in the same sequence that readFromParcel and the Parcel constructor
     * read them; reordering or inserting a field here without matching the readers shifts every
     * later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        // packageId is a long, so it needs writeLong and a matching readLong; reading it with
        // readInt would misalign all the values after it.
        dest.writeLong(this.packageId);
        dest.writeInt(this.packageType);
        dest.writeString(this.packageCouponTitle);
        dest.writeString(this.packageCouponDesc);
        dest.writeString(this.packageShopDesc);
        dest.writeString(this.packageUnitPrice);
        dest.writeString(this.packageUnitNum);
        dest.writeString(this.packageSellingPrice);
        dest.writeString(this.packageSendTime);
        dest.writeInt(this.packageTtl);
        dest.writeString(this.packageRule);
        dest.writeInt(this.packageStatus);
        dest.writeString(this.packageError);
        // writeList stores each element with a type tag, which readList uses together with the
        // class loader passed to it.
        dest.writeList(this.packageShop);
    }

    /**
     * Refills an existing instance in place, mirroring the Parcel constructor step for step.
     */
    public void readFromParcel(Parcel source) {
        this.packageName = source.readString();
        this.packageId = source.readLong();
        this.packageType = source.readInt();
        this.packageCouponTitle = source.readString();
        this.packageCouponDesc = source.readString();
        this.packageShopDesc = source.readString();
        this.packageUnitPrice = source.readString();
        this.packageUnitNum = source.readString();
        this.packageSellingPrice = source.readString();
        this.packageSendTime = source.readString();
        this.packageTtl = source.readInt();
        this.packageRule = source.readString();
        this.packageStatus = source.readInt();
        this.packageError = source.readString();
        // readList appends to the list it is given, so a fresh list is created first; after any
        // read, packageShop is therefore non-null.
        this.packageShop = new ArrayList<Integer>();
        source.readList(this.packageShop, Integer.class.getClassLoader());
    }

    public CouponPackageBean() {
    }

    /**
     * Used only by CREATOR, and it must read values in the order writeToParcel wrote them.
     */
    protected CouponPackageBean(Parcel in) {
        this.packageName = in.readString();
        this.packageId = in.readLong();
        this.packageType = in.readInt();
        this.packageCouponTitle = in.readString();
        this.packageCouponDesc = in.readString();
        this.packageShopDesc = in.readString();
        this.packageUnitPrice = in.readString();
        this.packageUnitNum = in.readString();
        this.packageSellingPrice = in.readString();
        this.packageSendTime = in.readString();
        this.packageTtl = in.readInt();
        this.packageRule = in.readString();
        this.packageStatus = in.readInt();
        this.packageError = in.readString();
        this.packageShop = new ArrayList<Integer>();
        in.readList(this.packageShop, Integer.class.getClassLoader());
    }

    /**
     * Android locates this static field by name to unmarshal the bean, for example from an Intent
     * extra.
     */
    public static final Parcelable.Creator<CouponPackageBean> CREATOR = new Parcelable.Creator<CouponPackageBean>() {
        @Override
        public CouponPackageBean createFromParcel(Parcel source) {
            return new CouponPackageBean(source);
        }

        @Override
        public CouponPackageBean[] newArray(int size) {
            // Only allocates the array; its slots start as null.
            return new CouponPackageBean[size];
        }
    };
}
