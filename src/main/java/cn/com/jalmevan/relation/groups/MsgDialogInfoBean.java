/*
 * Extends MsgDialogBean with a member list that Gson reads from the JSON key "some_members". The
 * field stays null when the key is absent, a case GroupAdapter checks before drawing member
 * avatars.
 */
package cn.com.jalmevan.relation.groups;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgDialogInfoBean extends MsgDialogBean {

    @SerializedName(value = "some_members")
    private List<BaseUserBean> someMembers;

    public List<BaseUserBean> getSomeMembers() {
        return someMembers;
    }

    public void setSomeMembers(List<BaseUserBean> someMembers) {
        this.someMembers = someMembers;
    }
}
