/*
 * Holds a shop as received, plus getters that turn its raw promotion and licence fields into view
 * data. getPromotionList and getPromotionLiteListAll draw on three sources: the single full
 * reduction, the list of other activities, and the coupon and group-buy fields. They always
 * produce them in the same order. getReduceValueList, getAptitude and getDrawableMark give an
 * empty list, empty lists or null when a field is missing, instead of throwing. Only id and
 * shopName have setters; the other fields, and all fields of the nested types, are read-only
 * through their getters.
 */
package cn.com.jalmevan.takeout.main.bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A campus takeout shop as the shop lists and the shop page show it: its name, rating and sales,
 * delivery terms, opening state, promotions (full reductions, other activities, coupons and
 * group-buys), a few goods, rank tags and its licences.
 */
public class TakeoutShopBean implements Serializable {
    /** cstType of the full-reduction promotion; its tiers are in reduceInfo. */
    public static final int PROMOTION_REDUCE = 1;

    private int id;
    private String shopName;
    private String schoolId;
    private int shopCateId;
    private String pic;
    private float score;
    private String salesAppend;
    private String cpi;
    private String viceTitle;
    private String address;
    private String serviceTel;
    private String opentimeStr;
    private String announcement;
    /**
     * isOpen, isBook, isMark and the ordering-mode fields below are int flags, not booleans, so an
     * unset flag reads 0.
     */
    private int isOpen;
    private int isBook;
    private int isMark;
    private String mark;
    private String markColor;
    private String markFontColor;
    private int isTakeOut;
    private int isSelfTake;
    private int isEatIn;
    /**
     * Starts at 1, so a bean built without ever setting this field reports 1 rather than 0.
     */
    private int selfTakeAllCustom = 1;
    private int reqType;
    private int deliveryType;
    private String newDeliveryType;
    /**
     * The delivery fee and the threshold are kept as BigDecimal for exact sums; deliveryFeeText
     * holds the matching text apart.
     */
    private BigDecimal deliveryFee;
    private BigDecimal newDeliveryFee;
    private String deliveryFeeText;
    private boolean isManyDelivery;
    private BigDecimal thresholdAmount;
    private String dinnerDuration;
    private String dinnerDurationNew;
    private String isUpstairsDeliveryTime;
    private String zsd;
    private String packingFeeNotice;
    /**
     * Kept apart from promotionList; the getters below set its cstType and put it first.
     */
    private TakeoutActivityBean promotionReduce;
    private List<TakeoutActivityBean> promotionList;
    private TakeoutPromotionGroupBean promotionGroup;
    /**
     * Coupons are read here only for their names, which become the children of a single tag.
     */
    private List<TakeoutShopCouponBean> couponAndPackageList;
    private List<Goods> goodsList;
    private List<RankBean> rankList;
    private List<OtherInfo> otherInfo;
    /**
     * Stays null when absent; getAptitude replaces null with an empty list.
     */
    private List<LicenseBean> license;
    private List<LicenseBean> foodLicense;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public int getShopCateId() {
        return shopCateId;
    }

    public String getPic() {
        return pic;
    }

    public float getScore() {
        return score;
    }

    public String getSalesAppend() {
        return salesAppend;
    }

    public String getCpi() {
        return cpi;
    }

    public String getViceTitle() {
        return viceTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public String getOpentimeStr() {
        return opentimeStr;
    }

    public String getAnnouncement() {
        return announcement;
    }

    /** 1 open, 0 closed (resting). */
    public int getIsOpen() {
        return isOpen;
    }

    /** 1 when a closed shop takes orders for later. */
    public int getIsBook() {
        return isBook;
    }

    public int getIsMark() {
        return isMark;
    }

    public String getMark() {
        return mark;
    }

    public String getMarkColor() {
        return markColor;
    }

    public String getMarkFontColor() {
        return markFontColor;
    }

    /**
     * The background of the shop's mark: its colour in a rectangle rounded on the top corners and
     * the bottom right; null without a readable colour.
     */
    public Drawable getDrawableMark() {
        // Any exception from building the shape or parsing markColor ends in the catch, so a
        // missing or badly written colour gives null, not a crash.
        try {
            float r = 8;
            // RoundRectShape reads the radii as pairs for the top-left, top-right, bottom-right
            // and bottom-left corners. With r = 8 for the first three pairs and 0 for the last,
            // every corner but the bottom left is rounded.
            ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(new float[]{r, r, r, r, r, r, 0, 0}, null, null));
            drawable.getPaint().setColor(Color.parseColor(markColor));
            // Fixed 50 by 50 bounds; a view that draws it may resize it.
            drawable.setBounds(0, 0, 50, 50);
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }

    public int getIsTakeOut() {
        return isTakeOut;
    }

    public int getIsSelfTake() {
        return isSelfTake;
    }

    public int getIsEatIn() {
        return isEatIn;
    }

    /** Which of delivery, pick-up and eating in the shop offers, for the cart's hint. */
    public int getSelfTakeAllCustom() {
        return selfTakeAllCustom;
    }

    /** 1 for a shop whose goods come by the second generation of the goods requests. */
    public int getReqType() {
        return reqType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getNewDeliveryType() {
        return newDeliveryType;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public BigDecimal getNewDeliveryFee() {
        return newDeliveryFee;
    }

    public String getDeliveryFeeText() {
        return deliveryFeeText;
    }

    public boolean getIsManyDelivery() {
        return isManyDelivery;
    }

    public BigDecimal getThresholdAmount() {
        return thresholdAmount;
    }

    public String getDinnerDuration() {
        return dinnerDuration;
    }

    public String getDinnerDurationNew() {
        return dinnerDurationNew;
    }

    public String getIsUpstairsDeliveryTime() {
        return isUpstairsDeliveryTime;
    }

    public String getZsd() {
        return zsd;
    }

    public String getPackingFeeNotice() {
        return packingFeeNotice;
    }

    public TakeoutActivityBean getPromotionReduce() {
        return promotionReduce;
    }

    /** The tiers of the full reduction, empty without one. */
    public List<TakeoutActivityBean.ReduceValue> getReduceValueList() {
        // A missing reduction or missing tiers give a new empty list, so callers can loop or call
        // isEmpty without checking for null. Otherwise the result is whatever getReduceInfo
        // returns.
        if (promotionReduce == null || promotionReduce.getReduceInfo() == null) {
            return new ArrayList<>();
        }
        return promotionReduce.getReduceInfo();
    }

    public List<TakeoutActivityBean> getPromotionList() {
        return promotionList;
    }

    /**
     * The promotions of one or both kinds: the full reduction and the other activities.
     */
    public List<TakeoutActivityBean> getPromotionList(boolean withReduce, boolean withOthers) {
        // A fresh list each call. Null sources add nothing, so the result is never null, and with
        // both flags false it is empty.
        List<TakeoutActivityBean> list = new ArrayList<>();
        if (withReduce && promotionReduce != null) {
            // This changes the shop's own promotionReduce object, not a copy, so the change stays
            // after the call.
            promotionReduce.setCstType(PROMOTION_REDUCE);
            list.add(promotionReduce);
        }
        // Example: a reduction plus two other activities, with both flags true, gives three items,
        // the reduction first.
        if (withOthers && promotionList != null) {
            list.addAll(promotionList);
        }
        return list;
    }

    /**
     * Same as the four-argument form with group-buy left out.
     */
    public List<TakeoutActivityLiteBean> getPromotionLiteListAll(boolean withReduce, boolean withOthers, boolean withCoupons) {
        return getPromotionLiteListAll(withReduce, withOthers, withCoupons, false);
    }

    /**
     * The shop's offers as tags, in this order: the full-reduction tiers in one tag (type 3),
     * each other activity with its icon (type 2), the coupons in one tag (type 4), and the
     * group-buy tiers in one tag (type 5).
     */
    public List<TakeoutActivityLiteBean> getPromotionLiteListAll(boolean withReduce, boolean withOthers, boolean withCoupons, boolean withGroupBuy) {
        // A fresh list whose order is fixed by the steps below. Any source that is missing or
        // empty adds no tag at all, not an empty tag.
        List<TakeoutActivityLiteBean> list = new ArrayList<>();
        // A non-empty tier list means promotionReduce is non-null, so reading its promotion name
        // below cannot hit null.
        if (withReduce && !getReduceValueList().isEmpty()) {
            List<TakeoutActivityLiteBean> tiers = new ArrayList<>();
            for (TakeoutActivityBean.ReduceValue value : getReduceValueList()) {
                // Each tier is a child of type 0. Example: meet 20.00 and cut 5.0 give 满20减5.
                tiers.add(lite(0, "满" + plain(value.getMeetPrice()) + "减" + plain(value.getCutPrice()), null, null));
            }
            // All tiers sit under one parent tag named after the reduction, so several tiers still
            // make only one entry in the list.
            list.add(lite(3, promotionReduce.getPromotionName(), null, tiers));
        }
        if (withOthers && promotionList != null) {
            for (TakeoutActivityBean activity : promotionList) {
                // One flat tag per activity with no children, keeping the order of promotionList.
                list.add(lite(2, activity.getPromotionName(), activity.getIconUrl(), null));
            }
        }
        // An empty coupon list is skipped too, so the coupon tag never appears with no children.
        if (withCoupons && couponAndPackageList != null && !couponAndPackageList.isEmpty()) {
            List<TakeoutActivityLiteBean> coupons = new ArrayList<>();
            for (TakeoutShopCouponBean coupon : couponAndPackageList) {
                coupons.add(lite(0, coupon.getCouponName(), null, null));
            }
            // The parent label is the fixed text 优惠券, not a name from the data.
            list.add(lite(4, "优惠券", null, coupons));
        }
        // Needs both the group-buy bean and a non-empty slot list; either one missing leaves the
        // tag out.
        if (withGroupBuy && promotionGroup != null && promotionGroup.getPromotionSlot() != null
                && !promotionGroup.getPromotionSlot().isEmpty()) {
            List<TakeoutActivityLiteBean> slots = new ArrayList<>();
            for (TakeoutPromotionGroupBean.PromotionSlotBean slot : promotionGroup.getPromotionSlot()) {
                slots.add(lite(0, slot.getDescription(), null, null));
            }
            list.add(lite(5, promotionGroup.getPromotionName(), null, slots));
        }
        return list;
    }

    /**
     * Builds one tag. The children list is null for flat tags and holds type-0 children for
     * grouped ones.
     */
    private static TakeoutActivityLiteBean lite(int type, String name, String logo, List<TakeoutActivityLiteBean> dataList) {
        TakeoutActivityLiteBean bean = new TakeoutActivityLiteBean();
        bean.setType(type);
        bean.setName(name);
        bean.setLogo(logo);
        bean.setDataList(dataList);
        return bean;
    }

    private static String plain(BigDecimal value) {
        // stripTrailingZeros and then toPlainString avoid trailing zeros and exponent form.
        // Examples: 20.00 gives 20, 2.50 gives 2.5, 10.0 gives 10 rather than 1E+1, and null gives
        // 0.
        return value == null ? "0" : value.stripTrailingZeros().toPlainString();
    }

    public TakeoutPromotionGroupBean getPromotionGroup() {
        return promotionGroup;
    }

    public List<TakeoutShopCouponBean> getCouponAndPackageList() {
        return couponAndPackageList;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public List<RankBean> getRankList() {
        return rankList;
    }

    public List<OtherInfo> getOtherInfo() {
        return otherInfo;
    }

    public List<LicenseBean> getLicense() {
        return license;
    }

    public List<LicenseBean> getFoodLicense() {
        return foodLicense;
    }

    /** The licences, as the licence list page takes them. */
    public Aptitude getAptitude() {
        // A new Aptitude on each call.
        Aptitude aptitude = new Aptitude();
        // A non-null list is passed on as the same object, not copied, so changes made through the
        // Aptitude reach this shop's list; only null is replaced.
        aptitude.licenseList = license == null ? new ArrayList<LicenseBean>() : license;
        aptitude.foodLicenseList = foodLicense == null ? new ArrayList<LicenseBean>() : foodLicense;
        return aptitude;
    }

    /** The business licence and the food licence of a shop. */
    public static class Aptitude implements Serializable {
        /**
         * Both lists are set only by TakeoutShopBean.getAptitude, which never leaves them null.
         */
        private List<LicenseBean> licenseList;
        private List<LicenseBean> foodLicenseList;

        public List<LicenseBean> getLicenseList() {
            return licenseList;
        }

        public List<LicenseBean> getFoodLicenseList() {
            return foodLicenseList;
        }

        /**
         * Each call builds a new list of addresses, so changing it does not touch the licence
         * beans.
         */
        public ArrayList<String> getLicenseStringList() {
            return urls(licenseList);
        }

        public ArrayList<String> getFoodLicenseStringList() {
            return urls(foodLicenseList);
        }

        /**
         * A null list gives an empty result. Addresses keep the order of the beans, and one bean
         * adds one entry even when its address is null.
         */
        private static ArrayList<String> urls(List<LicenseBean> list) {
            ArrayList<String> urls = new ArrayList<>();
            if (list != null) {
                for (LicenseBean bean : list) {
                    urls.add(bean.getLicense());
                }
            }
            return urls;
        }
    }

    /** A licence picture. */
    public static class LicenseBean implements Serializable {
        private String license;

        /** The address of the licence picture. */
        public String getLicense() {
            return license;
        }
    }

    /** A goods shown on the shop's card. */
    public static class Goods implements Serializable {
        private String skuId;
        private String gdCode;
        private String gdName;
        private String name;
        private String thumbnail;
        private String salePrice;

        public String getSkuId() {
            return skuId;
        }

        public String getGdCode() {
            return gdCode;
        }

        public String getGdName() {
            return gdName;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getSalePrice() {
            return salePrice;
        }
    }

    /** A ranking the shop is on; a tap opens that ranking. */
    public static class RankBean implements Serializable {
        private int rankType;
        private String rankName;
        private String rankTitle;
        private String rankImage;

        public int getRankType() {
            return rankType;
        }

        public String getRankName() {
            return rankName;
        }

        public String getRankTitle() {
            return rankTitle;
        }

        public String getRankImage() {
            return rankImage;
        }
    }

    /** Another line of the shop's information. */
    public static class OtherInfo implements Serializable {
        private String name;
        private String content;
        private ArrayList<String> imageList;

        public String getName() {
            return name;
        }

        /** Text opened on its own page. */
        public String getContent() {
            return content;
        }

        /** Pictures opened in the photo viewer. */
        public ArrayList<String> getImageList() {
            return imageList;
        }
    }
}
