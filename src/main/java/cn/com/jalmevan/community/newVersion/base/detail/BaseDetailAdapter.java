/*
 * Shows each comment of a detail list as one line of styled, clickable text and passes taps to a
 * listener set from outside. Every row uses one layout and one view type. bindData joins the
 * author name, an optional @reply name and the body into one string and lays three click spans
 * over it. Each span, like the separate space view, sends a user who is not logged in to the login
 * screen instead of calling the listener. setCommentOnClick must be called before a logged-in user
 * taps, since the spans call the listener directly.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.FeedComment2022Bean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.List;

public class BaseDetailAdapter extends BaseRecyclerViewAdapter<FeedComment2022Bean> {

    /**
     * Read only when a span or the space view is tapped, not at bind time, so it can be set after
     * rows are bound.
     */
    private CommentOnClick commentOnClick;

    public BaseDetailAdapter(Context context, List<FeedComment2022Bean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseRecyclerViewHolder<FeedComment2022Bean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder<FeedComment2022Bean> holder = null;
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.community_item_detail_comment, parent, false);
        holder = new BaseCommentViewHolder(itemView);
        return holder;
    }

    class BaseCommentViewHolder extends BaseRecyclerViewHolder<FeedComment2022Bean> {

        public BaseCommentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final FeedComment2022Bean feedCommentBean) {
            TextView commentContentTV = (TextView) findViewById(R.id.commentContentTV);
            // Only comments with a positive id get their text rebuilt; otherwise the TextView
            // keeps whatever text it last held.
            if (feedCommentBean.getCommentId() != null && feedCommentBean.getCommentId() > 0) {
                // A missing author ends binding early, so the space view below gets no new
                // listener for this comment.
                if (feedCommentBean.getUser() == null) {
                    return;
                }
                // With author "Ann" and reply target "Bo", the text is "Ann :  @Bo    " plus the
                // body. The author span covers 0 to 5, the reply span 5 to 14, and the body span
                // runs from 14 to the end.
                String uName = feedCommentBean.getUser().getName() + " :";
                String atName = "";
                if (feedCommentBean.getToUser() != null) {
                    atName = "  @" + feedCommentBean.getToUser().getName() + "    ";
                } else {
                    atName = "  ";
                }
                String commentContent = feedCommentBean.getContent();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(uName + atName + commentContent);
                // Author span, drawn dark gray and bold; a tap goes to onClick0.
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (Constant.isLogin) {
                            commentOnClick.onClick0(position, feedCommentBean);
                        } else {
                            JumpUtils.toLoginActivity(context);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.rgb(74, 74, 74));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }, 0, uName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Reply-target span, drawn blue and bold; a tap goes to onClick1.
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (Constant.isLogin) {
                            commentOnClick.onClick1(position, feedCommentBean);
                        } else {
                            JumpUtils.toLoginActivity(context);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.rgb(101, 140, 185));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }, uName.length(), (uName + atName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Body span, drawn light gray; a tap goes to onClick2, the same callback as the
                // space view.
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (Constant.isLogin) {
                            commentOnClick.onClick2(position, feedCommentBean);
                        } else {
                            JumpUtils.toLoginActivity(context);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.rgb(175, 175, 175));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                }, (uName + atName).length(), (uName + atName + commentContent).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentContentTV.setText(spannableStringBuilder);
                // LinkMovementMethod is what routes taps to the ClickableSpans; without it the
                // text would be styled but would not respond.
                commentContentTV.setMovementMethod(LinkMovementMethod.getInstance());

            }
            TextView space = (TextView) findViewById(R.id.space);
            // Each bind replaces the listener, so it always refers to the latest position and
            // comment.
            space.setOnClickListener((View v) -> {
                if (Constant.isLogin) {
                    commentOnClick.onClick2(position, feedCommentBean);
                } else {
                    JumpUtils.toLoginActivity(context);
                }
            });
        }
    }

    public void setCommentOnClick(CommentOnClick commentOnClick) {
        this.commentOnClick = commentOnClick;
    }

    /**
     * Callbacks keyed by which part was tapped: 0 is the author, 1 is the reply target, and 2 is
     * the body or the space view. Each gets the adapter position and the bound comment.
     */
    interface CommentOnClick {
        void onClick0(int position, FeedComment2022Bean feedCommentBean);

        void onClick1(int position, FeedComment2022Bean feedCommentBean);

        void onClick2(int position, FeedComment2022Bean feedCommentBean);
    }

    /**
     * Always 0, so getViewHolder ignores viewType and every row uses the same holder.
     */
    @Override
    protected int getViewType(int position) {
        return 0;
    }
}
