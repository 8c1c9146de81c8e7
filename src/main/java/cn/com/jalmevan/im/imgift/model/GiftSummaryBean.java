/*
 * Holds the summary counts mapped from gift_count and package_count. The gift count stays a String
 * with no default, while the package count is an int that reads 0 when missing.
 */
package cn.com.jalmevan.im.imgift.model;

import com.google.gson.annotations.SerializedName;

public class GiftSummaryBean {

    @SerializedName("gift_count")
    private String giftCount;
    @SerializedName("package_count")
    private int packageCount;

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }
}
