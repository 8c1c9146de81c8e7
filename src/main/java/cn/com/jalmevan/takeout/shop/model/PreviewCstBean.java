/*
 * Parcelable bundle of the inputs for a takeout order preview: supplier, goods, order type,
 * encrypted mobile, hike goods, address choice and upstairs-delivery flag. The public constructor
 * also copies the login token and school ID from Constant at creation time, so later changes there
 * are not reflected. writeToParcel, the Parcel constructor and readFromParcel must all handle the
 * fields in the same order, because a Parcel is read back by position.
 */
package cn.com.jalmevan.takeout.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.address.mode.ShippingAddressBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreCheckRequestBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;

import java.util.List;

public class PreviewCstBean implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel; it defers to the protected Parcel
     * constructor.
     */
    public static final Creator<PreviewCstBean> CREATOR = new Creator<PreviewCstBean>() {
        @Override
        public PreviewCstBean createFromParcel(Parcel in) {
            return new PreviewCstBean(in);
        }

        @Override
        public PreviewCstBean[] newArray(int size) {
            return new PreviewCstBean[size];
        }
    };
    /**
     * 登录token
     */
    private String token;
    /**
     * 学校id
     */
    private String school_id;
    /**
     * 商家短标识
     */
    private String supplier_short_name;

    private int supplier_id;

    private List<TakeoutPreCheckRequestBean.GoodsBean> goods;

    private int orderType;
    /**
     * 用户手机加密
     */
    private String mobile_encryption;

    private List<TakeoutPreviewOrderBean.RightGoodsEntity> hikes;

    /**
     * Stored as an int flag and copied through unchanged; no value is interpreted here.
     */
    private int isSelectAddress;

    private ShippingAddressBean addressBean;

    /**
     * Both constructors overwrite this 0 initializer, so it never survives construction.
     * setUpstairsDelivery is the only field setter.
     */
    private int upstairsDelivery = 0;

    public PreviewCstBean(int supplier_id, String supplier_short_name,
                          List<TakeoutPreCheckRequestBean.GoodsBean> goods,
                          int orderType, String mobile_encryption,
                          List<TakeoutPreviewOrderBean.RightGoodsEntity> hikes,
                          int isSelectAddress, ShippingAddressBean addressBean, int upstairsDelivery) {
        // Token and school ID are read here rather than passed in, so they hold the values current
        // when the bean is built.
        this.token = Constant.getLoginToken();
        this.school_id = Constant.schoolId;
        this.supplier_short_name = supplier_short_name;
        this.supplier_id = supplier_id;
        this.goods = goods;
        this.orderType = orderType;
        this.mobile_encryption = mobile_encryption;
        this.hikes = hikes;
        this.isSelectAddress = isSelectAddress;
        this.addressBean = addressBean;
        this.upstairsDelivery = upstairsDelivery;
    }

    protected PreviewCstBean(Parcel in) {
        token = in.readString();
        school_id = in.readString();
        supplier_short_name = in.readString();
        supplier_id = in.readInt();
        // Lists are read with their element types' own CREATORs. A list written as null comes back
        // null, and an empty one comes back as an empty ArrayList.
        goods = in.createTypedArrayList(TakeoutPreCheckRequestBean.GoodsBean.CREATOR);
        orderType = in.readInt();
        mobile_encryption = in.readString();
        hikes = in.createTypedArrayList(TakeoutPreviewOrderBean.RightGoodsEntity.CREATOR);
        isSelectAddress = in.readInt();
        // The address is read with ShippingAddressBean's class loader, which the reader needs to
        // resolve that class.
        addressBean = in.readParcelable(ShippingAddressBean.class.getClassLoader());
        upstairsDelivery = in.readInt();
    }

    public String getToken() {
        return token;
    }

    public String getSchoolId() {
        return school_id;
    }

    public String getSupplierShortName() {
        return supplier_short_name;
    }

    public int getSupplierId() {
        return supplier_id;
    }

    public List<TakeoutPreCheckRequestBean.GoodsBean> getGoods() {
        return goods;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getMobileEncryption() {
        return mobile_encryption;
    }

    public List<TakeoutPreviewOrderBean.RightGoodsEntity> getHikes() {
        return hikes;
    }

    public int getIsSelectAddress() {
        return isSelectAddress;
    }

    public ShippingAddressBean getAddressBean() {
        return addressBean;
    }

    public int getUpstairsDelivery() {
        return upstairsDelivery;
    }

    public void setUpstairsDelivery(int upstairsDelivery) {
        this.upstairsDelivery = upstairsDelivery;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is token, school ID, short name, supplier ID, goods, order type, mobile,
        // hikes, address flag, address, upstairs flag. Both readers expect exactly this sequence.
        dest.writeString(token);
        dest.writeString(school_id);
        dest.writeString(supplier_short_name);
        dest.writeInt(supplier_id);
        dest.writeTypedList(goods);
        dest.writeInt(orderType);
        dest.writeString(mobile_encryption);
        dest.writeTypedList(hikes);
        dest.writeInt(isSelectAddress);
        dest.writeParcelable(addressBean, flags);
        dest.writeInt(upstairsDelivery);
    }

    /**
     * Refills an existing instance from a Parcel positioned at the start of this bean's data,
     * following the same steps as the Parcel constructor. Every field is overwritten in that
     * order.
     */
    public void readFromParcel(Parcel source) {
        token = source.readString();
        school_id = source.readString();
        supplier_short_name = source.readString();
        supplier_id = source.readInt();
        goods = source.createTypedArrayList(TakeoutPreCheckRequestBean.GoodsBean.CREATOR);
        orderType = source.readInt();
        mobile_encryption = source.readString();
        hikes = source.createTypedArrayList(TakeoutPreviewOrderBean.RightGoodsEntity.CREATOR);
        isSelectAddress = source.readInt();
        addressBean = source.readParcelable(ShippingAddressBean.class.getClassLoader());
        upstairsDelivery = source.readInt();
    }
}
