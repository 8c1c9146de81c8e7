/*
 * Wraps a single isCreate flag, which the constructor sets and setCreate can change; there is no
 * other state.
 */
package cn.com.jalmevan.eventbus;

public class TakeoutShopPintuanNewOrQuitStatus2Event {
    private boolean isCreate = false;

    public TakeoutShopPintuanNewOrQuitStatus2Event(boolean isCreate){
        this.isCreate = isCreate;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }
}
