/*
 * Base for chat fragments that sends chat messages through ImSendMsgManager, with itself as the
 * result listener. It starts local history loads through ImSyncManager and keeps a private list of
 * MsgBean that is merged batch by batch. mergeList returns a code telling the caller where a batch
 * landed: at the front, at the end, or after a full re-sort.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.im.imservie.MsgAddResultBean;
import cn.com.jalmevan.im.imservie.manager.ImSendMsgManager;
import cn.com.jalmevan.im.imservie.manager.ImSyncManager;
import cn.com.jalmevan.im.imservie.rebuild.MsgHandlerManager;
import cn.com.jalmevan.net.ResultMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImChatFragment extends BaseLodingFragment implements ImSendMsgManager.OnSendMsgListener {
    protected RecyclerView recyclerView;
    protected abstract void OnSuccessLoad(List<MsgBean> list, boolean isFromHistory);
    private boolean isBegin = true;
    private boolean isHistroyMsgFinished = false;
    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onSuccess(MsgAddResultBean msgAddResultBean) {

    }

    @Override
    public void onFailed(ResultMessage resultMessage) {

    }

    /**
     * The local copy goes to MsgHandlerManager first, so it is handled even when msgAddBean is
     * null and no network send happens.
     */
    protected void sendMsg(MsgBean msgBean, MsgAddBean msgAddBean) {
        MsgHandlerManager.getInstance().handleMsgFromLocal(msgBean);
        sendMsg(msgAddBean);
    }

    protected void sendMsg(MsgAddBean msgAddBean) {
        if (msgAddBean != null) {
            ImSendMsgManager.getInstance().sendChatMsg(msgAddBean, this, requestTag);
        }
    }

    protected void loadHistory(String version, String did) {
        // The sync cursor is reset only on the first call. isBegin is not set back to true here,
        // so later calls continue from the cursor's current position.
        if (isBegin) {
            isHistroyMsgFinished = false;
            ImSyncManager.getInstance().resetCursor();
            isBegin = false;
        }
        if (!isHistroyMsgFinished) {
            ImSyncManager.getInstance().loadHistoryFromLocal(did, null, new ImSyncManager.OnLoadMsgListener() {
                @Override
                public void onLoad(List<MsgBean> list, boolean isFinish) {

                }
            });
        }
    }

    private List<MsgBean> list = new ArrayList<>();
    /**
     * Return codes of mergeList; HEAD also covers the very first batch.
     */
    private static final int UNCHNAGED=-1;
    private static final int HEAD=1;
    private static final int REAR=0;
    private static final int UNOREDERED=2;
    protected int mergeList(List<MsgBean> list, boolean isFromHistory) {
        if (list.isEmpty()) {
            return UNCHNAGED;
        }
        // The first batch is sorted, taken as the list, and reported as HEAD.
        if (this.list.isEmpty()) {
            this.list.addAll(list);
            MsgBean.sortList(this.list);
            return HEAD;
        }
        if (list.size() > 1) {
            MsgBean.sortList(list);
        }

        // Index 0 is treated as the newest message. Example: stored [t9, t8, t7] and history [t6,
        // t5]; t7 is newer than t6, so the batch goes to the end.
        if (isFromHistory) {
           MsgBean msgBean = list.get(0);
            if (this.list.get(this.list.size() - 1).isNewer(msgBean)) {
                // Appends after the last element, since the history is older than the old last
                // message.
                this.list.addAll(list);
                return REAR;
            }
        } else {
           // For new messages, the batch's oldest entry must be newer than the stored newest:
           // batch [t12, t10] against stored head t9 goes to the front.
           MsgBean msgBean = list.get(list.size() - 1);
            if (msgBean.isNewer(this.list.get(0))) {
                this.list.addAll(0, list);
                return HEAD;
            }
        }
        // Overlapping batches fall through to here. Stored messages equal to batch entries are
        // removed so the batch copies replace them, and then everything is re-sorted.
        this.list.removeAll(list);
        this.list.addAll(list);
        MsgBean.sortList(this.list);
        return UNOREDERED;

    }
}
