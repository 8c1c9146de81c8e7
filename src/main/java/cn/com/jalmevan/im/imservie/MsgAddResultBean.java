/*
 * Gson model for a message-send result, where the code, did, msg_id and c_time keys map onto the
 * fields.
 */
package cn.com.jalmevan.im.imservie;

import com.google.gson.annotations.SerializedName;

public class MsgAddResultBean {
    @SerializedName("code")
    private int code =0;
    @SerializedName("did")
    private String did;
    @SerializedName("msg_id")
    private String msgId;
    @SerializedName("c_time")
    private String cTime;

    public MsgAddResultBean(String did, String msgId, String cTime) {
        this.did = did;
        this.msgId = msgId;
        this.cTime = cTime;
    }

    public String getDid() {
        return did;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getcTime() {
        return cTime;
    }

    public int getCode() {
        return code;
    }

    /**
     * Success means code 0. code also starts at 0, so a result built by the constructor or parsed
     * without a code key counts as success.
     */
    public boolean isSuccess() {
        return this.code==0;
    }
}
