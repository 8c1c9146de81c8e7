package cn.com.jalmevan.im.imchat.imitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.ImErrMsg;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

/**
 * RecyclerView adapter for chat messages. Each MsgBean's view type picks the layout and holder,
 * and neighbouring items decide whether a time header is shown.
 */
public class ImChatAdapter extends BaseRecyclerViewAdapter<MsgBean> implements ImMsgTypes {


    private long baseTime = 0L;
    private LayoutInflater inflater;
    private OnItemOperateListener onItemOperateListener;
    private String selfIcon;

    public ImChatAdapter(Context ctx, List<MsgBean> data) {
        super(ctx, data);
        inflater = LayoutInflater.from(ctx);
        //设置自己的头像
        selfIcon = Constant.userAvatar;
    }

    @Override
    protected ImViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        ImViewHolder holder = null;
        // Each view type pairs with one layout. An unlisted type returns a null holder, and
        // getViewType falls back to 0 for out-of-range positions.
        if (viewType == 20) {
            holder = new ImTipsViewHolder(inflater.inflate(R.layout.im_item_tips_info, parent, false),
                    false, selfIcon);
        } else if (viewType == 0) {
            holder = new ImTextViewHolder(inflater.inflate(R.layout.im_item_chat_mine_msg, parent, false),
                    true, selfIcon);
        } else if (2 == viewType) {
            holder = new ImTextViewHolder(inflater.inflate(R.layout.im_item_chat_other_msg, parent, false),
                    false, selfIcon);
        } else if (1 == viewType) {
            holder = new ImImgViewHolder(inflater.inflate(R.layout.im_item_chat_mine_img, parent, false),
                    true, selfIcon, context);
        } else if (12 == viewType) {
            holder = new ImEmotionViewHolder(inflater.inflate(R.layout.im_item_chat_mine_emotion, parent, false),
                    true, selfIcon);
        } else if (11 == viewType) {
            holder = new ImEmotionViewHolder(inflater.inflate(R.layout.im_item_chat_other_emotion, parent, false),
                    true, selfIcon);
        } else if (3 == viewType) {
            holder = new ImImgViewHolder(inflater.inflate(R.layout.im_item_chat_other_img, parent, false),
                    false, selfIcon, context);
        } else if (4 == viewType) {
            holder = new ImAuthViewHolder(inflater.inflate(R.layout.im_item_chat_mine_auth, parent, false),
                    true, selfIcon);
        } else if (5 == viewType) {
            holder = new ImAuthViewHolder(inflater.inflate(R.layout.im_item_chat_other_auth, parent, false),
                    false, selfIcon);
        } else if (6 == viewType) {
            holder = new ImTipsViewHolder(inflater.inflate(R.layout.im_item_tips_info, parent, false),
                    false, selfIcon, context);
        } else if (9 == viewType) {
            holder = new ImAudioViewHolder(inflater.inflate(R.layout.im_item_chat_mine_audio, parent, false),
                    true, selfIcon);
        } else if (10 == viewType) {
            holder = new ImAudioViewHolder(inflater.inflate(R.layout.im_item_chat_other_audio, parent, false),
                    false, selfIcon);
        } else if (14 == viewType) {
            holder = new ImLocationViewHolder(inflater.inflate(R.layout.im_item_chat_mine_location, parent, false),
                    true, selfIcon);
        } else if (13 == viewType) {
            holder = new ImLocationViewHolder(inflater.inflate(R.layout.im_item_chat_other_location, parent, false),
                    true, selfIcon);
        } else if (16 == viewType) {
            holder = new ImSharedViewHolder(inflater.inflate(R.layout.im_item_chat_mine_share, parent, false),
                    true, selfIcon);
        } else if (17 == viewType) {
            holder = new ImSharedViewHolder(inflater.inflate(R.layout.im_item_chat_other_share, parent, false),
                    true, selfIcon);
        } else if (18 == viewType) {
            holder = new ImGiftViewHolder(inflater.inflate(R.layout.im_item_chat_mine_gift, parent, false),
                    true, selfIcon);
        } else if (19 == viewType) {
            holder = new ImGiftViewHolder(inflater.inflate(R.layout.im_item_chat_other_gift, parent, false),
                    true, selfIcon);
        } else if (22 == viewType) {
            holder = new ImNewGiftViewHolder(inflater.inflate(R.layout.im_item_chat_mine_new_gift, parent, false),
                    true, selfIcon);
        } else if (23 == viewType) {
            holder = new ImNewGiftViewHolder(inflater.inflate(R.layout.im_item_chat_other_new_gift, parent, false),
                    true, selfIcon);
        }

        // Only holders created after setOnLongClickListener receive the listener. Holders made
        // earlier keep the old value, which may be null.
        if (holder != null) {
            holder.setOnItemOperateListener(onItemOperateListener);
        }
        return holder;
    }

    /**
     * Returns 0 when there is no valid earlier item. showTimeRule treats 0 as meaning there is no
     * neighbour.
     */
    private long getLastTime(int curPosition) {
        int position = curPosition - 1;
        if (position >= 0 && position < list.size()) {
            MsgBean item = getItem(position);
            if (item != null) {
                return item.getMsgTime();
            }
        }
        return 0;
    }

    private long getNextTime(int curPosition) {
        int position = curPosition + 1;
        if (position >= 0 && position < list.size()) {
            MsgBean item = getItem(position);
            if (item != null) {
                return item.getMsgTime();
            }
        }
        return 0;
    }

    /**
     * The time header is computed before the base binding runs. It is given the next item's time,
     * not the previous one's, and the last row gets 0.
     */
    @Override
    protected void setItem(BaseRecyclerViewHolder<MsgBean> holder, int position, MsgBean data) {
        if (holder != null && holder instanceof ImViewHolder) {
            ((ImViewHolder) holder).showTimeRule(data, position, getNextTime(position));
        }
        super.setItem(holder, position, data);
    }

    @Override
    protected int getViewType(int position) {
        // The bounds check calls list.size() before the null check, so a null list would throw
        // before the check could help.
        if (position >= 0 && position < list.size()) {
            if (list != null) {
                MsgBean item = list.get(position);
                if (item != null) {
                    return item.getViewType();
                }
            }
        }
        return 0;
    }

    public void setOnLongClickListener(OnItemOperateListener onLongClickListener) {
        this.onItemOperateListener = onLongClickListener;
    }


    public static interface OnItemOperateListener {
        void onLongItemClick(int x, int y, int position, MsgBean msgBean, int height);

        void onClickItem(int position, MsgBean msgBean);

        void onClickUserAvatar(BaseUserBean baseUserBean, int position, MsgBean msgBean);

        void onLongClickUserAvatar(BaseUserBean baseUserBean, int position, MsgBean msgBean);

        void onResend(MsgBean msgBean, int position);

        void onClickImg(int position, MsgBean msgBean, String s);

        void onClickFocusUser(int position, String targetId, ImErrMsg errMsg);
    }

    /**
     * Base for every chat row. It binds the shared click and long-click handling, send status,
     * unread divider, avatar and name, while subclasses supply the views through lazy lookups.
     */
    public static abstract class ImViewHolder extends BaseRecyclerViewHolder<MsgBean> {

        protected OnItemOperateListener onItemOperateListener;
        private String icon;

        public ImViewHolder(View itemView, boolean isMine, String icon) {
            super(itemView);
            this.icon = icon;
            if (itemView != null) {
                // The row background is reset to the app background, because recycled item views
                // can arrive with any background.
                itemView.setBackgroundDrawable(itemView.getResources().getDrawable(R.color.app_bg));
            }
        }

        abstract View getContentView();

        @Override
        protected void bindData(final int position, final MsgBean msgBean) {
            final View contentView = getContentView();
            if (getItemView() != null && contentView != null) {
                contentView.setClickable(true);
                contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long press is consumed only for deletable messages. For others it
                        // returns false so the event can fall through.
                        if (msgBean.isDelable()) {
                            int[] location = new int[2];
                            contentView.getLocationOnScreen(location);
                            if (onItemOperateListener != null) {
                                int x;
                                int y;
                                if (msgBean.isMine()) {
                                    // The menu is anchored at the horizontal centre and top edge
                                    // of the content view. The y value is screen-absolute, and the
                                    // height lets the caller place the menu below instead.
                                    x = location[0] + contentView.getWidth() / 2;
                                } else {
                                    x = location[0] + contentView.getWidth() / 2;
                                }
                                y = location[1];
                                onItemOperateListener.onLongItemClick(x, y, position, msgBean, contentView.getHeight());
                            }
                            return true;
                        }
                        return false;
                    }
                });
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemOperateListener != null) {
                            onItemOperateListener.onClickItem(position, msgBean);
                        }
                    }
                });
            }
            if (msgBean.isNewBelowFlag()) {
                setVisable(getDivider(), true);
            } else {
                setVisable(getDivider(), false);
            }
            // 2: sending, 1: send failed
            if (msgBean.getMsgStatus().intValue() == 2) {
                setVisable(getProgressBar(), true);
                setVisable(getMsgStateFailed(), false);
            } else if (msgBean.getMsgStatus().intValue() == 1) {
                setVisable(getMsgStateFailed(), true);
                if (getMsgStateFailed() != null) {
                    getMsgStateFailed().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The resend, avatar click and avatar long-press handlers call the
                            // listener without a null check, unlike the content click. They rely
                            // on setOnItemOperateListener having been given a listener.
                            onItemOperateListener.onResend(msgBean, position);
                        }
                    });
                }
                setVisable(getProgressBar(), false);
            } else {
                setVisable(getMsgStateFailed(), false);
                setVisable(getProgressBar(), false);
            }
            if (getUserPortrait() != null) {
                getUserPortrait().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!msgBean.isMine()) {
                            onItemOperateListener.onClickUserAvatar(msgBean.getBaseUserBean(), position, msgBean);
                        } else {
                            // Your own messages report a BaseUserBean built from the logged-in
                            // user constants rather than from the message.
                            onItemOperateListener.onClickUserAvatar(new BaseUserBean(Constant.userId, Constant.userName, Constant.userAvatar), position, msgBean);
                        }
                    }
                });
                getUserPortrait().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!msgBean.isMine()) {
                            onItemOperateListener.onLongClickUserAvatar(msgBean.getBaseUserBean(), position, msgBean);
                        } else {
                            onItemOperateListener.onLongClickUserAvatar(new BaseUserBean(Constant.userId, Constant.userName, Constant.userAvatar), position, msgBean);
                        }
                        return true;
                    }
                });
            }

            if (msgBean.isSelf()) {
                LoadImgUtils.loadImAvatar(getUserPortrait(), icon, Constant.userId);
                setUsername(Constant.userName, msgBean.isGroupMsg(), true);
            } else {
                // Other senders are looked up in the local cache first. If that misses, the name
                // falls back to the one carried on the message, and the avatar loads with a null
                // url.
                BaseUserBean baseUserBean = BaseUserBeanManager.getInstance().getBaseUserBeanFromLocal(msgBean.getFrom());
                if (baseUserBean != null) {
                    LoadImgUtils.loadImAvatar(getUserPortrait(), baseUserBean.getAvatar(), msgBean.getFrom());
                    setUsername(baseUserBean.getName(true), msgBean.isGroupMsg(), msgBean.isSelf());
                } else {
                    LoadImgUtils.loadImAvatar(getUserPortrait(), null, msgBean.getFrom());
                    setUsername(msgBean.getName(), msgBean.isGroupMsg(), msgBean.isSelf());
                }
            }

        }

        /**
         * 显示用户名称
         */
        private void setUsername(String useName, boolean isGroup, boolean isSelfB) {

            // The name is shown only in group chats for messages from others. Your own messages
            // and one-to-one chats hide it.
            if (isGroup && isSelfB || !isGroup) {
                NoNullUtils.setVisible(getName(), false);
            } else {
                NoNullUtils.setVisible(getName(), true);

                NoNullUtils.setText(getName(), useName);
            }
        }

        public void setOnItemOperateListener(OnItemOperateListener onLongClickListener) {
            this.onItemOperateListener = onLongClickListener;
        }

        abstract CircleImageView getUserPortrait();

        abstract ProgressBar getProgressBar();

        abstract ImageView getMsgStateFailed();

        abstract TextView getMsgTime();

        abstract View getDivider();

        abstract TextView getName();

        /**
         * Passing 0 formats the message time alone. Otherwise the time is formatted against the
         * other timestamp, and an empty result hides the header.
         */
        public void showTimeRule(MsgBean msgBean, int position, long lastTime) {
            TextView tvTime = getMsgTime();
            if (tvTime == null) {
                return;
            }

            String timeText;
            if (0 == lastTime) {
                timeText = ImTimeUtils.getTime(msgBean.getMsgTime());
            } else {
                timeText = ImTimeUtils.getTime(msgBean.getMsgTime(), lastTime);
            }

            if (!TextUtils.isEmpty(timeText)) {
                tvTime.setVisibility(View.VISIBLE);
                NoNullUtils.setText(tvTime, timeText);
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }

    }
}
