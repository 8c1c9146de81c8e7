/*
 * Holds one row of the home search list. The type constant picks the kind of row (section title,
 * contact, group or dialog name, message content, or a "more" row), and the other fields carry
 * what that kind needs. Values are set through the constructors, and only the user list has a
 * setter.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;

import java.util.List;

//首页搜索界面的model
public class ImSearchEntity implements ImMsgTypes {
    /**
     * These are row kinds; no constant here uses the value 1.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_REULT_NAME = 2;
    public static final int TYPE_RESULT_CONTATCT_NAME = 3;
    //会话主体名称
    public static final int TYPE_RESULT_GROUP_NAME = 4;
    public static final int TYPE_RESULT_CONTENT = 5;
    public static final int TYPE_CONTACT_MORE = 6;
    public static final int TYPE_GROUP_NAME_MORE = 7;
    public static final int TYPE_CONTENT_MORE = 8;
    public static final int TYPE_SAME_DIAALOG_MORE = 9;
    //群名称或联系人名称
    private String name;
    //消息内容
    private String content;
    /**
     * TYPE_TITLE is only the initial value, since every constructor overwrites type.
     */
    private int type = TYPE_TITLE;
    private List<BaseUserBean> baseUserBeen;
    //群id
    private String did;
    private MsgBean msgBean;
    //群类型
    private int orgType = -1;
    //搜索内容
    private String searchContent = "";

    public String getSearchContent() {
        return searchContent;
    }

    public int getOrgType() {
        return orgType;
    }

    public ImSearchEntity(int type) {
        this.type = type;
    }

    public ImSearchEntity(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * @param name 群名称（或者人名称）
     * @param type
     * @param baseUserBeen
     * @param did
     * @param searchContent 搜索内容
     */
    public ImSearchEntity(String name, String content, int type, List<BaseUserBean> baseUserBeen, String did, String searchContent) {
        // Rows built here have no message, and orgType is -1.
        this.name = name;
        this.content = content;
        this.type = type;
        this.baseUserBeen = baseUserBeen;
        this.did = did;
        this.orgType=-1;
        this.searchContent=searchContent;
    }

    /**
     * 会话item条目
     *
     * @param content
     * @param type
     * @param did
     * @param msgBean
     * @param orgType
     * @param searchContent 搜索内容
     */
    public ImSearchEntity(String name, String content, int type, List<BaseUserBean> baseUserBeen, String did, MsgBean msgBean, int orgType, String searchContent) {
        // This is the only constructor that sets the message and a real orgType, for rows tied to
        // a dialog.
        this.name = name;
        this.content = content;
        this.type = type;
        this.baseUserBeen = baseUserBeen;
        this.did = did;
        this.msgBean = msgBean;
        this.orgType = orgType;
        this.searchContent = searchContent;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public List<BaseUserBean> getBaseUserBeen() {
        return baseUserBeen;
    }

    public String toId() {
        // Only contact-name rows map to a user id, taken from the first user in the list. Other
        // row types and an empty or null list give null.
        if (type ==TYPE_RESULT_CONTATCT_NAME){
            if (baseUserBeen!=null&&!baseUserBeen.isEmpty()){
                return baseUserBeen.get(0).getUserId();
            }
        }
        return null;
    }

    public void setBaseUserBeen(List<BaseUserBean> baseUserBeen) {
        this.baseUserBeen = baseUserBeen;
    }

    public String getDid() {
        return did;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    /**
     * 返回条目的类型
     *
     * @param imSearchEntity
     * @return
     */
    public static int getType(ImSearchEntity imSearchEntity) {
        // This is a static form of getType, and a null entity throws NullPointerException.
        return imSearchEntity.getType();
    }

}
