/*
 * Declares one no-argument callback, updateFollow, for views to implement.
 */
package cn.com.jalmevan.community.vp.home;

public interface HomeUserFollowView {

    public void updateFollow();
}
