package cn.com.jalmevan.im.imservie.rebuild;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.im.immodel.ImParserContentUtils;

/**
 * The last link: stores the message and, unless it is saved directly (isSavedDericet), its dialog,
 * which then shows this message as its latest and counts it when it is someone else's unread one.
 * isNotifyMsg tells the message list, isNotify the dialog list (and the new-message broadcast).
 */
public class LeafCommMsgChain extends BaseImMsgChain {
    public LeafCommMsgChain(WrapMsgBean msgBean) {
        super(msgBean);
    }

    @Override
    public boolean handler() {
        ImDBManager db = ImDBManager.getInstance();
        // The message is stored first, so it is kept even when no dialog follows.
        db.insertReplaceMsg(new MsgBean(msgBean));
        if (msgBean.isNotifyMsg()) {
            NotifyUtils.notifyMsg(msgBean);
        }
        MsgDialogBean dialogBean = msgBean.getWrapedDialogBean();
        // Without a dialog id there is nothing to file the dialog under, so only the message is
        // kept.
        if (msgBean.isSavedDericet() || dialogBean == null || TextUtils.isEmpty(dialogBean.getDid())) {
            return true;
        }
        // A null isRead counts as unread; the user's own messages never raise the count.
        boolean unread = !Boolean.TRUE.equals(msgBean.getIsRead()) && !msgBean.isMine();
        MsgDialogBean stored = db.getDialogById(dialogBean.getDid());
        // Example: a stored count of 3 and an unread message give 4; a read one leaves 3.
        int newCt = unread ? 1 : 0;
        if (stored != null) {
            newCt += stored.getNewCt() == null ? 0 : stored.getNewCt();
            // A dialog built anew keeps the do-not-disturb and pin settings of the stored copy.
            if (stored != dialogBean) {
                dialogBean.setIsVoidDisturb(stored.getIsVoidDisturb());
                dialogBean.setTop(stored.getTop());
            }
        }
        dialogBean.setNewCt(newCt);
        dialogBean.setMsgId(msgBean.getMsgId());
        dialogBean.setCTime(msgBean.getCTime());
        dialogBean.setMsgStatus(msgBean.getMsgStatus());
        // An incoming message brings a deleted dialog back.
        dialogBean.setDel(false);
        // A dialog made from the message holds its raw body until a link sets the text to show.
        if (TextUtils.isEmpty(dialogBean.getContent()) || dialogBean.getContent().equals(msgBean.getBody())) {
            dialogBean.setContent(ImParserContentUtils.getDialogContent(msgBean));
        }
        if (msgBean.isNotify()) {
            NotifyUtils.notifyDialog(dialogBean);
        } else {
            db.inserReplaceDialog(dialogBean);
        }
        return true;
    }
}
