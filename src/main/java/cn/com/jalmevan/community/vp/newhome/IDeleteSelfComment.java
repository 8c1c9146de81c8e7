/*
 * Callback that takes a feed position, an item position and an id; FriendPostAdapter passes it to
 * each post holder.
 */
package cn.com.jalmevan.community.vp.newhome;

public interface IDeleteSelfComment {

    void onDelete(int feedPosition,int position,String id);
}
