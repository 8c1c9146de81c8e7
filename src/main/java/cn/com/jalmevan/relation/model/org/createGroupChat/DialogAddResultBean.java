/*
 * Plain holder for the single did string parsed from the group-chat creation response, as in the
 * example payload.
 */
package cn.com.jalmevan.relation.model.org.createGroupChat;

/**
 * @description: 创建群聊加人接口
 */
public class DialogAddResultBean {

    /**
     * {"did":"444"}
     */
    String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
