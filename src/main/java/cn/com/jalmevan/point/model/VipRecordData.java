package cn.com.jalmevan.point.model;

import java.util.List;

/**
 * The member's growth-value records (PointRequestParamUtils.getUserVipRecordList): the total, the
 * text of its explanation, and the records grouped by month.
 */
public class VipRecordData {
    private String title;
    /**
     * The total is kept as text, as received, so parse it before doing arithmetic with it.
     */
    private String point;
    /**
     * Each entry is one month with its own subtotal and records. The list is null unless it was
     * set.
     */
    private List<VipRecordMonthBean> list;

    public String getTitle() {
        return title;
    }

    public String getPoint() {
        return point;
    }

    public List<VipRecordMonthBean> getList() {
        return list;
    }

    /**
     * One month of records with that month's total.
     */
    public static class VipRecordMonthBean {
        private String month;
        /**
         * This month's total, also kept as text.
         */
        private String point;
        private List<VipRecordBean> list;

        public String getMonth() {
            return month;
        }

        public String getPoint() {
            return point;
        }

        public List<VipRecordBean> getList() {
            return list;
        }
    }

    /**
     * One record; status 1 is counted, otherwise statusMsg says why not.
     */
    public static class VipRecordBean {
        private String remark;
        private String point;
        /**
         * The time is kept as a string and is not parsed into a date here.
         */
        private String createdAt;
        /**
         * An unset status is 0, which is not counted, so statusMsg is then read for the reason.
         */
        private int status;
        private String statusMsg;

        public String getRemark() {
            return remark;
        }

        public String getPoint() {
            return point;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusMsg() {
            return statusMsg;
        }
    }
}
