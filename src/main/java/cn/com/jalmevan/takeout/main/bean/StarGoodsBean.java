/*
 * Describes one goods line of an order or cart, filled by Gson from the serialized names, with
 * prices and amounts as BigDecimal. Besides plain accessors it works out money values:
 * getCstAmount and getCstModifyAmount scale the line amount by finalNum or modifyNum over number,
 * and getCstModifyPackingAmount scales it by the packing count under packingFeeRule. Each of these
 * catches any exception, such as a null amount or a number of zero, inside its try and returns
 * zero. finalNum starts at 0, so getCstAmount gives zero until it is set.
 */
package cn.com.jalmevan.takeout.main.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class StarGoodsBean {
    //售价
    @SerializedName("salePrice")
    private BigDecimal salePrice;
    //小计
    @SerializedName("amount")
    private BigDecimal amount;
    //实际金额
    @SerializedName("realAmount")
    private BigDecimal realAmount;
    //是否选中
    @SerializedName("selected")
    private int selected;
    @SerializedName("goodsId")
    private String goodsId;
    @SerializedName("goodsSaleId")
    private String goodsSaleId;
    @SerializedName("title")
    private String title;
    @SerializedName("picAddr")
    private String picAddr;
    /**
     * Used as the divisor in every scaling method below, so a number of 0 makes them return zero.
     */
    @SerializedName("number")
    private int number;
    @SerializedName("modifyNum")
    private int modifyNum;// 修改商品数量
    private int finalNum;// 最终商品数量，下单时使用
    @SerializedName("id")
    private String id;
    /**
     * Picks the packing charge in getCstModifyPackingAmount: 0 charges the full amount, 1 charges
     * per selected item, and values above 1 charge per whole group of that many items.
     */
    @SerializedName("packingFeeRule")
    private int packingFeeRule;
    //菜品最大可打包数量
    private int cstMaxPackingNum;
    //已选择的打包数量
    private int selectNumForPacking;
    /**
     * 0:普通商品  1:买二赠一活动商品
     */
    @SerializedName("discountType")
    private int discountType;
    @SerializedName("orderGdNum")
    private int orderGdNum;
    //子订单号（多商家订单）
    @SerializedName("subOrderPid")
    private String subOrderPid;
    @SerializedName("attribute")
    private String attribute;
    /**
     * 0 没有搭配商品 1有搭配商品
     */
    @SerializedName("isGift")
    private int isGift;

    /**
     * 已退款数量
     */
    @SerializedName("hasRefundNum")
    private int hasRefundNum;

    /**
     * Nested goods of this same type; none of the calculations here look into them.
     */
    @SerializedName("attributeGoodsList")
    private List<StarGoodsBean> attributeGoodsList;

    public int getCstMaxPackingNum() {
        return cstMaxPackingNum;
    }

    public void setCstMaxPackingNum(int cstMaxPackingNum) {
        this.cstMaxPackingNum = cstMaxPackingNum;
    }

    public int getSelectNumForPacking() {
        return selectNumForPacking;
    }

    public void setSelectNumForPacking(int selectNumForPacking) {
        this.selectNumForPacking = selectNumForPacking;
    }

    public int getFinalNum() {
        return finalNum;
    }

    public void setFinalNum(int finalNum) {
        this.finalNum = finalNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicAddr() {
        return picAddr;
    }

    public void setPicAddr(String picAddr) {
        this.picAddr = picAddr;
    }

    public String getGoodsSaleId() {
        return goodsSaleId;
    }

    public void setGoodsSaleId(String goodsSaleId) {
        this.goodsSaleId = goodsSaleId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getModifyNum() {
        return modifyNum;
    }

    public void setModifyNum(int modifyNum) {
        this.modifyNum = modifyNum;
    }

    public int getPackingFeeRule() {
        return packingFeeRule;
    }

    public void setPackingFeeRule(int packingFeeRule) {
        this.packingFeeRule = packingFeeRule;
    }

    public int getOrderGdNum() {
        return orderGdNum;
    }

    public void setOrderGdNum(int orderGdNum) {
        this.orderGdNum = orderGdNum;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getSubOrderPid() {
        return subOrderPid;
    }

    public void setSubOrderPid(String subOrderPid) {
        this.subOrderPid = subOrderPid;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public List<StarGoodsBean> getAttributeGoodsList() {
        return attributeGoodsList;
    }

    public void setAttributeGoodsList(List<StarGoodsBean> attributeGoodsList) {
        this.attributeGoodsList = attributeGoodsList;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getHasRefundNum() {
        return hasRefundNum;
    }

    public void setHasRefundNum(int hasRefundNum) {
        this.hasRefundNum = hasRefundNum;
    }

    /**
     * 获取实际金额
     */
    public BigDecimal getCstAmount() {
        try {
            // Scales the line amount as amount × finalNum ÷ number, rounded half-up to two places.
            // Example: amount 30.00, number 3, finalNum 2 gives 60.00 ÷ 3 = 20.00. A number of 0
            // makes divide throw ArithmeticException and a null amount throws
            // NullPointerException; both end in the catch and give zero.
            return amount.multiply(new BigDecimal(finalNum)).divide(new BigDecimal(number), 2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public BigDecimal getCstModifyAmount() {
        try {
            // The same scaling as getCstAmount but with modifyNum: amount 10.00, number 4,
            // modifyNum 3 gives 30.00 ÷ 4 = 7.50.
            return amount.multiply(new BigDecimal(modifyNum)).divide(new BigDecimal(number), 2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 获取打包费
     */
    public BigDecimal getCstModifyPackingAmount() {
        // Rule 0 returns the amount as it stands, whatever the packing selection, and this check
        // sits outside the try.
        if (packingFeeRule == 0) {
            return getAmount();
        }
        try {
            // When the selected packing count equals the maximum, the full amount is returned
            // unscaled under any nonzero rule.
            if (selectNumForPacking == cstMaxPackingNum) {
                return amount;
            } else if (packingFeeRule == 1) {
                // Rule 1 scales by the selected count: amount 6.00, number 3, selected 2 gives
                // 12.00 ÷ 3 = 4.00.
                return amount.multiply(new BigDecimal(selectNumForPacking)).divide(new BigDecimal(number), 2, BigDecimal.ROUND_HALF_UP);
            } else if (packingFeeRule > 1) {
                // The selected count is first divided by the rule in integer division, which drops
                // any remainder. Rule 2, selected 5, number 6, amount 6.00 gives 5 ÷ 2 = 2, then
                // 6.00 × 2 ÷ 6 = 2.00.
                return amount.multiply(new BigDecimal(selectNumForPacking / packingFeeRule)).divide(new BigDecimal(number), 2, BigDecimal.ROUND_HALF_UP);

            }
            // Reached only for a negative rule, since 0, 1 and values above 1 all return earlier.
            return BigDecimal.ZERO;
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }


}
