/*
 * Remark entry: a BaseUserBean whose name field holds that user's remark.
 */
package cn.com.jalmevan.db.modle;

/**
 * 概要：好友的备注
 */
public class RemarkUser extends BaseUserBean {
    public RemarkUser(){
        super();
    }

    public RemarkUser(String uid, String remarkName) {
        this.userId = uid;
        this.name = remarkName;
    }
}
