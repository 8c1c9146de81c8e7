/*
 * Binds the home header's posting bar for the current user. The avatar opens that user's profile,
 * the post area opens the release screen, and the photo button asks the home presenter to pick a
 * photo. As a sticky header holder it also makes a copy of itself through getStickyViewHolder, and
 * the copy carries over the presenter.
 */
package cn.com.jalmevan.home311.vm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.IGetLastData;
import cn.com.jalmevan.adapter.StickyViewHolder;
import cn.com.jalmevan.home311.mvp.IHomeContact;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;

public class HomeRelaseHolder extends StickyViewHolder<AppHomeHeaderData> {

    /**
     * May stay null, in which case the photo button does nothing.
     */
    private IHomeContact.IPresenter homePresenter;

    protected HomeRelaseHolder(View itemView) {
        super(itemView);
    }

    public HomeRelaseHolder(LayoutInflater inflater, ViewGroup parent, int layoutId, IGetLastData<AppHomeHeaderData> getLastData) {
        super(inflater, parent, layoutId, getLastData);
    }

    public HomeRelaseHolder setHomePresenter(IHomeContact.IPresenter homePresenter) {
        this.homePresenter = homePresenter;
        return this;
    }


    @Override
    protected StickyViewHolder<AppHomeHeaderData> getStickyViewHolder(View itemView) {
        // The sticky copy gets this holder's presenter as it is at the moment of the call.
        return new HomeRelaseHolder(itemView).setHomePresenter(homePresenter);
    }

    @Override
    protected void onBindData(AppHomeHeaderData appHomeHeaderData, int dataPostion, int layoutPosition) {
        // Held in a final local so each click uses the user from the bind that set the listener.
        final UserBean3 userBean3 = appHomeHeaderData.getUserBean3();
        // With no user in the header data, no views are bound and no click handlers are set here.
        if (userBean3 != null) {
            setImageUrl(R.id.civUserHead, userBean3.getAvatar(), userBean3.getUserId());

            setOnClickListner(R.id.civUserHead, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toOtherUserCenterActivity111((Activity) context, userBean3.getUserId());
                }
            });

            setOnClickListner(R.id.llToRelase, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toReleaseTalkActivity((Activity) context);
                }
            });

            setOnClickListner(R.id.imgPhoto, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so a presenter set after binding is still used.
                    if (homePresenter != null) {
                        homePresenter.selectPhoto();
                    }
                }
            });
        }


    }

}
