/*
 * Lists the comments of one feed in a RecyclerView, with every row using the same layout. Each row
 * binds the commenter's header first, then the comment text, with an optional coloured "@name"
 * prefix. The more button opens FeedManagerPop using the action presenter. The like button plays
 * ThumsUpUtils' animation and sends a like or unlike request through the thumbs-up presenter.
 * Click handlers read feedId when clicked, so setFeedId also affects rows already bound.
 */
package cn.com.jalmevan.community.newVersion.base.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedActionContract;
import cn.com.jalmevan.community.newVersion.model.FeedCommentBean;
import cn.com.jalmevan.community.newVersion.model.FeedThumbsUpInputBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.community.newVersion.widget.FeedManagerPop;
import cn.com.jalmevan.community.newVersion.widget.ThumsUpUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.List;

public class BaseCommentAdapter extends BaseRecyclerViewAdapter<FeedCommentBean> {

    /**
     * Read inside click handlers rather than copied at bind time, so a later setFeedId changes
     * what existing rows send.
     */
    private long feedId;
    private FeedActionContract.IPresenter iPresenter;
    private FeedThumbsUpContract.IPresenter thumbsUpPresenter;


    public BaseCommentAdapter(Context context, long feedId, List<FeedCommentBean> list,
                              FeedActionContract.IPresenter iPresenter, FeedThumbsUpContract.IPresenter thumbsUpPresenter) {
        super(context, list);
        this.feedId = feedId;
        this.iPresenter = iPresenter;
        this.thumbsUpPresenter = thumbsUpPresenter;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    @Override
    protected int getViewType(int i) {
        // Every row reports type 0, so getViewHolder always builds the same holder.
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<FeedCommentBean> getViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new BaseCommentViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.community_item_long_content_comment, viewGroup, false));
    }

    class BaseCommentViewHolder extends BaseRecyclerViewHolder<FeedCommentBean> {

        public BaseCommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, FeedCommentBean bean) {
            // The header and the content are bound independently, so a comment without a user
            // still shows its text.
            bindUserData(position, bean);
            bindContent(position, bean);
        }

        private void bindUserData(final int position, final FeedCommentBean bean) {
            final FeedUserBean userBean = bean.getUser();
            // Comments without a user clear all user fields and actions, so recycled rows do not keep
            // the previous row's avatar, name and like state.
            if (userBean == null) {
                ImageView emptyAvatarIV = (ImageView) findViewById(R.id.userAvatarIV);
                emptyAvatarIV.setImageDrawable(null);
                emptyAvatarIV.setOnClickListener(null);
                ((ImageView) findViewById(R.id.userVipTagIV)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.userVipTagTV)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.userNameTV)).setText("");
                ((TextView) findViewById(R.id.schoolTV)).setText("");
                // The time is still shown for comments without a user.
                setText((TextView) findViewById(R.id.timeTV), bean.showTimeFormat());
                ImageView emptyMoreIV = (ImageView) findViewById(R.id.moreIV);
                emptyMoreIV.setVisibility(View.GONE);
                emptyMoreIV.setOnClickListener(null);
                ((TextView) findViewById(R.id.thumbsUpNumTV)).setVisibility(View.GONE);
                ImageView emptyThumbsUpIV = (ImageView) findViewById(R.id.thumbsUpIV);
                emptyThumbsUpIV.setSelected(false);
                emptyThumbsUpIV.setOnClickListener(null);
                return;
            }
            ImageView userAvatarIV = (ImageView) findViewById(R.id.userAvatarIV);
            userAvatarIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击用户头像跳转个人中心
                    JumpUtils.toOtherUserCenterActivity111((Activity) context, userBean.getUserId(), userBean.getName());
                }
            });
            LoadImgUtils.loadCommunityAvatar(userAvatarIV, userBean.getAvatar());
            // Any nonzero level counts as VIP and shows both the tag icon and the tag text.
            boolean isVip = userBean.getLevel() != 0;
            ImageView vipIV = (ImageView) findViewById(R.id.userVipTagIV);
            vipIV.setVisibility(isVip ? View.VISIBLE : View.GONE);
            TextView vipTV = (TextView) findViewById(R.id.userVipTagTV);
            vipTV.setVisibility(isVip ? View.VISIBLE : View.GONE);

            TextView userNameTV = (TextView) findViewById(R.id.userNameTV);
            setText(userNameTV, userBean.getName());

            TextView schoolTV = (TextView) findViewById(R.id.schoolTV);
            String schoolName = userBean.getEntityName();
            // A missing school name shows "未知学校" instead of an empty field.
            setText(schoolTV, schoolName == null ? "未知学校" : schoolName);

            TextView timeTV = (TextView) findViewById(R.id.timeTV);
            setText(timeTV, bean.showTimeFormat());

            ImageView moreIV = (ImageView) findViewById(R.id.moreIV);
            moreIV.setVisibility(View.VISIBLE);
            moreIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner check runs at click time; a null user id counts as not mine.
                    boolean isMine = (bean.getUser().getUserId() != null && bean.getUser().getUserId().equals(Constant.userId));
                    // The comment id goes last so the popup acts on this comment rather than on
                    // the whole feed.
                    FeedManagerPop.getInstance(context, iPresenter).showAsDropDown(v, feedId, position,
                            isMine, true, false, false, false, false, false, bean.getCommentId());
                }
            });

            final TextView thumbsUpNumTV = (TextView) findViewById(R.id.thumbsUpNumTV);
            // A null or zero like count hides the number, but the text is still set through
            // showNumFormat.
            if (bean.getUpCt() == null || bean.getUpCt() == 0) {
                thumbsUpNumTV.setVisibility(View.GONE);
            } else {
                thumbsUpNumTV.setVisibility(View.VISIBLE);
            }
            thumbsUpNumTV.setText(bean.showNumFormat(bean.getUpCt()));

            final ImageView thumbsUpIV = (ImageView) findViewById(R.id.thumbsUpIV);
            // The like icon is selected only when upFlag is exactly 1.
            thumbsUpIV.setSelected(bean.getUpFlag() == 1);
            thumbsUpIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The animation starts with the current flag before the request is sent.
                    ThumsUpUtils.support(context, thumbsUpIV, bean.getUpFlag());
                    // An unliked comment (upFlag 0) sends type 1; any other flag sends type 2,
                    // e.g. upFlag 1 gives 2.
                    int type = bean.getUpFlag() == 0 ? 1 : 2;
                    // The comment id is read from the list at the position captured at bind time,
                    // not from the bound bean.
                    long pid = list.get(position).getCommentId();
                    FeedThumbsUpInputBean inputBean = new FeedThumbsUpInputBean(2, pid);
                    // The position is passed so the presenter's result can be matched back to this
                    // row.
                    thumbsUpPresenter.doThumbsUp(String.valueOf(feedId), String.valueOf(type), inputBean, position);
                }
            });

        }

        private void bindContent(int position, FeedCommentBean bean) {
            EmojiconTextView commentContentTV = (EmojiconTextView) findViewById(R.id.commentContentTV);
            // The prefix is "@" plus the target's name and four spaces, or empty when there is no
            // target user.
            String toUserName = "";
            if (bean.getToUser() != null) {
                toUserName = "@" + bean.getToUser().getName() + "    ";
            }
            String content = bean.getContent();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(toUserName + content);
            // Example: target "Li" gives the 7-character prefix "@Li    ", coloured 0 to 7 in
            // blue-grey with the rest in light grey; an empty prefix gives a zero-length first
            // span.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(101, 140, 185)),
                    0, toUserName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(175, 175, 175)), toUserName.length(),
                    (toUserName + content).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentContentTV.setText(spannableStringBuilder);
        }

    }
}
