/*
 * Lists ImFolderBean items with MsgDialogAdapter's row layout and its DialogViewHolder, so a
 * folder row binds exactly like a dialog row. Long presses pass through a wrapper to this
 * adapter's own listener type, which receives ImFolderBean directly.
 */
package cn.com.jalmevan.im.imdialog.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.im.imdialog.folder.ImFolderBean;

import java.util.List;

/**
 * The conversation list of the messages tab and its folders: dialogs and folders in the rows
 * that MsgDialogAdapter draws.
 */
public class MsgFolderAdapter extends BaseRecyclerViewAdapter<ImFolderBean> {
    /**
     * May be null; the wrapper checks it before each call.
     */
    private final OnItemOperateListener onItemOperateListener;

    public MsgFolderAdapter(Context context, List<ImFolderBean> list, OnItemOperateListener listener) {
        super(context, list);
        this.onItemOperateListener = listener;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<ImFolderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The wrapper passed here is never null, so a long press is always consumed, whether or
        // not this adapter has a listener.
        return new MsgDialogAdapter.DialogViewHolder<ImFolderBean>(inflater.inflate(R.layout.im_item_msg_dialog, parent, false),
                new MsgDialogAdapter.OnItemOperateListener<ImFolderBean>() {
                    @Override
                    public void onLongItemClick(int left, int top, int position, ImFolderBean bean, int viewHeight) {
                        if (onItemOperateListener != null) {
                            onItemOperateListener.onLongItemClick(left, top, position, bean, viewHeight);
                        }
                    }
                });
    }

    /**
     * Not generic: callers get the ImFolderBean as is and need no type argument.
     */
    public interface OnItemOperateListener {
        void onLongItemClick(int left, int top, int position, ImFolderBean bean, int viewHeight);
    }
}
