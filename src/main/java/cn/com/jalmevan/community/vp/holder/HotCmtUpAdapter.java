/*
 * Binds one comment per row into a single TextView, showing either the like text or a comment line
 * built from spans. For most seat types, handlerComment builds the line once: the commenter name,
 * an optional reply marker with the replied-to name, then the body. Both names are tappable. The
 * built text is stored back on the bean so later binds reuse it. Row taps and long presses go to
 * the adapter's OnItemClickListener with the bean and its current adapter position.
 */
package cn.com.jalmevan.community.vp.holder;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class HotCmtUpAdapter extends CommonAdapter<CommentInfoBean> {
    /**
     * Marker placed between the two names; its three characters are counted into the reply span
     * offsets.
     */
    private static final String TEXT_REPLY = "回复 ";

    public HotCmtUpAdapter(Context context, List<CommentInfoBean> datas) {
        super(context, R.layout.bbs_item_hot_cmt_up, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final CommentInfoBean commentInfoBean) {
        // A null item gets setItemVisible(false) and nothing else is bound.
        holder.setItemVisible(commentInfoBean != null);
        if (commentInfoBean == null) {
            return;
        }
        final TextView left = (TextView) holder.getView(R.id.hot_cmt_item_left);
        // Without LinkMovementMethod the ClickableSpans in the built text would draw but never
        // receive taps.
        left.setMovementMethod(LinkMovementMethod.getInstance());
        holder.getItemView().setBackgroundDrawable(null);
        int cstSeatType = commentInfoBean.getCstSeatType();
        // seat types 1 and 2 show the like text instead of the comment
        if (cstSeatType != 1 && cstSeatType != 2) {
            // setCstContent caches the built text on the bean, so spans are only built when no
            // content is stored yet.
            if (TextUtils.isEmpty(commentInfoBean.getCstContent())) {
                commentInfoBean.setCstContent(handlerComment(commentInfoBean));
            }
            left.setText(commentInfoBean.getCstContent());
        } else {
            left.setText(commentInfoBean.getCstZanContent());
        }
        // Read once per bind and captured by both listeners, so a listener set on the adapter
        // later only reaches rows bound after that.
        final OnItemClickListener onItemClickListener = getmOnItemClickListener();
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the index follows the row after
                    // insertions or removals.
                    onItemClickListener.onItemClick(null, left, commentInfoBean, holder.getAdapterPosition());
                }
            }
        });

        left.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (onItemClickListener == null) {
                    return false;
                }

                return onItemClickListener.onItemLongClick(null, left, commentInfoBean, holder.getAdapterPosition());
            }
        });
    }

    /**
     * A null user or null name falls back to an empty string. Example: commenter "Tom" replying to
     * "Ann" makes the Tom span cover 0 to 3 and the Ann span 6 to 9, since the marker adds three
     * characters in between.
     */
    private SpannableStringBuilder handlerComment(CommentInfoBean commentInfoBean) {

        final UserBean3 ctUser = commentInfoBean.getUser();
        String userName = "";
        if (ctUser != null) {
            String name = ctUser.getName();
            if (name != null)
                userName = name;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(userName);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (ctUser != null && !TextUtils.isEmpty(ctUser.getUserId())) {
                    // The cast requires the adapter's context to be an Activity; users without an
                    // id are not opened.
                    JumpUtils.toOtherUserCenterActivity111((Activity) mContext, ctUser);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_3c6c9f));
                // Keeps the link colour but drops the underline ClickableSpan would draw by
                // default.
                ds.setUnderlineText(false);
            }
        }, 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final CommentInfoBean reply = commentInfoBean.getReply();
        if (reply != null) {
            ssb.append(TEXT_REPLY);
            String replyUserName = "";
            final UserBean3 replyUser = reply.getUser();
            if (replyUser != null) {
                String name = replyUser.getName();
                if (name != null) {
                    replyUserName = name;
                }
            }
            ssb.append(replyUserName);
            int replyStart = userName.length() + TEXT_REPLY.length();
            int replyEnd = replyStart + replyUserName.length();
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (replyUser != null && !TextUtils.isEmpty(replyUser.getUserId())) {
                        JumpUtils.toOtherUserCenterActivity111((Activity) mContext, replyUser);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.color_3c6c9f));
                    ds.setUnderlineText(false);
                }
            }, replyStart, replyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The colon is joined to the content before toDBC runs, so the separator goes through it
        // too.
        ssb.append(NoNullUtils.toDBC(":" + commentInfoBean.getContent()));
        return ssb;
    }

}
