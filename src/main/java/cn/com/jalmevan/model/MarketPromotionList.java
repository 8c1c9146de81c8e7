/*
 * Holds the promotion choices for an order: usable and unusable coupons, gifts, discounts, a
 * preview, and the ids currently chosen for each. Gson fills it from the snake_case keys, and it
 * passes between Android components as a Parcelable. Each nested bean parcels its own fields. The
 * outer writeToParcel writes the preview, then the four typed lists, then the three selected ids,
 * and the Parcel constructor reads them back in that same order. getSelectCouponBean and
 * getSelectGiftBean match the selected id strings against their lists and mark the match as
 * selected. GiftBean also turns its string price and count into numbers, using fallback values
 * when the text cannot be parsed.
 */
package cn.com.jalmevan.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Gson sets the public fields directly by their serialized names; the getters and setters only
 * read and write those same fields.
 */
public class MarketPromotionList implements Parcelable {

    /**
     * 可用红包列表
     */
    @SerializedName("coupon_list")
    public ArrayList<MarketCouponBean> couponList;

    /**
     * 不可用红包列表
     */
    @SerializedName("unusable_coupon_list")
    public ArrayList<MarketCouponBean> unusableCouponList;
    /**
     * 预览内容
     */
    @SerializedName("preview")
    public PreviewBuyOrder preview;
    /**
     * 赠品列表
     */
    @SerializedName("gift_list")
    public ArrayList<GiftBean> giftList;

    /**
     * 满减列表
     */
    @SerializedName("discount_list")
    public ArrayList<DiscountBean> discountBeanList;

    /**
     * 当前选中的 赠品Id
     */
    @SerializedName("selected_gift")
    public String selectedGift;

    /**
     * 当前选中的满减优惠ID
     */
    @SerializedName("selected_discount")
    public String selectedDiscount;

    /**
     * 当前选中的 优惠卷Id
     */
    @SerializedName("selected_coupon")
    public String selectedCoupon;

    public void setUnusableCouponList(ArrayList<MarketCouponBean> unusableCouponList) {
        this.unusableCouponList = unusableCouponList;
    }

    public ArrayList<MarketCouponBean> getUnusableCouponList() {
        return unusableCouponList;
    }

    public PreviewBuyOrder getPreview() {
        return preview;
    }

    public void setPreview(PreviewBuyOrder preview) {
        this.preview = preview;
    }

    public ArrayList<MarketCouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<MarketCouponBean> couponList) {
        this.couponList = couponList;
    }

    public ArrayList<GiftBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(ArrayList<GiftBean> giftList) {
        this.giftList = giftList;
    }

    public ArrayList<DiscountBean> getDiscountBeanList() {
        return discountBeanList;
    }

    public void setDiscountBeanList(ArrayList<DiscountBean> discountBeanList) {
        this.discountBeanList = discountBeanList;
    }

    public String getSelectedGift() {
        return selectedGift;
    }

    public void setSelectedGift(String selectedGift) {
        this.selectedGift = selectedGift;
    }

    public String getSelectedDiscount() {
        return selectedDiscount;
    }

    public void setSelectedDiscount(String selectedDiscount) {
        this.selectedDiscount = selectedDiscount;
    }

    public String getSelectedCoupon() {
        return selectedCoupon;
    }

    public void setSelectedCoupon(String selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

    /**
     * Declared explicitly because the protected Parcel constructor removes the implicit one;
     * without it, new MarketPromotionList() would not compile.
     */
    public MarketPromotionList() {

    }

    public static class MarketCouponBean implements Parcelable {

        /**
         * 优惠卷ID
         */
        @SerializedName("coupon_id")
        private String couponId;

        /**
         * 优惠卷名称
         */
        @SerializedName("coupon_name")
        private String couponName;

        /**
         * 到期时间
         */
        @SerializedName("deadline")
        private String deadline;

        /**
         * 折扣
         */
        @SerializedName("discount")
        private String discount;

        /**
         * 优惠用途说明
         */
        @SerializedName("coupon_intro")
        private String couponIntro;

        /**
         * 点击url
         */
        @SerializedName("callback_url")
        private String callbackUrl;

        @SerializedName("tips")
        private String tips;

        /**
         * 是否被选中
         */
        public boolean isSeleted = false;

        public String getCouponIntro() {
            return couponIntro;
        }

        public void setCouponIntro(String couponIntro) {
            this.couponIntro = couponIntro;
        }

        public MarketCouponBean() {
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        /**
         * The field and this accessor share the name isSeleted, which Java allows because one is a
         * method.
         */
        public boolean isSeleted() {
            return isSeleted;
        }

        public void setSeleted(boolean seleted) {
            isSeleted = seleted;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match MarketCouponBean(Parcel): seven strings, with couponIntro
            // last even though it is declared earlier, then the selected flag as one byte.
            dest.writeString(this.couponId);
            dest.writeString(this.couponName);
            dest.writeString(this.deadline);
            dest.writeString(this.discount);
            dest.writeString(this.callbackUrl);
            dest.writeString(this.tips);
            dest.writeString(this.couponIntro);
            // Stored as 1 for true and 0 for false; the reader treats any nonzero byte as true.
            dest.writeByte(this.isSeleted ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Parcel values carry no names, so swapping any two readString calls here would silently
         * put, for example, the deadline into couponName.
         */
        protected MarketCouponBean(Parcel in) {
            this.couponId = in.readString();
            this.couponName = in.readString();
            this.deadline = in.readString();
            this.discount = in.readString();
            this.callbackUrl = in.readString();
            this.tips = in.readString();
            this.couponIntro = in.readString();
            this.isSeleted = in.readByte() != 0;
        }

        /**
         * Android finds this public static CREATOR by name to rebuild instances, including the
         * coupon lists read by createTypedArrayList in MarketPromotionList(Parcel).
         */
        public static final Parcelable.Creator<MarketCouponBean> CREATOR = new Parcelable.Creator<MarketCouponBean>() {
            @Override
            public MarketCouponBean createFromParcel(Parcel source) {
                return new MarketCouponBean(source);
            }

            @Override
            public MarketCouponBean[] newArray(int size) {
                return new MarketCouponBean[size];
            }
        };
    }

    /**
     * One gift or promotion item. goodsPrice and goodsCount arrive as strings and are converted by
     * isFreeGift, getPrice and getGoodSNum. isSelected and isFirst have no serialized name and are
     * set locally.
     */
    public static class GiftBean implements Parcelable {
        /**
         * 赠品ID
         */
        @SerializedName("promotion_id")
        private String promotionId;

        /**
         * 赠品名称
         */
        @SerializedName("promotion_name")
        private String promotionName;

        /**
         * 商品id
         */
        @SerializedName("goods_id")
        private String goodsId;

        /**
         * 商品价格
         */
        @SerializedName("goods_price")
        private String goodsPrice;

        /**
         * 商品数量
         */
        @SerializedName("goods_count")
        private String goodsCount;

        /**
         * 商品标题
         */
        @SerializedName("goods_title")
        private String goodsTitle;

        /**
         * 商品图片
         */
        @SerializedName("goods_image")
        private String goodsImage;

        /**
         * 商品描述
         */
        @SerializedName("goods_intro")
        private String goodsIntro;

        /**
         * 点击url
         */
        @SerializedName("callback_url")
        private String callbackUrl;

        /**
         * Set to true by getSelectGiftBean for the gift whose goodsId equals selectedGift;
         * parceled after all the strings.
         */
        private boolean isSelected = false;


        /**
         * Changed only through setFirst, Gson or the Parcel constructor; written as the last byte
         * of the parcel.
         */
        private boolean isFirst = false;

        /**
         * 是否是赠品
         */
        public boolean isFreeGift() {
            // A null or empty price counts as free, and a parsable price is free when it is at
            // most 0. Unparsable text lands in the catch and counts as not free. So "" and "0"
            // give true, "12.5" gives false, and "abc" gives false.
            try {
                if (TextUtils.isEmpty(goodsPrice)) {
                    return true;
                } else {
                    double price = Double.valueOf(goodsPrice);
                    return price <= 0;
                }
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Parses goodsPrice, rounds it to two decimals through a formatted string, and parses it
         * back. For example, "9.999" formats as "10.00" and returns 10.0. Locale.US keeps a dot
         * separator so Float.valueOf can read the text again. A null or unparsable price throws
         * inside the try and yields 0.
         */
        public float getPrice() {
            try {
                return Float.valueOf(String.format(Locale.US, "%.2f", Float.valueOf(goodsPrice)));
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Unlike isFreeGift, an unparsable price makes getPrice return 0, so "abc" counts as free
         * here.
         */
        public boolean isFree() {
            return getPrice() <= 0;
        }

        public GiftBean() {
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        /**
         * Null, empty or non-integer counts such as "2.5" all give 0, so a caller cannot tell a
         * missing count from an explicit zero.
         */
        public int getGoodSNum() {
            if (!TextUtils.isEmpty(goodsCount)) {
                try {
                    return Integer.parseInt(goodsCount);
                } catch (Exception e) {
                    return 0;
                }
            } else {
                return 0;
            }
        }

        public void setGoodsCount(String goodsCount) {

            this.goodsCount = goodsCount;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsIntro() {
            return goodsIntro;
        }

        public void setGoodsIntro(String goodsIntro) {
            this.goodsIntro = goodsIntro;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine strings followed by the two flags, mirrored one for one by GiftBean(Parcel).
            dest.writeString(this.promotionId);
            dest.writeString(this.promotionName);
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsPrice);
            dest.writeString(this.goodsCount);
            dest.writeString(this.goodsTitle);
            dest.writeString(this.goodsImage);
            dest.writeString(this.goodsIntro);
            dest.writeString(this.callbackUrl);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any reordering here must be matched in writeToParcel; the two trailing bytes restore
         * isSelected and then isFirst.
         */
        protected GiftBean(Parcel in) {
            this.promotionId = in.readString();
            this.promotionName = in.readString();
            this.goodsId = in.readString();
            this.goodsPrice = in.readString();
            this.goodsCount = in.readString();
            this.goodsTitle = in.readString();
            this.goodsImage = in.readString();
            this.goodsIntro = in.readString();
            this.callbackUrl = in.readString();
            this.isSelected = in.readByte() != 0;
            this.isFirst = in.readByte() != 0;
        }

        /**
         * Used by createTypedArrayList in MarketPromotionList(Parcel) to rebuild giftList.
         */
        public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
            @Override
            public GiftBean createFromParcel(Parcel source) {
                return new GiftBean(source);
            }

            @Override
            public GiftBean[] newArray(int size) {
                return new GiftBean[size];
            }
        };
    }

    /**
     * One discount option. Its field and accessor names keep the snake_case JSON keys. It carries
     * no selection flag, so the chosen discount is recorded only as the outer selectedDiscount
     * string.
     */
    public static class DiscountBean implements Parcelable {

        @SerializedName("promotion_id")
        private String promotion_id;

        @SerializedName("promotion_name")
        private String promotion_name;

        /**
         * 折扣
         */
        @SerializedName("discount")
        private String discount;

        public String getPromotion_id() {
            return promotion_id;
        }

        public void setPromotion_id(String promotion_id) {
            this.promotion_id = promotion_id;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three strings in declared order, read back in the same order by
            // DiscountBean(Parcel).
            dest.writeString(this.promotion_id);
            dest.writeString(this.promotion_name);
            dest.writeString(this.discount);
        }

        public DiscountBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected DiscountBean(Parcel in) {
            this.promotion_id = in.readString();
            this.promotion_name = in.readString();
            this.discount = in.readString();
        }

        public static final Parcelable.Creator<DiscountBean> CREATOR = new Parcelable.Creator<DiscountBean>() {
            @Override
            public DiscountBean createFromParcel(Parcel source) {
                return new DiscountBean(source);
            }

            @Override
            public DiscountBean[] newArray(int size) {
                return new DiscountBean[size];
            }
        };
    }


    /**
     * Returns the first coupon in couponList whose id equals selectedCoupon and sets its flag to
     * true; it does not reset the flag on other coupons. A null or empty list, a null
     * selectedCoupon, or no match returns null. Coupons with a null id are skipped, and
     * unusableCouponList is not searched.
     */
    public MarketCouponBean getSelectCouponBean(){
        if(couponList!=null&&!couponList.isEmpty()){
            for (MarketCouponBean bean:couponList) {
                if(bean.getCouponId()!=null){
                    if(bean.getCouponId().equals(selectedCoupon)){
                        bean.setSeleted(true);
                        return bean;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Matches selectedGift against goodsId, not promotionId. For example, selectedGift "88" picks
     * the first gift whose goodsId is "88" and sets its isSelected; a null list, null id or no
     * match returns null.
     */
    public GiftBean getSelectGiftBean(){
        if(giftList!=null&&!giftList.isEmpty()){
            for (GiftBean bean:giftList) {
                if(bean.getGoodsId()!=null){
                    if(bean.getGoodsId().equals(selectedGift)){
                        bean.setSelected(true);
                        return bean;
                    }
                }
            }
        }
        return null;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // MarketPromotionList(Parcel) must read in exactly this order. writeTypedList writes a
        // marker for a null list, so createTypedArrayList gives back null rather than an empty
        // list.
        dest.writeParcelable(this.preview, flags);
        dest.writeTypedList(this.couponList);
        dest.writeTypedList(this.giftList);
        dest.writeTypedList(this.discountBeanList);
        dest.writeTypedList(this.unusableCouponList);
        dest.writeString(this.selectedGift);
        dest.writeString(this.selectedDiscount);
        dest.writeString(this.selectedCoupon);
    }

    protected MarketPromotionList(Parcel in) {
        // Passes PreviewBuyOrder's class loader so the nested Parcelable class can be resolved;
        // the list readers take each bean's CREATOR directly.
        this.preview = in.readParcelable(PreviewBuyOrder.class.getClassLoader());
        this.couponList = in.createTypedArrayList(MarketCouponBean.CREATOR);
        this.giftList = in.createTypedArrayList(GiftBean.CREATOR);
        this.discountBeanList = in.createTypedArrayList(DiscountBean.CREATOR);
        this.unusableCouponList = in.createTypedArrayList(MarketCouponBean.CREATOR);
        this.selectedGift = in.readString();
        this.selectedDiscount = in.readString();
        this.selectedCoupon = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild the whole object, including its nested lists, from a
     * Parcel.
     */
    public static final Parcelable.Creator<MarketPromotionList> CREATOR = new Parcelable.Creator<MarketPromotionList>() {
        @Override
        public MarketPromotionList createFromParcel(Parcel source) {
            return new MarketPromotionList(source);
        }

        @Override
        public MarketPromotionList[] newArray(int size) {
            return new MarketPromotionList[size];
        }
    };
}
