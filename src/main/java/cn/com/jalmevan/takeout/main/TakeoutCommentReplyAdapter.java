/*
 * Renders a list of comment replies, each row showing the replier's avatar, name, level badge,
 * time, text and like state, plus a nested list of that reply's sub-replies shown through
 * TakeoutCommentReplyInnerAdapter. Each row holder finds its views lazily and caches them, then
 * bindData fills them from one TakeoutCommentReplyBean. Taps on the like and more icons, and taps
 * inside the nested list, go to the single OnInnerItemClickListener set on the adapter, with
 * nested events tagged by the parent row's position. Avatar taps pass the user id straight to
 * JumpUtils.toOtherUserCenterActivity111.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentReplyBaseBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentReplyBean;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TakeoutCommentReplyAdapter extends BaseRecyclerViewAdapter<TakeoutCommentReplyBean> {

    /**
     * The one listener shared by every row holder. Each click handler reads this field when the
     * click happens, so a listener set after binding still receives clicks.
     */
    private OnInnerItemClickListener onInnerItemClickListener;

    public TakeoutCommentReplyAdapter(Context context, List<TakeoutCommentReplyBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // Every row uses the same layout, so view type 0 is returned for any position.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutCommentReplyBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Builds one holder per recycled row from the reply item layout.
        return new RelpyViewHolder(LayoutInflater.from(context).inflate(R.layout.takeout_item_commen_reply, null));
    }


    /**
     * Each holder instance owns its own inner list and inner adapter, so the nested replies of
     * different rows never share a list or adapter.
     */
    private class RelpyViewHolder extends BaseRecyclerViewHolder<TakeoutCommentReplyBean> {
        private ImageView mUserAvatarIV;
        private TextView mUserNameTV;
        private ImageView mLevelIV;
        private ImageView mLikeIV;
        private TextView mLikeCountTV;
        private ImageView mMoreIV;
        private TextView mTimeTV;
        private TextView mContentTV;
        private RecyclerView mInnerReplyRV;
        /**
         * Backing list given to the inner adapter at construction; bindData later hands it new
         * contents through setList.
         */
        private List<TakeoutCommentReplyBaseBean> innerReplyList = new ArrayList<>();
        private TakeoutCommentReplyInnerAdapter mInnerAdapter = new TakeoutCommentReplyInnerAdapter(context, innerReplyList);

        public ImageView getmUserAvatarIV() {
            // Looks the view up only when isNeedNew asks for it and caches it in the field, so
            // later binds reuse the reference; the other getters follow the same pattern.
            if (isNeedNew(mUserAvatarIV)) {
                this.mUserAvatarIV = findViewById(R.id.iv_user_avatar);
            }
            return mUserAvatarIV;
        }

        public TextView getmUserNameTV() {
            if (isNeedNew(mUserNameTV)) {
                this.mUserNameTV = findViewById(R.id.tvUserName);
                // Caps the name width at the q500 dimension converted to pixels, applied once when
                // the view is first found.
                mUserNameTV.setMaxWidth(DisplayUtils.getQToPx(R.dimen.q500));
            }
            return mUserNameTV;
        }

        public ImageView getmLevelIV() {
            if (isNeedNew(mLevelIV)) {
                this.mLevelIV = findViewById(R.id.iv_level);
            }
            return mLevelIV;
        }

        public ImageView getmLikeIV() {
            if (isNeedNew(mLikeIV)) {
                this.mLikeIV = findViewById(R.id.postLikeIV);
            }
            return mLikeIV;
        }

        public TextView getmLikeCountTV() {
            if (isNeedNew(mLikeCountTV)) {
                this.mLikeCountTV = findViewById(R.id.likeCountTV);
            }
            return mLikeCountTV;
        }

        public ImageView getmMoreIV() {
            if (isNeedNew(mMoreIV)) {
                this.mMoreIV = findViewById(R.id.iv_more);
            }
            return mMoreIV;
        }

        public TextView getmTimeTV() {
            if (isNeedNew(mTimeTV)) {
                this.mTimeTV = findViewById(R.id.tvTime);
            }
            return mTimeTV;
        }

        public TextView getmContentTV() {
            if (isNeedNew(mContentTV)) {
                this.mContentTV = findViewById(R.id.tv_content);
            }
            return mContentTV;
        }

        public RecyclerView getmInnerReplyRV() {
            if (isNeedNew(mInnerReplyRV)) {
                this.mInnerReplyRV = findViewById(R.id.rv_inner_reply);
                // The layout manager and inner adapter are attached only on first lookup, so a
                // rebind swaps data without rebuilding the nested list's setup.
                mInnerReplyRV.setLayoutManager(new LinearLayoutManager(context));
                mInnerReplyRV.setAdapter(mInnerAdapter);
            }
            return mInnerReplyRV;
        }

        public RelpyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final TakeoutCommentReplyBean bean) {
            // The numeric user id is turned into a string by concatenating it with an empty
            // string.
            LoadImgUtils.loadAvatar(getmUserAvatarIV(), bean.getUserAvatar(), bean.getUserId() + "");
            NoNullUtils.setText(getmUserNameTV(), bean.getUserName());
            // An empty level picture still sets a transparent image, so a recycled row does not
            // keep the previous bean's badge.
            if (!NoNullUtils.isEmpty(bean.getLevelPic())) {
                LoadImgUtils.loadImageFitCenter(getmLevelIV(), bean.getLevelPic(), R.color.transparent);
            } else {
                getmLevelIV().setImageResource(R.color.transparent);
            }
            NoNullUtils.setText(getmTimeTV(), bean.getDate());
            NoNullUtils.setText(getmContentTV(), bean.getContent());
            // Only an isZan of exactly 1 marks the like icon selected; 0 or any other value leaves
            // it unselected.
            getmLikeIV().setSelected(bean.getIsZan() == 1);
            // Listeners are replaced on each bind, so they capture this bind's position and bean.
            getmLikeIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onInnerItemClickListener != null) {
                        onInnerItemClickListener.onrZanClick(position, bean);
                    }
                }
            });

            // A count of 5 shows "5"; a count of 0 or below hides the count text instead of
            // showing 0.
            if (bean.getZanUserCounts() > 0) {
                NoNullUtils.setVisible(getmLikeCountTV(), true);
                getmLikeCountTV().setText(bean.getZanUserCounts() + "");
            } else {
                NoNullUtils.setInVisible(getmLikeCountTV());
            }

            getmMoreIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onInnerItemClickListener != null) {
                        onInnerItemClickListener.onMoreClick(getmMoreIV(), position, bean);
                    }

                }
            });

            getmUserAvatarIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context is cast to Activity, so the adapter must be built with
                    // an Activity context or this tap throws ClassCastException.
                    JumpUtils.toOtherUserCenterActivity111((Activity) context, bean.getUserId() + "");
                }
            });

            // A null or empty reply list hides the nested list; otherwise the new sub-replies are
            // set and the nested list is shown.
            if (NoNullUtils.isEmptyOrNull(bean.getReplyList())) {
                getmInnerReplyRV().setVisibility(View.GONE);
            } else {
                mInnerAdapter.setList(bean.getReplyList());
                getmInnerReplyRV().setVisibility(View.VISIBLE);
            }
            // Nested row taps are reported again with the outer position first, e.g. a tap at
            // inner position 1 under outer row 4 calls onInnerItemClick(4, 1, item).
            mInnerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<TakeoutCommentReplyBaseBean>() {
                @Override
                public void onClick(int pos, TakeoutCommentReplyBaseBean takeoutCommentReplyBaseBean) {
                    if (onInnerItemClickListener != null) {
                        onInnerItemClickListener.onInnerItemClick(position, pos, takeoutCommentReplyBaseBean);
                    }
                }
            });
            // Like and more taps inside the nested list reach the outer listener the same way,
            // through onInnerZanClick and onInnerMoreClick with the parent position added.
            mInnerAdapter.setOnInnerItemClickListener(new TakeoutCommentReplyInnerAdapter.OnInnerItemClickListener() {
                @Override
                public void onrZanClick(int po, TakeoutCommentReplyBaseBean takeoutCommentReplyBaseBean) {
                    if (onInnerItemClickListener != null) {
                        onInnerItemClickListener.onInnerZanClick(position, po, takeoutCommentReplyBaseBean);
                    }
                }

                @Override
                public void onrMoreClick(View view, int po, TakeoutCommentReplyBaseBean takeoutCommentReplyBaseBean) {
                    if (onInnerItemClickListener != null) {
                        onInnerItemClickListener.onInnerMoreClick(view, position, po, takeoutCommentReplyBaseBean);
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null silences all forwarded taps, since every handler
     * checks for null first.
     */
    public void setOnInnerItemClickListener(OnInnerItemClickListener onInnerItemClickListener) {
        this.onInnerItemClickListener = onInnerItemClickListener;
    }

    /**
     * Outer-row callbacks take the row position and reply bean. The inner variants add
     * parentPosition for the outer row and position for the sub-reply inside it.
     */
    public interface OnInnerItemClickListener {
        void onrZanClick(int position, TakeoutCommentReplyBean takeoutCommentBean);

        void onMoreClick(View view, int position, TakeoutCommentReplyBean takeoutCommentBean);

        void onInnerZanClick(int parentPosition, int position, TakeoutCommentReplyBaseBean takeoutCommentReplyBaseBean);

        void onInnerItemClick(int parentPosition, int position, TakeoutCommentReplyBaseBean takeoutCommentReplyBaseBean);

        void onInnerMoreClick(View view, int parentPosition, int position, TakeoutCommentReplyBaseBean takeoutCommentReplyBaseBean);

    }


}
