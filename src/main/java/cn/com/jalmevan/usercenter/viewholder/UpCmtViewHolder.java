/*
 * Binds a feed row that pairs a quoted comment with the feed item's own text, then passes the rest
 * to setCommon in the base class. The lower line (cmt2) always shows the item content with an up
 * icon, on a grey background when the item is deleted. The upper line shows "name：comment" with a
 * clickable name that opens that user's center, or placeholder text when the comment was deleted.
 */
package cn.com.jalmevan.usercenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.ClickTextUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class UpCmtViewHolder extends BaseCmtUpViewHolder {

    public UpCmtViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * isSelf is forwarded to the base holder; the two-argument form leaves it to the base class.
     */
    public UpCmtViewHolder(Context context, View itemView, boolean isSelf) {
        super(context, itemView, isSelf);
    }

    @Override
    protected void bindData(int position, UserFeedBean itemBean) {
        NoNullUtils.setVisible(getCmtDivider(), true);
        NoNullUtils.setVisible(getCmt2(), true);
        NoNullUtils.setTextViewDrawableLeft(context, getCmt2(), R.drawable.uc_up_icon);
        final CommentInfoBean commentInfoBean = itemBean.getComment();

        // Without a comment the quote line is hidden and only the item content shows.
        if (commentInfoBean != null) {
            NoNullUtils.setVisible(getCmt(), true);
            final UserBean3 user = commentInfoBean.getUser();
            // Stays empty when there is no user, so the clickable range then covers only the
            // colon.
            String userName = "";
            if (user != null) {
                userName = NoNullUtils.getString(user.getName());
            }
            String content;
            if (commentInfoBean.isDel()) {
                content = userName + "：" + "  评论已被删除  ";
                // The clickable range runs from 0 to the name length plus one, so it includes the
                // full-width colon; for the name "Ann" it covers "Ann：", characters 0 to 4.
                // Deleted comments use different colors and a placeholder body.
                ClickTextUtils.onClick(context, getCmt(), content, 0, userName.length() + 1, R.color.color_666666, R.color.color_3c6c9f, R.color.app_bg, R.color.color_00000000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context != null && context instanceof Activity) {
                            JumpUtils.toOtherUserCenterActivity111((Activity) context, user);
                        }
                    }
                });
            } else {
                content = userName + "：" + commentInfoBean.getContent();
                ClickTextUtils.onClick(context, getCmt(), content, 0, userName.length() + 1, R.color.black, R.color.color_3c6c9f, R.color.color_00000000, R.color.color_00000000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context != null && context instanceof Activity) {
                            JumpUtils.toOtherUserCenterActivity111((Activity) context, user);
                        }

                    }
                });
            }
        } else {
            NoNullUtils.setVisible(getCmt(), false);
        }
        // The deleted state of the feed item itself, not of the comment, sets the background of
        // the content line.
        if (itemBean.isDel()) {
            NoNullUtils.setBackgroundColor(getCmt2(), context.getResources().getColor(R.color.color_f5f5f5));
        } else {
            NoNullUtils.setBackgroundColor(getCmt2(), context.getResources().getColor(R.color.color_00000000));
        }
        NoNullUtils.setText(getCmt2(), itemBean.getContent());
        setCommon(position,itemBean);

    }
}
