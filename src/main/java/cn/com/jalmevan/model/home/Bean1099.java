/*
 * Gson-bound message record with two string keys, msg_id and did, exposed read-only; with no
 * setters, values arrive only through deserialization.
 */
package cn.com.jalmevan.model.home;

import cn.com.jalmevan.db.modle.ImMsgTypes;

import com.google.gson.annotations.SerializedName;

public class Bean1099 implements ImMsgTypes {

    /**
     * 消息id
     */
    @SerializedName("msg_id")
    private String msgId;

    /**
     * 群身份正在输⼊入的会话场景Id
     */
    @SerializedName("did")
    private String dialogId;

    public String getMsgId() {
        return msgId;
    }

    public String getDialogId() {
        return dialogId;
    }


}
