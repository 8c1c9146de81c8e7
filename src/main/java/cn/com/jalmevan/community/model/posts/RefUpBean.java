/*
 * Request body for the support call, holding a ref_id and a change_type code that Gson serializes
 * under those keys.
 */
package cn.com.jalmevan.community.model.posts;

import com.google.gson.annotations.SerializedName;

public class RefUpBean {

    @SerializedName("ref_id")
    private String refId;
    @SerializedName("change_type")
    private int changeType;

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * Builds a debug text such as RefUpBean{refId='42', changeType=1}.
     */
    @Override
    public String toString() {
        return "RefUpBean{"+
            "refId='" + refId + '\'' +
            ", changeType=" + changeType +
            '}';
    }
}
