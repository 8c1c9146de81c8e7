/*
 * Renders the sub-replies nested under one outer comment reply, reusing the outer row layout but
 * hiding its divider and leaving its nested list untouched. Each holder lazily finds and caches
 * its views, then bindData fills them from a TakeoutCommentReplyBaseBean. When the reply quotes
 * someone, the text is prefixed with the quoted user's name in color. Like and more taps go to
 * this adapter's own OnInnerItemClickListener, which TakeoutCommentReplyAdapter replaces on every
 * bind to forward them with the parent position.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentReplyBaseBean;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class TakeoutCommentReplyInnerAdapter extends BaseRecyclerViewAdapter<TakeoutCommentReplyBaseBean> {

    /**
     * Read when a tap happens, so the outer adapter can swap it on each bind and taps reach the
     * newest listener.
     */
    private OnInnerItemClickListener onInnerItemClickListener;

    public TakeoutCommentReplyInnerAdapter(Context context, List<TakeoutCommentReplyBaseBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        // A single view type serves every sub-reply row.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutCommentReplyBaseBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflates the same item layout the outer adapter uses, so the divider and nested list
        // views exist here too.
        return new RelpyViewHolder(LayoutInflater.from(context).inflate(R.layout.takeout_item_commen_reply, null));
    }


    private class RelpyViewHolder extends BaseRecyclerViewHolder<TakeoutCommentReplyBaseBean> {
        private ImageView mUserAvatarIV;
        private TextView mUserNameTV;
        private ImageView mLevelIV;
        private ImageView mLikeIV;
        private TextView mLikeCountTV;
        private ImageView mMoreIV;
        private TextView mTimeTV;
        private TextView mContentTV;
        private View mdivider;

        public ImageView getmUserAvatarIV() {
            // Finds the view only when isNeedNew asks for it, then caches it; the getters below
            // follow this pattern.
            if (isNeedNew(mUserAvatarIV)) {
                this.mUserAvatarIV = findViewById(R.id.iv_user_avatar);
            }
            return mUserAvatarIV;
        }

        public TextView getmUserNameTV() {
            if (isNeedNew(mUserNameTV)) {
                this.mUserNameTV = findViewById(R.id.tvUserName);
                // Sub-reply names get a narrower cap than outer rows: the q300 dimension converted
                // to pixels.
                mUserNameTV.setMaxWidth(DisplayUtils.getQToPx(R.dimen.q300));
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

        public View getMdivider() {
            if (isNeedNew(mdivider)) {
                // Found only so bindData can hide it.
                this.mdivider = findViewById(R.id.view_divider);
            }
            return mdivider;
        }

        public RelpyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final TakeoutCommentReplyBaseBean bean) {
            LoadImgUtils.loadAvatar(getmUserAvatarIV(), bean.getUserAvatar(), bean.getUserId() + "");
            NoNullUtils.setText(getmUserNameTV(), bean.getUserName());
            // Setting a transparent image when the picture is empty stops a recycled row from
            // showing the previous bean's badge.
            if (!NoNullUtils.isEmpty(bean.getLevelPic())) {
                LoadImgUtils.loadImageFitCenter(getmLevelIV(), bean.getLevelPic(), R.color.transparent);
            } else {
                getmLevelIV().setImageResource(R.color.transparent);
            }
            NoNullUtils.setText(getmTimeTV(), bean.getDate());
            // Only an isZan of exactly 1 selects the like icon.
            getmLikeIV().setSelected(bean.getIsZan() == 1);
            // A positive count is shown as its number; 0 or below hides the count text.
            if (bean.getZanUserCounts() > 0) {
                NoNullUtils.setVisible(getmLikeCountTV(), true);
                getmLikeCountTV().setText(bean.getZanUserCounts() + "");
            } else {
                NoNullUtils.setInVisible(getmLikeCountTV());
            }
            // Rebuilt on each bind so the captured position and bean match the row just bound.
            getmLikeIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onInnerItemClickListener != null) {
                        onInnerItemClickListener.onrZanClick(position, bean);
                    }
                }
            });

            getmMoreIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onInnerItemClickListener != null) {
                        onInnerItemClickListener.onrMoreClick(getmMoreIV(), position, bean);
                    }

                }
            });

            getmUserAvatarIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires the adapter's context to be an Activity, or the cast throws
                    // ClassCastException.
                    JumpUtils.toOtherUserCenterActivity111((Activity) context, bean.getUserId() + "");
                }
            });
            // Sub-reply rows always hide the divider of the shared layout.
            getMdivider().setVisibility(View.GONE);

            // A quoteId above 0 marks a reply to someone; 0 or below shows the plain content.
            if (bean.getQuoteId() > 0) {
                // Highlight the quoted user's name after the 3-character prefix
                SpannableStringBuilder spannableString = new SpannableStringBuilder("回复 " + bean.getQuoteUserName() + "：" + bean.getContent());
                // For quote name "abc" and content "hi", the text is 回复 abc：hi and the span runs
                // from index 3 to 6, covering exactly the three name characters.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4287e6")), 3,
                        bean.getQuoteUserName().length() + 3, 33);
                getmContentTV().setText(spannableString);
            } else {
                NoNullUtils.setText(getmContentTV(), bean.getContent());

            }
        }
    }

    /**
     * Called by the outer adapter on every bind, replacing the previous listener.
     */
    public void setOnInnerItemClickListener(OnInnerItemClickListener onInnerItemClickListener) {
        this.onInnerItemClickListener = onInnerItemClickListener;
    }

    /**
     * Only like and more taps are reported here; plain row taps go through the base adapter's
     * setOnItemClickListener.
     */
    public interface OnInnerItemClickListener {
        void onrZanClick(int position, TakeoutCommentReplyBaseBean takeoutCommentBean);

        void onrMoreClick(View view, int position, TakeoutCommentReplyBaseBean takeoutCommentBean);
    }


}
