/*
 * Describes a pre-check request for a takeout order, sent as JSON through Gson under the
 * @SerializedName keys and passed between Android components as a Parcelable. The outer bean holds
 * supplier and device identity, an order type and group parameters, and a list of GoodsBean line
 * items, each with quantity, sale id, BigDecimal prices, a specification and attributes.
 * writeToParcel, the Parcel constructor and readFromParcel must read and write the same fields in
 * the same order, and the outer bean relies on GoodsBean.CREATOR to rebuild its list.
 * getPrewViewRequestType is a separate static helper that turns a bit-flag int into a request type
 * code.
 */
package cn.com.jalmevan.takeout.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.newdb.ele.TakeoutAttributeValue;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsAttributeRequestBean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class TakeoutPreCheckRequestBean implements Parcelable {
    @SerializedName("supplier_id")
    private int supplierId;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("supplier_short_name")
    private String supplierShortName;
    @SerializedName("goods")
    private List<GoodsBean> goods;
    /**
     * orderType has no accessor here; it still goes into the Parcel, into toString and, through
     * its annotation, into the JSON.
     */
    @SerializedName("orderType")
    private int orderType = 0;
    private TakeoutGroupParamBean takeoutGroupParamBean;

    public TakeoutPreCheckRequestBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, two strings, typed
     * list, int, parcelable. Any field added to or reordered in one method must change here and in
     * readFromParcel too, or every later value is read from the wrong offset.
     */
    protected TakeoutPreCheckRequestBean(Parcel in) {
        supplierId = in.readInt();
        deviceId = in.readString();
        supplierShortName = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so goods
        // can come back null and not empty.
        goods = in.createTypedArrayList(GoodsBean.CREATOR);
        orderType = in.readInt();
        // The class loader of TakeoutGroupParamBean lets the Parcel find that class's CREATOR; a
        // null written by writeParcelable reads back as null.
        takeoutGroupParamBean = in.readParcelable(TakeoutGroupParamBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the bean from a Parcel
     * and to size arrays of it.
     */
    public static final Creator<TakeoutPreCheckRequestBean> CREATOR = new Creator<TakeoutPreCheckRequestBean>() {
        @Override
        public TakeoutPreCheckRequestBean createFromParcel(Parcel in) {
            return new TakeoutPreCheckRequestBean(in);
        }

        @Override
        public TakeoutPreCheckRequestBean[] newArray(int size) {
            return new TakeoutPreCheckRequestBean[size];
        }
    };

    public TakeoutGroupParamBean getTakeoutGroupParamBean() {
        return takeoutGroupParamBean;
    }

    public void setTakeoutGroupParamBean(TakeoutGroupParamBean takeoutGroupParamBean) {
        this.takeoutGroupParamBean = takeoutGroupParamBean;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public void setSupplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    @Override
    public String toString() {
        return "TakeoutPreCheckRequestBean{" +
                "supplierId=" + supplierId +
                ", deviceId='" + deviceId + '\'' +
                ", supplierShortName='" + supplierShortName + '\'' +
                ", goods=" + goods +
                ", orderType=" + orderType +
                ", takeoutGroupParamBean=" + takeoutGroupParamBean +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.supplierId);
        dest.writeString(this.deviceId);
        dest.writeString(this.supplierShortName);
        dest.writeTypedList(this.goods);
        dest.writeInt(this.orderType);
        dest.writeParcelable(this.takeoutGroupParamBean, flags);
    }

    /**
     * Fills an existing instance from a Parcel. It overwrites every field in the same order the
     * constructor reads them, so both methods must change together.
     */
    public void readFromParcel(Parcel source) {
        this.supplierId = source.readInt();
        this.deviceId = source.readString();
        this.supplierShortName = source.readString();
        this.goods = source.createTypedArrayList(GoodsBean.CREATOR);
        this.orderType = source.readInt();
        this.takeoutGroupParamBean = source.readParcelable(TakeoutGroupParamBean.class.getClassLoader());
    }

    // Maps the first set flag bit of selfTakeCustom to a preview request type.
    public static int getPrewViewRequestType(int selfTakeCustom) {
        // The checks run from the lowest bit up, so with several bits set the lowest one wins: 6
        // (binary 110) skips bit 0 and returns 1, and 5 returns 0 from bit 0. A value with none of
        // the three low bits set, such as 0 or 8, reaches the final return 0.
        if ((selfTakeCustom & 1) > 0) {
            return 0;
        }
        if ((selfTakeCustom & 0x2) > 0) {
            return 1;
        }
        if ((selfTakeCustom & 0x4) > 0) {
            return 3;
        }
        return 0;
    }


    /**
     * One line item of the request. The Parcel fields are int, two strings, two BigDecimals, a
     * parcelable, a typed list and a last BigDecimal, and the constructor reads them back in that
     * order.
     */
    public static class GoodsBean implements Parcelable {
        @SerializedName("number")
        private int number;
        @SerializedName("goods_sale_id")
        private String goodsSaleId;
        /**
         * The JSON key is "goodsName", not the field name, so the cst prefix never shows up in the
         * payload.
         */
        @SerializedName("goodsName")
        private String cstGoodsName;
        @SerializedName("price")
        private BigDecimal price;
        @SerializedName("original_price")
        private BigDecimal originalPrice;//原价
        @SerializedName("attributePrice")
        private BigDecimal attributePrice;
        /**
         * specification and attributes have no annotation, so Gson writes them under their field
         * names.
         */
        private TakeoutAttributeValue specification;

        private List<TakeoutGoodsAttributeRequestBean> attributes;



        /**
         * The parameters come in a different order from the fields: name first, then number and
         * sale id, and attributePrice last after attributes. Callers must pass them in this order.
         */
        public GoodsBean(String cstGoodsName, int number, String goodsSaleId, BigDecimal price, BigDecimal originalPrice, TakeoutAttributeValue specification, List<TakeoutGoodsAttributeRequestBean> attributes, BigDecimal attributePrice) {
            this.cstGoodsName = cstGoodsName;
            this.number = number;
            this.goodsSaleId = goodsSaleId;
            this.price = price;
            this.originalPrice = originalPrice;
            this.specification = specification;
            this.attributes = attributes;
            this.attributePrice = attributePrice;
        }

        public BigDecimal getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(BigDecimal originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getCstGoodsName() {
            return cstGoodsName;
        }

        public void setCstGoodsName(String cstGoodsName) {
            this.cstGoodsName = cstGoodsName;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getGoodsSaleId() {
            return goodsSaleId;
        }

        public void setGoodsSaleId(String goodsSaleId) {
            this.goodsSaleId = goodsSaleId;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public TakeoutAttributeValue getSpecification() {
            return specification;
        }

        public void setSpecification(TakeoutAttributeValue specification) {
            this.specification = specification;
        }

        public List<TakeoutGoodsAttributeRequestBean> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<TakeoutGoodsAttributeRequestBean> attributes) {
            this.attributes = attributes;
        }

        public BigDecimal getAttributePrice() {
            return attributePrice;
        }

        public void setAttributePrice(BigDecimal attributePrice) {
            this.attributePrice = attributePrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "GoodsBean{" +
                    "number=" + number +
                    ", goodsSaleId='" + goodsSaleId + '\'' +
                    ", cstGoodsName='" + cstGoodsName + '\'' +
                    ", price=" + price +
                    ", originalPrice=" + originalPrice +
                    ", attributePrice=" + attributePrice +
                    ", specification=" + specification +
                    ", attributes=" + attributes +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.number);
            dest.writeString(this.goodsSaleId);
            dest.writeString(this.cstGoodsName);
            // Parcel has no BigDecimal writer, so each price goes through Java serialization;
            // readSerializable gives back a null for a null price.
            dest.writeSerializable(this.price);
            dest.writeSerializable(this.originalPrice);
            dest.writeParcelable(this.specification, flags);
            // The attribute list is written before attributePrice, and the constructor below reads
            // it in that same position.
            dest.writeTypedList(this.attributes);
            dest.writeSerializable(this.attributePrice);
        }

        protected GoodsBean(Parcel in) {
            this.number = in.readInt();
            this.goodsSaleId = in.readString();
            this.cstGoodsName = in.readString();
            this.price = (BigDecimal) in.readSerializable();
            this.originalPrice = (BigDecimal) in.readSerializable();
            this.specification = in.readParcelable(TakeoutAttributeValue.class.getClassLoader());
            // Depends on TakeoutGoodsAttributeRequestBean.CREATOR to rebuild each attribute; a
            // list written as null reads back as null.
            this.attributes = in.createTypedArrayList(TakeoutGoodsAttributeRequestBean.CREATOR);
            this.attributePrice = (BigDecimal) in.readSerializable();
        }

        /**
         * Used by the outer bean's createTypedArrayList and writeTypedList pairing to rebuild the
         * goods list.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }


}
