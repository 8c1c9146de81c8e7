/*
 * Shows each MsgDialogBean in one row layout through the nested DialogViewHolder, which reads the
 * bean into the row's views on every bind. A long press makes the holder read the row's screen
 * position and pass it, with the bind position, the bean and the row height, to a wrapper
 * listener. The wrapper forwards the call to the listener given to the constructor, if there is
 * one.
 */
package cn.com.jalmevan.im.imdialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.db.modle.MsgDialogBean;
import cn.com.jalmevan.im.imchat.imitem.ImTimeUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * The conversation list: one row a dialog with its avatar, name, last message, time, unread
 * count (hidden at 0, "99+" past 99) and the do-not-disturb mark. A long press hands the row's
 * place on screen to the listener, which opens the row's menu there.
 */
public class MsgDialogAdapter extends BaseRecyclerViewAdapter<MsgDialogBean> {
    /**
     * Raw type; may be null, so every call through it is guarded.
     */
    private final OnItemOperateListener onItemOperateListener;

    public MsgDialogAdapter(Context context, List<MsgDialogBean> list, OnItemOperateListener listener) {
        super(context, list);
        this.onItemOperateListener = listener;
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same layout, so there is only one view type.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<MsgDialogBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Each holder gets a fresh wrapper that is never null, so the holder's long-click always
        // consumes the press (returns true), even when this adapter was built with a null
        // listener.
        return new DialogViewHolder<MsgDialogBean>(inflater.inflate(R.layout.im_item_msg_dialog, parent, false),
                new OnItemOperateListener<MsgDialogBean>() {
                    @Override
                    public void onLongItemClick(int left, int top, int position, MsgDialogBean bean, int viewHeight) {
                        if (onItemOperateListener != null) {
                            onItemOperateListener.onLongItemClick(left, top, position, bean, viewHeight);
                        }
                    }
                });
    }

    /**
     * The type parameter lets MsgFolderAdapter reuse the holder with ImFolderBean, a subtype of
     * MsgDialogBean.
     */
    public interface OnItemOperateListener<T extends MsgDialogBean> {
        /**
         * left and top: the row's place on screen; viewHeight: its height.
         */
        void onLongItemClick(int left, int top, int position, T bean, int viewHeight);
    }

    /**
     * A row of the list; the conversation folder lists use it too.
     */
    public static class DialogViewHolder<T extends MsgDialogBean> extends BaseRecyclerViewHolder<T> {
        private final OnItemOperateListener<T> listener;

        public DialogViewHolder(View itemView, OnItemOperateListener<T> listener) {
            super(itemView);
            this.listener = listener;
        }

        @Override
        protected void bindData(final int position, final T bean) {
            // Views are looked up again on every bind, and an empty time is shown when msgTime is
            // 0 or less.
            ImageView avatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            // The id passed with the icon is the other user's id for a single chat and the dialog
            // id otherwise.
            LoadImgUtils.loadImAvatar(avatar, bean.getIcon(), bean.isSingle() ? bean.getToUserId() : bean.getDid());
            ((TextView) itemView.findViewById(R.id.tvName)).setText(bean.getName());
            ((TextView) itemView.findViewById(R.id.tvContent)).setText(bean.getContent());
            ((TextView) itemView.findViewById(R.id.tvTime)).setText(bean.getMsgTime() > 0
                    ? ImTimeUtils.getImDialogListTime(bean.getMsgTime()) : "");
            TextView num = (TextView) itemView.findViewById(R.id.tvNum);
            int newCt = bean.getNewCt();
            // newCt 0 hides the badge, 5 shows "5", and 120 shows "99+"; the text is still set
            // while the badge is hidden.
            num.setVisibility(newCt > 0 ? View.VISIBLE : View.GONE);
            num.setText(newCt > 99 ? "99+" : String.valueOf(newCt));
            itemView.findViewById(R.id.ivDisturb).setVisibility(bean.isVoidDisuturb() ? View.VISIBLE : View.GONE);
            // The listener is replaced on each bind, so it captures the position and bean of the
            // latest bind.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener == null) {
                        // Returns false so the press is not consumed.
                        return false;
                    }
                    int[] location = new int[2];
                    // Screen coordinates, not coordinates inside the list: a row drawn at x 0, y
                    // 300 on screen reports left 0 and top 300.
                    v.getLocationOnScreen(location);
                    listener.onLongItemClick(location[0], location[1], position, bean, v.getHeight());
                    return true;
                }
            });
        }
    }
}
