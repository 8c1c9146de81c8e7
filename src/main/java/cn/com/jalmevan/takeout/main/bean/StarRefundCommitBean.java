/*
 * Holds a decided refund. It carries the request id, an operation code, a reply, who is
 * responsible and why, whether the delivery fee is refunded, and an optional modified refund.
 * ModifyBean pairs a refund type with a list of GoodsBean lines. Each GoodsBean names an order
 * line, its goods id, a title, a count and a sub-order. All three classes are Serializable, so the
 * nested list is written together with the outer object.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A school manager's decision on a refund (StarOrderRefundCommit): agree (isNeedRefund 1) or
 * refuse (0), who bears it, the comment, and how much is refunded (modifyBean: refund type 1 all,
 * 2 the listed goods; none: as the user asked).
 */
public class StarRefundCommitBean implements Serializable {
    private String id;
    private int operation;
    private String replyContent;
    /**
     * Responsibility, its reason and the transport-fee choice are Integer rather than int. They
     * can therefore stay null and be told apart from 0 when nothing was chosen.
     */
    private Integer responsibility;
    /**
     * A plain int. If it is never set it reads as 0, the refuse value, so agreement must be set
     * explicitly.
     */
    private int isNeedRefund;
    private Integer responsibilityReason;
    private Integer isRefundTransportFee;
    /**
     * Null until set. The setter keeps the given object itself, not a copy.
     */
    private ModifyBean modifyBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public Integer getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(Integer responsibility) {
        this.responsibility = responsibility;
    }

    public int getIsNeedRefund() {
        return isNeedRefund;
    }

    public void setIsNeedRefund(int isNeedRefund) {
        this.isNeedRefund = isNeedRefund;
    }

    public Integer getResponsibilityReason() {
        return responsibilityReason;
    }

    public void setResponsibilityReason(Integer responsibilityReason) {
        this.responsibilityReason = responsibilityReason;
    }

    public Integer getIsRefundTransportFee() {
        return isRefundTransportFee;
    }

    public void setIsRefundTransportFee(Integer isRefundTransportFee) {
        this.isRefundTransportFee = isRefundTransportFee;
    }

    public ModifyBean getModifyBean() {
        return modifyBean;
    }

    public void setModifyBean(ModifyBean modifyBean) {
        this.modifyBean = modifyBean;
    }

    /** How the refund differs from what the user asked: its type and the goods refunded. */
    public static class ModifyBean implements Serializable {
        /**
         * Defaults to 0, which is neither of the two types the class comment names. It must be set
         * whenever a ModifyBean is used.
         */
        private int refundType;
        /**
         * Nothing here ties this list to refundType. Keeping the two consistent is up to whoever
         * fills both.
         */
        private List<GoodsBean> refundGoods;

        public int getRefundType() {
            return refundType;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public List<GoodsBean> getRefundGoods() {
            return refundGoods;
        }

        public void setRefundGoods(List<GoodsBean> refundGoods) {
            this.refundGoods = refundGoods;
        }
    }

    /** One order line refunded, and how many of it. */
    public static class GoodsBean implements Serializable {
        private String id;
        private String goodsId;
        private String title;
        /**
         * How many of this line are refunded. It is an int with no bounds check, so 0 or a count
         * above what was ordered is accepted here.
         */
        private int number;
        private String subOrderPid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getSubOrderPid() {
            return subOrderPid;
        }

        public void setSubOrderPid(String subOrderPid) {
            this.subOrderPid = subOrderPid;
        }
    }
}
