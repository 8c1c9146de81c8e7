/*
 * Reports the outcome of a goods check: a status code, a message, goods split into rightGoods and
 * wrongGoods, the goods amount and the overall order id. getStatusStr turns the status into
 * Chinese text for display. The codes fall into groups by thousand: 0 for success, 1000 to 1002
 * for saleability and start price, 2000 to 2003 for price, stock and quantity rules, and 3000 for
 * a supplier change.
 */
package cn.com.telsalia.transaction.model;

import java.math.BigDecimal;
import java.util.List;

public class GoodsCheckOutputBean {
    /**
     * These values match the codes listed in the Javadoc on status; status is a plain int, so a
     * value outside this set is stored as is.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_ALL_NO_SALE = 1000;
    public static final int STATUS_SOME_NO_SALE = 1001;
    public static final int STATUS_NOT_MIN_SEND_UNIT = 1002;
    public static final int STATUS_SOME_OUT_STOCK = 2001;
    public static final int STATUS_ERROR_PRICE = 2000;
    public static final int STATUS_SOME_NOT_MIN_SEND_UNIT = 2002;
    public static final int STATUS_SOME_NOT_MINE_MULTIPLE = 2003;
    public static final int STATUS_SOME_SUPPLIER_CHANGE = 3000;

    /**
     * 反馈状态码：
     * 成功：0
     * 商品全部不可售：1000
     * 部分商品不可售: 1001
     * 商品不满足起送价:1002
     * 部分商品超出库存：2001
     * 商品价格有误:2000
     * 部分商品不满足最低购买数量:2002
     * 部分商品不满足倍数：2003
     * 商品供货商发生变更：3000
     */
    private int status;
    private String message;
    private List<GoodsCheckBean> rightGoods;
    /**
     * Wrong goods use PrecheckGoodsBean while right goods use GoodsCheckBean, so the two lists
     * cannot be merged without converting one type.
     */
    private List<PrecheckGoodsBean> wrongGoods;
    private BigDecimal goodsAmount;
    //总订单号
    private String superOrderId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<GoodsCheckBean> getRightGoods() {
        return rightGoods;
    }

    public void setRightGoods(List<GoodsCheckBean> rightGoods) {
        this.rightGoods = rightGoods;
    }

    public List<PrecheckGoodsBean> getWrongGoods() {
        return wrongGoods;
    }

    public void setWrongGoods(List<PrecheckGoodsBean> wrongGoods) {
        this.wrongGoods = wrongGoods;
    }

    public BigDecimal getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(BigDecimal goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getSuperOrderId() {
        return superOrderId;
    }

    public void setSuperOrderId(String superOrderId) {
        this.superOrderId = superOrderId;
    }

    /**
     * Returns the text for each code that has a case; any other code, for example 1001 or 42,
     * falls through to default and yields an empty string, never null.
     */
    public String getStatusStr() {
        switch (status) {
            case STATUS_SUCCESS:
                return "成功";
            case STATUS_SOME_NOT_MINE_MULTIPLE:
                return "部分商品购买数量不符合购买倍数";
            case STATUS_SOME_NOT_MIN_SEND_UNIT:
                return "部分商品低于最低起送数量";
            case STATUS_SOME_OUT_STOCK:
                return "部分商品选购数量超出库存";
            case STATUS_ERROR_PRICE:
                return "商品价格有误";
            case STATUS_ALL_NO_SALE:
                return "商品全部不可售";
            case STATUS_NOT_MIN_SEND_UNIT:
                return "商品不满足起送价";
            case STATUS_SOME_SUPPLIER_CHANGE:
                return "部分商品供货商发生变更";
            default:
                return "";
        }
    }
}
