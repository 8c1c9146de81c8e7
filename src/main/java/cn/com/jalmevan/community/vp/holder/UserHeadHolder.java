/*
 * Base holder for rows with a user header. It stores flags and listeners that subclasses read when
 * binding. The set overloads only write the values they take. Any field an overload skips keeps
 * whatever an earlier call set.
 */
package cn.com.jalmevan.community.vp.holder;

import android.view.View;

import cn.com.jalmevan.base.BaseRecyclerViewHolder;

public abstract class UserHeadHolder<T> extends BaseRecyclerViewHolder<T> {
    protected boolean isAdmin;
    protected OnAdminClickListener moreClick;
    protected OnJuBaoPostLisentner onJuBaoPostLisentner;
    protected boolean isJuBao;
    protected boolean isShowTag;

    public UserHeadHolder(View itemView) {
        super(itemView);
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setMoreClick(OnAdminClickListener l) {
        this.moreClick = l;
    }

    /**
     * Leaves isJuBao, onJuBaoPostLisentner and isShowTag as they were.
     */
    public void set(boolean isAdmin, OnAdminClickListener l) {
        setIsAdmin(isAdmin);
        setMoreClick(l);
    }

    /**
     * The only overload that sets every field; isOwner is stored in isAdmin.
     */
    public void set(boolean isOwner, OnAdminClickListener l, boolean isJuBao, OnJuBaoPostLisentner onJuBaoPostLisentner, boolean isShowTag) {
        setIsAdmin(isOwner);
        setMoreClick(l);

        this.isJuBao = isJuBao;
        this.onJuBaoPostLisentner = onJuBaoPostLisentner;
        this.isShowTag = isShowTag;

    }

    /**
     * Leaves isJuBao and onJuBaoPostLisentner unchanged.
     */
    public void set(boolean isOwner, OnAdminClickListener l, boolean isShowTag) {
        setIsAdmin(isOwner);
        setMoreClick(l);
        this.isShowTag = isShowTag;
    }

}
