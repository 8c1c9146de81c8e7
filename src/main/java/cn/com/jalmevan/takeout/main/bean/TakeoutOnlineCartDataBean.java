/*
 * Models one cart snapshot from the server: exact BigDecimal totals and reductions, a goods count
 * and goods list, discount rows, notices about changed goods and packing-fee details. The outer
 * class computes nothing; every getter returns what was set or parsed. CartDiscountBean rows can
 * nest through subItems, and getColorHasDefault converts their color strings. UpdateGoodsBean
 * implements Parcelable so that change notices can travel through a Parcel. The outer fields carry
 * no @SerializedName, so under Gson's default naming their JSON keys equal the field names.
 */
package cn.com.jalmevan.takeout.main.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutPackingFeeData;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TakeoutOnlineCartDataBean {

    //校园-服务器购物车返回总价格
    private BigDecimal totalPrice;
    /**
     * Total before reductions, stored independently of totalPrice; this class enforces no relation
     * between the two.
     */
    private BigDecimal originTotalPrice;
    private BigDecimal packingFeeTotal;
    /**
     * Reduction amount as sent; nothing in this class subtracts it from any total.
     */
    private BigDecimal reduceAmount;
    private TakeoutActivityBean.ReduceValue reducePromotionTip;
    /**
     * Plain int count, 0 when absent; it is not derived from the size of rightGoods.
     */
    private int totalGoodsNum;
    private List<TakeoutGoodsSkuOnlineBean> rightGoods;
    private int cartStatus;
    //购物车满减使用
    private List<CartDiscountBean> promotions;
    /**
     * Typed as ArrayList rather than List, unlike the other collections in this class; its
     * elements are the Parcelable UpdateGoodsBean.
     */
    private ArrayList<UpdateGoodsBean> updateGoods;
    private BigDecimal totalDiscountAmount;
    private String totalDiscountAmountDesc;
    private String alyCouponName;
    private String alyCouponAmountDesc;
    private BigDecimal leftThresholdAmount;

    private List<TakeoutPackingFeeData.ValueBean> packingFeeDetailList;
    private String mustChooseTagCode;

    public String getMustChooseTagCode() {
        return mustChooseTagCode;
    }

    public void setMustChooseTagCode(String mustChooseTagCode) {
        this.mustChooseTagCode = mustChooseTagCode;
    }

    public BigDecimal getLeftThresholdAmount() {
        return leftThresholdAmount;
    }

    public void setLeftThresholdAmount(BigDecimal leftThresholdAmount) {
        this.leftThresholdAmount = leftThresholdAmount;
    }

    public BigDecimal getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(BigDecimal totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public String getTotalDiscountAmountDesc() {
        return totalDiscountAmountDesc;
    }

    public void setTotalDiscountAmountDesc(String totalDiscountAmountDesc) {
        this.totalDiscountAmountDesc = totalDiscountAmountDesc;
    }

    public String getAlyCouponName() {
        return alyCouponName;
    }

    public void setAlyCouponName(String alyCouponName) {
        this.alyCouponName = alyCouponName;
    }

    public String getAlyCouponAmountDesc() {
        return alyCouponAmountDesc;
    }

    public void setAlyCouponAmountDesc(String alyCouponAmountDesc) {
        this.alyCouponAmountDesc = alyCouponAmountDesc;
    }

    public List<CartDiscountBean> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<CartDiscountBean> promotions) {
        this.promotions = promotions;
    }

    public ArrayList<UpdateGoodsBean> getUpdateGoods() {
        return updateGoods;
    }

    public void setUpdateGoods(ArrayList<UpdateGoodsBean> updateGoods) {
        this.updateGoods = updateGoods;
    }


    public List<TakeoutGoodsSkuOnlineBean> getRightGoods() {
        return rightGoods;
    }

    public void setRightGoods(List<TakeoutGoodsSkuOnlineBean> rightGoods) {
        this.rightGoods = rightGoods;
    }

    public int getCartStatus() {
        return cartStatus;
    }

    public void setCartStatus(int cartStatus) {
        this.cartStatus = cartStatus;
    }

    public int getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public void setTotalGoodsNum(int totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getOriginTotalPrice() {
        return originTotalPrice;
    }

    public void setOriginTotalPrice(BigDecimal originTotalPrice) {
        this.originTotalPrice = originTotalPrice;
    }

    public BigDecimal getPackingFeeTotal() {
        return packingFeeTotal;
    }

    public void setPackingFeeTotal(BigDecimal packingFeeTotal) {
        this.packingFeeTotal = packingFeeTotal;
    }

    public BigDecimal getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(BigDecimal reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    /**
     * 获取打包费列表
     */
    public List<TakeoutPackingFeeData.ValueBean> getPackingFeeDetailList() {
        return packingFeeDetailList;
    }

    public void setPackingFeeDetailList(List<TakeoutPackingFeeData.ValueBean> packingFeeDetailList) {
        this.packingFeeDetailList = packingFeeDetailList;
    }

    public TakeoutActivityBean.ReduceValue getReducePromotionTip() {
        return reducePromotionTip;
    }

    public void setReducePromotionTip(TakeoutActivityBean.ReduceValue reducePromotionTip) {
        this.reducePromotionTip = reducePromotionTip;
    }

    /**
     * One line of the cart discount breakdown. Each text (title, value, titleTip, subTitle) has a
     * matching color string, kept raw so that callers convert it with getColorHasDefault when
     * needed. subItems holds rows of this same type, so one row can open a tree of any depth,
     * ending where subItems is null or empty.
     */
    public static class CartDiscountBean {
        @SerializedName("title")
        private String title;
        @SerializedName("value")
        private String value;
        @SerializedName("titleColor")
        private String titleColor;
        @SerializedName("valueColor")
        private String valueColor;
        @SerializedName("titleTip")
        private String titleTip;
        @SerializedName("titleTipColor")
        private String titleTipColor;

        /**
         * bold, number and topDivide are kept as parsed ints; nothing in this class interprets
         * them.
         */
        @SerializedName("bold")
        private int bold;
        @SerializedName("number")
        private int number;
        //上方显示一条虚线
        @SerializedName("topDivide")
        private int topDivide;
        //图片
        @SerializedName("imgUrl")
        private String imgUrl;
        //子条目
        @SerializedName("subItems")
        private List<CartDiscountBean> subItems;

        @SerializedName("subTitle")
        private String subTitle;

        @SerializedName("subTitleColor")
        private String subTitleColor;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleTip() {
            return titleTip;
        }

        public void setTitleTip(String titleTip) {
            this.titleTip = titleTip;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getValueColor() {
            return valueColor;
        }

        public void setValueColor(String valueColor) {
            this.valueColor = valueColor;
        }

        public String getTitleTipColor() {
            return titleTipColor;
        }

        public void setTitleTipColor(String titleTipColor) {
            this.titleTipColor = titleTipColor;
        }

        public int getBold() {
            return bold;
        }

        public void setBold(int bold) {
            this.bold = bold;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getTopDivide() {
            return topDivide;
        }

        public void setTopDivide(int topDivide) {
            this.topDivide = topDivide;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getSubTitleColor() {
            return subTitleColor;
        }

        public void setSubTitleColor(String subTitleColor) {
            this.subTitleColor = subTitleColor;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<CartDiscountBean> getSubItems() {
            return subItems;
        }

        public void setSubItems(List<CartDiscountBean> subItems) {
            this.subItems = subItems;
        }

        /**
         * Converts a hex color string to an ARGB int, falling back to Color.BLACK. It reads only
         * its argument, not this bean's fields, so it serves every color field here. For example,
         * "#FF0000" yields opaque red and "#80FF0000" the same red at about half alpha, while
         * null, "red" or "#F00" return black.
         */
        public int getColorHasDefault(String color) {
            int textColor = Color.BLACK;
            if (color != null && color.startsWith("#")) {
                // Length 7 is #RRGGBB and 9 is #AARRGGBB. A string of either length that holds a
                // non-hex character still reaches Color.parseColor, which throws
                // IllegalArgumentException for it.
                if (color.length() == 7 || color.length() == 9) {
                    textColor = Color.parseColor(color);
                }
            }
            return textColor;
        }
    }

    /**
     * Static nested class: instances hold no reference to an enclosing cart bean, and the
     * CREATOR field is static, as Parcelable requires.
     */
    public static class UpdateGoodsBean implements Parcelable{
        /**
         * goodName and message are the only parcelled state; both may be null, and writeString and
         * readString carry null through.
         */
        @SerializedName("good_name")
        private String goodName;
        @SerializedName("message")
        private String message;

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Returns 0 because only strings are written, no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes goodName, then message. The Parcel constructor and readFromParcel read in that
         * same order, so a new field must be added to all three at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.goodName);
                dest.writeString(this.message);
        }

        /**
         * Refills this existing instance from a Parcel rather than creating one; the read order
         * must match writeToParcel.
         */
        public void readFromParcel(Parcel source) {
                this.goodName = source.readString();
                this.message = source.readString();
        }

        /**
         * No-arg constructor for building a notice in code; the fields stay null until set.
         */
        public UpdateGoodsBean() {
        }

        /**
         * Called by CREATOR below; reads the same two strings in writeToParcel order.
         */
        protected UpdateGoodsBean(Parcel in) {
                this.goodName = in.readString();
                this.message = in.readString();
        }

        /**
         * Rebuilds instances through the Parcel constructor; newArray returns an array of the
         * requested size whose slots start null.
         */
        public static final Parcelable.Creator<UpdateGoodsBean> CREATOR = new Parcelable.Creator<UpdateGoodsBean>() {
                @Override
                public UpdateGoodsBean createFromParcel(Parcel source) {
                    return new UpdateGoodsBean(source);
                }

                @Override
                public UpdateGoodsBean[] newArray(int size) {
                    return new UpdateGoodsBean[size];
                }
            };
    }
}
