/*
 * Renders each comment under a feed row as one clickable styled line and sends taps to login, a
 * user page, the post detail, a reply screen or the holder's delete dialog. A comment without a
 * positive commentId shows its content as a single grey span that opens the post. Otherwise the
 * text is the author name, an optional @reply target and the content, each with its own
 * ClickableSpan. The adapter keeps the owning holder, the feed bean and the feed's row position
 * and passes them to every navigation and to showDeleteDialog. Every tap first sends logged-out
 * users to login.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedCommentBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.List;

class CommentAdapter extends CommonAdapter<FeedCommentBean> {
    private final BaseActionFeedHolder feedHolder;
    private final FeedBean feedBean;
    private final int position;

    /**
     * position is the feed's row in the outer list, not a comment index; it is handed on to the
     * delete and reply calls.
     */
    CommentAdapter(BaseActionFeedHolder feedHolder, Context context, int layoutId, List datas, FeedBean feedBean, int position) {
        super(context, layoutId, datas);
        this.feedHolder = feedHolder;
        this.feedBean = feedBean;
        this.position = position;
    }

    @Override
    public void convert(final ViewHolder holder, final FeedCommentBean bean) {
        Long targetCommentId = bean.getCommentId();
        // In this branch getContent must be non-null, since its length sets the span end.
        if (targetCommentId == null || targetCommentId <= 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                    bean.getContent());
            // 第一部分添加
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(feedHolder.context);
                        return;
                    }
                    JumpUtils.toBaseDetailFragment2022((Activity) feedHolder.context, feedBean.getId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.rgb(155, 155, 155));
                    ds.setFakeBoldText(true);
                    ds.setUnderlineText(false);
                }
            }, 0, bean.getContent().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.setText(R.id.commentContentTV, spannableStringBuilder);
            TextView tv = holder.getView(R.id.commentContentTV);
            // LinkMovementMethod is what lets a TextView deliver taps to its ClickableSpans;
            // without it the spans are drawn but never clicked.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // 第一部分
            if (bean.getUser() == null) {
                // Returning here also skips the space listener below, so a recycled row keeps the
                // text and listener of its previous comment.
                return;
            }
            // Example: author "Amy", target "Bob", content "hi" gives part1 "Amy :" (5 chars) and
            // part2 "  @Bob    " (10 chars), so the spans cover 0-5, 5-15 and 15-17.
            final String part1 = bean.getUser().getName() + " :";
            // 第二部分
            String part2 = "  ";
            // Without a target user part2 is two spaces, so the second span covers only blank
            // space and its click does nothing.
            if (bean.getToUser() != null) {
                part2 = "  @" + bean.getToUser().getName() + "    ";
            }
            String part3 = bean.getContent();

            // 创建spannableString
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                    part1 + part2 + part3);
            // 第一部分添加
            spannableStringBuilder.setSpan(new ClickableSpan() {


                @Override
                public void onClick(View widget) {
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(feedHolder.context);
                        return;
                    }
                    JumpUtils.toOtherUserCenterActivity111((Activity) feedHolder.context, bean.getUser().getUserId(), bean.getUser().getName());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.rgb(74, 74, 74));
                    ds.setFakeBoldText(true);
                    ds.setUnderlineText(false);
                }
            }, 0, part1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 第二部分添加
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(feedHolder.context);
                        return;
                    }
                    // The second span exists even when there is no target user, so its click
                    // checks again.
                    if (bean.getToUser() != null) {
                        JumpUtils.toOtherUserCenterActivity111((Activity) feedHolder.context, bean.getToUser().getUserId(), bean.getToUser().getName());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.rgb(74, 144, 246));
                    ds.setFakeBoldText(true);
                    ds.setUnderlineText(false);
                }
            }, part1.length(), (part1 + part2).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 第三部分添加
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(feedHolder.context);
                        return;
                    }
                    // Your own comment on a non-anonymous feed opens the delete dialog; any other
                    // comment opens the reply screen with that comment's author and id. The
                    // author's userId must be non-null here, since equals is called on it.
                    if (bean.getUser().getUserId().equals(Constant.userId) && feedBean.getSubFeedType() != FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                        feedHolder.showDeleteDialog(feedBean.getId(), bean.getCommentId(), position);
                    } else {
                        JumpUtils.toBaseCommentActivity((Activity) feedHolder.context, position, feedBean.getId(), bean.getUser().getUserId(), bean.getUser().getName(), String.valueOf(bean.getCommentId()));
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.rgb(155, 155, 155));
                    ds.setFakeBoldText(true);
                    ds.setUnderlineText(false);
                }
            }, (part1 + part2).length(), (part1 + part2 + part3).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.setText(R.id.commentContentTV, spannableStringBuilder);
            TextView tv = holder.getView(R.id.commentContentTV);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The space view gives the row a tap area outside the text spans.
        holder.setOnClickListener(R.id.space, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(feedHolder.context);
                    return;
                }
                // Rows at adapter position 0-9 with an author handle deletion or reply directly;
                // otherwise a tap opens the post detail instead.
                if (holder.getAdapterPosition() < 10 && bean.getUser() != null) {
                    if (bean.getUser().getUserId().equals(Constant.userId) && feedBean.getSubFeedType() != FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                        feedHolder.showDeleteDialog(feedBean.getId(), bean.getCommentId(), position);
                    } else {
                        JumpUtils.toBaseCommentActivity((Activity) feedHolder.context, position, feedBean.getId(), bean.getUser().getUserId(), bean.getUser().getName(), String.valueOf(bean.getCommentId()));
                    }
                } else {
                    // Rows from adapter position 10 on, and comments without a user, open the post
                    // detail.
                    JumpUtils.toBaseDetailFragment2022((Activity) feedHolder.context, feedBean.getId());
                }
            }
        });

    }
}
