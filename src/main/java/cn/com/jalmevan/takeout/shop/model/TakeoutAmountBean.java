/*
 * Holds the price summary of a takeout cart: the amount payable, the original price, the discount,
 * whether a full-reduction offer applies, the next reduction tier, and the packing fee with its
 * item lines. formatFromOnlineCart is the factory that turns a TakeoutOnlineCartDataBean into this
 * bean, and it uses getCutDecimal to choose the discount figure. Most fields are set only by the
 * constructor. The packing fee, the packing list and the description can be changed later through
 * setters. Two getters guard against null: getCutAmount returns zero and getPackingGoodsBeanList
 * returns an empty list.
 */
package cn.com.jalmevan.takeout.shop.model;

import cn.com.jalmevan.takeout.main.bean.TakeoutOnlineCartDataBean;
import cn.com.jalmevan.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 价格计算结果
 */
public class TakeoutAmountBean {
    //要计算的金额
    BigDecimal amout;
    //原价
    BigDecimal oriAmount;
    //优惠的金额
    BigDecimal cutAmount;
    /**
     * True when the cart has a positive reduce amount or a reduction promotion tip;
     * formatFromOnlineCart derives it and getCutDecimal uses it to choose the discount.
     */
    boolean isReduce = false;
    /*下一档满减对应的金额*/
    BigDecimal nextGoalAmout;
    /*下一档满减可减的金额*/
    BigDecimal getNextGoalCutAmout;

    /**
     * 打包费的金额
     */
    BigDecimal packingFeeAmount;

    List<PackingGoodsBean> packingGoodsBeanList;

    /**
     * Stores every argument exactly as given, with no null checks, so any of the amounts or the
     * list may be null.
     */
    public TakeoutAmountBean(BigDecimal amout, BigDecimal oriAmount, BigDecimal cutAmount, boolean
            isReduce, BigDecimal nextGoalAmout, BigDecimal getNextGoalCutAmout, BigDecimal
            packingFeeAmount, List<PackingGoodsBean> packingGoodsBeanList) {
        this.amout = amout;
        this.oriAmount = oriAmount;
        this.cutAmount = cutAmount;
        this.isReduce = isReduce;
        this.nextGoalAmout = nextGoalAmout;
        this.getNextGoalCutAmout = getNextGoalCutAmout;
        this.packingFeeAmount = packingFeeAmount;
        this.packingGoodsBeanList = packingGoodsBeanList;
    }

    public BigDecimal getAmout() {
        return amout;
    }

    public BigDecimal getOriAmount() {
        return oriAmount;
    }

    /**
     * A null discount is replaced by zero and stored, so later reads and toString show zero
     * instead of null.
     */
    public BigDecimal getCutAmount() {
        if (cutAmount == null) {
            cutAmount = new BigDecimal(0);
        }
        return cutAmount;
    }

    public boolean isReduce() {
        return isReduce;
    }

    public BigDecimal getNextGoalAmout() {
        return nextGoalAmout;
    }

    public BigDecimal getGetNextGoalCutAmout() {
        return getNextGoalCutAmout;
    }

    public BigDecimal getPackingFeeAmount() {
        return packingFeeAmount;
    }

    public void setPackingFeeAmount(BigDecimal packingFeeAmount) {
        this.packingFeeAmount = packingFeeAmount;
    }

    /**
     * A new empty list is returned when the field is null and is not stored, so items added to it
     * are lost.
     */
    public List<PackingGoodsBean> getPackingGoodsBeanList() {
        return packingGoodsBeanList == null ? new ArrayList<>() : packingGoodsBeanList;
    }

    public void setPackingGoodsBeanList(List<PackingGoodsBean> packingGoodsBeanList) {
        this.packingGoodsBeanList = packingGoodsBeanList;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Leaves out the packing fee, the packing list and the description.
     */
    @Override
    public String toString() {
        return "TakeoutAmountBean{" +
                "amout=" + amout +
                ", oriAmount=" + oriAmount +
                ", cutAmount=" + cutAmount +
                ", isReduce=" + isReduce +
                ", nextGoalAmout=" + nextGoalAmout +
                ", getNextGoalCutAmout=" + getNextGoalCutAmout +
                '}';
    }

    /**
     * Builds the price summary from cart data; all amounts are copied through from the cart data
     * unchanged.
     */
    public static TakeoutAmountBean formatFromOnlineCart(TakeoutOnlineCartDataBean takeoutOnlineCartDataBean) {
        if (takeoutOnlineCartDataBean == null) {
            // A null cart gives zero for every amount, no reduction and a null packing list, which
            // getPackingGoodsBeanList later reports as empty.
            return new TakeoutAmountBean(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, false, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,null);
        } else {
            List<PackingGoodsBean>packingGoodsBeanList = new ArrayList<>();
            // Copies each packing fee detail into a PackingGoodsBean; with no details the list
            // stays empty rather than null.
            if(!NoNullUtils.isEmptyOrNull(takeoutOnlineCartDataBean.getPackingFeeDetailList())){
                for(TakeoutPackingFeeData.ValueBean  valueBean:takeoutOnlineCartDataBean.getPackingFeeDetailList()){
                    packingGoodsBeanList.add(new PackingGoodsBean(valueBean.getTitle(),valueBean.getSubTitle(),valueBean.getValue()));
                }
            }
            // A promotion tip alone marks the cart as reduced even when the reduce amount is null
            // or zero.
            boolean isReduce = (takeoutOnlineCartDataBean.getReduceAmount() != null && takeoutOnlineCartDataBean.getReduceAmount().compareTo(BigDecimal.ZERO) > 0) || takeoutOnlineCartDataBean.getReducePromotionTip() != null;

            BigDecimal cutDecimal = getCutDecimal(takeoutOnlineCartDataBean, isReduce);
            if (takeoutOnlineCartDataBean.getReducePromotionTip() != null) {
                // The original price falls back to the total price; the next goal is the tip's
                // meet price plus the original price, e.g. meet 10 and original 25 gives 35, or
                // just the meet price when the original is null.
                return new TakeoutAmountBean(takeoutOnlineCartDataBean.getTotalPrice(), takeoutOnlineCartDataBean.getOriginTotalPrice() == null ? takeoutOnlineCartDataBean.getTotalPrice() : takeoutOnlineCartDataBean.getOriginTotalPrice(), cutDecimal, isReduce, takeoutOnlineCartDataBean.getOriginTotalPrice() == null ? takeoutOnlineCartDataBean.getReducePromotionTip().getMeetPrice() : takeoutOnlineCartDataBean.getReducePromotionTip().getMeetPrice().add(takeoutOnlineCartDataBean.getOriginTotalPrice()), takeoutOnlineCartDataBean.getReducePromotionTip().getCutPrice(),takeoutOnlineCartDataBean.getPackingFeeTotal(),packingGoodsBeanList);
            }
            // With no promotion tip, the next goal amount and its cut are both zero.
            return new TakeoutAmountBean(takeoutOnlineCartDataBean.getTotalPrice(), takeoutOnlineCartDataBean.getOriginTotalPrice() == null ? takeoutOnlineCartDataBean.getTotalPrice() : takeoutOnlineCartDataBean.getOriginTotalPrice(), cutDecimal, isReduce, BigDecimal.ZERO, BigDecimal.ZERO,takeoutOnlineCartDataBean.getPackingFeeTotal(),packingGoodsBeanList);
        }
    }

    /**
     * With a reduction, returns the cart's reduce amount as is, which may be null when only a tip
     * set the flag. Otherwise returns original minus total when that is positive: original 30 and
     * total 26 give 4, while 26 and 30 give zero.
     */
    private static BigDecimal getCutDecimal(TakeoutOnlineCartDataBean takeoutOnlineCartDataBean, boolean isReduce) {
        BigDecimal cutDecimal = BigDecimal.ZERO;
        if (isReduce) {
            cutDecimal = takeoutOnlineCartDataBean.getReduceAmount();
        } else {
            if (takeoutOnlineCartDataBean.getOriginTotalPrice() != null && takeoutOnlineCartDataBean.getTotalPrice() != null) {
                BigDecimal temp = takeoutOnlineCartDataBean.getOriginTotalPrice().subtract(takeoutOnlineCartDataBean.getTotalPrice());
                if (temp.compareTo(BigDecimal.ZERO) > 0) {
                    cutDecimal = temp;
                }
            }
        }
        return cutDecimal;
    }

}
