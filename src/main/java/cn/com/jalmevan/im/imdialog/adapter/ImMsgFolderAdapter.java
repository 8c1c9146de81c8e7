/*
 * Adapter for the folder page's conversations. It supplies the ordering and identity of
 * ImFolderBean items to AutoRefreshAdapter. It builds rows with MsgDialogAdapter's dialog view
 * holder and layout, forwarding long clicks to an optional listener.
 */
package cn.com.jalmevan.im.imdialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.AutoRefreshAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.im.imdialog.folder.ImFolderBean;

/**
 * The conversation list of the older folder page, kept sorted by itself: pinned dialogs first,
 * then the newest message first. Rows as MsgDialogAdapter draws them.
 */
public class ImMsgFolderAdapter extends AutoRefreshAdapter<ImFolderBean> {
    private final OnItemOperateListener onItemOperateListener;

    public ImMsgFolderAdapter(Context context, OnItemOperateListener listener) {
        super(context, ImFolderBean.class);
        this.onItemOperateListener = listener;
    }

    @Override
    protected int compare(ImFolderBean o1, ImFolderBean o2) {
        // Pinned rows come before unpinned ones regardless of time. For example, a pinned row with
        // time 100 sorts before an unpinned row with time 900.
        if (o1.isTop() != o2.isTop()) {
            return o1.isTop() ? -1 : 1;
        }
        // Among rows of equal pin state, the larger msgTime comes first: 900 before 100.
        // Long.compare avoids the overflow that subtracting the times could cause.
        return Long.compare(o2.getMsgTime(), o1.getMsgTime());
    }

    @Override
    protected boolean areItemsTheSame(ImFolderBean item1, ImFolderBean item2) {
        // Identity relies on ImFolderBean's own equals.
        return item1.equals(item2);
    }

    @Override
    protected BaseRecyclerViewHolder<ImFolderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new MsgDialogAdapter.DialogViewHolder<ImFolderBean>(
                LayoutInflater.from(context).inflate(R.layout.im_item_msg_dialog, parent, false),
                new MsgDialogAdapter.OnItemOperateListener<ImFolderBean>() {
                    @Override
                    public void onLongItemClick(int left, int top, int position, ImFolderBean bean, int viewHeight) {
                        // The listener may be null, and then long clicks are ignored.
                        if (onItemOperateListener != null) {
                            onItemOperateListener.onLongItemClick(left, top, position, bean, viewHeight);
                        }
                    }
                });
    }

    public interface OnItemOperateListener {
        void onLongItemClick(int left, int top, int position, ImFolderBean bean, int viewHeight);
    }
}
