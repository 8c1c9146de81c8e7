/*
 * Carries one boolean, false until the setter is called, since the class has only the default
 * constructor.
 */
package cn.com.jalmevan.activity.user.beans.event;

public class EventUpdateAllSelect {

    /**
     * 是否全选
     */
    private boolean is_all;



    public boolean isIs_all() {
        return is_all;
    }

    public void setIs_all(boolean is_all) {
        this.is_all = is_all;
    }
}
