/*
 * Models the server's preview of a buy order before it is placed. It holds totals and shipping
 * figures as strings, a preview token, the pay ways, delivery times and delivery ways to choose
 * from, the cart goods, and the goods the server dropped. CartGoods, one cart entry, also serves
 * as an IShopOrderModle by mapping its own fields onto that interface's getters. The order and its
 * cart entries can go into an Android Parcel, each as one Java-serialized object, which carries
 * every nested object along, so all of them must be Serializable.
 */
package cn.com.jalmevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.dao.IShopOrderModle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreviewBuyOrder implements Serializable, Parcelable {
    private SchoolInfo schoolInfo;
    /**
     * Amounts are kept as strings exactly as received; settleAmoutPrice and shipAmoutPrice below
     * are separate doubles with their own setters, and nothing here keeps the two forms equal.
     */
    private String settleAmount;
    private String goodsAmount;
    private String weightAmount;
    private String shipFeeDescription;
    private String shipRuleDescription;
    private String shipAmount;
    /**
     * noShipDiscount and shipDiscount are stored independently; setting one does not clear or fill
     * the other.
     */
    private boolean noShipDiscount;
    private String shipDiscount;
    /**
     * Held as an opaque string; nothing here reads or checks it.
     */
    private String previewToken;
    private List<PayWayBean> payWay;
    private List<DeliverTime> deliverTimeOptions;
    private List<DeliverWay> deliverWay;
    /**
     * Typed as ArrayList rather than List, so any list stored here is Serializable for the parcel
     * round trip; cartGoods below is a separate string that nothing here derives from this list.
     */
    private ArrayList<CartGoods> catGoodsList;
    private String cartGoods;
    /**
     * Null until set; callers must check it before reading its maps.
     */
    private RemoveGoods removeGoods;
    /**
     * Zero until setSettleAmoutPrice is called; it is never parsed from settleAmount.
     */
    private double settleAmoutPrice;
    private double shipAmoutPrice;

    public SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public void setSchoolInfo(SchoolInfo schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getWeightAmount() {
        return weightAmount;
    }

    public void setWeightAmount(String weightAmount) {
        this.weightAmount = weightAmount;
    }

    public String getShipFeeDescription() {
        return shipFeeDescription;
    }

    public void setShipFeeDescription(String shipFeeDescription) {
        this.shipFeeDescription = shipFeeDescription;
    }

    public String getShipRuleDescription() {
        return shipRuleDescription;
    }

    public void setShipRuleDescription(String shipRuleDescription) {
        this.shipRuleDescription = shipRuleDescription;
    }

    public String getShipAmount() {
        return shipAmount;
    }

    public void setShipAmount(String shipAmount) {
        this.shipAmount = shipAmount;
    }

    public boolean isNoShipDiscount() {
        return noShipDiscount;
    }

    public void setNoShipDiscount(boolean noShipDiscount) {
        this.noShipDiscount = noShipDiscount;
    }

    public String getShipDiscount() {
        return shipDiscount;
    }

    public void setShipDiscount(String shipDiscount) {
        this.shipDiscount = shipDiscount;
    }

    public String getPreviewToken() {
        return previewToken;
    }

    public void setPreviewToken(String previewToken) {
        this.previewToken = previewToken;
    }

    public List<PayWayBean> getPayWay() {
        return payWay;
    }

    public void setPayWay(List<PayWayBean> payWay) {
        this.payWay = payWay;
    }

    public List<DeliverTime> getDeliverTimeOptions() {
        return deliverTimeOptions;
    }

    public void setDeliverTimeOptions(List<DeliverTime> deliverTimeOptions) {
        this.deliverTimeOptions = deliverTimeOptions;
    }

    public List<DeliverWay> getDeliverWay() {
        return deliverWay;
    }

    public void setDeliverWay(List<DeliverWay> deliverWay) {
        this.deliverWay = deliverWay;
    }

    public ArrayList<CartGoods> getCatGoodsList() {
        return catGoodsList;
    }

    public void setCatGoodsList(ArrayList<CartGoods> catGoodsList) {
        this.catGoodsList = catGoodsList;
    }

    public String getCartGoods() {
        return cartGoods;
    }

    public void setCartGoods(String cartGoods) {
        this.cartGoods = cartGoods;
    }

    public RemoveGoods getRemoveGoods() {
        return removeGoods;
    }

    public void setRemoveGoods(RemoveGoods removeGoods) {
        this.removeGoods = removeGoods;
    }

    public double getSettleAmoutPrice() {
        return settleAmoutPrice;
    }

    public void setSettleAmoutPrice(double settleAmoutPrice) {
        this.settleAmoutPrice = settleAmoutPrice;
    }

    public double getShipAmoutPrice() {
        return shipAmoutPrice;
    }

    public void setShipAmoutPrice(double shipAmoutPrice) {
        this.shipAmoutPrice = shipAmoutPrice;
    }

    /**
     * One cart entry; the IShopOrderModle getters below return the same fields as the bean
     * getters, so goodId, title, img and num are each reachable under two names.
     */
    public static class CartGoods implements Serializable, Parcelable, IShopOrderModle {
        /** isFree of an item bought at its price. */
        public static final int NORAML = 0;
        /** isFree of a gift. */
        public static final int FREE = 1;
        /** isFree of a goods bought at an activity's reduced price. */
        public static final int DISCOUNT = 2;
        private String goodId;
        private int num;
        /**
         * Expected to hold NORAML, FREE or DISCOUNT; the setter accepts any int and nothing checks
         * it.
         */
        private int isFree;
        private String title;
        private String img;
        /**
         * Price stays a string; getDoublePrice is the only method here that turns it into a
         * number.
         */
        private String price;

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public String getGooodsId() {
            return goodId;
        }

        @Override
        public String getGoodsName() {
            return title;
        }

        @Override
        public String getGoodsImage() {
            return img;
        }

        @Override
        public int getCnt() {
            return num;
        }

        /**
         * Parses price on each call instead of caching the result. A null price gives 0 and
         * "12.50" gives 12.5. A string that Double.parseDouble rejects, such as "abc" or "", also
         * gives 0, so a bad price never throws.
         */
        @Override
        public double getDoublePrice() {
            try {
                return price == null ? 0 : Double.parseDouble(price);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each cart entry parcels itself as one serialized object, independent of the order's
            // own parcelling.
            dest.writeSerializable(this);
        }

        public static final Parcelable.Creator<CartGoods> CREATOR = new Parcelable.Creator<CartGoods>() {
            @Override
            public CartGoods createFromParcel(Parcel source) {
                return (CartGoods) source.readSerializable();
            }

            @Override
            public CartGoods[] newArray(int size) {
                return new CartGoods[size];
            }
        };
    }

    /** Goods the server took out of the order: goods id to the number over the limit or the stock. */
    public static class SchoolInfo implements Serializable {
        /**
         * With no setter and no constructor setting it, address is filled only by deserialization
         * or reflection and is null otherwise.
         */
        private String address;

        public String getAddress() {
            return address;
        }
    }

    /**
     * Has getters only, so its maps are filled by whatever builds the object directly, such as
     * deserialization. The getters return the stored HashMaps, not copies, and either one may be
     * null.
     */
    public static class RemoveGoods implements Serializable {
        private HashMap<String, Integer> overLimit;
        private HashMap<String, Integer> overStock;

        public HashMap<String, Integer> getOverLimit() {
            return overLimit;
        }

        public HashMap<String, Integer> getOverStock() {
            return overStock;
        }
    }

    /**
     * One delivery time choice: a description to show, an int id, and a boolean ziti flag read
     * through isZITI.
     */
    public static class DeliverTime implements Serializable {
        private String deliverDescribe;
        private int id;
        private boolean ziti;

        public String getDeliverDescribe() {
            return deliverDescribe;
        }

        public void setDeliverDescribe(String deliverDescribe) {
            this.deliverDescribe = deliverDescribe;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isZITI() {
            return ziti;
        }

        public void setZITI(boolean ziti) {
            this.ziti = ziti;
        }
    }

    /**
     * One delivery way choice with a name, an int id and a select flag; nothing here keeps only
     * one way selected across the list.
     */
    public static class DeliverWay implements Serializable {
        private String deliverName;
        private int deliverId;
        private boolean select;

        public String getDeliverName() {
            return deliverName;
        }

        public void setDeliverName(String deliverName) {
            this.deliverName = deliverName;
        }

        public int getDeliverId() {
            return deliverId;
        }

        public void setDeliverId(int deliverId) {
            this.deliverId = deliverId;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes the whole order graph, cart entries, maps and option lists included, so one
        // non-serializable element anywhere makes this fail.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<PreviewBuyOrder> CREATOR = new Parcelable.Creator<PreviewBuyOrder>() {
        @Override
        public PreviewBuyOrder createFromParcel(Parcel source) {
            // Must mirror writeToParcel: it reads one serialized value and casts it back to
            // PreviewBuyOrder.
            return (PreviewBuyOrder) source.readSerializable();
        }

        @Override
        public PreviewBuyOrder[] newArray(int size) {
            return new PreviewBuyOrder[size];
        }
    };
}
