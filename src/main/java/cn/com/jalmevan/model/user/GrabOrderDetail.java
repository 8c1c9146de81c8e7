/*
 * Models one grab order's detail as three parts: an OrderInfoEntity header, a list of
 * GoodsListEntity lines and a list of TextInfoEntity label/value rows, all reached through the
 * outer getters and setters. The outer class and every nested class are Serializable, so the whole
 * tree can be Java-serialized together. GoodsListEntity is the only type here that is also
 * Parcelable. It keeps a hand-written field order in writeToParcel and its Parcel constructor, and
 * the two must stay in step.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class GrabOrderDetail implements Serializable {
    /**
     * Null until setOrderInfo is called, so callers must check it before reading header fields.
     */
    private OrderInfoEntity orderInfo;
    /**
     * The setter keeps the caller's list reference, so changes the caller makes later to that list
     * show through getGoodsList.
     */
    private List<GoodsListEntity> goodsList;
    /**
     * Label/value rows kept in list order, so whatever displays them can show them in the order
     * they arrived.
     */
    private List<TextInfoEntity> textInfo;

    public OrderInfoEntity getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoEntity orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public List<TextInfoEntity> getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(List<TextInfoEntity> textInfo) {
        this.textInfo = textInfo;
    }

    /**
     * One goods line of the order. Its only declared constructor takes a Parcel and is protected,
     * so code outside this package and its subclasses gets instances through CREATOR, not through
     * a plain new. Only purchased has a setter. The other fields change only when read back from a
     * Parcel or filled directly by deserialization.
     */
    public static class GoodsListEntity implements Serializable, Parcelable {
        private String orderGoodsId;
        private String title;
        private String price;
        private String titleImagePath;
        /**
         * buyNum and purchased are independent ints defaulting to 0, and no code here keeps
         * purchased within buyNum.
         */
        private int buyNum;
        private int purchased;

        public String getOrderGoodsId() {
            return orderGoodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getTitleImagePath() {
            return titleImagePath;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public int getPurchased() {
            return purchased;
        }

        /**
         * The one mutator on a goods line, so a screen can update the purchased count without
         * rebuilding the entity from a Parcel.
         */
        public void setPurchased(int purchased) {
            this.purchased = purchased;
        }

        /**
         * Returns 0 because no field is a file descriptor, so the parcel carries no special
         * objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings, then the two ints, in a fixed order that the Parcel constructor
         * must read back exactly. For example, with buyNum 2 and purchased 1, the constructor
         * reads the four strings, then 2 into buyNum, then 1 into purchased. Swapping the two
         * writeInt calls would silently exchange the counts. Null strings pass through writeString
         * and come back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderGoodsId);
            dest.writeString(this.title);
            dest.writeString(this.price);
            dest.writeString(this.titleImagePath);
            dest.writeInt(this.buyNum);
            dest.writeInt(this.purchased);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. A field added to one method
         * and not the other shifts every read after it.
         */
        protected GoodsListEntity(Parcel in) {
            this.orderGoodsId = in.readString();
            this.title = in.readString();
            this.price = in.readString();
            this.titleImagePath = in.readString();
            this.buyNum = in.readInt();
            this.purchased = in.readInt();
        }

        /**
         * Parcelable factory that rebuilds a goods line by delegating to the protected Parcel
         * constructor.
         */
        public static final Creator<GoodsListEntity> CREATOR = new Creator<GoodsListEntity>() {
            @Override
            public GoodsListEntity createFromParcel(Parcel source) {
                return new GoodsListEntity(source);
            }

            @Override
            public GoodsListEntity[] newArray(int size) {
                return new GoodsListEntity[size];
            }
        };
    }

    /**
     * Order header whose fields are all plain strings except status and payway, which are ints
     * defaulting to 0. The text forms of those two codes arrive separately in statusText and
     * paywayText, so nothing here maps a code to its text.
     */
    public static class OrderInfoEntity implements Serializable {
        private String deliveredTime;
        private String takeNo;
        private String addressee;
        private String fullSchoolName;
        private String sendRange;
        private String floorName;
        private String address;
        private String orderId;
        private String createTime;
        private String sendtime;
        private String presetTime;
        private String robTime;
        private String statusText;
        private int status;
        private int payway;
        private String orderType;
        private String senderPayStatus;
        private String collectionWay;
        private String paywayText;
        private String remark;
        private String tel;

        public String getDeliveredTime() {
            return deliveredTime;
        }

        public void setDeliveredTime(String deliveredTime) {
            this.deliveredTime = deliveredTime;
        }

        public String getTakeNo() {
            return takeNo;
        }

        public void setTakeNo(String takeNo) {
            this.takeNo = takeNo;
        }

        public String getAddressee() {
            return addressee;
        }

        public void setAddressee(String addressee) {
            this.addressee = addressee;
        }

        public String getFullSchoolName() {
            return fullSchoolName;
        }

        public void setFullSchoolName(String fullSchoolName) {
            this.fullSchoolName = fullSchoolName;
        }

        public String getSendRange() {
            return sendRange;
        }

        public void setSendRange(String sendRange) {
            this.sendRange = sendRange;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public String getPresetTime() {
            return presetTime;
        }

        public void setPresetTime(String presetTime) {
            this.presetTime = presetTime;
        }

        public String getRobTime() {
            return robTime;
        }

        public void setRobTime(String robTime) {
            this.robTime = robTime;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPayway() {
            return payway;
        }

        public void setPayway(int payway) {
            this.payway = payway;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getSenderPayStatus() {
            return senderPayStatus;
        }

        public void setSenderPayStatus(String senderPayStatus) {
            this.senderPayStatus = senderPayStatus;
        }

        public String getCollectionWay() {
            return collectionWay;
        }

        public void setCollectionWay(String collectionWay) {
            this.collectionWay = collectionWay;
        }

        public String getPaywayText() {
            return paywayText;
        }

        public void setPaywayText(String paywayText) {
            this.paywayText = paywayText;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    /**
     * One label/value pair, txt and val, both strings that stay null until set.
     */
    public static class TextInfoEntity implements Serializable {
        private String txt;
        private String val;

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
