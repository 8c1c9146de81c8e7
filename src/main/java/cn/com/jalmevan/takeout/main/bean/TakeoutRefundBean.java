/*
 * Carries what a refund request needs: the amount, an int refund type with its description texts,
 * the goods and packing-fee lines, and the reasons to pick from. Each reason is a nested entity
 * that keeps its own selection flag, so the choice lives in the beans themselves and is serialized
 * along with them. RefundApplyReasonListEntity.isShowTitle compares each reason with the one
 * before it. The reason list therefore has to keep each responsible party's reasons next to each
 * other, or that party's header shows more than once.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutRefundBean implements Serializable {
    /**
     * BigDecimal keeps the amount exact; null until set.
     */
    private BigDecimal amount;
    /**
     * An int code with canRefundTypeDesc as its text; no constant here names its values.
     */
    private int canRefundType;
    private String canRefundTypeDesc;
    private String totalRefundDesc;
    private String partRefundDesc;
    /**
     * A plain boolean, so it reads false when never set.
     */
    private boolean showTotalSelect;
    /**
     * Goods lines reuse TakeoutGoodsbean, so each may carry nested child goods; packing fees are
     * kept in their own list beside them.
     */
    private List<TakeoutGoodsbean> goodsList;
    private List<TakeoutGoodsPackingFeeBean> packingGoodsList;
    /**
     * Null until set; the getter returns the stored list, so setting select on an entry changes
     * the entry that this bean holds.
     */
    private List<RefundApplyReasonListEntity> refundApplyReasonList;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getCanRefundType() {
        return canRefundType;
    }

    public void setCanRefundType(int canRefundType) {
        this.canRefundType = canRefundType;
    }

    public String getCanRefundTypeDesc() {
        return canRefundTypeDesc;
    }

    public void setCanRefundTypeDesc(String canRefundTypeDesc) {
        this.canRefundTypeDesc = canRefundTypeDesc;
    }

    public String getTotalRefundDesc() {
        return totalRefundDesc;
    }

    public void setTotalRefundDesc(String totalRefundDesc) {
        this.totalRefundDesc = totalRefundDesc;
    }

    public String getPartRefundDesc() {
        return partRefundDesc;
    }

    public void setPartRefundDesc(String partRefundDesc) {
        this.partRefundDesc = partRefundDesc;
    }

    public boolean isShowTotalSelect() {
        return showTotalSelect;
    }

    public void setShowTotalSelect(boolean showTotalSelect) {
        this.showTotalSelect = showTotalSelect;
    }

    public List<TakeoutGoodsbean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<TakeoutGoodsbean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<TakeoutGoodsPackingFeeBean> getPackingGoodsList() {
        return packingGoodsList;
    }

    public void setPackingGoodsList(List<TakeoutGoodsPackingFeeBean> packingGoodsList) {
        this.packingGoodsList = packingGoodsList;
    }

    public List<RefundApplyReasonListEntity> getRefundApplyReasonList() {
        return refundApplyReasonList;
    }

    public void setRefundApplyReasonList(List<RefundApplyReasonListEntity> refundApplyReasonList) {
        this.refundApplyReasonList = refundApplyReasonList;
    }

    /**
     * One refund reason with the party held responsible and that party's contact texts; getters
     * and setters do no checks.
     */
    public static class RefundApplyReasonListEntity implements Serializable {
        private int reasonCode;
        private String reasonDesc;
        private String responsibleParty;
        /**
         * Selection state kept on the reason itself; false until setSelect is called.
         */
        private boolean select;
        /**
         * textNeed and pictureNeed are ints, not booleans, and read 0 when never set.
         */
        private int textNeed;
        private int pictureNeed;
        private String responsibleBtn;
        private String responsibleDesc;
        private String responsibleTel;

        public int getReasonCode() {
            return reasonCode;
        }

        public void setReasonCode(int reasonCode) {
            this.reasonCode = reasonCode;
        }

        public String getReasonDesc() {
            return reasonDesc;
        }

        public void setReasonDesc(String reasonDesc) {
            this.reasonDesc = reasonDesc;
        }

        public String getResponsibleParty() {
            return responsibleParty;
        }

        public void setResponsibleParty(String responsibleParty) {
            this.responsibleParty = responsibleParty;
        }

        /**
         * Whether a row starts a new group of reasons: the first row, or one whose responsible
         * party differs from the row before it.
         */
        public boolean isShowTitle(int position, RefundApplyReasonListEntity previous, RefundApplyReasonListEntity current) {
            // Position 0 or a missing previous row always starts a group, so the first row gets a
            // header. After that, current must be non-null.
            if (position == 0 || previous == null) {
                return true;
            }
            // This uses only its arguments, not the entity it is called on. Example with parties
            // A, A, B: position 0 gives true, position 1 gives false (A equals A), position 2
            // gives true (A differs from B).
            String before = previous.getResponsibleParty();
            // The null-aware compare treats two null parties as the same group (false) and null
            // beside a name as different (true). "A" followed by null gives true, because
            // "A".equals(null) is false.
            return before == null ? current.getResponsibleParty() != null : !before.equals(current.getResponsibleParty());
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getTextNeed() {
            return textNeed;
        }

        public void setTextNeed(int textNeed) {
            this.textNeed = textNeed;
        }

        public int getPictureNeed() {
            return pictureNeed;
        }

        public void setPictureNeed(int pictureNeed) {
            this.pictureNeed = pictureNeed;
        }

        public String getResponsibleBtn() {
            return responsibleBtn;
        }

        public void setResponsibleBtn(String responsibleBtn) {
            this.responsibleBtn = responsibleBtn;
        }

        public String getResponsibleDesc() {
            return responsibleDesc;
        }

        public void setResponsibleDesc(String responsibleDesc) {
            this.responsibleDesc = responsibleDesc;
        }

        public String getResponsibleTel() {
            return responsibleTel;
        }

        public void setResponsibleTel(String responsibleTel) {
            this.responsibleTel = responsibleTel;
        }
    }
}
