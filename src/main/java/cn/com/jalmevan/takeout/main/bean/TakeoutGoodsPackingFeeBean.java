/*
 * Holds the packing fee of one goods entry and works out the part a customer pays for a chosen
 * quantity, under a rule value that sets how quantity scales the fee.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.math.BigDecimal;

public class TakeoutGoodsPackingFeeBean {

    /**
     * goodsId : 1903284471,6周岁到12周岁,27,1,2.0
     * amount : 2
     */

    private String goodsId;
    private int number;
    private int selectNum;
    private BigDecimal amount;
    private int cstMaxNum;
    private int packingFeeRule;

    public int getPackingFeeRule() {
        return packingFeeRule;
    }

    public void setPackingFeeRule(int packingFeeRule) {
        this.packingFeeRule = packingFeeRule;
    }

    /**
     * Fee per unit: amount divided by number to 4 places, rounded half up, so 2 over 3 gives
     * 0.6667. A number of 0 throws ArithmeticException here, since nothing catches it.
     */
    public BigDecimal getRealAmount() {
        return amount.divide(new BigDecimal(number), 4, BigDecimal.ROUND_HALF_UP);
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Rule 0 returns amount as stored. Otherwise, selecting exactly cstMaxNum units returns the
     * whole amount, and any exception, such as number 0, falls back to 0.
     */
    public BigDecimal getCstAmount(){
        if(packingFeeRule == 0){
            return getAmount();
        }

        try {
            if(selectNum == cstMaxNum){
                return amount;
            }

            if(packingFeeRule == 1){
                // Pro rata to 2 places: amount 2, number 4 and selectNum 3 give 6 / 4 = 1.50.
                return  amount.multiply(new BigDecimal(selectNum)).divide(new BigDecimal(number), 2, BigDecimal.ROUND_HALF_UP);
            }else if(packingFeeRule > 1){
                // selectNum / packingFeeRule is integer division, so only whole groups are
                // charged: amount 2, number 1, selectNum 3 and rule 2 give 2 × 1 / 1 = 2.00.
                return amount.multiply(new BigDecimal(selectNum / this.packingFeeRule)).divide(new BigDecimal(number), 2, BigDecimal.ROUND_HALF_UP);
            }else{
                // Negative rule values charge nothing.
                return BigDecimal.ZERO;
            }
        }catch (Exception e){
            return BigDecimal.ZERO;
        }

    }

    public int getCstMaxNum() {
        return cstMaxNum;
    }

    public void setCstMaxNum(int cstMaxNum) {
        this.cstMaxNum = cstMaxNum;
    }
}
