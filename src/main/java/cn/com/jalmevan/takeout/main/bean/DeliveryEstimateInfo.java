/*
 * Holds a delivery time estimate as a numeric code together with its display text, with plain
 * getters and setters and no checks.
 */
package cn.com.jalmevan.takeout.main.bean;

public class DeliveryEstimateInfo {
    //送达时间预估Code
    private int estimateCode;
    //送达时间预估描述
    private String estimateDesc;
    public int getEstimateCode() {
        return estimateCode;
    }

    public void setEstimateCode(int estimateCode) {
        this.estimateCode = estimateCode;
    }

    public String getEstimateDesc() {
        return estimateDesc;
    }

    public void setEstimateDesc(String estimateDesc) {
        this.estimateDesc = estimateDesc;
    }
}
