/*
 * Callback that receives one comment's fields, plus two integer codes.
 */
package cn.com.jalmevan.sell.interfaces;

public interface ICommentCallBack {

    void onComment(String userId, String userName, String content, String linkUrl, int type, int extra);
}
