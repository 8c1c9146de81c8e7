/*
 * Holds one line of packing (tableware) fee data plus three display strings for an online-order
 * entry, and works out the fee it charges. The fee is kept as a decimal string. getAmount converts
 * it according to packingFeeRule and num.
 */
package cn.com.jalmevan.takeout.shop.model;

import java.math.BigDecimal;

public class PackingGoodsBean {
    private String goodsCode;

    private String name;

    private int num;

    private int packingFeeRule;// 餐具费规则

    private String packingFee;// 餐具费

    private String onlineTitle;
    private String onlineSubTitle;
    private String onlineValue;

    public PackingGoodsBean() {
    }

    /**
     * Builds a display-only entry. goodsCode, name, fee and rule stay unset, so getAmount on it
     * yields zero.
     */
    public PackingGoodsBean(String onlineTitle, String onlineSubTitle, String onlineValue) {
        this.onlineTitle = onlineTitle;
        this.onlineSubTitle = onlineSubTitle;
        this.onlineValue = onlineValue;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPackingFeeRule() {
        return packingFeeRule;
    }

    public void setPackingFeeRule(int packingFeeRule) {
        this.packingFeeRule = packingFeeRule;
    }

    public String getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(String packingFee) {
        this.packingFee = packingFee;
    }


    public String getOnlineSubTitle() {
        return onlineSubTitle;
    }

    public void setOnlineSubTitle(String onlineSubTitle) {
        this.onlineSubTitle = onlineSubTitle;
    }

    public String getOnlineValue() {
        return onlineValue;
    }

    public void setOnlineValue(String onlineValue) {
        this.onlineValue = onlineValue;
    }

    public String getOnlineTitle() {
        return onlineTitle;
    }

    public void setOnlineTitle(String onlineTitle) {
        this.onlineTitle = onlineTitle;
    }

    /**
     * Rule 0 charges the fee once and rule 1 charges it per item. A rule above 1 charges it once
     * per started group of that many items, and a negative rule yields zero.
     */
    public BigDecimal getAmount() {
        try {
            if(packingFeeRule == 0){
                return new BigDecimal(packingFee);
            }
            BigDecimal bigPackingFee = new BigDecimal(packingFee);
            if (packingFeeRule == 1) {
                //按商品
                return bigPackingFee.multiply(new BigDecimal(num));
            } else if (packingFeeRule > 1) {
                //按份数
                int temp = (num-1) /  packingFeeRule;
                // The integer division rounds the group count up. For num 5 and rule 2, (5-1)/2 =
                // 2, plus 1 = 3 charges. For num 0, Java gives -1/2 = 0, so there is still 1
                // charge.
                return bigPackingFee.multiply(new BigDecimal(temp + 1));
            }
        } catch (Exception e) {
            // For any rule, an unparseable or null fee gives zero.
            return BigDecimal.ZERO;
        }
        return BigDecimal.ZERO;
    }
}
