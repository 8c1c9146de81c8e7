/*
 * Holds one mutable boolean flag, read with isChange and written with setIsChange; it starts as
 * false.
 */
package cn.com.jalmevan.eventbus;

/**
 * 品牌关注状态改变事件
 */

public class BrandFocusEvent {
    //是否改变了关注状态
    private boolean isChange;

    public boolean isChange() {
        return isChange;
    }

    public void setIsChange(boolean change) {
        isChange = change;
    }
}
