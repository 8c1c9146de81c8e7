/*
 * Describes a refund or complaint case on an order as Gson reads it: approval role, system code,
 * complaint details, a history of records and the shop's reason options. Derived getters turn role
 * into a label and an operation code, and reason options into TitleValueIntBean pairs. Three
 * getters read delay, refund and refund-type flags from the first record only.
 * RecordBean.getCstStr builds the display text for one history record, and callers pass in this
 * bean's sysCode so the refund-bearer label can be left out for one system.
 */
package cn.com.jalmevan.model.home;

import cn.com.jalmevan.server.bean.TitleValueIntBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StarManagerRefundOrderBean {


    @SerializedName("id")
    private String id;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("canRefundType")
    private int canRefundType;

    @SerializedName("deliveryStatusStr")
    private String deliveryStatusStr;
    @SerializedName("approveStatus")
    private int approveStatus;

    /**
     * Passed by callers into RecordBean.getCstStr, where the value 10005 leaves out the campus CEO
     * bearer label.
     */
    @SerializedName("sysCode")
    private int sysCode;

    /**
     * Only 1, 2 and 3 are recognised by getRoleStr and getOperation. Any other value gives an
     * empty label and operation 0.
     */
    @SerializedName("role")
    private int role;
    //表示是否要返还配送费 1返还, 其它不返还
    @SerializedName("isRefundTransportFee")
    private int isRefundTransportFee;

    @SerializedName("complaintInfoDesc")
    private ComplaintInfoDescBean complaintInfoDesc;

    /**
     * getCstSchoolIsDelay, getCstIsNeedRefund and getCstSchoolRefundType read index 0 only. The
     * first entry must be the record whose flags the screen should show.
     */
    @SerializedName("recordList")
    private List<RecordBean> recordList;
    @SerializedName("shopReasons")
    private List<ShopReasonsBean> shopReasons;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeliveryStatusStr() {
        return this.deliveryStatusStr;
    }

    public void setDeliveryStatusStr(String deliveryStatusStr) {
        this.deliveryStatusStr = deliveryStatusStr;
    }


    public ComplaintInfoDescBean getComplaintInfoDesc() {
        return complaintInfoDesc;
    }

    public void setComplaintInfoDesc(ComplaintInfoDescBean complaintInfoDesc) {
        this.complaintInfoDesc = complaintInfoDesc;
    }

    public int getSysCode() {
        return sysCode;
    }

    public void setSysCode(int sysCode) {
        this.sysCode = sysCode;
    }

    public List<RecordBean> getRecordList() {
        return this.recordList;
    }

    public void setRecordList(List<RecordBean> recordList) {
        this.recordList = recordList;
    }

    public int getCanRefundType() {
        return canRefundType;
    }

    public void setCanRefundType(int canRefundType) {
        this.canRefundType = canRefundType;
    }

    public List<ShopReasonsBean> getShopReasons() {
        return shopReasons;
    }

    /**
     * Builds a new list on each call, keeping the order of shopReasons. Each reason's description
     * becomes the title and its code the value, and a null shopReasons gives an empty list rather
     * than null.
     */
    public List<TitleValueIntBean> getShopReasonsByTitleValue() {
        List<TitleValueIntBean> titlevalueBeans = new ArrayList<>();
        if (shopReasons != null) {
            for (ShopReasonsBean reasonsBean : shopReasons) {
                titlevalueBeans.add(new TitleValueIntBean(reasonsBean.getReasonDesc(),
                        reasonsBean.getReasonCode()));
            }
        }
        return titlevalueBeans;
    }

    public void setShopReasons(List<ShopReasonsBean> shopReasons) {
        this.shopReasons = shopReasons;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public int getRole() {
        return role;
    }

    /**
     * Maps role to a review-stage label: 1 to campus manager review, 2 to city manager approval, 3
     * to headquarters approval. Anything else, including 0 when the field is missing, gives "".
     */
    public String getRoleStr() {
        if (role == 1) {
            return "校园经理审核";
        } else if (role == 2) {
            return "城市经理审批";
        } else if (role == 3) {
            return "总部审批";
        }
        return "";
    }

    /**
     * City manager (2) and headquarters (3) share operation 2, the campus manager (1) gets 1, and
     * any other role gives 0. Example: role 3 returns 2.
     */
    public int getOperation() {
        if (role == 1) {
            return 1;
        } else if (role == 2) {
            return 2;
        } else if (role == 3) {
            return 2;
        }
        return 0;

    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIsRefundTransportFee() {
        return isRefundTransportFee;
    }

    public void setIsRefundTransportFee(int isRefundTransportFee) {
        this.isRefundTransportFee = isRefundTransportFee;
    }

    /**
     * Null or empty recordList gives 0. Otherwise the first record's isDelay is returned, and
     * later records are ignored.
     */
    public int getCstSchoolIsDelay() {

        if (!NoNullUtils.isEmptyOrNull(recordList)) {
            return recordList.get(0).getIsDelay();
        }
        return 0;
    }

    /**
     * Same rule as getCstSchoolIsDelay, reading the first record's isNeedRefund, where 1 means
     * refund.
     */
    public int getCstIsNeedRefund() {

        if (!NoNullUtils.isEmptyOrNull(recordList)) {
            return recordList.get(0).getIsNeedRefund();
        }
        return 0;
    }

    /**
     * Same rule again for the first record's refundType (0, 1 or 2 per RecordBean). An empty
     * history gives 0, the same as a real type 0.
     */
    public int getCstSchoolRefundType() {
        if (!NoNullUtils.isEmptyOrNull(recordList)) {
            return recordList.get(0).getRefundType();
        }
        return 0;
    }

    /**
     * One reason option offered to the shop. getShopReasonsByTitleValue pairs its description as
     * the title with its code as the value.
     */
    public static class ShopReasonsBean {
        @SerializedName("reasonDesc")
        private String reasonDesc;
        @SerializedName("reasonCode")
        private int reasonCode;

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

    /**
     * Complaint details for the order. The BigDecimal amounts stay null when the JSON omits them,
     * while the int fields default to 0, so a missing status or refundType reads as 0.
     */
    public static class ComplaintInfoDescBean {

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getIsApplyRefund() {
            return isApplyRefund;
        }

        public void setIsApplyRefund(int isApplyRefund) {
            this.isApplyRefund = isApplyRefund;
        }

        public int getResponsibleCode() {
            return responsibleCode;
        }

        public void setResponsibleCode(int responsibleCode) {
            this.responsibleCode = responsibleCode;
        }

        @SerializedName("userId")
        private String userId;

        @SerializedName("userName")
        private String userName;
        @SerializedName("deliverFee")
        private BigDecimal deliverFee;
        @SerializedName("linkmanTel")
        private String linkmanTel;
        @SerializedName("goodsDescr")
        private String goodsDescr;
        //退款方式说明
        @SerializedName("refundTypeDesc")
        private String refundTypeDesc;
        //退款类型 0普通退款 1售罄退款 2 线下退款
        @SerializedName("refundType")
        private int refundType;
        //订单状态 1待处理, 2成功, 3失败
        @SerializedName("status")
        private int status;
        //真实金额
        @SerializedName("realAmount")
        private BigDecimal realAmount;
        //退款金额
        @SerializedName("refundAmount")
        private BigDecimal refundAmount;
        @SerializedName("createTime")
        private long createTime;
        //图片地址
        @SerializedName("urls")
        private List<String> urls;
        @SerializedName("complaintContent")
        private String complaintContent;
        @SerializedName("complaintReason")
        private String complaintReason;
        //申诉承担方 1-自动判责 2-商户
        @SerializedName("responsibleCode")
        private int responsibleCode;
        //是否申请退款 0 否 1 是
        @SerializedName("isApplyRefund")
        private int isApplyRefund;

        public String getComplaintReason() {
            return complaintReason;
        }

        public void setComplaintReason(String complaintReason) {
            this.complaintReason = complaintReason;
        }

        public String getComplaintContent() {
            return complaintContent;
        }

        public void setComplaintContent(String complaintContent) {
            this.complaintContent = complaintContent;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public BigDecimal getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(BigDecimal refundAmount) {
            this.refundAmount = refundAmount;
        }

        public BigDecimal getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(BigDecimal realAmount) {
            this.realAmount = realAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRefundType() {
            return refundType;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public String getRefundTypeDesc() {
            return refundTypeDesc;
        }

        public void setRefundTypeDesc(String refundTypeDesc) {
            this.refundTypeDesc = refundTypeDesc;
        }

        public String getGoodsDescr() {
            return goodsDescr;
        }

        public void setGoodsDescr(String goodsDescr) {
            this.goodsDescr = goodsDescr;
        }


        public String getLinkmanTel() {
            return linkmanTel;
        }

        public void setLinkmanTel(String linkmanTel) {
            this.linkmanTel = linkmanTel;
        }


        public BigDecimal getDeliverFee() {
            return deliverFee;
        }

        public void setDeliverFee(BigDecimal deliverFee) {
            this.deliverFee = deliverFee;
        }


    }

    public class RecordBean {
        //是否延期 0不延期 1延期
        private int isDelay;
        //店铺操作 1店铺未处理 2店铺已处理
        private int shopOperation;

        //校园经理或城市营运经理审批意见
        private String replyContent;

        //操作人 校园经理或城市营运经理姓名或店铺名字
        private String handleMan;

        //操作角色 10消费者，11商家，1校园理，2城市营运 3总部
        private int identity;

        //消费者操作 0展示，1投诉商家，2商家回复，3同意处罚，4放弃处罚建议
        private int userOperation;

        //表示是否退款 1退款，其它不退款
        private int isNeedRefund;
        //退款方式 0同意用户退款条件 1全部退款 2部分退款
        private int refundType;
        //商品名
        private String  goodsDescr;
        //退款承担方 1平台，2商家，5校园ceo
        private int responsbility;
        /**
         * Formatted in getCstStr with TimeUtils using the year-to-second pattern.
         */
        private long createTime;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public int getIsDelay() {
            return isDelay;
        }

        public void setIsDelay(int isDelay) {
            this.isDelay = isDelay;
        }

        public int getShopOperation() {
            return shopOperation;
        }

        public void setShopOperation(int shopOperation) {
            this.shopOperation = shopOperation;
        }


        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getHandleMan() {
            return handleMan;
        }

        public void setHandleMan(String handleMan) {
            this.handleMan = handleMan;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getUserOperation() {
            return userOperation;
        }

        public void setUserOperation(int userOperation) {
            this.userOperation = userOperation;
        }

        public int getIsNeedRefund() {
            return isNeedRefund;
        }

        public void setIsNeedRefund(int isNeedRefund) {
            this.isNeedRefund = isNeedRefund;
        }

        public int getRefundType() {
            return refundType;
        }

        public void setRefundType(int refundType) {
            this.refundType = refundType;
        }

        public String getGoodsDescr() {
            return goodsDescr;
        }

        public void setGoodsDescr(String goodsDescr) {
            this.goodsDescr = goodsDescr;
        }

        public int getResponsbility() {
            return responsbility;
        }

        public void setResponsbility(int responsbility) {
            this.responsbility = responsbility;
        }

        /**
         * Builds the text for this record from independent checks, so several blocks can stack in
         * one result; if none match, it returns "". The result is built in a StringBuffer and
         * returned as a plain String. Null text fields appended through string concatenation show
         * as the word null.
         */
        public CharSequence getCstStr(int sysCode) {
            StringBuffer spannableString = new StringBuffer();
            // The overdue note for the campus manager always comes first when isDelay is 1.
            if (getIsDelay() == 1) {
                spannableString.append("校园经理 逾期未处理");
            }
            // shopOperation 1 adds the shop-overdue line, with a newline only if the delay line is
            // already there. shopOperation 2 adds time, handler and a handed-to-platform line.
            if (getShopOperation() == 1) {
                if (spannableString.length() > 0) {
                    spannableString.append("\n");
                }
                spannableString.append("商家 逾期未处理");
            } else if (getShopOperation() == 2) {
                String time = TimeUtils.getStrDate(getCreateTime(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND);
                spannableString.append(time);
                spannableString.append("       ");
                spannableString.append(getHandleMan());
                spannableString.append("\n商家主动移交平台审核");
            }
            //消费者记录
            if (getIdentity() == 10 && getUserOperation() == 2) {
                String time = TimeUtils.getStrDate(getCreateTime(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND);
                spannableString.append(time);
                spannableString.append("       ");
                spannableString.append(getTitle());
                spannableString.append("\n申诉理由：" + getReplyContent());
            }
            if (getIdentity() == 10 && getUserOperation() == 3) {
                String time = TimeUtils.getStrDate(getCreateTime(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND);
                spannableString.append(time);
                spannableString.append("       ");
                spannableString.append(getTitle());
            }
            if (getIdentity() == 10 && getUserOperation() == 1) {
                String time = TimeUtils.getStrDate(getCreateTime(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND);
                spannableString.append(time);
                spannableString.append("       ");
                spannableString.append(getHandleMan());
                spannableString.append("\n：" + getReplyContent());
            }
            if (getIdentity() == 10 && getUserOperation() == 4) {
                String time = TimeUtils.getStrDate(getCreateTime(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND);
                spannableString.append(time);
                spannableString.append("       ");
                spannableString.append(getHandleMan());
                spannableString.append("\n：" + getReplyContent());
            }

            // The approval block appears only for records that are not delayed, not from a
            // consumer and have shopOperation other than 1 or 2. Example: identity 1, isNeedRefund
            // 1, refundType 2, responsbility 2 gives time and handler, then lines for agree-refund
            // 同意, method 部分退款, the goods, bearer 商家, and the campus manager opinion followed by
            // the reply.
            if (getIsDelay() == 0 && getIdentity() != 10 && getShopOperation() != 1 && getShopOperation() != 2) {

                String time = TimeUtils.getStrDate(getCreateTime(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND);
                spannableString.append(time);
                spannableString.append("       ");
                spannableString.append(getHandleMan());

                spannableString.append("\n是否同意退款：" + (getIsNeedRefund() == 1 ? "同意" : "不同意"));
                spannableString.append("\n退款方式：");
                // A refundType outside 0 to 2 leaves the method label empty after its heading.
                switch (getRefundType()) {
                    case 0:
                        spannableString.append("同意用户退款条件");
                        break;
                    case 1:
                        spannableString.append("全部退款");
                        break;
                    case 2:
                        spannableString.append("部分退款");
                        break;
                }
                // The goods line and the bearer line are shown only when the refund is agreed
                // (isNeedRefund 1).
                if (getIsNeedRefund() == 1) {
                    spannableString.append("\n退款商品：" + getGoodsDescr());
                }
                if (getIsNeedRefund() == 1) {
                    spannableString.append("\n退款承担方：");
                    // Bearer 5 is shown only when sysCode is not 10005. Bearers other than 1, 2
                    // and 5 leave the label empty.
                    switch (getResponsbility()) {
                        case 1:
                            spannableString.append("示例平台");
                            break;
                        case 5:
                            if (sysCode != 10005) {
                                spannableString.append("校园ceo");
                            }
                            break;
                        case 2:
                            spannableString.append("商家");
                            break;
                    }
                }

                // Identities other than 1, 2, 3 and 11 get no opinion heading, but the three
                // spaces and the reply are still appended.
                switch (getIdentity()) {
                    case 1:
                        spannableString.append("\n校园经理审批意见：");
                        break;
                    case 2:
                        spannableString.append("\n城市经理审批意见：");
                        break;
                    case 3:
                        spannableString.append("\n总部审批意见：：");
                        break;
                    case 11:
                        spannableString.append("\n商家审批意见：");
                        break;
                }
                spannableString.append("   ");
                spannableString.append(getReplyContent());
            }
            return spannableString.toString();
        }
    }
}
