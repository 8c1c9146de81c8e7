/*
 * Wraps one isCreate flag, given to the constructor and changeable later through setCreate;
 * nothing else is stored.
 */
package cn.com.jalmevan.eventbus;

public class TakeoutShopPintuanNewOrQuitStatusEvent {
    private boolean isCreate = false;

    public TakeoutShopPintuanNewOrQuitStatusEvent(boolean isCreate){
        this.isCreate = isCreate;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }
}
