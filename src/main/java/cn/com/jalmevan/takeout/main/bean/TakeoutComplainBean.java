/*
 * Carries the data for filing a complaint on one order: school, merchant and order ids, the user's
 * phone, the shop name, a refund flag, plain-text complaint reasons, goods, and a two-level choice
 * of responsible party, then reason. Each ApplyReasonListEntity owns a list of ReasonListEntity.
 * Both levels mark their default or chosen entry through the same isDefault int. ResonBean is a
 * separate pair of reason text and selected state with no JSON keys.
 */
package cn.com.jalmevan.takeout.main.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TakeoutComplainBean {
    /**
     * schoolId : 645
     * commercialId : 73
     * orderId : 21123645187556782
     * shopName : test
     * isCanApplyRefund : 1
     */

    private String schoolId;
    private String commercialId;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("userTel")
    private String userTel;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("isCanApplyRefund")
    private int isCanApplyRefund;
    @SerializedName("complaintReasons")
    private List<String> complaintReasons;
    @SerializedName("applyResponsibleReasonList")
    private List<ApplyReasonListEntity> applyResponsibleReasonList;
    @SerializedName("goodsList")
    private List<TakeoutGoodsbean> goodsList;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getCommercialId() {
        return commercialId;
    }

    public void setCommercialId(String commercialId) {
        this.commercialId = commercialId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Exposes the int flag as a boolean. Only 1 gives true, so 0, 2 or a missing key (default 0)
     * all mean no refund may be applied for.
     */
    public boolean isCanApplyRefund() {
        return isCanApplyRefund == 1;
    }

    public void setIsCanApplyRefund(int isCanApplyRefund) {
        this.isCanApplyRefund = isCanApplyRefund;
    }

    public List<String> getComplaintReasons() {
        return complaintReasons;
    }

    public void setComplaintReasons(List<String> complaintReasons) {
        this.complaintReasons = complaintReasons;
    }

    public List<ApplyReasonListEntity> getApplyResponsibleReasonList() {
        return applyResponsibleReasonList;
    }

    public void setApplyResponsibleReasonList(List<ApplyReasonListEntity> applyResponsibleReasonList) {
        this.applyResponsibleReasonList = applyResponsibleReasonList;
    }

    public List<TakeoutGoodsbean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<TakeoutGoodsbean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Wrapper for a selectable reason string; it carries no annotations and gets its initial
     * selection through the two-argument constructor.
     */
    public static class ResonBean {
        private String reason;
        private boolean isSelect;

        public ResonBean(String reason, boolean isSelect) {
            this.reason = reason;
            this.isSelect = isSelect;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * One responsible party with its code, its display name and the reasons that can be chosen
     * under it.
     */
    public static class ApplyReasonListEntity {
        @SerializedName("responsibleCode")
        private int responsibleCode;
        @SerializedName("responsibleParty")
        private String responsibleParty;
        @SerializedName("isDefault")
        private int isDefault;

        /**
         * Selection is read from isDefault; only 1 counts as selected.
         */
        public boolean isSelect() {
            return isDefault == 1;
        }

        /**
         * Takes an int, not a boolean, and writes it straight into isDefault. Marking a party
         * selected or cleared therefore overwrites the default flag that came with the data. Pass
         * 1 to select; any other value clears it.
         */
        public void setSelect(int isDefault) {
            this.isDefault = isDefault;
        }

        @SerializedName("reasonList")
        private List<ReasonListEntity> reasonList;

        public int getResponsibleCode() {
            return responsibleCode;
        }

        public void setResponsibleCode(int responsibleCode) {
            this.responsibleCode = responsibleCode;
        }

        public String getResponsibleParty() {
            return responsibleParty;
        }

        public void setResponsibleParty(String responsibleParty) {
            this.responsibleParty = responsibleParty;
        }

        public List<ReasonListEntity> getReasonList() {
            return reasonList;
        }

        public void setReasonList(List<ReasonListEntity> reasonList) {
            this.reasonList = reasonList;
        }

        /**
         * A reason under a party. It repeats responsibleCode beside its own reasonCode, and
         * nothing here checks that this code equals the parent party's.
         */
        public static class ReasonListEntity {
            @SerializedName("responsibleCode")
            private int responsibleCode;
            @SerializedName("reasonCode")
            private int reasonCode;
            @SerializedName("reasonDesc")
            private String reasonDesc;
            @SerializedName("isDefault")
            private int isDefault;

            /**
             * Same scheme as the party level: isSelect is isDefault == 1, and setSelect overwrites
             * isDefault. For example, setSelect(0) on a reason parsed with isDefault 1 makes
             * isSelect return false afterwards.
             */
            public boolean isSelect() {
                return isDefault == 1;
            }

            public void setSelect(int isDefault) {
                this.isDefault = isDefault;
            }

            public int getResponsibleCode() {
                return responsibleCode;
            }

            public void setResponsibleCode(int responsibleCode) {
                this.responsibleCode = responsibleCode;
            }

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
        }
    }
}
