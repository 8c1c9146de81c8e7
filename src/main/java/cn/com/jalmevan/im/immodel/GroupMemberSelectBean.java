/*
 * Holds a group member on the member-selection screen: the user fields from BaseUserBean, a
 * selected flag that setSelect can change, and a group-owner flag that is fixed by the
 * constructor.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.db.modle.BaseUserBean;

/**
 * 选择群聊成员界面成员实体
 */

public class GroupMemberSelectBean extends BaseUserBean {
    private boolean isSelect;//成员是否被选中
    private boolean isCreator;//成员是否为群主

    public GroupMemberSelectBean(String userId, String name, String avatar, boolean isSelect, boolean isCreator) {
        super(userId, name, avatar);
        this.isSelect = isSelect;
        this.isCreator = isCreator;
    }


    public boolean isCreator() {
        return isCreator;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
