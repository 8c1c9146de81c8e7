/*
 * Shows one page of a channel's fan ranking, built by instance() from a channel id and a period
 * value. Pages load through the base pull-to-refresh fragment with the request from
 * CommunityRequestUtils.getChannelFans. On the first page, handlerData runs before the base
 * onSuccess, so the current user's leading entry is taken out of the list and kept in myRanking.
 * The enclosing FansRankingParentFragment, found in onCreate, gets that entry at once if this page
 * is visible, and otherwise when setUserVisibleHint reports it visible.
 */
package cn.com.jalmevan.community.newVersion.officialAccounts;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.model.user.UserBean3Data;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class FansRankingFragment extends BasePullRecyclerViewFragment<UserBean3Data, UserBean3> {
    private String channelId;
    private int week;
    private FansRankingParentFragment parentFragment;
    /** The current user's entry of this period; the parent's own-ranking row shows it while this page is viewed. */
    private UserBean3 myRanking;

    /**
     * The type argument is stored under "key-int" and read back in onCreate as week. The keys here
     * and in onCreate must match.
     */
    public static FansRankingFragment instance(String channelId, int type){
        FansRankingFragment fragment = new FansRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        bundle.putString("key-id", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                // Adds a 1-pixel gap below every item.
                outRect.set(0,0,0,1);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, channelId stays null and week stays 0 for the request.
        if (getArguments() != null){
            channelId = getArguments().getString("key-id");
            week = getArguments().getInt("key-int");
        }

        // Only set when nested directly in FansRankingParentFragment. Otherwise the own-ranking
        // hand-off is skipped.
        if (getParentFragment() instanceof FansRankingParentFragment){
            parentFragment = (FansRankingParentFragment) getParentFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && parentFragment != null) {
            // May pass null, either before the first page loads or when the user was never found
            // first in it.
            parentFragment.updateMyRanking(myRanking);
        }
    }

    @Override
    public BaseRecyclerViewAdapter<UserBean3> getAdapter() {
        return new FansAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getChannelFans(channelId, week);
    }

    @Override
    public Class<UserBean3Data> getDataClass() {
        return UserBean3Data.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<UserBean3> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<UserBean3>() {
            @Override
            public void onClick(int position, UserBean3 data) {
                // Opens the user center of the tapped fan.
                JumpUtils.toOtherUserCenterActivity111(mActivity, data);
            }
        };
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    protected void onSuccess(UserBean3Data data) {
        // Runs first so the user's entry is already removed when the base class handles the data.
        handlerData(data);
        super.onSuccess(data);
    }

    // On the first page, a leading entry for the current user is moved out of the list to the parent's own-ranking view
    private void handlerData(UserBean3Data data){
        if (data == null) return;

        // An empty currentNt is taken as the first page, the only page checked for the user's own
        // entry.
        if (TextUtils.isEmpty(currentNt) && Constant.isLogin){
            List<UserBean3> laily_newest = data.getList();
            if (laily_newest == null || laily_newest.isEmpty()){
                return;
            }

            UserBean3 myBean = laily_newest.get(0);
            // Only a first entry that belongs to the logged-in user is moved. Otherwise myRanking
            // keeps whatever value it held before.
            if (!TextUtils.equals(myBean.getUserId(), Constant.userId)){
                return;
            }

            laily_newest.remove(myBean);
            myRanking = myBean;

            // Without a ranking parent the entry is still removed and shown nowhere; the page not
            // viewed hands it to the parent when it is (setUserVisibleHint).
            if (parentFragment != null && getUserVisibleHint()){
                parentFragment.updateMyRanking(myBean);
            }
        }
    }
}
