/*
 * Callback that receives the id and name of the chosen hometown.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

/**
 * 更新籍贯回调
 */

public interface HomeTownRetrurnListener {
    void onReturn(String id, String name);
}
