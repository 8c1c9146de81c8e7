/*
 * Carries a single boolean set through the constructor and changeable through the setter; there is
 * no no-argument constructor.
 */
package cn.com.jalmevan.activity.user.beans.event;

public class EventShopCarClose {
    private boolean is_close;

    public EventShopCarClose(boolean is_close) {
        this.is_close = is_close;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }
}
