/*
 * Receives a JSON response through Gson: each @SerializedName binds a JSON key to a field, so
 * work_flow lands in workFlow, and keys missing from the JSON leave their field null.
 */
package cn.com.jalmevan.srcbwallet.model;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike SRCBAddressBean it does not implement Serializable, so Bundle.putSerializable cannot take
 * it as it stands.
 */
public class SRCBAuthenticationApplyResultBean {
    /**
     * Renaming a Java field keeps the binding as long as its annotation value still matches the
     * JSON key; changing the annotation value breaks it.
     */
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("work_flow")
    private String workFlow;
    @SerializedName("random")
    private String random;
    @SerializedName("stream")
    private String stream;
    @SerializedName("code")
    private String code;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWorkFlow() {
        return workFlow;
    }

    public void setWorkFlow(String workFlow) {
        this.workFlow = workFlow;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
