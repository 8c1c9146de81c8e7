/*
 * Callbacks a list row fires around a follow or unfollow request.
 */
package cn.com.jalmevan.usercenter.userlist;

public interface IFollowListener {

    void onStart(int relation);

    void onSucess(int position,int relation);

    void onFailure(String message);
}
