/*
 * Holds the server's order-preview result: a flag and message, the totals, the per-shop goods, any
 * wrong goods, the address and hint texts. Two getters derive values from these fields instead of
 * storing them. getIntegralAndAmount combines the points and totalAmount into one price string.
 * getIntegralType reads the points type from the first goods item of the first shop.
 */
package cn.com.jalmevan.myshop.order.bean;

import cn.com.jalmevan.myshop.mine.bean.PreviewAddressBean;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import java.math.BigDecimal;
import java.util.List;

public class PreviewResultBean {

    private int flag;
    private String message;
    private BigDecimal totalAmount;//商品总金额
    private BigDecimal totalDeliveryAmount;
    private List<PreviewResultShopBean> brandGoodsInputVOList;
    private List<PreviewResultGoodsBean> wrongGoodsList;
    /**
     * Points total for the preview; getIntegralAndAmount prints it only when it is above zero.
     */
    private int integral;
    private PreviewAddressBean addressInfo;
    private String hintTitle;
    private String hintSubTitle;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getTotalDeliveryAmount() {
        return totalDeliveryAmount;
    }

    public void setTotalDeliveryAmount(BigDecimal totalDeliveryAmount) {
        this.totalDeliveryAmount = totalDeliveryAmount;
    }

    public List<PreviewResultShopBean> getBrandGoodsInputVOList() {
        return brandGoodsInputVOList;
    }

    public void setBrandGoodsInputVOList(List<PreviewResultShopBean> brandGoodsInputVOList) {
        this.brandGoodsInputVOList = brandGoodsInputVOList;
    }

    public List<PreviewResultGoodsBean> getWrongGoodsList() {
        return wrongGoodsList;
    }

    public void setWrongGoodsList(List<PreviewResultGoodsBean> wrongGoodsList) {
        this.wrongGoodsList = wrongGoodsList;
    }

    public PreviewAddressBean getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(PreviewAddressBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getHintTitle() {
        return hintTitle;
    }

    public void setHintTitle(String hintTitle) {
        this.hintTitle = hintTitle;
    }

    public String getHintSubTitle() {
        return hintSubTitle;
    }

    public void setHintSubTitle(String hintSubTitle) {
        this.hintSubTitle = hintSubTitle;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Same layout as MyCouponOrderBean.getIntegralAndSalePrice, except that with no points the
     * amount has no currency sign. Examples: 50 points and 12.00 give 50, the unit suffix, then
     * "+12.00元"; 0 points and 12.00 give "12.00"; a zero amount gives only the points part.
     */
    public String getIntegralAndAmount() {
        int goods_integral = getIntegral();
        StringBuilder builder = new StringBuilder();
        if (goods_integral > 0) {
            builder.append(goods_integral);
            builder.append("\u87e0\u6843");
        }

        // A null totalAmount adds no amount, since compareTo would throw on it.
        if (totalAmount != null && BigDecimal.ZERO.compareTo(totalAmount) < 0) {
            if (goods_integral > 0) {
                builder.append("+");
                builder.append(totalAmount.toPlainString());
                builder.append("元");
            } else {
                builder.append(totalAmount.toPlainString());
            }
        }
        return builder.toString();
    }

    /**
     * There is no stored field or setter; each call re-reads the first goods of the first shop. It
     * returns -1 when the shop list or that shop's goods list fails the NoNullUtils check, or when
     * the first shop or its first goods is null. Goods in later positions are never consulted.
     */
    public int getIntegralType() {
        if (!NoNullUtils.isEmptyOrNull(brandGoodsInputVOList) && brandGoodsInputVOList.get(0) != null) {
            if (!NoNullUtils.isEmptyOrNull(brandGoodsInputVOList.get(0).getGoodsList())) {
                PreviewGoodsBean previewGoodsBean = brandGoodsInputVOList.get(0).getGoodsList().get(0);
                if (previewGoodsBean != null) {
                    return previewGoodsBean.getIntegralType();
                }
            }
        }

        return -1;
    }

}
