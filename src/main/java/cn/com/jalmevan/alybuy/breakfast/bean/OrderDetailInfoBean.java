/*
 * Holds the detail of one order as Gson reads it from JSON, and carries it between Android
 * components as a Parcelable. Gson fills each field through the key in its @SerializedName, or
 * through the field's own name where there is none; the getters and setters only read and replace
 * those fields. The order can include nested goods lines, a status timeline, a coupon and supplier
 * sub-orders. writeToParcel and the Parcel constructor copy the fields in one shared order, and
 * sub-orders are left out of that copy.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has a public no-arg constructor, which Gson can use before filling fields by reflection, and a
 * protected Parcel constructor that only CREATOR calls.
 */
public class OrderDetailInfoBean implements Parcelable {

    public String getActivityFeeCut() {
        return activityFeeCut;
    }

    public void setActivityFeeCut(String activityFeeCut) {
        this.activityFeeCut = activityFeeCut;
    }

    /**
     * Null when the JSON has no "separated_suborder_bean_list" key, and always null in a copy
     * rebuilt from a Parcel, because writeToParcel does not write this list.
     */
    public List<SeparatedSuborderBeanListEntity> getSeparatedSuborderBeanList() {
        return separatedSuborderBeanList;
    }

    public void setSeparatedSuborderBeanList(List<SeparatedSuborderBeanListEntity> separatedSuborderBeanList) {
        this.separatedSuborderBeanList = separatedSuborderBeanList;
    }

    /**
     * One supplier's part of the order: its id, its name, a comment and its own goods lines. Not
     * Parcelable, so it lives only in the object Gson built.
     */
    public static class SeparatedSuborderBeanListEntity {
        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        /**
         * Reads supplierShortName, so this name and the field name differ; renaming either one
         * does not change the JSON key.
         */
        public String getSupplierName() {
            return supplierShortName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierShortName = supplierName;
        }

        public List<OrderDetailGoodsBeanListEntity> getOrderDetailGoodsBeanList() {
            return orderDetailGoodsBeanList;
        }

        public void setOrderDetailGoodsBeanList(List<OrderDetailGoodsBeanListEntity> orderDetailGoodsBeanList) {
            this.orderDetailGoodsBeanList = orderDetailGoodsBeanList;
        }

        @SerializedName("comment")
        private String comment;
        @SerializedName("orderDetailGoodsBeanList")
        private List<OrderDetailGoodsBeanListEntity> orderDetailGoodsBeanList;
        @SerializedName("supplierId")
        private int supplierId;
        /**
         * Uses the camelCase key "supplierShortName", while the top-level field of the same
         * meaning uses "supplier_short_name".
         */
        @SerializedName("supplierShortName")
        private String supplierShortName;


        /**
         * Uses the same JSON keys as GoodsEntity, but keeps price as a String and is not
         * Parcelable, so the two types cannot be swapped for each other.
         */
        public static class OrderDetailGoodsBeanListEntity {
            @SerializedName("goods_sale_id")
            private String goodsSaleId;
            /**
             * Stays 0 when the key is missing, since Gson leaves a primitive at its default.
             */
            @SerializedName("number")
            private int number;
            @SerializedName("pic_addr")
            private String picAddr;
            /**
             * Kept as the text the server sent; any arithmetic on it needs parsing by the caller.
             */
            @SerializedName("price")
            private String price;
            @SerializedName("name")
            private String name;

            /**
             * False when the key is missing from the JSON.
             */
            @SerializedName("giftGoods")
            private boolean giftGoods;

            public String getGoodsSaleId() {
                return goodsSaleId;
            }

            public void setGoodsSaleId(String goodsSaleId) {
                this.goodsSaleId = goodsSaleId;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getPicAddr() {
                return picAddr;
            }

            public void setPicAddr(String picAddr) {
                this.picAddr = picAddr;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isGiftGoods() {
                return giftGoods;
            }

            public void setGiftGoods(boolean giftGoods) {
                this.giftGoods = giftGoods;
            }
        }
    }



    @SerializedName("separated_suborder_bean_list")
    private List<SeparatedSuborderBeanListEntity> separatedSuborderBeanList;

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public void setSupplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public boolean isPrizeShow() {
        return isPrizeShow;
    }

    /**
     * This setter and the others that return this can be chained, for example
     * bean.setPrizeShow(true).setPrize_url(url).
     */
    public OrderDetailInfoBean setPrizeShow(boolean prizeShow) {
        isPrizeShow = prizeShow;
        return this;
    }

    public String getPrize_url() {
        return prize_url;
    }

    public OrderDetailInfoBean setPrize_url(String prize_url) {
        this.prize_url = prize_url;
        return this;
    }

    public boolean isAftersaleEnd() {
        return aftersaleEnd;
    }

    public OrderDetailInfoBean setAftersaleEnd(boolean aftersaleEnd) {
        this.aftersaleEnd = aftersaleEnd;
        return this;
    }

    public String getNotifyWayName() {
        return notifyWayName;
    }

    public OrderDetailInfoBean setNotifyWayName(String notifyWayName) {
        this.notifyWayName = notifyWayName;
        return this;
    }

    public String getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(String packingFee) {
        this.packingFee = packingFee;
    }

    /**
     * Null when the JSON has no "coupon" object.
     */
    public BFCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(BFCoupon coupon) {
        this.coupon = coupon;
    }


    /**
     * Like the other String fields, it is null when its key is absent from the JSON.
     */
    @SerializedName("order_id")
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setAftersaleId(String aftersaleId) {
        this.aftersaleId = aftersaleId;
    }

    public void setAppplt(String appplt) {
        this.appplt = appplt;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryman(String deliveryman) {
        this.deliveryman = deliveryman;
    }

    public void setDeliverymanTel(String deliverymanTel) {
        this.deliverymanTel = deliverymanTel;
    }

    public void setDeliverymanPic(String deliverymanPic) {
        this.deliverymanPic = deliverymanPic;
    }

    public void setDeliverymanWord(String deliverymanWord) {
        this.deliverymanWord = deliverymanWord;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatusList(List<StatusListEntity> statusList) {
        this.statusList = statusList;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public String getAddress() {
        return address;
    }

    public int getPayway() {
        return payway;
    }

    public int getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    public String getAftersaleId() {
        return aftersaleId;
    }

    public String getAppplt() {
        return appplt;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryman() {
        return deliveryman;
    }

    public String getDeliverymanTel() {
        return deliverymanTel;
    }

    public String getDeliverymanPic() {
        return deliverymanPic;
    }

    public String getDeliverymanWord() {
        return deliverymanWord;
    }

    public String getAmount() {
        return amount;
    }

    public List<StatusListEntity> getStatusList() {
        return statusList;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDeliveryFeeDiscount(String deliveryFeeDiscount) {
        this.deliveryFeeDiscount = deliveryFeeDiscount;
    }

    public void setDeliveryFeeReal(String deliveryFeeReal) {
        this.deliveryFeeReal = deliveryFeeReal;
    }

    public void setCouponAmt(String couponAmt) {
        this.couponAmt = couponAmt;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFirstDiscount(String firstDiscount) {
        this.firstDiscount = firstDiscount;
    }

    public void setAppDiscount(String appDiscount) {
        this.appDiscount = appDiscount;
    }

    public void setGoodsExchange(String goodsExchange) {
        this.goodsExchange = goodsExchange;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getDeliveryFeeDiscount() {
        return deliveryFeeDiscount;
    }

    public String getDeliveryFeeReal() {
        return deliveryFeeReal;
    }

    public String getCouponAmt() {
        return couponAmt;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFirstDiscount() {
        return firstDiscount;
    }

    public String getAppDiscount() {
        return appDiscount;
    }

    public String getGoodsExchange() {
        return goodsExchange;
    }

    public String getRealPay() {
        return realPay;
    }

    public String getDeliveryManId() {
        return deliveryManId;
    }

    public void setDeliveryManId(String deliveryManId) {
        this.deliveryManId = deliveryManId;
    }

    @SerializedName("consignee")
    private String consignee;
    @SerializedName("consignee_tel")
    private String consigneeTel;
    @SerializedName("address")
    private String address;
    /**
     * Both payway and status are primitives, so a missing key gives 0 rather than null.
     */
    @SerializedName("payway")
    private int payway;
    @SerializedName("status")
    private int status;
    @SerializedName("comment")
    private String comment;
    @SerializedName("aftersale_id")
    private String aftersaleId;
    @SerializedName("appplt")
    private String appplt;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("building_id")
    private String buildingId;
    @SerializedName("building_name")
    private String buildingName;
    @SerializedName("delivery_date")
    private String deliveryDate;
    @SerializedName("delivery_time")
    private String deliveryTime;
    @SerializedName("deliveryman")
    private String deliveryman;
    @SerializedName("deliveryman_tel")
    private String deliverymanTel;
    @SerializedName("deliveryman_pic")
    private String deliverymanPic;
    @SerializedName("deliveryman_word")
    private String deliverymanWord;
    @SerializedName("amount")
    private String amount;

    /**
     * Boxed Integer and Double fields, unlike the primitives above, can stay null when the key is
     * missing. writeValue and readValue keep that null through a Parcel.
     */
    @SerializedName("order_type")
    private Integer orderType;
    @SerializedName("delivery_type")
    private Integer deliveryType;
    @SerializedName("pick_up_address")
    private String pickUpAddress;
    @SerializedName("pick_up_contactman_name")
    private String pickUpContactmanName;
    @SerializedName("pick_up_contactman_tel")
    private String pickUpContactmanTel;
    @SerializedName("delivery_discount")
    private Double deliveryDiscount;
    /**
     * A String like the other fees, so its format is whatever the server sends.
     */
    @SerializedName("activity_fee_cut")
    private String activityFeeCut;

    /**
     * Timeline entries for the order. writeTypedList and createTypedArrayList carry both null and
     * empty lists through a Parcel.
     */
    @SerializedName("status_list")
    private List<StatusListEntity> statusList;
    @SerializedName("goods")
    private List<GoodsEntity> goods;
    private BFCoupon coupon;
    @SerializedName("floor_id")
    private String floorId;
    @SerializedName("floor_name")
    private String floorName;
    /**
     * These money fields are all Strings, so they are passed through as text and are never added
     * up in this class.
     */
    @SerializedName("delivery_fee")
    private String deliveryFee;
    @SerializedName("delivery_fee_discount")
    private String deliveryFeeDiscount;
    @SerializedName("delivery_fee_real")
    private String deliveryFeeReal;
    @SerializedName("coupon_amt")
    private String couponAmt;
    @SerializedName("discount")
    private String discount;
    @SerializedName("first_discount")
    private String firstDiscount;
    @SerializedName("app_discount")
    private String appDiscount;
    @SerializedName("goods_exchange")
    private String goodsExchange;
    @SerializedName("real_pay")
    private String realPay;

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getPickUpContactmanName() {
        return pickUpContactmanName;
    }

    public void setPickUpContactmanName(String pickUpContactmanName) {
        this.pickUpContactmanName = pickUpContactmanName;
    }

    public String getPickUpContactmanTel() {
        return pickUpContactmanTel;
    }

    public void setPickUpContactmanTel(String pickUpContactmanTel) {
        this.pickUpContactmanTel = pickUpContactmanTel;
    }

    public Double getDeliveryDiscount() {
        return deliveryDiscount;
    }

    public void setDeliveryDiscount(Double deliveryDiscount) {
        this.deliveryDiscount = deliveryDiscount;
    }

    /**
     * The JSON key is "packing_fee_real", but the getter and setter are named getPackingFee and
     * setPackingFee.
     */
    @SerializedName("packing_fee_real")
    private String packingFee;
    @SerializedName("deliveryman_id")
    private String deliveryManId;
    @SerializedName("service_fee")
    private String serviceFee;

    @SerializedName("delivery_start_time")
    private String deliveryStartTime;
    @SerializedName("delivery_end_time")
    private String deliveryEndTime;
    @SerializedName("supplier_short_name")
    private String supplierShortName;
    @SerializedName("notify_way_name")
    private String notifyWayName;
    /**
     * Written to the Parcel as one byte, 1 for true and 0 for false.
     */
    @SerializedName("aftersale_end")
    private boolean aftersaleEnd;
    private boolean isPrizeShow;
    private String prize_url;

    /**
     * Leaves every field at its default: null for objects, 0 for ints and false for booleans.
     */
    public OrderDetailInfoBean() {

    }

    /**
     * One goods line of the order. It is Parcelable, so the goods list can travel inside the
     * parent Parcel.
     */
    public static class GoodsEntity implements Parcelable {
        @SerializedName("goods_sale_id")
        private String goodsSaleId;
        @SerializedName("number")
        private int number;
        @SerializedName("pic_addr")
        private String picAddr;
        /**
         * A double here, while OrderDetailGoodsBeanListEntity keeps price as a String.
         */
        @SerializedName("price")
        private double price;
        @SerializedName("name")
        private String name;

        public void setGoodsSaleId(String goodsSaleId) {
            this.goodsSaleId = goodsSaleId;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPicAddr(String picAddr) {
            this.picAddr = picAddr;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsSaleId() {
            return goodsSaleId;
        }

        public int getNumber() {
            return number;
        }

        public String getPicAddr() {
            return picAddr;
        }

        public double getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        /**
         * Needed alongside the protected Parcel constructor, so that Gson and callers can build an
         * empty line.
         */
        public GoodsEntity() {

        }

        public boolean isGiftGoods() {
            return giftGoods;
        }

        public void setGiftGoods(boolean giftGoods) {
            this.giftGoods = giftGoods;
        }

        @SerializedName("giftGoods")
        private boolean giftGoods;//是否为赠品

        /**
         * Used by createTypedArrayList in the parent's Parcel constructor to rebuild each goods
         * line.
         */
        public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
            public GoodsEntity createFromParcel(Parcel source) {
                return new GoodsEntity(source);
            }

            public GoodsEntity[] newArray(int size) {
                return new GoodsEntity[size];
            }
        };


        /**
         * Writes six values in the order the Parcel constructor reads them, so adding a field
         * means changing both methods at the same position.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsSaleId);
            dest.writeInt(number);
            dest.writeString(picAddr);
            dest.writeDouble(price);
            dest.writeString(name);
            // Stores the boolean as 1 or 0, and the reader maps any nonzero byte back to true.
            dest.writeByte(giftGoods ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in exactly the write order: goodsSaleId, number, picAddr, price, name, giftGoods.
         * Reading out of order would hand one field's bytes to another.
         */
        protected GoodsEntity(Parcel in) {
            goodsSaleId = in.readString();
            number = in.readInt();
            picAddr = in.readString();
            price = in.readDouble();
            name = in.readString();
            giftGoods = in.readByte() != 0;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One step in the order's status history: a title, a numeric status, a description and a time
     * string.
     */
    public static class StatusListEntity implements Parcelable {
        @SerializedName("title")
        private String title;
        @SerializedName("status")
        private int status;
        @SerializedName("description")
        private String description;
        @SerializedName("datetime")
        private String datetime;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }

        public String getDatetime() {
            return datetime;
        }

        /**
         * Used by the parent's Parcel constructor through createTypedArrayList.
         */
        public static final Creator<StatusListEntity> CREATOR = new Creator<StatusListEntity>() {
            public StatusListEntity createFromParcel(Parcel source) {
                return new StatusListEntity(source);
            }

            public StatusListEntity[] newArray(int size) {
                return new StatusListEntity[size];
            }
        };

        public StatusListEntity() {

        }


        /**
         * Order is title, status, description, datetime. The Parcel constructor below must match
         * it.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(status);
            dest.writeString(description);
            dest.writeString(datetime);
        }

        /**
         * Mirrors writeToParcel, one read per write, in the same sequence.
         */
        protected StatusListEntity(Parcel in) {
            title = in.readString();
            status = in.readInt();
            description = in.readString();
            datetime = in.readString();
        }

        public int describeContents() {
            return 0;
        }
    }

    /**
     * Lets Android rebuild the bean, for example from an Intent extra, by calling the protected
     * Parcel constructor.
     */
    public static final Creator<OrderDetailInfoBean> CREATOR = new Creator<OrderDetailInfoBean>() {
        public OrderDetailInfoBean createFromParcel(Parcel source) {
            return new OrderDetailInfoBean(source);
        }

        public OrderDetailInfoBean[] newArray(int size) {
            return new OrderDetailInfoBean[size];
        }
    };

    /**
     * Returns 0 because this bean carries no file descriptors of its own.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field except separatedSuborderBeanList, in a fixed order that the Parcel
     * constructor repeats exactly. Any new field must be written and read at the same position in
     * both methods, or every later read is shifted.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(consignee);
        dest.writeString(consigneeTel);
        dest.writeString(address);
        dest.writeInt(payway);
        dest.writeInt(status);
        dest.writeString(comment);
        dest.writeString(aftersaleId);
        dest.writeString(appplt);
        dest.writeString(schoolId);
        dest.writeString(schoolName);
        dest.writeString(buildingId);
        dest.writeString(buildingName);
        dest.writeString(deliveryDate);
        dest.writeString(deliveryTime);
        dest.writeString(deliveryman);
        dest.writeString(deliverymanTel);
        dest.writeString(deliverymanPic);
        dest.writeString(deliverymanWord);
        dest.writeString(amount);
        // writeValue writes a type tag before the value, so a null orderType is written as a null
        // tag and reads back as null, not 0.
        dest.writeValue(orderType);
        dest.writeValue(deliveryType);
        dest.writeString(pickUpAddress);
        dest.writeString(pickUpContactmanName);
        dest.writeString(pickUpContactmanTel);
        dest.writeValue(deliveryDiscount);
        dest.writeString(activityFeeCut);
        // A null list is written as a count of -1, which createTypedArrayList turns back into
        // null, so a missing list does not become an empty one.
        dest.writeTypedList(statusList);
        dest.writeTypedList(goods);
        // Passes flags on to the coupon. A null coupon is written as null and is read back as
        // null.
        dest.writeParcelable(this.coupon, flags);
        dest.writeString(floorId);
        dest.writeString(floorName);
        dest.writeString(deliveryFee);
        dest.writeString(deliveryFeeDiscount);
        dest.writeString(deliveryFeeReal);
        dest.writeString(couponAmt);
        dest.writeString(discount);
        dest.writeString(firstDiscount);
        dest.writeString(appDiscount);
        dest.writeString(goodsExchange);
        dest.writeString(realPay);
        dest.writeString(packingFee);
        dest.writeString(deliveryManId);
        dest.writeString(serviceFee);
        dest.writeString(deliveryStartTime);
        dest.writeString(deliveryEndTime);
        dest.writeString(supplierShortName);
        dest.writeString(notifyWayName);
        // Each boolean takes one byte. For example, aftersaleEnd true writes 1, and the reader's
        // check 1 != 0 restores true.
        dest.writeByte(aftersaleEnd ? (byte) 1 : (byte) 0);
        dest.writeByte(isPrizeShow ? (byte) 1 : (byte) 0);
        dest.writeString(prize_url);
    }

    /**
     * Reads fields in the exact sequence writeToParcel wrote them, and leaves
     * separatedSuborderBeanList null because it was never written.
     */
    protected OrderDetailInfoBean(Parcel in) {
        orderId = in.readString();
        consignee = in.readString();
        consigneeTel = in.readString();
        address = in.readString();
        payway = in.readInt();
        status = in.readInt();
        comment = in.readString();
        aftersaleId = in.readString();
        appplt = in.readString();
        schoolId = in.readString();
        schoolName = in.readString();
        buildingId = in.readString();
        buildingName = in.readString();
        deliveryDate = in.readString();
        deliveryTime = in.readString();
        deliveryman = in.readString();
        deliverymanTel = in.readString();
        deliverymanPic = in.readString();
        deliverymanWord = in.readString();
        amount = in.readString();

        // The cast matches the Integer type tag that writeValue wrote, and a null tag yields null.
        orderType = (Integer) in.readValue(Integer.class.getClassLoader());
        deliveryType = (Integer) in.readValue(Integer.class.getClassLoader());
        pickUpAddress = in.readString();
        pickUpContactmanName = in.readString();
        pickUpContactmanTel = in.readString();
        deliveryDiscount = (Double) in.readValue(Double.class.getClassLoader());
        activityFeeCut = in.readString();

        // Both lists come back as ArrayList instances built by the nested CREATOR objects, or as
        // null when null was written.
        statusList = in.createTypedArrayList(StatusListEntity.CREATOR);
        goods = in.createTypedArrayList(GoodsEntity.CREATOR);
        // The BFCoupon class loader lets Parcel find the coupon's own CREATOR.
        this.coupon = in.readParcelable(BFCoupon.class.getClassLoader());
        floorId = in.readString();
        floorName = in.readString();
        deliveryFee = in.readString();
        deliveryFeeDiscount = in.readString();
        deliveryFeeReal = in.readString();
        couponAmt = in.readString();
        discount = in.readString();
        firstDiscount = in.readString();
        appDiscount = in.readString();
        goodsExchange = in.readString();
        realPay = in.readString();
        packingFee = in.readString();
        deliveryManId = in.readString();
        serviceFee = in.readString();
        deliveryStartTime = in.readString();
        deliveryEndTime = in.readString();
        supplierShortName = in.readString();
        notifyWayName = in.readString();
        // A byte of 0 gives false and any other value gives true, matching the 1 or 0 that
        // writeToParcel stored.
        aftersaleEnd = in.readByte() != 0;
        isPrizeShow = in.readByte() != 0;
        prize_url = in.readString();
    }
}
