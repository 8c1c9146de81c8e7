/*
 * Carries the collect_status integer that Gson reads from a response; it stays 0 when the key is
 * absent.
 */
package cn.com.telsalia.transaction.model;

import com.google.gson.annotations.SerializedName;

public class CollectProductBean {

    @SerializedName("collect_status")
    private int collectStatus;

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
