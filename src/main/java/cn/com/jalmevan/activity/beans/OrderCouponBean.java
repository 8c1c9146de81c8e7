/*
 * Holds order totals and fees, a delivery address, a token, tip messages, and lists of gifts,
 * coupons, discount entries, text rows and goods to remove, all as Jackson reads them from JSON.
 * Four static nested classes model the list elements, and each overrides toString to print its
 * fields, so they show readably inside the outer toString. Unknown keys are skipped at every
 * level. The list fields start as empty ArrayLists, so a response that omits one still gives an
 * empty list. Absent scalars keep 0, false or null.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderCouponBean implements Serializable
{
    /**
     * Fixed serial ID; Java serialization rejects a stream whose ID differs, so keep this value
     * while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private int total;
    private int shipFreeTimes;
    /**
     * Money values such as goodsAmount, settleAmount and totalAmount are text, while fees and
     * counts such as shipFee are int. Sums that mix them need the text parsed first.
     */
    private String goodsAmount;
    private int srSettleFee;
    private int todayOrderCount;
    private int shipFee;
    private int goodsTotal;
    private int isActive;
    /**
     * Null until the JSON has a userAddress key. toString prints it through its own toString, or
     * as null.
     */
    private AddressBean userAddress; // 收货人地址信息
    private String settleAmount;

    /**
     * Starts empty, not null, so iterating works when the key is missing. A JSON null for the key
     * is passed to setNeedGiftData and replaces the list with null.
     */
    private ArrayList<GiftBean> needGiftData = new ArrayList<GiftBean>();

    private String token;

    /**
     * Text from the key buy_time_tips, stored unchanged.
     */
    private String buy_time_tips; // 购买时间提示

    private int userShipFreeNum;

    /**
     * 订单总价
     */
    private String totalAmount;
    /**
     * An int, not a boolean. Jackson names it is_buy_time from getIs_buy_time by dropping get and
     * lowercasing the leading I. A missing key leaves 0.
     */
    private int is_buy_time; // 是否为购买时间

    /**
     * Jackson reads this flag from the key tips through isTips and setTips. It is false when the
     * key is absent.
     */
    private boolean tips;
    /**
     * Message text from the key tips_msg, independent of the tips flag; the JSON may set either
     * one without the other.
     */
    private String tips_msg;

    public String getTips_msg()
    {
        return tips_msg;
    }

    public void setTips_msg(String tips_msg)
    {
        this.tips_msg = tips_msg;
    }

    /**
     * The is prefix counts as a getter only because the return type is primitive boolean. Jackson
     * strips it and lowercases the T, giving the property tips.
     */
    public boolean isTips()
    {
        return tips;
    }

    public void setTips(boolean tips)
    {
        this.tips = tips;
    }

    /**
     * 缺货提示
     */
    private String stockWantingTxt;


    // 赠品列表
    private ArrayList<GiftBean> giftList = new ArrayList<GiftBean>();

    /**
     * Same empty-list default as the other list fields. setMyCoupon replaces the list object
     * rather than copying into it.
     */
    private ArrayList<Coupon> myCoupon = new ArrayList<Coupon>();

    /**
     * Discount entries in JSON array order. Each element is a DiscountInfo that skips unknown keys
     * on its own.
     */
    private ArrayList<DiscountInfo> discountInfo = new ArrayList<DiscountInfo>();

    /**
     * Rows of txt, val and key strings from the JSON key text_info, kept in array order.
     */
    private ArrayList<CouponData> text_info = new ArrayList<CouponData>();

    /**
     * Goods entries with id, count, price and category, filled in JSON array order; empty when the
     * key is absent.
     */
    private ArrayList<RemoveGoods> removeGoods = new ArrayList<RemoveGoods>();

 

    /**
     * @return the total
     */
    public int getTotal()
    {
        return total;
    }

    /**
     * @param total
     *            the total to set
     */
    public void setTotal(int total)
    {
        this.total = total;
    }

    /**
     * @return the shipFreeTimes
     */
    public int getShipFreeTimes()
    {
        return shipFreeTimes;
    }

    /**
     * @param shipFreeTimes
     *            the shipFreeTimes to set
     */
    public void setShipFreeTimes(int shipFreeTimes)
    {
        this.shipFreeTimes = shipFreeTimes;
    }

    /**
     * @return the goodsAmount
     */
    public String getGoodsAmount()
    {
        return goodsAmount;
    }

    /**
     * @param goodsAmount
     *            the goodsAmount to set
     */
    public void setGoodsAmount(String goodsAmount)
    {
        this.goodsAmount = goodsAmount;
    }

    /**
     * @return the srSettleFee
     */
    public int getSrSettleFee()
    {
        return srSettleFee;
    }

    /**
     * @param srSettleFee
     *            the srSettleFee to set
     */
    public void setSrSettleFee(int srSettleFee)
    {
        this.srSettleFee = srSettleFee;
    }

    /**
     * @return the todayOrderCount
     */
    public int getTodayOrderCount()
    {
        return todayOrderCount;
    }

    /**
     * @param todayOrderCount
     *            the todayOrderCount to set
     */
    public void setTodayOrderCount(int todayOrderCount)
    {
        this.todayOrderCount = todayOrderCount;
    }

    /**
     * @return the shipFee
     */
    public int getShipFee()
    {
        return shipFee;
    }

    /**
     * @param shipFee
     *            the shipFee to set
     */
    public void setShipFee(int shipFee)
    {
        this.shipFee = shipFee;
    }

    /**
     * @return the goodsTotal
     */
    public int getGoodsTotal()
    {
        return goodsTotal;
    }

    /**
     * @param goodsTotal
     *            the goodsTotal to set
     */
    public void setGoodsTotal(int goodsTotal)
    {
        this.goodsTotal = goodsTotal;
    }

    /**
     * @return the isActive
     */
    public int getIsActive()
    {
        return isActive;
    }

    /**
     * @param isActive
     *            the isActive to set
     */
    public void setIsActive(int isActive)
    {
        this.isActive = isActive;
    }

    /**
     * @return the userAddress
     */
    public AddressBean getUserAddress()
    {
        return userAddress;
    }

    /**
     * @param userAddress
     *            the userAddress to set
     */
    public void setUserAddress(AddressBean userAddress)
    {
        this.userAddress = userAddress;
    }

    /**
     * @return the settleAmount
     */
    public String getSettleAmount()
    {
        return settleAmount;
    }

    /**
     * @param settleAmount
     *            the settleAmount to set
     */
    public void setSettleAmount(String settleAmount)
    {
        this.settleAmount = settleAmount;
    }

    /**
     * @return the needGiftData
     */
    public ArrayList<GiftBean> getNeedGiftData()
    {
        return needGiftData;
    }

    /**
     * @param needGiftData
     *            the needGiftData to set
     */
    public void setNeedGiftData(ArrayList<GiftBean> needGiftData)
    {
        // Replaces the list reference, so passing null undoes the empty default set at
        // construction.
        this.needGiftData = needGiftData;
    }

    /**
     * @return the token
     */
    public String getToken()
    {
        return token;
    }

    /**
     * @param token
     *            the token to set
     */
    public void setToken(String token)
    {
        this.token = token;
    }

    /**
     * @return the buy_time_tips
     */
    public String getBuy_time_tips()
    {
        return buy_time_tips;
    }

    /**
     * @param buy_time_tips
     *            the buy_time_tips to set
     */
    public void setBuy_time_tips(String buy_time_tips)
    {
        this.buy_time_tips = buy_time_tips;
    }

    /**
     * @return the userShipFreeNum
     */
    public int getUserShipFreeNum()
    {
        return userShipFreeNum;
    }

    /**
     * @param userShipFreeNum
     *            the userShipFreeNum to set
     */
    public void setUserShipFreeNum(int userShipFreeNum)
    {
        this.userShipFreeNum = userShipFreeNum;
    }

    /**
     * @return the totalAmount
     */
    public String getTotalAmount()
    {
        return totalAmount;
    }

    /**
     * @param totalAmount
     *            the totalAmount to set
     */
    public void setTotalAmount(String totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    /**
     * @return the is_buy_time
     */
    public int getIs_buy_time()
    {
        return is_buy_time;
    }

    /**
     * @param is_buy_time
     *            the is_buy_time to set
     */
    public void setIs_buy_time(int is_buy_time)
    {
        this.is_buy_time = is_buy_time;
    }

    /**
     * @return the myCoupon
     */
    public ArrayList<Coupon> getMyCoupon()
    {
        // Returns the stored list itself, not a copy, so changes the caller makes show up in later
        // reads and in toString.
        return myCoupon;
    }

    /**
     * @param myCoupon
     *            the myCoupon to set
     */
    public void setMyCoupon(ArrayList<Coupon> myCoupon)
    {
        // Stores the given reference. Passing null makes later getMyCoupon calls return null
        // instead of an empty list.
        this.myCoupon = myCoupon;
    }

    /**
     * @return the discountInfo
     */
    public ArrayList<DiscountInfo> getDiscountInfo()
    {
        return discountInfo;
    }

    /**
     * @param discountInfo
     *            the discountInfo to set
     */
    public void setDiscountInfo(ArrayList<DiscountInfo> discountInfo)
    {
        this.discountInfo = discountInfo;
    }

 

    /**
     * @return the giftList
     */
    public ArrayList<GiftBean> getGiftList()
    {
        return giftList;
    }

    /**
     * @param giftList
     *            the giftList to set
     */
    public void setGiftList(ArrayList<GiftBean> giftList)
    {
        this.giftList = giftList;
    }

    /**
     * @return the text_info
     */
    public ArrayList<CouponData> getText_info()
    {
        return text_info;
    }

    /**
     * @param text_info
     *            the text_info to set
     */
    public void setText_info(ArrayList<CouponData> text_info)
    {
        this.text_info = text_info;
    }

    /**
     * 获取缺货提示
     */
    public String getStockWantingTxt()
    {
        return stockWantingTxt;
    }

    /**
     * 设置缺货提示
     * 
     * @param stockWantingTxt
     */
    public void setStockWantingTxt(String stockWantingTxt)
    {
        this.stockWantingTxt = stockWantingTxt;
    }

    /**
     * @return the removeGoods
     */
    public ArrayList<RemoveGoods> getRemoveGoods()
    {
        // Returns the stored list, which is empty by default. Each element prints through
        // RemoveGoods.toString inside the outer dump.
        return removeGoods;
    }

    /**
     * @param removeGoods
     *            the removeGoods to set
     */
    public void setRemoveGoods(ArrayList<RemoveGoods> removeGoods)
    {
        this.removeGoods = removeGoods;
    }

   
    @Override
    public String toString()
    {
        // Builds the string by plain concatenation, so null fields print as null and each list
        // prints through ArrayList.toString, which calls toString on every element. For example,
        // an empty giftList shows as giftList=[], and one coupon shows as myCoupon=[Coupon
        // [user_coupon_id=...]]. The token value is part of the output.
        return "OrderCouponBean [total=" + total + ", shipFreeTimes=" + shipFreeTimes + ", goodsAmount="
                + goodsAmount + ", srSettleFee=" + srSettleFee + ", todayOrderCount=" + todayOrderCount + ", shipFee="
                + shipFee + ", goodsTotal=" + goodsTotal + ", isActive=" + isActive + ", userAddress=" + userAddress
                + ", settleAmount=" + settleAmount + ", token=" + token + ", buy_time_tips=" + buy_time_tips
                + ", userShipFreeNum=" + userShipFreeNum + ", totalAmount=" + totalAmount + ", is_buy_time="
                + is_buy_time + ", tips=" + tips + ", tips_msg=" + tips_msg + ", stockWantingTxt=" + stockWantingTxt
                + ", giftList=" + giftList + ", myCoupon=" + myCoupon + ", discountInfo=" + discountInfo
                + ", text_info=" + text_info + ", removeGoods=" + removeGoods + "]";
    }

    /**
     * One goods entry in removeGoods. It is static, so Jackson can construct it without an outer
     * OrderCouponBean, and unknown keys in an entry are skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RemoveGoods implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private String goods_id;
        /**
         * Count as an int; a missing num key leaves 0.
         */
        private int num;
        /**
         * Price is kept as text, unlike num, so a line total needs parsing: price "2.50" with num
         * 3 gives 7.50.
         */
        private String price;
        private String category_id;

        /**
         * @return the goods_id
         */
        public String getGoods_id()
        {
            return goods_id;
        }

        /**
         * @param goods_id
         *            the goods_id to set
         */
        public void setGoods_id(String goods_id)
        {
            this.goods_id = goods_id;
        }

        /**
         * @return the num
         */
        public int getNum()
        {
            return num;
        }

        /**
         * @param num
         *            the num to set
         */
        public void setNum(int num)
        {
            this.num = num;
        }

        /**
         * @return the price
         */
        public String getPrice()
        {
            return price;
        }

        /**
         * @param price
         *            the price to set
         */
        public void setPrice(String price)
        {
            this.price = price;
        }

        /**
         * @return the category_id
         */
        public String getCategory_id()
        {
            return category_id;
        }

        /**
         * @param category_id
         *            the category_id to set
         */
        public void setCategory_id(String category_id)
        {
            this.category_id = category_id;
        }

        @Override
        public String toString()
        {
            // Lists all four fields in declaration order; null strings print as null.
            return "RemoveGoods [goods_id=" + goods_id + ", num=" + num + ", price=" + price + ", category_id="
                    + category_id + "]";
        }

    }

    /**
     * 折扣信息
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DiscountInfo implements Serializable
    {

        private static final long serialVersionUID = 1L;
        /**
         * The field name is capitalised, but Jackson names the property from getDiscount_id and
         * setDiscount_id. It drops get or set and lowercases the leading D, so the JSON key is
         * discount_id, and a key spelled Discount_id is skipped as unknown.
         */
        private int Discount_id;
        private String promotion_code;
        private String promotion_name;
        /**
         * need_type and discount_type are numeric codes passed through unchanged; an absent key
         * leaves 0.
         */
        private int need_type;
        private int discount_type;
        /**
         * discount and discount_amount are text, so a caller doing arithmetic must parse them
         * first.
         */
        private String discount;
        private String discount_amount;

        private String icon;

        /**
         * @return the icon
         */
        public String getIcon()
        {
            return icon;
        }

        /**
         * @param icon
         *            the icon to set
         */
        public void setIcon(String icon)
        {
            this.icon = icon;
        }

        /**
         * @return the discount_id
         */
        public int getDiscount_id()
        {
            return Discount_id;
        }

        /**
         * @param discount_id
         *            the discount_id to set
         */
        public void setDiscount_id(int discount_id)
        {
            // Assigns without this. because the parameter discount_id differs in case from the
            // field Discount_id, so the field is not shadowed.
            Discount_id = discount_id;
        }

        /**
         * @return the promotion_code
         */
        public String getPromotion_code()
        {
            return promotion_code;
        }

        /**
         * @param promotion_code
         *            the promotion_code to set
         */
        public void setPromotion_code(String promotion_code)
        {
            this.promotion_code = promotion_code;
        }

        /**
         * @return the promotion_name
         */
        public String getPromotion_name()
        {
            return promotion_name;
        }

        /**
         * @param promotion_name
         *            the promotion_name to set
         */
        public void setPromotion_name(String promotion_name)
        {
            this.promotion_name = promotion_name;
        }

        /**
         * @return the need_type
         */
        public int getNeed_type()
        {
            return need_type;
        }

        /**
         * @param need_type
         *            the need_type to set
         */
        public void setNeed_type(int need_type)
        {
            this.need_type = need_type;
        }

        /**
         * @return the discount_type
         */
        public int getDiscount_type()
        {
            return discount_type;
        }

        /**
         * @param discount_type
         *            the discount_type to set
         */
        public void setDiscount_type(int discount_type)
        {
            this.discount_type = discount_type;
        }

        /**
         * @return the discount
         */
        public String getDiscount()
        {
            return discount;
        }

        /**
         * @param discount
         *            the discount to set
         */
        public void setDiscount(String discount)
        {
            this.discount = discount;
        }

        /**
         * @return the discount_amount
         */
        public String getDiscount_amount()
        {
            return discount_amount;
        }

        /**
         * @param discount_amount
         *            the discount_amount to set
         */
        public void setDiscount_amount(String discount_amount)
        {
            this.discount_amount = discount_amount;
        }

        @Override
        public String toString()
        {
            // Prints the field under its declared name Discount_id, even though the JSON key is
            // discount_id.
            return "DiscountInfo [Discount_id=" + Discount_id + ", promotion_code=" + promotion_code
                    + ", promotion_name=" + promotion_name + ", need_type=" + need_type + ", discount_type="
                    + discount_type + ", discount=" + discount + ", discount_amount=" + discount_amount + "]";
        }
    }

    /**
     * 优惠券信息
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Coupon implements Serializable
    {
        private static final long serialVersionUID = 1L;
        /**
         * Coupon identifier kept as text, while user_coupon_id below is an int; the two come from
         * separate JSON keys.
         */
        private String coupon_id;
        private String coupon_name;
        private String discount;
        /**
         * Text here, whereas DiscountInfo holds discount_type as an int, so the two cannot be
         * compared directly without parsing.
         */
        private String discount_type;
        private String image_path;
        private String title_image_path;

        private int type;
        /**
         * Numeric flag as sent in the JSON; an absent key means 0.
         */
        private int is_use;
        /**
         * Jackson reads it from the key user_coupon_id. An absent key leaves 0, which callers
         * cannot tell apart from a 0 that was sent.
         */
        private int user_coupon_id;
        /**
         * @return the user_coupon_id
         */
        public int getUser_coupon_id()
        {
            return user_coupon_id;
        }

        /**
         * @param user_coupon_id
         *            the user_coupon_id to set
         */
        public void setUser_coupon_id(int user_coupon_id)
        {
            this.user_coupon_id = user_coupon_id;
        }

        public String getCoupon_id()
        {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id)
        {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_name()
        {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name)
        {
            this.coupon_name = coupon_name;
        }

        public String getImage_path()
        {
            return image_path;
        }

        public void setImage_path(String image_path)
        {
            this.image_path = image_path;
        }

        public String getTitle_image_path()
        {
            return title_image_path;
        }

        public void setTitle_image_path(String title_image_path)
        {
            this.title_image_path = title_image_path;
        }

        public String getDiscount()
        {
            return discount;
        }

        public void setDiscount(String discount)
        {
            this.discount = discount;
        }

        /**
         * 获取优惠券折扣类型
         */
        public String getDiscount_type()
        {
            return discount_type;
        }

        /**
         * 设置优惠券折扣类型
         * 
         * @param discount_type
         */
        public void setDiscount_type(String discount_type)
        {
            this.discount_type = discount_type;
        }

        /**
         * 获取优惠券类型
         */
        public int getType()
        {
            return type;
        }

        /**
         * 设置优惠券类型
         * 
         * @param type
         */
        public void setType(int type)
        {
            this.type = type;
        }

        public int getIs_use()
        {
            return is_use;
        }

        public void setIs_use(int is_use)
        {
            this.is_use = is_use;
        }

        @Override
        public String toString()
        {
            // Lists user_coupon_id first, then the other fields; null strings show as null.
            return "Coupon [user_coupon_id=" + user_coupon_id + ", coupon_id=" + coupon_id + ", coupon_name="
                    + coupon_name + ", image_path=" + image_path + ", title_image_path=" + title_image_path
                    + ", discount=" + discount + ", discount_type=" + discount_type + ", type=" + type + ", is_use="
                    + is_use + "]";
        }

    }

    /**
     * One txt, val and key row of text_info. It is static nested, so Jackson builds one per array
     * element, and unknown keys are skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CouponData implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private String txt;
        private String val;
        /**
         * A plain field named key; Jackson maps it from the JSON key of the same name through
         * getKey and setKey.
         */
        private String key;

        /**
         * @return the txt
         */
        public String getTxt()
        {
            return txt;
        }

        /**
         * @param txt
         *            the txt to set
         */
        public void setTxt(String txt)
        {
            this.txt = txt;
        }

        /**
         * @return the val
         */
        public String getVal()
        {
            return val;
        }

        /**
         * @param val
         *            the val to set
         */
        public void setVal(String val)
        {
            this.val = val;
        }

        /**
         * @return the key
         */
        public String getKey()
        {
            return key;
        }

        /**
         * @param key
         *            the key to set
         */
        public void setKey(String key)
        {
            this.key = key;
        }

        @Override
        public String toString()
        {
            // Prints all three fields: txt a, val 1 and key k give CouponData [txt=a, val=1,
            // key=k].
            return "CouponData [txt=" + txt + ", val=" + val + ", key=" + key + "]";
        }

    }



}
