/*
 * Carries one outgoing message's fields (chat type, client message id, content type, business
 * type, sender, dialog id and JSON body) and moves them between Android components through
 * Parcelable. writeToParcel and the Parcel constructor must read and write the seven fields in the
 * same order, because a Parcel has no field names.
 */
package cn.com.jalmevan.db.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgAddBean implements Parcelable {
    int chat_type;//聊天类型 int 是 0：单聊 1群聊
    String c_msg_id;//消息ID
    int c_type;//消息类型 int
    String buss_type;//业务类型 String
    String from;//用户ID String 是
    String did;//会话dialogid
    String body;//json String 是


    /**
     * The client_msg_id parameter is stored in the c_msg_id field; the setter and getter use the
     * client_msg_id name for that same field.
     */
    public MsgAddBean(int chat_type, String client_msg_id, int c_type, String buss_type, String from, String did, String body) {
        this.chat_type = chat_type;
        c_msg_id = client_msg_id;
        this.c_type = c_type;
        this.buss_type = buss_type;
        this.from = from;
        this.did = did;
        this.body = body;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public void setClient_msg_id(String client_msg_id) {
        this.c_msg_id = client_msg_id;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public void setBuss_type(String buss_type) {
        this.buss_type = buss_type;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Only c_type is set here, so chat_type stays 0 and every String field stays null until the
     * setters are called.
     */
    public MsgAddBean(int c_type) {
        this.c_type = c_type;
    }

    public int getChat_type() {
        return chat_type;
    }

    public String getClient_msg_id() {
        return c_msg_id;
    }

    public int getC_type() {
        return c_type;
    }

    public String getBuss_type() {
        return buss_type;
    }

    public String getFrom() {
        return from;
    }

    public String getDid() {
        return did;
    }

    public String getBody() {
        return body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is chat_type, c_msg_id, c_type, buss_type, from, did, body. The Parcel
        // constructor below reads them back in exactly this order. Inserting or reordering a field
        // on only one side shifts every later value.
        dest.writeInt(this.chat_type);
        dest.writeString(this.c_msg_id);
        dest.writeInt(this.c_type);
        dest.writeString(this.buss_type);
        dest.writeString(this.from);
        dest.writeString(this.did);
        dest.writeString(this.body);
    }

    /**
     * Used only by CREATOR to rebuild a bean from a Parcel written by writeToParcel.
     */
    protected MsgAddBean(Parcel in) {
        this.chat_type = in.readInt();
        this.c_msg_id = in.readString();
        this.c_type = in.readInt();
        this.buss_type = in.readString();
        this.from = in.readString();
        this.did = in.readString();
        this.body = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name when unparcelling MsgAddBean, both for single
     * beans and for arrays.
     */
    public static final Parcelable.Creator<MsgAddBean> CREATOR = new Parcelable.Creator<MsgAddBean>() {
        @Override
        public MsgAddBean createFromParcel(Parcel source) {
            return new MsgAddBean(source);
        }

        @Override
        public MsgAddBean[] newArray(int size) {
            return new MsgAddBean[size];
        }
    };

    @Override
    public String toString() {
        // Lists the fields in reverse declaration order, from body back to chat_type.
        return "MsgAddBean{" +
                "body='" + body + '\'' +
                ", did='" + did + '\'' +
                ", from='" + from + '\'' +
                ", buss_type='" + buss_type + '\'' +
                ", c_type=" + c_type +
                ", c_msg_id='" + c_msg_id + '\'' +
                ", chat_type=" + chat_type +
                '}';
    }
}
