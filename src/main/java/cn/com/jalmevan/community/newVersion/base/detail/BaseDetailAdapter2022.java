/*
 * Binds each top-level comment to a card with an avatar, name, time, text, a like control and a
 * nested list of replies. Taps go to a listener and like toggles go to a thumbs-up presenter, both
 * set from outside. bindData wires the card, then fills its content only for comments with a
 * positive id and an author. The like control flips upFlag locally, calls doThumbsUp with type 1
 * to like or 2 to cancel, and adjusts the shown count through a per-bind delta. Replies go into an
 * inner RecyclerView with its own CommonAdapter, which first shows a short list behind an expand
 * label and switches to the full list when the label is tapped.
 */
package cn.com.jalmevan.community.newVersion.base.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.base.comment.FeedThumbsUpContract;
import cn.com.jalmevan.community.newVersion.model.FeedComment2022Bean;
import cn.com.jalmevan.community.newVersion.model.FeedCommentBean;
import cn.com.jalmevan.community.newVersion.model.FeedThumbsUpInputBean;
import cn.com.jalmevan.community.widget.likeview.LikeView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaseDetailAdapter2022 extends BaseRecyclerViewAdapter<FeedComment2022Bean> {

    /**
     * Tap listener. The card, avatar and reply-row listeners check it for null, while the reply
     * spans call it directly.
     */
    private CommentOnClick commentOnClick;
    /**
     * Like presenter. When it is null, a like tap still passes the throttle and sets the button,
     * but sends nothing and leaves upFlag unchanged.
     */
    private FeedThumbsUpContract.IPresenter thumbsUpPresenter;

    public BaseDetailAdapter2022(Context context, List<FeedComment2022Bean> datas) {
        super(context, datas);
    }

    public void setThumbsUpPresenter(FeedThumbsUpContract.IPresenter thumbsUpPresenter) {
        this.thumbsUpPresenter = thumbsUpPresenter;
    }

    @Override
    protected BaseRecyclerViewHolder<FeedComment2022Bean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder<FeedComment2022Bean> holder = null;
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.community_item_detail_comment_2022, parent, false);
        holder = new BaseCommentViewHolder(itemView);
        return holder;
    }

    class BaseCommentViewHolder extends BaseRecyclerViewHolder<FeedComment2022Bean> {

        /**
         * Reply adapter for the current bind; it is replaced on every bind that has replies, and
         * the expand listener reads it at tap time.
         */
        CommonAdapter commonAdapter;
        /**
         * Nested reply list; getInnerRV looks it up on demand and caches it.
         */
        RecyclerView innerRV;
        /**
         * Time of the last accepted like tap. It lives on the holder, so it is shared by every
         * comment this holder binds.
         */
        private long lastLikeClickTime = 0;

        public RecyclerView getInnerRV() {
            // When isNeedNew reports true, the view is looked up and given a vertical
            // LinearLayoutManager; otherwise the cached instance is returned as is.
            if (isNeedNew(innerRV)) {
                innerRV = (RecyclerView) findViewById(R.id.rv_floor_comment);
                innerRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            }
            return innerRV;
        }

        public BaseCommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final FeedComment2022Bean feedCommentBean) {
            TextView commentContentTV = (TextView) findViewById(R.id.commentContentTV);
            ImageView civViewUserHead = (ImageView) findViewById(R.id.civViewUserHead);
            TextView tvViewUserName = (TextView) findViewById(R.id.tvViewUserName);
            TextView timeTV = (TextView) findViewById(R.id.timeTV);
            TextView tv_more_floor = (TextView) findViewById(R.id.tv_more_floor);
            View commentLayout = findViewById(R.id.comment_layout);
            // The card and avatar listeners are set before the id check, so they respond even for
            // comments whose content is not filled in.
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentOnClick != null) {
                        commentOnClick.onClick2(position, feedCommentBean);
                    }
                }
            });
            civViewUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentOnClick != null) {
                        commentOnClick.onClick0(position, feedCommentBean);
                    }
                }
            });
            // Avatar, text, name and time are filled only for a positive id. A null author returns
            // here, before the like control and reply list are bound, so those keep their state
            // from the row's previous bind.
            if (feedCommentBean.getCommentId() != null && feedCommentBean.getCommentId() > 0) {
                if (feedCommentBean.getUser() == null) {
                    return;
                }
                LoadImgUtils.loadAvatar(civViewUserHead, feedCommentBean.getUser().getAvatar());
                commentContentTV.setText(feedCommentBean.getContent());
                tvViewUserName.setText(feedCommentBean.getUser().getName());
                timeTV.setText(feedCommentBean.showTimeFormat2022());
            }
            final LikeView postLikeBtn = (LikeView) findViewById(R.id.postLikeBtn);
            final LinearLayout postLikeNumLayout = (LinearLayout) findViewById(R.id.postLikeNumLayout);
            final TextView postLikeNumTV = (TextView) findViewById(R.id.postLikeNumTV);
            postLikeNumTV.setText(String.valueOf(feedCommentBean.getUpCt()));
            // A one-element array lets the anonymous listener change the offset. A new array is
            // made on each bind, so the offset starts at 0 whenever the row is rebound.
            final int[] likeDelta = {0};
            postLikeNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constant.isLogin) {
                        long nowTime = System.currentTimeMillis();
                        // Taps within 1000 ms of the last accepted tap are dropped. For example,
                        // with taps at t, t+600 and t+1200, the first and third are accepted,
                        // because the dropped tap does not reset the timer.
                        if (nowTime - lastLikeClickTime < 1000) {// 一秒内只能点击一次
                            return;
                        }
                        lastLikeClickTime = nowTime;
                        // The button is set from upFlag as it was before this tap, since the flip
                        // happens further down.
                        if (feedCommentBean.getUpFlag() != 0) {
                            postLikeBtn.setChecked(true);
                        } else {
                            postLikeBtn.setCheckedWithoutAnimator(false);
                        }
                        // The type comes from the state before the toggle: a 0 flag sends 1 and
                        // any other flag sends 2. This matches the presenter, which reads 1 as
                        // liked and 2 as not liked.
                        int upType = feedCommentBean.getUpFlag() == 0 ? 1 : 2;
                        // A null id stops here after the throttle and button update, so no request
                        // is sent and upFlag stays the same.
                        if (feedCommentBean.getCommentId() == null) {
                            return;
                        }
                        long commentId = feedCommentBean.getCommentId();
                        // The comment id is sent twice, once as a string argument and once inside
                        // the input bean, which also gets the constant 2.
                        FeedThumbsUpInputBean inputBean = new FeedThumbsUpInputBean(2, commentId);
                        if (thumbsUpPresenter != null) {
                            thumbsUpPresenter.doThumbsUp(String.valueOf(feedCommentBean.getCommentId()), String.valueOf(upType), inputBean, position);
                            // upFlag is flipped as soon as the request is issued, without waiting
                            // for the presenter's result.
                            feedCommentBean.setUpFlag(feedCommentBean.getUpFlag() == 0 ? 1 : 0);
                            // 改变UI状态
                            if (feedCommentBean.getUpFlag() != 0) {
                                // 点赞状态
                                postLikeBtn.setChecked(true);
                                // upCt is never updated here, so a per-bind delta tracks the taps.
                                // For example, with upCt = 5, liking shows 6, and unliking after
                                // that shows 5.
                                likeDelta[0]++;
                                postLikeNumTV.setText((feedCommentBean.getUpCt() + likeDelta[0]) + "");
                            } else {
                                // 取消点赞状态
                                postLikeBtn.setCheckedWithoutAnimator(false);
                                // Unliking clamps the count at zero. When upCt plus the delta is 0
                                // or less, it shows "0".
                                likeDelta[0]--;
                                postLikeNumTV.setText(feedCommentBean.getUpCt() + likeDelta[0] <= 0 ? "0" : (feedCommentBean.getUpCt() + likeDelta[0]) + "");
                            }
                        }
                    } else {
                        JumpUtils.toLoginActivity(context);
                    }
                }
            });
            // The count color is set only here, from upFlag at bind time; the click path changes
            // the button and the count text but not this color.
            if (feedCommentBean.getUpFlag() != 0) {
                // 点赞状态
                postLikeBtn.setCheckedWithoutAnimator(true);
                postLikeNumTV.setTextColor(Color.rgb(240, 83, 117));
            } else {
                // 取消点赞状态
                postLikeBtn.setCheckedWithoutAnimator(false);
                postLikeNumTV.setTextColor(Color.parseColor("#d1d1d1"));
            }
            // With no replies, both the inner list and the expand label are hidden.
            if (NoNullUtils.isEmptyOrNull(feedCommentBean.getFlowCommentList())) {
                getInnerRV().setVisibility(View.GONE);
                tv_more_floor.setVisibility(View.GONE);
            } else {
                // The label is hidden first; whether it shows is decided below, once the adapter
                // is attached.
                tv_more_floor.setVisibility(View.GONE);
                getInnerRV().setVisibility(View.VISIBLE);
                // A new adapter starting from an empty list is built on every bind. Its listeners
                // capture this bind's final position and outer comment.
                commonAdapter = new CommonAdapter<FeedCommentBean>(context, new ArrayList<>(), R.layout.community_item_detail_comment_inner) {
                    @Override
                    public void convert(final ViewHolder holder, final FeedCommentBean innerComment) {
                        TextView commentContentTV1 = (TextView) holder.getView(R.id.commentContentTV1);
                        final CircleImageView civViewUserHead1 = (CircleImageView) holder.getView(R.id.civViewUserHead1);
                        TextView tvViewUserName1 = (TextView) holder.getView(R.id.tvViewUserName1);
                        TextView timeTV1 = (TextView) holder.getView(R.id.timeTV1);
                        // A reply's avatar tap passes the outer comment's position and the outer
                        // comment to onClick1, not the reply.
                        civViewUserHead1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (commentOnClick != null) {
                                    commentOnClick.onClick1(position, feedCommentBean);
                                }
                            }
                        });
                        // Only a reply with a positive id and no author returns early; every other
                        // reply goes on to the author lookups below.
                        if (innerComment.getCommentId() != null && innerComment.getCommentId() > 0) {
                            if (innerComment.getUser() == null) {
                                return;
                            }
                        }
                        LoadImgUtils.loadAvatar(civViewUserHead1, innerComment.getUser().getAvatar());
                        tvViewUserName1.setText(innerComment.getUser().getName());
                        timeTV1.setText(innerComment.showTimeFormat2022());
                        // A reply row tap reports the outer position, the reply's position in the
                        // inner adapter, and the reply itself.
                        holder.getView(R.id.comment_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (commentOnClick != null) {
                                    commentOnClick.onClick(position, holder.getAdapterPosition(), innerComment);
                                }
                            }
                        });
                        // The @ prefix appears only when the reply targets someone other than the
                        // top-level comment's author. With target "Bo", the text is "@Bo  " plus
                        // the body: the blue span covers 0 to 5 and the gray span covers the rest.
                        if (innerComment.getToUser() != null && !NoNullUtils.isEqule(innerComment.getToUser().getUserId(), feedCommentBean.getUser().getUserId())) {
                            String atName = "@" + innerComment.getToUser().getName() + "  ";
                            String commentContent = innerComment.getContent();
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(atName + commentContent);
                            spannableStringBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (Constant.isLogin) {
                                        // Unlike the avatar listener, these spans pass the reply's
                                        // inner adapter position and the reply.
                                        commentOnClick.onClick1(holder.getAdapterPosition(), innerComment);
                                    } else {
                                        JumpUtils.toLoginActivity(BaseDetailAdapter2022.this.context);
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(Color.rgb(101, 140, 185));
                                    ds.setFakeBoldText(true);
                                    ds.setUnderlineText(false);
                                }
                            }, 0, atName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (Constant.isLogin) {
                                        commentOnClick.onClick2(holder.getAdapterPosition(), innerComment);
                                    } else {
                                        JumpUtils.toLoginActivity(BaseDetailAdapter2022.this.context);
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(Color.rgb(175, 175, 175));
                                    ds.setFakeBoldText(true);
                                    ds.setUnderlineText(false);
                                }
                            }, atName.length(), (atName + commentContent).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            commentContentTV1.setText(spannableStringBuilder);
                            // Without LinkMovementMethod the two spans would not receive taps.
                            commentContentTV1.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            // Plain setText replaces any spanned text left over from a recycled
                            // reply row.
                            commentContentTV1.setText(innerComment.getContent());
                        }
                    }
                };
                getInnerRV().setAdapter(commonAdapter);
                // With more than one reply, the label shows size minus 1 as the number of hidden
                // replies, so 4 replies give 3. The inner list then gets getFlowCommentListLite
                // instead of the full list.
                if (!NoNullUtils.isEmptyOrNull(feedCommentBean.getFlowCommentList()) && feedCommentBean.getFlowCommentList().size() > 1) {
                    tv_more_floor.setVisibility(View.VISIBLE);
                    tv_more_floor.setText("展开" + (feedCommentBean.getFlowCommentList().size() - 1) + "条回复");
                    commonAdapter.setDatas(feedCommentBean.getFlowCommentListLite());
                } else {
                    tv_more_floor.setVisibility(View.GONE);
                    commonAdapter.setDatas(feedCommentBean.getFlowCommentList());
                }
                // Tapping the visible label hides it and swaps in the full reply list. A hidden
                // label ignores taps, so the list expands at most once per bind.
                tv_more_floor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tv_more_floor.getVisibility() == View.VISIBLE) {
                            tv_more_floor.setVisibility(View.GONE);
                            if (commonAdapter != null) {
                                commonAdapter.setDatas(feedCommentBean.getFlowCommentList());
                            }
                        }
                    }
                });
            }
        }
    }

    public void setCommentOnClick(CommentOnClick commentOnClick) {
        this.commentOnClick = commentOnClick;
    }

    /**
     * onClick carries the outer position, the reply's inner position and the reply. onClick0 to
     * onClick2 carry a position and a comment, which is the outer comment or a reply depending on
     * the caller.
     */
    interface CommentOnClick {
        void onClick(int part, int commentPart, FeedCommentBean feedCommentBean);

        void onClick0(int position, FeedCommentBean feedCommentBean);

        void onClick1(int position, FeedCommentBean feedCommentBean);

        void onClick2(int position, FeedCommentBean feedCommentBean);
    }

    /**
     * Always 0, so every row is built by the same getViewHolder path.
     */
    @Override
    protected int getViewType(int position) {
        return 0;
    }
}
