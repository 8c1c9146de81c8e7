/*
 * Searches the phone's contacts for a key and shows the matching users in a list grouped under
 * title headers, with buttons to follow a user or to invite one by mobile number. The base search
 * fragment calls initSearchView and getAdapter to build the list, and calls search or onReloadData
 * to run a query. Both hand the query to the presenter, which calls showUserList back with the
 * result. mDatas is read by the title decoration, the adapter and the follow callback, so
 * showUserList replaces it in all three.
 */
package cn.com.jalmevan.relation.contacts;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.IndexBar.TitleItemDecoration;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendPhoneContactsSearchFragment extends BaseSearchListFragment implements IFriendPhoneContactsSearchContract.IView {

    private List<FUserBean> mDatas;
    private IFriendPhoneContactsSearchContract.IPresenter mPresenter;
    private TitleItemDecoration mTitleItemDecoration;
    private FriendPhoneContactsAdapter mAdapter;

    @Override
    protected String getSearchViewHint() {
        return null;
    }

    @Override
    protected void initSearchView(RecyclerView lv) {

        mDatas = new ArrayList<>();
        // The presenter reports back through this fragment's IView methods, such as showUserList.
        mPresenter = new FriendPhoneContactsSearchPresenter(this, requestTag);

        // The decoration draws group titles from the list it holds; it starts with the empty
        // mDatas and is given each new result in showUserList.
        lv.addItemDecoration(mTitleItemDecoration = new TitleItemDecoration(mActivity, mDatas)
                .setmTitleHeight(mActivity.getResources().getDimensionPixelOffset(R.dimen.q120))//设置titleItemView的高度
                .setColorTitleBg(mActivity.getResources().getColor(R.color.app_main_gray))
                .setTitleFontSize((int) mActivity.getResources().getDimension(R.dimen.text_12)));
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {

        // Rows start as null and arrive through setDatas in showUserList.
        mAdapter = new FriendPhoneContactsAdapter(mActivity, R.layout.friend_item_phone_contacts, null);
        mAdapter.setFollowListener(new FriendPhoneContactsAdapter.FollowListener() {
            @Override
            public void follow(AddDelBean addDelBean, final int position) {
                UserCenterDs.onFollow(addDelBean, new RequestListner<FollowResult>(FollowResult.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中~");
                    }

                    @Override
                    public boolean onSuccess(FollowResult followResult) throws Exception {
                        if (followResult != null) {
                            Map<String, String> relation = followResult.getRelation();

                            // The reply maps a user id to a relation code held as text: relation
                            // {"42": "1"} with the row's userId "42" sets that row's relation to
                            // 1, while a missing or non-integer value leaves it unchanged.
                            if (relation != null && mDatas.get(position).getUserId() != null) {
                                String relationStr = relation.get(mDatas.get(position).getUserId());
                                if (NumberUtils.isInt(relationStr)) {
                                    mDatas.get(position).setRelation(Integer.valueOf(relationStr));
                                }
                            }
                        }
                        // The whole list is refreshed even when the reply held no usable relation.
                        mAdapter.notifyDataSetChanged();
                        return super.onSuccess(followResult);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // Closes the dialog opened in onStart; on failure the server message is
                        // also shown as a toast.
                        dismissWaitDialog();
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void yaoqing(FUserBean fUserBean, int postion) {

                // Invites the contact by mobile number; only a toast reports the result, and the
                // row itself is left as it is.
                UserCenterDs.onInviteContactsFriends(fUserBean.getMobile(), new RequestListner<String>(requestTag,String.class) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        AlyToast.show("邀请成功~");
                        return super.onSuccess(s);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }

                        super.onEnd(e);
                    }
                });
            }
        });
        return mAdapter;
    }

    @Override
    protected String getPageName() {
        return "朋友-手机联系人-搜索";
    }

    @Override
    protected void search(String key) {
        mPresenter.search(key);
    }


    @Override
    public void showUserList(List<FUserBean> userBeanList) {
        // Replaces the list in the fragment, the decoration and the adapter together, so headers,
        // rows and follow positions stay aligned.
        mDatas = userBeanList;
        mTitleItemDecoration.setmDatas(userBeanList);
        mAdapter.setDatas(userBeanList);
    }

    @Override
    public void onReloadData() {
        // Repeats the last search with the key held by the base search fragment.
        mPresenter.search(mSearchKey);
    }
}
