/*
 * Holds the server's preview of a pending order, filled by Gson from the JSON key named in each
 * field's @SerializedName. It carries the delivery address, goods, totals, a stock notice,
 * promotions, cost lines, payment options, removed goods and a gift promotion block. Most members
 * are plain accessors. The gift helpers read earthPormotionList: one finds the gift whose goods id
 * equals selectedGift, one returns the raw gift list, and one stamps a selected flag on every gift
 * before returning the list. The nested types describe list entries, and PayWayInfo adapts a
 * payment entry to IPayWayModel.
 */
package cn.com.jalmevan.model.marketorder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.address.Address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @describe 预览月球宝典订单
 */
public class PreviewMoonBoxOrder {
    @SerializedName("address")
    private Address address;
    @SerializedName("goodsList")
    private List<MoonBoxGoodsBean> goodsList;
    /**
     * Starts at 0, so a response without totalNum still reads as zero. Gson builds this class
     * through its implicit no-argument constructor, which runs this initializer before any field
     * is set.
     */
    @SerializedName("totalNum")
    private int totalNum = 0;
    /**
     * Kept as the string the server sends, so nothing is rounded or formatted here; callers that
     * do arithmetic with it must parse it themselves.
     */
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("stockTips")
    private String stockTips;
    @SerializedName("type")
    private int type;
    /**
     * The JSON keys mix camelCase and snake_case, so each field depends on its own annotation;
     * renaming the Java field is harmless, while changing the annotation value breaks the mapping.
     */
    @SerializedName("promotion_list")
    private List<PromotionBean> promotionList;
    @SerializedName("cost_list")
    private List<CostBean> costList;
    @SerializedName("pay_list")
    private List<PayWayInfo> payList;
    /**
     * Source of every gift lookup below; when the key is absent it stays null and every gift
     * helper returns null.
     */
    @SerializedName("earth_promotion_list")
    private EarthPormotionList earthPormotionList;
    @SerializedName("removeGoods")
    private List<RemoveGoods> removeGoods;

    public List<MoonBoxGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MoonBoxGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getStockTips() {
        return stockTips;
    }

    public void setStockTips(String stockTips) {
        this.stockTips = stockTips;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PromotionBean> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionBean> promotionList) {
        this.promotionList = promotionList;
    }

    public List<CostBean> getCostList() {
        return costList;
    }

    public void setCostList(List<CostBean> costList) {
        this.costList = costList;
    }

    public List<PayWayInfo> getPayList() {
        return payList;
    }

    public void setPayList(List<PayWayInfo> payList) {
        this.payList = payList;
    }


    public List<RemoveGoods> getRemoveGoods() {
        return removeGoods;
    }

    public void setRemoveGoods(List<RemoveGoods> removeGoods) {
        this.removeGoods = removeGoods;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public EarthPormotionList getEarthPormotionList() {
        return earthPormotionList;
    }

    public void setEarthPormotionList(EarthPormotionList earthPormotionList) {
        this.earthPormotionList = earthPormotionList;
    }

    /**
     * Scans the gift list and returns the first non-null entry whose goods id equals selectedGift.
     * It returns null when the block is missing, the list is null or empty, selectedGift is null
     * or empty, or nothing matches. Example: selectedGift "7" with gifts whose ids are "5" and "7"
     * returns the second entry.
     */
    public MarketPromotionList.GiftBean getSelectedGiftBean() {
        if (earthPormotionList != null) {
            if (earthPormotionList.getGiftBeans() != null && !earthPormotionList.getGiftBeans().isEmpty()) {
                String seletcedGift = earthPormotionList.getSelectedGift();
                if (!TextUtils.isEmpty(seletcedGift)) {
                    // The equals call is made on seletcedGift, so a gift whose goods id is null
                    // simply fails to match.
                    for (MarketPromotionList.GiftBean giftBean : earthPormotionList.getGiftBeans()) {
                        if (giftBean != null && seletcedGift.equals(giftBean.getGoodsId())) {
                            return giftBean;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the block's own list, not a copy, so changes to it change this order's data. It
     * gives null, never an empty list, when the block or list is missing or empty.
     */
    public List<MarketPromotionList.GiftBean> getGiftList() {
        if (earthPormotionList != null) {
            if (earthPormotionList.getGiftBeans() != null && !earthPormotionList.getGiftBeans().isEmpty()) {
                return earthPormotionList.getGiftBeans();
            }
        }

        return null;
    }
    /**
     * Sets the selection flag on each gift in place and returns that same list. With a non-empty
     * selectedGift, every entry whose goods id equals it gets true and the rest get false; the
     * loop does not stop at the first match. With selectedGift null or empty, all flags are
     * cleared. Example: selectedGift "7" and ids "5", "7", "9" give false, true, false. Returns
     * null, leaving flags untouched, when the block or list is missing or empty.
     */
    public List<MarketPromotionList.GiftBean> getSetSeletedGiftBeanList() {
        if (earthPormotionList != null) {
            if (earthPormotionList.getGiftBeans() != null && !earthPormotionList.getGiftBeans().isEmpty()) {
                String seletcedGift = earthPormotionList.getSelectedGift();
                if (!TextUtils.isEmpty(seletcedGift)) {
                    for (MarketPromotionList.GiftBean giftBean : earthPormotionList.getGiftBeans()) {
                        if (giftBean != null && seletcedGift.equals(giftBean.getGoodsId())) {
                            giftBean.setSelected(true);
                        } else {
                            giftBean.setSelected(false);
                        }
                    }
                }else{
                    for (MarketPromotionList.GiftBean giftBean : earthPormotionList.getGiftBeans()) {
                        giftBean.setSelected(false);
                    }
                }
                return earthPormotionList.getGiftBeans();
            }
        }

        return null;
    }
    /**
     * Returns the raw selected-gift id, or null when the block is absent. Unlike
     * getSelectedGiftBean, it does not check that a gift with this id exists.
     */
    public String getSeletcedGift(){
       if(earthPormotionList!=null){
           return earthPormotionList.getSelectedGift();
       }
       return null;
    }

    /**
     * Implements Parcelable so the gift block can be written to a Parcel. The outer order class
     * does not implement it, so only this block can be passed that way.
     */
    public static class EarthPormotionList implements Parcelable {
        @SerializedName("gift_list")
        List<MarketPromotionList.GiftBean> giftBeans;
        @SerializedName("selected_gift")
        String selectedGift;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: the gift list
            // first, then the selected id. A Parcel stores no field names, so swapping either side
            // mis-reads the data.
            dest.writeTypedList(this.giftBeans);
            dest.writeString(this.selectedGift);
        }

        public EarthPormotionList() {
        }

        protected EarthPormotionList(Parcel in) {
            // Rebuilds the list through GiftBean's CREATOR, so GiftBean must itself be Parcelable.
            this.giftBeans = in.createTypedArrayList(MarketPromotionList.GiftBean.CREATOR);
            this.selectedGift = in.readString();
        }

        public static final Parcelable.Creator<EarthPormotionList> CREATOR = new Parcelable.Creator<EarthPormotionList>() {
            @Override
            public EarthPormotionList createFromParcel(Parcel source) {
                return new EarthPormotionList(source);
            }

            @Override
            public EarthPormotionList[] newArray(int size) {
                return new EarthPormotionList[size];
            }
        };

        public List<MarketPromotionList.GiftBean> getGiftBeans() {
            return giftBeans;
        }

        public void setGiftBeans(List<MarketPromotionList.GiftBean> giftBeans) {
            this.giftBeans = giftBeans;
        }

        public String getSelectedGift() {
            return selectedGift;
        }

        public void setSelectedGift(String selectedGift) {
            this.selectedGift = selectedGift;
        }
    }

    /**
     * One line of the order's cost breakdown, with the name and amount kept as strings as sent.
     */
    public static class CostBean {
        @SerializedName("cost_name")
        private String costName;
        @SerializedName("cost_type")
        private int costType;
        @SerializedName("cost_amount")
        private String costAmount;

        public String getCostName() {
            return costName;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public String getCostAmount() {
            return costAmount;
        }

        public void setCostAmount(String costAmount) {
            this.costAmount = costAmount;
        }
    }

    public static class PromotionBean {
        @SerializedName("promotion_icon")
        private String promotionIcon;
        @SerializedName("promotion_name")
        private String promotionName;

        public String getPromotionIcon() {
            return promotionIcon;
        }

        public void setPromotionIcon(String promotionIcon) {
            this.promotionIcon = promotionIcon;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }
    }

    /**
     * Adapts a pay_list entry to IPayWayModel. getPayType returns provider, getPayName returns
     * name and getPayLogo returns iconUrl, while the recommendation methods return fixed values:
     * false, null or 0.
     */
    public static class PayWayInfo implements IPayWayModel {

        @SerializedName("name")
        public String name;
        @SerializedName("isSelect")
        public boolean isSelect;
        @SerializedName("provider")
        public int provider;
        @SerializedName("icon_url")
        public String iconUrl;
        @SerializedName("create_time")
        public String createTime;
        @SerializedName("update_time")
        public String updateTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public int getProvider() {
            return provider;
        }

        public void setProvider(int provider) {
            this.provider = provider;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }


        /**
         * The pay type exposed through the interface is the provider code from the JSON, so the
         * two always agree.
         */
        @Override
        public int getPayType() {
            return provider;
        }

        @Override
        public String getPayName() {
            return name;
        }

        @Override
        public String getPayLogo() {
            return iconUrl;
        }

        @Override
        public boolean isRecommend() {
            return false;
        }

        @Override
        public boolean isSeclect() {
            return false;
        }

        @Override
        public String getRecommendInfo() {
            return null;
        }

        @Override
        public int campusAuthType() {
            return 0;
        }

        @Override
        public String getMobilePayRecommendInfo() {
            return null;
        }
    }

    /**
     * An entry under removeGoods. Price and stock stay strings as received, while num is an int.
     */
    public static class RemoveGoods {
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("num")
        public int num;
        @SerializedName("price")
        public String price;
        @SerializedName("category_id")
        public String categoryId;
        @SerializedName("stock")
        public String stock;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
}
