/*
 * Wraps a package-private view interface with two handlers, reply and delete, each given the group
 * position, reply text position, content and reply bean.
 */
package cn.com.jalmevan.takeout.main;

import cn.com.jalmevan.takeout.main.bean.TakeoutCommentReplyBaseBean;

public class ITakeoutReplyPopContract {
    interface IView {
        void onReplyToRelyClick(int groupPosition, int replytextposition, String content, TakeoutCommentReplyBaseBean p);

        void onReplyToDelClick(int groupPosition, int replytextposition, String content, TakeoutCommentReplyBaseBean p);
    }
}
