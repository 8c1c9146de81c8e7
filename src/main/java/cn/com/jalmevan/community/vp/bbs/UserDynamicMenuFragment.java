/*
 * Lists users in a pull-to-refresh recycler with both pull directions on, fetched by
 * getDunamicUsers and parsed as UserBean3Data. The list starts with a placeholder entry (avatar
 * "all_user", empty id), which UserHeadAdapter draws as a fixed icon. onLoadOver puts the
 * placeholder back at position 0 whenever a load leaves it out. Tapping any row first closes the
 * drawer through drDeawerOption, then passes the user to onChangeUser, so choosing the placeholder
 * hands on an empty user id. The base loading and error views are suppressed.
 */
package cn.com.jalmevan.community.vp.bbs;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.model.user.UserBean3Data;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class UserDynamicMenuFragment extends BasePullRecyclerViewFragment<UserBean3Data, UserBean3> {

    private OnChangeUser onChangeUser;
    private IDeawerOption drDeawerOption;
    /**
     * Kept as a field so onLoadOver can check with list.contains whether the placeholder survived
     * a load.
     */
    private UserBean3 allUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // placeholder entry standing for "all users"
        allUser = new UserBean3();
        allUser.setAvatar("all_user");
        allUser.setUserId("");
        // It is added in onCreate, so it is already in the list before the first request
        // completes.
        list.add(allUser);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The refresh layout gets a half-transparent black background.
        NoNullUtils.setBackgroundColor(swipeRefreshLayout, Color.parseColor("#80000000"));
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return  new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getDunamicUsers();
    }

    @Override
    public Class<UserBean3Data> getDataClass() {
        return UserBean3Data.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<UserBean3> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<UserBean3>() {
            @Override
            public void onClick(int pos, UserBean3 userBean3) {
                // The drawer is closed before the listener runs, so the feed reloads after the
                // close has started.
                if (drDeawerOption != null) {
                    drDeawerOption.closeMenu();
                }
                if (onChangeUser != null) {
                    onChangeUser.onChangeUser(userBean3);
                }
            }
        };
    }


    @Override
    public BaseRecyclerViewAdapter<UserBean3> getAdapter() {
        return new UserHeadAdapter(mActivity, list);
    }


    @Override
    protected void onLoadOver(boolean isSuc) {
        super.onLoadOver(isSuc);
        hideLoadingView();
        // A refresh that replaced the list contents drops the placeholder; it is put back at the
        // top and the adapter is told.
        if (!list.contains(allUser)) {
            list.add(0, allUser);
            notifyDataSetChanged();
        }
    }

    /**
     * Left empty so no loading view is shown over the drawer list.
     */
    @Override
    public void showLodingView() {
    }

    /**
     * Left empty so a failed load shows no error view.
     */
    @Override
    public void showErrorView() {
    }

    public void setOnChangeUser(OnChangeUser onChangeUser) {
        this.onChangeUser = onChangeUser;
    }

    public void setDrDeawerOption(IDeawerOption drDeawerOption) {
        this.drDeawerOption = drDeawerOption;
    }


    /**
     * UserDynamicFragment implements this, and the parent fragment registers it here.
     */
    interface OnChangeUser {
        void onChangeUser(UserBean3 userBean3);
    }
}
