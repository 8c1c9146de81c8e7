/*
 * An order record whose annotated fields are filled from JSON by Gson and whose state travels
 * between Android components through a Parcel. writeToParcel and the protected Parcel constructor
 * must handle the same fields in the same order, because a Parcel stores values by position and
 * not by name. The two nested lists are written with writeTypedList and rebuilt with the element
 * types' CREATOR objects. The building and floor getters substitute a placeholder for empty
 * values, and the integer archive flag is read as a boolean.
 */
package cn.com.jalmevan.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Parcelable contract here needs three parts that must agree: writeToParcel, the Parcel
 * constructor, and the static CREATOR that calls that constructor.
 */
public class StarGraborderBean implements Parcelable {

    @SerializedName("code")
    private String code;
    @SerializedName("orderCode")
    private String orderCode;
    @SerializedName("orderCreateTime")
    private long orderCreateTime;
    @SerializedName("orderShortNum")
    private int orderShortNum;
    @SerializedName("sysCode")
    private int sysCode;
    private String sysName;
    @SerializedName("orderComment")
    private String orderComment;
    @SerializedName("orderContent")
    private String orderContent;
    @SerializedName("deliveryTime")
    private String deliveryTime;
    /**
     * Sits beside deliveryTime with no JSON annotation and is parceled right after it, so those
     * two writes and reads must stay adjacent.
     */
    private String deliveryDate;
    @SerializedName("orderAmount")
    private String orderAmount;
    @SerializedName("orderStatus")
    private int orderStatus;
    @SerializedName("orderIsBook")
    private int orderIsBook;
    @SerializedName("shopId")
    private int shopId;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("shopTel")
    private String shopTel;
    @SerializedName("pickUpPlace")
    private String pickUpPlace;
    @SerializedName("deliveryUserId")
    private String deliveryUserId;
    @SerializedName("deliveryUserName")
    private String deliveryUserName;
    @SerializedName("deliveryUserTel")
    private String deliveryUserTel;
    @SerializedName("deliveryFee")
    private String deliveryFee;
    @SerializedName("status")
    private int status;
    @SerializedName("statusStr")
    private String statusStr;

    @SerializedName("createTime")
    private long createTime;
    @SerializedName("elapsedTime")
    private long elapsedTime;

    /**
     * Has no annotation, and it is parceled between elapsedTime and the orderGoods list.
     */
    private String customerAddress;

    /**
     * Each element is written with its own writeToParcel and rebuilt through
     * OrderGoodsEntity.CREATOR.
     */
    @SerializedName("orderGoods")
    private List<OrderGoodsEntity> orderGoods;
    private String customerTel;
    private String customerName;

    private String deliveryId;
    /**
     * Stored as an int, so any value can be held. isArchive() turns it into a boolean by comparing
     * it with 1.
     */
    private int isArchive;
    private String showDeliveryFee;
    /**
     * This is the one field that writeToParcel skips. A copy rebuilt from a Parcel therefore
     * always starts with false here, whatever the sender held.
     */
    private boolean isShowMore;


    /**
     * Kept as a plain string and parceled like the other text fields. Nothing in this class parses
     * it.
     */
    private String orderJson;
    private String refundStatusStr;
    private int refundStatus;

    private String pickupInfoMsg;
    private int takeStatus;
    private String takeStatusStr;
    private long saveTime;
    //是否展示一键配送开关
    private int oneClickDeliverySwitch;

    private int cabinetStatus;
    private int orderGrabbingStatus;


    /**
     * Parceled with writeTypedList and rebuilt with StarGraborderNoticeBean.CREATOR, so that type
     * must stay Parcelable with a public CREATOR.
     */
    private List<StarGraborderNoticeBean> transportSmsRecordList;

    private int voiceButton;

    private long smsTimeStamp;

    /**
     * 是否超时
     */
    private int overTime;

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public long getSmsTimeStamp() {
        return smsTimeStamp;
    }

    public void setSmsTimeStamp(long smsTimeStamp) {
        this.smsTimeStamp = smsTimeStamp;
    }

    public List<StarGraborderNoticeBean> getTransportSmsRecordList() {
        return transportSmsRecordList;
    }

    public void setTransportSmsRecordList(List<StarGraborderNoticeBean> transportSmsRecordList) {
        this.transportSmsRecordList = transportSmsRecordList;
    }

    public int getVoiceButton() {
        return voiceButton;
    }

    public void setVoiceButton(int voiceButton) {
        this.voiceButton = voiceButton;
    }

    public int getOrderGrabbingStatus() {
        return orderGrabbingStatus;
    }

    public void setOrderGrabbingStatus(int orderGrabbingStatus) {
        this.orderGrabbingStatus = orderGrabbingStatus;
    }

    public int getCabinetStatus() {
        return cabinetStatus;
    }

    public void setCabinetStatus(int cabinetStatus) {
        this.cabinetStatus = cabinetStatus;
    }

    /**
     * Reads the one flag that is not carried through a Parcel, so its value only lasts for this
     * instance.
     */
    public boolean isShowMore() {
        return isShowMore;
    }

    /**
     * The parameter name drops the "is" prefix, and the assignment targets the field isShowMore
     * directly.
     */
    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getShowDeliveryFee() {
        return showDeliveryFee;
    }

    public void setShowDeliveryFee(String showDeliveryFee) {
        this.showDeliveryFee = showDeliveryFee;
    }

    /**
     * Gives true only when the stored int is exactly 1. For example, 1 gives true, while 0, 2 or
     * -1 give false. The raw int is still parceled unchanged, so values other than 0 and 1 survive
     * a round trip.
     */
    public boolean isArchive() {
        return isArchive == 1;
    }

    /**
     * Takes the raw int rather than a boolean, so callers decide what value to store. Only 1 reads
     * back as archived.
     */
    public void setIsArchive(int isArchive) {
        this.isArchive = isArchive;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getOrderShortNum() {
        return orderShortNum;
    }

    public void setOrderShortNum(int orderShortNum) {
        this.orderShortNum = orderShortNum;
    }

    public int getSysCode() {
        return sysCode;
    }

    public void setSysCode(int sysCode) {
        this.sysCode = sysCode;
    }

    public String getOrderComment() {
        return orderComment;
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderIsBook() {
        return orderIsBook;
    }

    public void setOrderIsBook(int orderIsBook) {
        this.orderIsBook = orderIsBook;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public String getPickUpPlace() {
        return pickUpPlace;
    }

    public void setPickUpPlace(String pickUpPlace) {
        this.pickUpPlace = pickUpPlace;
    }

    public String getDeliveryUserId() {
        return deliveryUserId;
    }

    public void setDeliveryUserId(String deliveryUserId) {
        this.deliveryUserId = deliveryUserId;
    }

    public String getDeliveryUserName() {
        return deliveryUserName;
    }

    public void setDeliveryUserName(String deliveryUserName) {
        this.deliveryUserName = deliveryUserName;
    }

    public String getDeliveryUserTel() {
        return deliveryUserTel;
    }

    public void setDeliveryUserTel(String deliveryUserTel) {
        this.deliveryUserTel = deliveryUserTel;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public List<OrderGoodsEntity> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<OrderGoodsEntity> orderGoods) {
        this.orderGoods = orderGoods;
    }

    public String getOrderJson() {
        return orderJson;
    }

    public void setOrderJson(String orderJson) {
        this.orderJson = orderJson;
    }

    public String getRefundStatusStr() {
        return refundStatusStr;
    }

    public void setRefundStatusStr(String refundStatusStr) {
        this.refundStatusStr = refundStatusStr;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getPickupInfoMsg() {
        return pickupInfoMsg;
    }

    public void setPickupInfoMsg(String pickupInfoMsg) {
        this.pickupInfoMsg = pickupInfoMsg;
    }

    public int getTakeStatus() {
        return takeStatus;
    }

    public void setTakeStatus(int takeStatus) {
        this.takeStatus = takeStatus;
    }

    public String getTakeStatusStr() {
        return takeStatusStr;
    }

    public void setTakeStatusStr(String takeStatusStr) {
        this.takeStatusStr = takeStatusStr;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public int getOneClickDeliverySwitch() {
        return oneClickDeliverySwitch;
    }

    public void setOneClickDeliverySwitch(int oneClickDeliverySwitch) {
        this.oneClickDeliverySwitch = oneClickDeliverySwitch;
    }

    /**
     * These four fields are declared after the accessors above, but they are parceled last, after
     * overTime, in the order upstairsDelivery, upstairsDeliveryStr, buildingStr, floorStr.
     */
    private int upstairsDelivery;
    private String upstairsDeliveryStr;
    private String buildingStr;
    private String floorStr;

    public int getUpstairsDelivery() {
        return upstairsDelivery;
    }

    public void setUpstairsDelivery(int upstairsDelivery) {
        this.upstairsDelivery = upstairsDelivery;
    }

    public String getUpstairsDeliveryStr() {
        return upstairsDeliveryStr;
    }

    public void setUpstairsDeliveryStr(String upstairsDeliveryStr) {
        this.upstairsDeliveryStr = upstairsDeliveryStr;
    }

    public String getBuildingStr() {
        // When NoNullUtils.isEmpty reports the stored value empty, the getter returns the literal
        // "未知" and the field itself is left unchanged. A stored value of "B3" comes back as "B3".
        if (NoNullUtils.isEmpty(buildingStr))
            return "未知";
        return buildingStr;
    }

    public void setBuildingStr(String buildingStr) {
        this.buildingStr = buildingStr;
    }

    /**
     * Works the same way as getBuildingStr. The placeholder exists only in the returned value, and
     * writeToParcel writes the raw field, so the placeholder is never sent through a Parcel.
     */
    public String getFloorStr() {
        if (NoNullUtils.isEmpty(floorStr))
            return "未知";
        return floorStr;
    }

    public void setFloorStr(String floorStr) {
        this.floorStr = floorStr;
    }

    /**
     * A public no-argument constructor, separate from the Parcel constructor, gives Gson and plain
     * callers a way to create an empty instance. All fields keep their Java defaults until they
     * are set.
     */
    public StarGraborderBean() {
    }

    /**
     * One line item of an order: a title, a count and a price kept as text. It is parceled
     * independently so that the outer bean can store a list of them with writeTypedList.
     */
    public static class OrderGoodsEntity implements Parcelable{

        @SerializedName("title")
        private String title;
        @SerializedName("number")
        private int number;
        @SerializedName("salePrice")
        private String salePrice;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A plain int, so it defaults to 0 when the JSON omits "number".
         */
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }
        /**
         * Returns 0 because the item holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is title, number, salePrice. The Parcel constructor below reads them
            // back in exactly this order. Swapping two writes would mix the string and int slots
            // and corrupt every value after them.
            dest.writeString(this.title);
            dest.writeInt(this.number);
            dest.writeString(this.salePrice);
        }

        public OrderGoodsEntity() {
        }

        /**
         * Mirrors writeToParcel one read per write. It is protected so that instances from a
         * Parcel are created through CREATOR.
         */
        protected OrderGoodsEntity(Parcel in) {
            this.title = in.readString();
            this.number = in.readInt();
            this.salePrice = in.readString();
        }

        /**
         * The typed-list reader in the outer class's Parcel constructor calls this, once per
         * element, to rebuild orderGoods.
         */
        public static final Parcelable.Creator<OrderGoodsEntity> CREATOR = new Parcelable.Creator<OrderGoodsEntity>() {
            @Override
            public OrderGoodsEntity createFromParcel(Parcel source) {
                return new OrderGoodsEntity(source);
            }

            @Override
            public OrderGoodsEntity[] newArray(int size) {
                // Returns an array of the requested size with every slot null. This is the array
                // form the Parcelable contract asks for.
                return new OrderGoodsEntity[size];
            }
        };
    }

    /**
     * Returns 0 for the same reason as the nested class: none of the fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes are ordered to match the reads in the Parcel constructor one for one, and that
        // shared order is the only thing linking the two. A new field needs a write and a read at
        // the same position in both methods, or every later value is read from the wrong slot.
        dest.writeString(this.code);
        dest.writeString(this.orderCode);
        // The longs and ints are written with their typed methods and must be read back with the
        // matching readLong or readInt. Reading an int where a long was written shifts every later
        // field.
        dest.writeLong(this.orderCreateTime);
        dest.writeInt(this.orderShortNum);
        dest.writeInt(this.sysCode);
        dest.writeString(this.sysName);
        dest.writeString(this.orderComment);
        dest.writeString(this.orderContent);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.deliveryDate);
        dest.writeString(this.orderAmount);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.orderIsBook);
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopTel);
        dest.writeString(this.pickUpPlace);
        dest.writeString(this.deliveryUserId);
        dest.writeString(this.deliveryUserName);
        dest.writeString(this.deliveryUserTel);
        // Money values such as deliveryFee and orderAmount travel as strings, so they keep
        // whatever text format they arrived with.
        dest.writeString(this.deliveryFee);
        dest.writeInt(this.status);
        dest.writeString(this.statusStr);
        dest.writeLong(this.createTime);
        dest.writeLong(this.elapsedTime);
        dest.writeString(this.customerAddress);
        // writeTypedList records the list's size and then each element. A null list is written as
        // a marker and read back as null rather than as an empty list.
        dest.writeTypedList(this.orderGoods);
        dest.writeString(this.customerTel);
        dest.writeString(this.customerName);
        dest.writeString(this.deliveryId);
        // The raw int is written, not the boolean from isArchive(), so a round trip keeps the
        // exact stored value.
        dest.writeInt(this.isArchive);
        dest.writeString(this.showDeliveryFee);
        dest.writeString(this.orderJson);
        dest.writeString(this.refundStatusStr);
        dest.writeInt(this.refundStatus);
        dest.writeString(this.pickupInfoMsg);
        dest.writeInt(this.takeStatus);
        dest.writeString(this.takeStatusStr);
        dest.writeLong(this.saveTime);
        // Ints for the delivery switch, cabinet state and grabbing state follow saveTime.
        // isShowMore is deliberately absent from this sequence.
        dest.writeInt(this.oneClickDeliverySwitch);
        dest.writeInt(this.cabinetStatus);
        dest.writeInt(this.orderGrabbingStatus);
        // The second typed list, written between orderGrabbingStatus and voiceButton. Its read
        // must sit at the same position.
        dest.writeTypedList(this.transportSmsRecordList);
        dest.writeInt(this.voiceButton);
        dest.writeLong(this.smsTimeStamp);
        dest.writeInt(this.overTime);
        dest.writeInt(this.upstairsDelivery);
        dest.writeString(this.upstairsDeliveryStr);
        // Writes the stored fields rather than calling the getters, so empty values stay empty and
        // do not become the "未知" placeholder.
        dest.writeString(this.buildingStr);
        dest.writeString(this.floorStr);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. It is protected so that outside
     * code goes through CREATOR.createFromParcel.
     */
    protected StarGraborderBean(Parcel in) {
        this.code = in.readString();
        this.orderCode = in.readString();
        this.orderCreateTime = in.readLong();
        this.orderShortNum = in.readInt();
        this.sysCode = in.readInt();
        this.sysName = in.readString();
        this.orderComment = in.readString();
        this.orderContent = in.readString();
        this.deliveryTime = in.readString();
        this.deliveryDate = in.readString();
        this.orderAmount = in.readString();
        this.orderStatus = in.readInt();
        this.orderIsBook = in.readInt();
        this.shopId = in.readInt();
        this.shopName = in.readString();
        this.shopTel = in.readString();
        this.pickUpPlace = in.readString();
        this.deliveryUserId = in.readString();
        this.deliveryUserName = in.readString();
        this.deliveryUserTel = in.readString();
        this.deliveryFee = in.readString();
        this.status = in.readInt();
        this.statusStr = in.readString();
        this.createTime = in.readLong();
        this.elapsedTime = in.readLong();
        this.customerAddress = in.readString();
        // Rebuilds the goods list with the nested class's CREATOR. It returns null if a null list
        // was written, and otherwise a new ArrayList holding one entity per written element.
        this.orderGoods = in.createTypedArrayList(OrderGoodsEntity.CREATOR);
        this.customerTel = in.readString();
        this.customerName = in.readString();
        this.deliveryId = in.readString();
        // Restores the raw int, so isArchive() on the copy gives the same answer as on the
        // original.
        this.isArchive = in.readInt();
        this.showDeliveryFee = in.readString();
        this.orderJson = in.readString();
        this.refundStatusStr = in.readString();
        this.refundStatus = in.readInt();
        this.pickupInfoMsg = in.readString();
        this.takeStatus = in.readInt();
        this.takeStatusStr = in.readString();
        this.saveTime = in.readLong();
        this.oneClickDeliverySwitch = in.readInt();
        this.cabinetStatus = in.readInt();
        this.orderGrabbingStatus = in.readInt();
        // Uses StarGraborderNoticeBean.CREATOR, matching the writeTypedList call at the same
        // position in writeToParcel.
        this.transportSmsRecordList = in.createTypedArrayList(StarGraborderNoticeBean.CREATOR);
        this.voiceButton = in.readInt();
        this.smsTimeStamp = in.readLong();
        this.overTime = in.readInt();
        this.upstairsDelivery = in.readInt();
        this.upstairsDeliveryStr = in.readString();
        // The last reads take buildingStr and floorStr raw. Their getters apply the placeholder
        // again only when they are called.
        this.buildingStr = in.readString();
        this.floorStr = in.readString();
    }

    /**
     * Android looks up this public static field by name to recreate the bean, so it must stay
     * public, static and final under the name CREATOR.
     */
    public static final Parcelable.Creator<StarGraborderBean> CREATOR = new Parcelable.Creator<StarGraborderBean>() {
        @Override
        public StarGraborderBean createFromParcel(Parcel source) {
            // Hands the Parcel straight to the protected constructor, which does all of the field
            // reading.
            return new StarGraborderBean(source);
        }

        @Override
        public StarGraborderBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for callers that
            // unparcel arrays of beans.
            return new StarGraborderBean[size];
        }
    };
}
