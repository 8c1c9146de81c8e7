package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

/**
 * Same fields as FenQiQueryOrderStatusBean, but this one extends KJBaseBean. Changes to one are
 * not mirrored in the other.
 */
public class KJRYQueryOrderBean extends KJBaseBean{

    private String auditStatus;
    private String qqGroupNo;
    private String expectNum;
    private String toBeRepayPerMonth;
    private String lastRepayDayPerMonth;
    private String targetUrl;

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getQqGroupNo() {
        return qqGroupNo;
    }

    public void setQqGroupNo(String qqGroupNo) {
        this.qqGroupNo = qqGroupNo;
    }

    public String getExpectNum() {
        return expectNum;
    }

    public void setExpectNum(String expectNum) {
        this.expectNum = expectNum;
    }

    public String getToBeRepayPerMonth() {
        return toBeRepayPerMonth;
    }

    public void setToBeRepayPerMonth(String toBeRepayPerMonth) {
        this.toBeRepayPerMonth = toBeRepayPerMonth;
    }

    public String getLastRepayDayPerMonth() {
        return lastRepayDayPerMonth;
    }

    public void setLastRepayDayPerMonth(String lastRepayDayPerMonth) {
        this.lastRepayDayPerMonth = lastRepayDayPerMonth;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
