/*
 * Gson data holder for the reply to a help-with-certification request. SerializedName maps the
 * JSON keys did, msg_id, c_time and log_id onto camel-case String fields, and plain getters and
 * setters expose them.
 */
package cn.com.jalmevan.relation.model.auth;

import cn.com.jalmevan.db.modle.ImMsgTypes;

import com.google.gson.annotations.SerializedName;

public class FriendHelpAuthResultBean implements ImMsgTypes{
    @SerializedName("did")
    private String did;
    @SerializedName("msg_id")
    private String msgId;
    /**
     * c_time is kept as the raw response string; no date parsing happens here.
     */
    @SerializedName("c_time")
    private String cTime;
    @SerializedName("log_id")
    private String logId;


    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCTime() {
        return cTime;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }


}
