/*
 * Binds a feed row that shows a comment. The item's own text goes in the secondary line, and the
 * referenced comment, prefixed by its author's name, goes in the primary line. setCommon then
 * fills the preview. Nothing is bound when the item has no comment.
 */
package cn.com.jalmevan.usercenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.ClickTextUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class Cmt2ViewHolder extends BaseCmtUpViewHolder {
    public Cmt2ViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public Cmt2ViewHolder(Context context, View inflate, boolean isSelf) {
        super(context, inflate, isSelf);
    }

    @Override
    protected void bindData(int position, UserFeedBean item) {

        CommentInfoBean commentInfoBean = item.getComment();
        if (commentInfoBean != null) {
            final UserBean3 user = commentInfoBean.getUser();
            NoNullUtils.setVisible(getCmtDivider(), true);
            NoNullUtils.setVisible(getCmt(), true);

            NoNullUtils.removeTextViewDrawable(getCmt2());
            // The background is grey for a deleted item and transparent otherwise, and it is set
            // on every bind because holders are reused for other rows.
            if (item.isDel()) {
                NoNullUtils.setBackgroundColor(getCmt2(), context.getResources().getColor(R.color.color_f5f5f5));
            } else {
                NoNullUtils.setBackgroundColor(getCmt2(), context.getResources().getColor(R.color.color_00000000));
            }
            NoNullUtils.setText(getCmt2(), item.getContent());
            if (user != null) {
                String name = user.getName();

                // The name plus the full-width colon forms the clickable span. For a
                // three-character name the range is 0 to 4, and a tap opens that user's page when
                // the context is an Activity.
                if (!TextUtils.isEmpty(name)) {
                    // A deleted comment passes two more color resources, the same grey and
                    // transparent pair used for the deleted background above.
                    if (commentInfoBean.isDel()) {
                        ClickTextUtils.onClick(context, getCmt(), name + "："
                                        + commentInfoBean.getContent(), 0,
                                name.length() + 1, R.color.color_333333, R.color.color_3c6c9f, R.color.color_f5f5f5, R.color.color_00000000, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (context != null && context instanceof Activity) {
                                            JumpUtils.toOtherUserCenterActivity111((Activity) context, user);
                                        }
                                    }
                                });
                    } else {
                        ClickTextUtils.onClick(context, getCmt(), name + "："
                                        + commentInfoBean.getContent(), 0,
                                name.length() + 1, R.color.color_333333, R.color.color_3c6c9f, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (context != null && context instanceof Activity) {
                                            JumpUtils.toOtherUserCenterActivity111((Activity) context, user);
                                        }
                                    }
                                }
                        );
                    }

                } else {
                    // Without a name, or without a user at all, the comment text is shown alone
                    // with no link.
                    NoNullUtils.setText(getCmt(), commentInfoBean.getContent());
                }
            } else {
                NoNullUtils.setText(getCmt(), commentInfoBean.getContent());
            }
            // setCommon is reached only when the item has a comment, after both comment lines are
            // filled.
            setCommon(position, item);
        }
    }
}
