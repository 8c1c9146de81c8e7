/*
 * First link of the message chain. It rejects messages without an ID, then hands the wrapped
 * message to the local, network-chat or other-message chain according to its origin and type.
 */
package cn.com.jalmevan.im.imservie.rebuild;

import android.text.TextUtils;

import cn.com.jalmevan.utils.LogUtils;

public class RootMsgChain extends BaseImMsgChain {
    public RootMsgChain(WrapMsgBean msgBean) {
        super(msgBean);
    }

    @Override
    public boolean handler() {
        if (TextUtils.isEmpty(msgBean.getMsgId())) {
            LogUtils.e("IM__ERR:", "msgbean id is null");
            return false;
        }
        boolean ret = false;
        // Local messages keep their status, while received ones are reset to 0 first.
        if (msgBean.isFromLocal()) {
            ret = new MiddleLocalMsgChain(msgBean).handler();
        } else if (msgBean.isChatMsg()) {
            msgBean.setMsgStatus(0);//收到的消息重置状态
            ret = new MiddleChatNetMsgChain(msgBean).handler();
        } else {
            msgBean.setMsgStatus(0);//收到的消息重置状态
            ret = new MiddleOtherMsgChain(msgBean).handler();
        }
        return ret;
    }
}
