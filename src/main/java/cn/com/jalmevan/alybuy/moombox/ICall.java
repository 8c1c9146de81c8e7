/*
 * Host callback that receives sort changes and provides the inherited network-view methods.
 */
package cn.com.jalmevan.alybuy.moombox;

import cn.com.jalmevan.base.IBaseNetView;

public interface ICall extends IBaseNetView {
    void onUpdate(int type);
}
