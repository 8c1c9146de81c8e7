/*
 * Withdrawal record with an id, a transaction number, a status code, a raw creation time and an
 * amount kept as a string. getStatusStr turns the status code into a display label.
 */
package cn.com.jalmevan.myshop.mine.bean;

public class CashRecordBean {

    /**
     * id : long
     * transNo : 流水号
     * status : int
     * withdrawAmt : 提现金额
     * createTime : 创建时间
     */

    private long id;
    private String transNo;
    private int status;
    /**
     * Kept as a raw long; no formatting happens in this class.
     */
    private long createTime;
    /**
     * Held as a string, so the amount is shown exactly as received, with no numeric parsing.
     */
    private String withdrawAmt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Codes 1 to 6 map to fixed labels; for example, 4 gives "提现中". Any other value, including 0
     * for an unset status, gives "未知".
     */
    public String getStatusStr() {
        String statusStr;
        switch (status) {
            case 1:
                statusStr = "待审核";
                break;
            case 2:
                statusStr = "待打款";
                break;
            case 3:
                statusStr = "提现审核未通过";
                break;
            case 4:
                statusStr = "提现中";
                break;
            case 5:
                statusStr = "提现成功";
                break;
            case 6:
                statusStr = "提现失败";
                break;
            default:
                statusStr = "未知";
                break;
        }

        return statusStr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getWithdrawAmt() {
        return withdrawAmt;
    }

    public void setWithdrawAmt(String withdrawAmt) {
        this.withdrawAmt = withdrawAmt;
    }
}
