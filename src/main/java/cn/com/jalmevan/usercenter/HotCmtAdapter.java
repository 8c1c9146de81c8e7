/*
 * Binds comment beans into a list row of two text views: the left one shows the author's name, and
 * the right one shows the comment text, with a reply marker when the comment answers another one.
 * convert hides the row for a null bean, picks the plain or reply form of the text, and attaches
 * click handlers that open the named user's page through JumpUtils, but only when the adapter's
 * context is an Activity.
 */
package cn.com.jalmevan.usercenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.ClickTextUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class HotCmtAdapter extends CommonAdapter<CommentInfoBean> {


    public HotCmtAdapter(Context context, int layoutId, List<CommentInfoBean> datas) {

        super(context, layoutId, datas);

    }

    @Override
    public void convert(ViewHolder holder, CommentInfoBean commentInfoBean) {
        if (holder == null) {
            return;
        }
        if (commentInfoBean == null) {
            // A null bean still holds its position, so its row is hidden rather than removed; the
            // next bind with a real bean shows it again, which matters because holders are reused.
            holder.setItemVisible(false);
            return;
        }
        holder.setItemVisible(true);
        TextView left = (TextView) holder.getView(R.id.hot_cmt_item_left);
        TextView right = (TextView) holder.getView(R.id.hot_cmt_item_right);

        CommentInfoBean reply = commentInfoBean.getReply();
        UserBean3 user = commentInfoBean.getUser();
        // A missing user or name becomes an empty string, so the left text then reads only "：" or
        // a single space.
        String name = user != null ? user.getName() : null;
        if (name == null) {
            name = "";
        }
        // Without a reply, the left side reads "name：" and the right side shows the bare content;
        // with a reply, the colon moves to the right side after the replied user's name.
        if (reply == null) {
            NoNullUtils.setText(left, name + "：");
            NoNullUtils.setText(right, commentInfoBean.getContent());
        } else {
            NoNullUtils.setText(left, name + " ");
            UserBean3 replyUser = reply.getUser();
            if (replyUser != null) {
                String userName = replyUser.getName();
                if (!TextUtils.isEmpty(userName)) {
                    String replayText = "回复 " + userName + "：" + commentInfoBean.getContent();
                    final UserBean3 finalReplyUser = replyUser;
                    // The reply text starts with "回复 ", three characters including the space, so
                    // the clickable span runs from index 3 to 3 plus the name length; for the name
                    // "Amy" that is 3 to 6, covering exactly the name before "：". Tapping it opens
                    // the replied user's page.
                    ClickTextUtils.onClick(mContext, right, replayText, 3, userName.length() + 3, R.color.color_333333,
                            R.drawable.tv_3c6c9f_386aa0_bg, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mContext != null && mContext instanceof Activity) {
                                        JumpUtils.toOtherUserCenterActivity111((Activity) mContext, finalReplyUser);
                                    }
                                }
                            });
                } else {
                    // With no usable reply name, the marker is followed directly by the content
                    // and nothing on this side is clickable.
                    NoNullUtils.setText(right, "回复 " + commentInfoBean.getContent());
                }

            } else {
                NoNullUtils.setText(right, "回复 " + commentInfoBean.getContent());
            }
        }

        // The author is captured for the left click even when null, and the listener is
        // re-attached on every bind so a reused row never keeps an earlier item's user.
        final UserBean3 finalUser = user;
        NoNullUtils.setOnClickListener(left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null && mContext instanceof Activity) {
                    JumpUtils.toOtherUserCenterActivity111((Activity) mContext, finalUser);
                }
            }
        });

    }


}
