/*
 * Holds one shop's result in an order preview: it extends the shop request bean with brand icon,
 * delivery, paid amount, goods count, remark and delivery-mode choices. It also builds a display
 * price from the goods' integral values and the cash amount. Both amount getters turn null into
 * zero, so the price builder can compare and format without null checks.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.math.BigDecimal;
import java.util.List;

public class PreviewResultShopBean extends PreviewShopBean{
    private String brandIcon;

    private String deliveryType;
    private BigDecimal deliveryAmount;
    private BigDecimal amount;//商家实付款
    private int goodsNum;//商品数目
    private String orderComment;
    private List<PreviewDeliveryModeBean> deliveryBts;//配送枚举

    public String getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * A delivery amount that was never set reads as BigDecimal.ZERO, so callers can add or compare
     * it directly.
     */
    public BigDecimal getDeliveryAmount() {
        if (deliveryAmount == null){
            return BigDecimal.ZERO;
        }
        return deliveryAmount;
    }

    public void setDeliveryAmount(BigDecimal deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    /**
     * A null amount reads as zero. getIntegralAmountAndAmount depends on this because it calls
     * compareTo on the result.
     */
    public BigDecimal getAmount() {
        if (amount == null){
            return BigDecimal.ZERO;
        }
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getOrderComment() {
        return orderComment;
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment;
    }

    public List<PreviewDeliveryModeBean> getDeliveryBts() {
        return deliveryBts;
    }

    public void setDeliveryBts(List<PreviewDeliveryModeBean> deliveryBts) {
        this.deliveryBts = deliveryBts;
    }

    /**
     * Sums getIntegral() over the inherited goods list and skips null entries. It returns 0 when
     * the list is null or empty. For example, goods with integral 10, a null entry and 5 give 15.
     */
    public int getIntegralAmount(){
        int num = 0;
        if (getGoodsList() != null){
            for (int i=0;i<getGoodsList().size();i++){
                PreviewGoodsBean previewGoodsBean = getGoodsList().get(i);
                if (previewGoodsBean != null){
                    num += previewGoodsBean.getIntegral();
                }
            }
        }
        return num;
    }

    /**
     * Joins the two parts, each only when positive, and adds "+" only when both appear. Integral
     * 20 with amount 15.50 gives "20蟠桃+15.50元"; integral 0 with amount 15.50 gives "15.50元"; both
     * zero give an empty string.
     */
    public String getIntegralAmountAndAmount(){
        int integral = getIntegralAmount();
        StringBuilder stringBuilder = new StringBuilder();

        if (integral > 0){
            stringBuilder.append(integral);
            stringBuilder.append("蟠桃");
        }
        // Only an amount above zero is printed. toPlainString keeps values such as 1E+2 in plain
        // digits ("100").
        if (BigDecimal.ZERO.compareTo(getAmount()) < 0){
            //大于零
            if (integral > 0){
                stringBuilder.append("+");
            }
            stringBuilder.append(getAmount().toPlainString());
            stringBuilder.append("元");
        }
        return stringBuilder.toString();
    }
}
