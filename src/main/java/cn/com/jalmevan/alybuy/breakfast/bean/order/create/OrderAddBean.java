/*
 * Describes the request body for placing an order, converted to JSON by Gson under the key each
 * `@SerializedName` gives. It holds the consignee, address, payment and delivery fields, plus a
 * list of per-day `OrderListEntity` entries, and each entry holds its own `GoodsEntity` lines.
 * `deviceId` is filled from `Constant.getDeviceId()` whenever an instance is created, and every
 * other field comes from a constructor or a setter. Fields with no annotation, such as
 * `notice_way`, go out under their Java field name.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.create;

import cn.com.jalmevan.env.Constant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderAddBean {
    public OrderAddBean(){}
    /**
     * Sets only the consignee, address, payment and goods fields. The delivery times, school id,
     * coupon id, delivery type, pick-up fields and `notice_way` stay null or 0 until their setters
     * are called. `deviceId` is already set by its field initializer before this body runs.
     */
    public OrderAddBean(String consignee, int gender, String consigneeTel, String floorId, String address, String addressId, int payway, List<OrderListEntity> orderList) {
        this.consignee = consignee;

        this.gender = gender;
        this.consigneeTel = consigneeTel;
        this.floorId = floorId;
        this.address = address;
        this.addressId = addressId;
        this.payway = payway;
        this.orderList = orderList;
    }

    @SerializedName("delivery_start_time")
    private String deliveryStartTime;
    @SerializedName("delivery_end_time")
    private String deliveryEndTime;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("user_coupon_id")
    private String userCouponId;
    /**
     * The initializer runs for both constructors, so every new bean carries the current device id.
     * `setDeviceId` can replace it afterwards.
     */
    @SerializedName("device_id")
    private String deviceId = Constant.getDeviceId();
    /**
     * 收货人
     */
    @SerializedName("consignee")
    private String consignee;
    /**
     * 性别
     */
    @SerializedName("gender")
    private int gender;
    /**
     * 收货人电话
     */
    @SerializedName("consignee_tel")
    private String consigneeTel;
    /**
     * 定点地址
     */
    @SerializedName("floor_id")
    private String floorId;
    /**
     * 收货人地址
     */
    @SerializedName("address")
    private String address;
    /**
     * 收获地址id
     */
    @SerializedName("address_id")
    private String addressId;
    /**
     * 付款方式
     */
    @SerializedName("payway")
    private int payway;

    /**
     * 商品列表
     */
    @SerializedName("order_list")
    private List<OrderListEntity> orderList;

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

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Boxed `Integer`, so it stays null unless set, unlike the primitive `payway`, which is always
     * at least 0.
     */
    @SerializedName("delivery_type")
    private Integer deliveryType;

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    @SerializedName("pick_up_address")
    private String pickUpAddress;
    @SerializedName("pick_up_contactman_name")
    private String pickUpContactmanName;
    @SerializedName("pick_up_contactman_tel")
    private String pickUpContactmanTel;

    private int notice_way;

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

    public int getNotice_way() {
        return notice_way;
    }

    /**
     * Returns `this` so calls can be chained, unlike the other setters here, which return void.
     */
    public OrderAddBean setNotice_way(int notice_way) {
        this.notice_way = notice_way;
        return this;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public void setOrderList(List<OrderListEntity> orderList) {
        this.orderList = orderList;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getGender() {
        return gender;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public int getPayway() {
        return payway;
    }

    public List<OrderListEntity> getOrderList() {
        return orderList;
    }

    /**
     * One entry of `order_list`, holding a delivery date, a comment and its goods. Its delivery
     * times, `notice_way` and order type are separate from the outer bean's fields with the same
     * names.
     */
    public static class OrderListEntity {
        public OrderListEntity() {
        }
        /**
         * Leaves the delivery times, `notice_way` (0) and `orderType` (null) for their setters to
         * fill.
         */
        public OrderListEntity(String deliveryDate, String comment,List<GoodsEntity> goods) {
            this.deliveryDate = deliveryDate;
            this.comment = comment;
            this.goods = goods;
        }

        @SerializedName("delivery_start_time")
        private String deliveryStartTime;
        @SerializedName("delivery_end_time")
        private String deliveryEndTime;
        private int notice_way;

        /**
         * Nullable `Integer`, so the order type can be absent, unlike the primitive `notice_way`.
         */
        @SerializedName("order_type")
        private Integer orderType;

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

        public int getNotice_way() {
            return notice_way;
        }

        /**
         * Returns this entry so calls can be chained.
         */
        public OrderListEntity setNotice_way(int notice_way) {
            this.notice_way = notice_way;
            return this;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        /**
         * 配送日期
         */
        @SerializedName("delivery_date")
        private String deliveryDate;
        /**
         * 订单备注
         */
        @SerializedName("comment")
        private String comment;
        /**
         * 商品信息
         */
        @SerializedName("goods")
        private List<GoodsEntity> goods;

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public String getComment() {
            return comment;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        /**
         * One goods line inside an order entry. Price is a `double`, but quantity is kept as a
         * `String` and sent exactly as given.
         */
        public static class GoodsEntity {
            public GoodsEntity() {
            }

            /**
             * `number` is a string, so a quantity of 2 is passed as "2".
             */
            public GoodsEntity(String goodsSaleId, double price, String number) {
                this.goodsSaleId = goodsSaleId;
                this.price = price;
                this.number = number;
            }

            /**
             * 商品id
             */
            @SerializedName("goods_sale_id")
            private String goodsSaleId;
            /**
             * 价格
             */
            @SerializedName("price")
            private double price;
            /**
             * 数量
             */
            @SerializedName("number")
            private String number;

            public void setGoodsSaleId(String goodsSaleId) {
                this.goodsSaleId = goodsSaleId;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getGoodsSaleId() {
                return goodsSaleId;
            }

            public double getPrice() {
                return price;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
