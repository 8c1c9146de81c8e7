/*
 * Searches the members of one channel by keyword and lets the user follow them from the results.
 * The channel id comes from the "key-id" argument. search stores the key and calls onReloadData,
 * which replaces the contents of mUserBeanLists when the request succeeds. The adapter is built in
 * onCreate around that same list object. Changing the list in place and then notifying therefore
 * updates what is shown. A follow tap sends a follow request, then reads the new relation for that
 * row from the returned map, which is keyed by user id. Both requests show a wait dialog on start
 * and dismiss it on end.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.vp.Posts.UserBeanAdapter;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchChannelUserFragment extends BaseSearchListFragment {

    private UserBeanAdapter mUserBeanAdapter;
    private List<UserBean3> mUserBeanLists = new ArrayList<>();
    private String mChannelId;
    private String mSearchKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mChannelId stays null and is passed to the search request as it is.
        if (getArguments() != null) {
            mChannelId = getArguments().getString("key-id");
        }
        mUserBeanAdapter = new UserBeanAdapter(mActivity, mUserBeanLists);
        mUserBeanAdapter.setFollowListener(new UserBeanAdapter.FollowListener() {
            @Override
            public void follow(AddDelBean userBean, final int position) {
                // The final position is read once the request completes, to find the same row in
                // mUserBeanLists.
                UserCenterDs.onFollow(userBean, new RequestListner<FollowResult>(FollowResult.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中~");
                    }

                    @Override
                    public boolean onSuccess(FollowResult result) throws Exception {
                        if (result != null) {
                            Map<String, String> map = result.getRelation();
                            // The relation is looked up by the row's user id. A value is stored
                            // only if NumberUtils.isInt accepts it; otherwise the row keeps its
                            // old relation.
                            if (map != null && mUserBeanLists.get(position).getUserId() != null) {
                                String str = map.get(mUserBeanLists.get(position).getUserId());
                                if (NumberUtils.isInt(str)) {
                                    mUserBeanLists.get(position).setRelation(Integer.valueOf(str));
                                }
                            }
                        }
                        // The whole list is redrawn after each follow, even when no relation
                        // changed.
                        mUserBeanAdapter.notifyDataSetChanged();
                        return super.onSuccess(result);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        dismissWaitDialog();
                        // Any failed follow shows the server message, after the wait dialog is
                        // closed.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return mUserBeanAdapter;
    }

    @Override
    protected void initSearchView(RecyclerView lv) {

    }

    @Override
    protected void search(String key) {
        // An empty key is rejected before mSearchKey changes, so a later reload still uses the
        // previous key.
        if (TextUtils.isEmpty(key)) {
            AlyToast.show("请输入搜索内容~");
            return;
        }
        mSearchKey = key;
        onReloadData();
    }

    @Override
    protected String getSearchViewHint() {
        return null;
    }

    @Override
    public void onReloadData() {
        // The request uses the stored channel id and the last accepted key. mSearchKey is still
        // null if this runs before any search.
        ChannelInfoDataSource.getBbsSerachChannelUserList(mChannelId, mSearchKey, new BaseLodingTagRequestLisenter<UserBean3>(this, UserBean3.class) {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("搜索中~");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    //null数据
                    if (resultMessage.getErrorCode() == -10005) {
                        mUserBeanLists.clear();
                        mUserBeanAdapter.notifyDataSetChanged();
                        showNoDataView();
                    } else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }

            }


            @Override
            public boolean onSuccess(List<UserBean3> userBeanList) throws Exception {
                // Each successful search replaces the previous results instead of appending to
                // them.
                mUserBeanLists.clear();
                mUserBeanLists.addAll(userBeanList);
                mUserBeanAdapter.notifyDataSetChanged();
                return super.onSuccess(userBeanList);
            }
        });
    }


    @Override
    protected String getPageName() {
        return "社区-搜索频道成员";
    }
}
