/*
 * MsgBean subclass that carries per-message processing flags for the handling chain, plus an
 * attached dialog bean. Constructors copy the given bean and set defaults: notify flags on, and
 * the save-direct, duplicate and top-update flags off. The origin flag is either true or supplied
 * by the caller. Chain links read and change the flags through its accessors.
 */
package cn.com.jalmevan.im.imservie.rebuild;

import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;

/**
 * wrap了dialogBean
 */

public class WrapMsgBean extends MsgBean {
    /**
     * Treats the message as local. isFromLocal has no setter, so its origin is fixed here or in
     * the other constructor.
     */
    public WrapMsgBean(MsgBean msgBean) {
        super(msgBean);
        isFromLocal = true;
        isNotify = true;
        isNotifyMsg = true;
        isSavedDericet = false;
        isDuplicateLocalMsg = false;
        isNeedUpdateTop = false;
    }

    public WrapMsgBean(MsgBean msgBean, boolean isFromLocal) {
        super(msgBean);
        this.isFromLocal = isFromLocal;
        isNotify = true;
        isNotifyMsg = true;
        isSavedDericet = false;
        isDuplicateLocalMsg = false;
        isNeedUpdateTop = false;
        revokeMsgIsRead = false;
    }

    protected MsgDialogBean dialogBean;

    /**
     * Attaching a dialog clears isNeedUpdateTop, so setNeedUpdateTop(true) must come after this
     * call to take effect.
     */
    public void setWrapedDialogBean(MsgDialogBean dialogBean) {
        this.dialogBean = dialogBean;
        isNeedUpdateTop = false;
    }

    public MsgDialogBean getWrapedDialogBean() {
        return this.dialogBean;
    }

    protected boolean isDuplicateLocalMsg = false;
    protected boolean isNeedUpdateTop = false;

    public boolean isNeedUpdateTop() {
        return isNeedUpdateTop;
    }

    public void setNeedUpdateTop(boolean needUpdateTop) {
        isNeedUpdateTop = needUpdateTop;
    }

    public boolean isDuplicateLocalMsg() {
        return isDuplicateLocalMsg;
    }

    public void setDuplicateLocalMsg(boolean duplicateLocalMsg) {
        isDuplicateLocalMsg = duplicateLocalMsg;
    }

    protected boolean isSavedDericet = false;

    public boolean isSavedDericet() {
        return isSavedDericet;
    }

    public void setSavedDericet(boolean savedDericet) {
        isSavedDericet = savedDericet;
    }

    protected boolean isFromLocal;//默认是从本地

    public boolean isFromLocal() {
        return isFromLocal;
    }

    /**
     * Only this flag is private, so subclasses reach it solely through its accessors.
     */
    private boolean isNotifyMsg;

    public boolean isNotifyMsg() {
        return isNotifyMsg;
    }

    public void setNotifyMsg(boolean notifyMsg) {
        isNotifyMsg = notifyMsg;
    }

    protected boolean isNotify;

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public boolean isNotify() {
        return isNotify;
    }

    /**
     * True for chat messages or any message whose chat type is 50, whatever isFromLocal says.
     */
    public boolean isSupportLocalMsg() {
        return isChatMsg() || 50 == getChatType();
    }

    /**
     * 是否负责消息撤回状态改变
     */
    protected boolean revokeMsgIsRead = false;

    public boolean isRevokeMsgIsRead() {
        return revokeMsgIsRead;
    }

    public void setRevokeMsgIsRead(boolean revokeMsgIsRead) {
        this.revokeMsgIsRead = revokeMsgIsRead;
    }
}
