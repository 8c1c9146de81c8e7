package cn.com.jalmevan.im.imdialog.vp;

import cn.com.jalmevan.db.modle.BaseUserBean;

/**
 * A member cell or an action cell. isAddOrDel is ADD, KITOUT or NORMAL, and the constructors
 * that take a flag argument set it. The other constructors leave it NORMAL.
 */
public class GroupMemberBean extends BaseUserBean{
   private int isAddOrDel=0;
    public final static int ADD = 1;
    public final static int KITOUT = -1;
    public final static int NORMAL = 0;
    public GroupMemberBean(int isAddOrDel){
        super();
        this.isAddOrDel=isAddOrDel;
    }

    public GroupMemberBean(BaseUserBean bean,int isAddOrDel){
        super(bean.getUserId(),bean.getName(),bean.getAvatar());
        this.isAddOrDel=isAddOrDel;
    }

    public GroupMemberBean(String uid,String name,String avater){
        super(uid,name,avater);
    }

    public GroupMemberBean(String uid,String name,String avater,int isAddOrDel){
        super(uid,name,avater);
        this.isAddOrDel=isAddOrDel;
    }

    public boolean isAdd(){
        return isAddOrDel == ADD;
    }

    public boolean isKitOut(){
        return isAddOrDel == KITOUT;
    }

    public boolean isNormal(){
        return isAddOrDel == NORMAL;
    }
}
