/*
 * Holds a message revocation: the user_id, the c_msg_id and a content string. They are set either
 * through the full constructor or through the no-argument constructor plus setters.
 */
package cn.com.jalmevan.im.immodel;

public class RevokeMessage {

    private String user_id;
    private String c_msg_id;
    private String content;

    /**
     * Leaves all three fields null until the setters run.
     */
    public RevokeMessage(){}

    public RevokeMessage(String user_id ,String c_msg_id ,String content){
        this.user_id = user_id;
        this.c_msg_id = c_msg_id;
        this.content = content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getC_msg_id() {
        return c_msg_id;
    }

    public void setC_msg_id(String c_msg_id) {
        this.c_msg_id = c_msg_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
