/*
 * Searches the users inside one organization and lists the matches, with a checkbox per user.
 * onCreate reads the org id and type that newInstance packed into the arguments. initSearchView
 * creates the search presenter, and getAdapter builds a FriendOrgUserAdapter together with a
 * FriendOrgPresenter bound to this fragment. Each search or reload sends mOrgId and the key to the
 * presenter, which calls back into showResultList. That method stores the rows, forwards them to
 * mOnMainListener when one is set, and hands the adapter both the key and the rows; checkbox
 * changes in the adapter go to the same listener.
 */
package cn.com.jalmevan.relation.search;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.relation.main.IFriendCreateGroupChatContract;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.org.OrgLevelBean;
import cn.com.jalmevan.relation.model.org.OrgListBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.org.FriendOrgPresenter;
import cn.com.jalmevan.relation.org.FriendOrgUserAdapter;
import cn.com.jalmevan.relation.org.IFriendOrgContract;
import cn.com.jalmevan.relation.org.OnOrgItemClickListener;

import java.util.HashMap;
import java.util.List;

public class FriendOrgInnerSearchFragment extends BaseSearchListFragment implements IFriendOrgInnerSearchContract.IView, IFriendOrgContract.IView {
    /**
     * Page mode read from "key-int"; it is passed unchanged into both the adapter and the
     * FriendOrgPresenter.
     */
    private int mType;
    private String mOrgId;
    private HashMap<String, FUserBean> mSelectDatas;
    private List<String> mAddedMembersId;
    private FriendOrgUserAdapter mAdapter;
    private List<FUserBean> mDatas;
    /**
     * Optional receiver of result lists and check changes; every use is null-checked, so the
     * fragment still works when it is never set.
     */
    private IFriendCreateGroupChatContract.OnMainListener mOnMainListener;
    /**
     * Last key sent to search; onReloadData repeats the query with it, and showResultList hands it
     * to the adapter.
     */
    private String mSearchKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, mType stays 0 and mOrgId stays null, and searches then run with a
        // null org id.
        if (arguments != null) {
            mType = arguments.getInt("key-int");
            mOrgId = arguments.getString("key-string");
        }
    }

    /**
     * Pairs with onCreate: the keys written here are the ones read back there, so both places must
     * change together.
     */
    public static FriendOrgInnerSearchFragment newInstance(String orgId, int type) {

        FriendOrgInnerSearchFragment fragment = new FriendOrgInnerSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        bundle.putString("key-string", orgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned only in initSearchView; search and onReloadData assume that has already run.
     */
    private IFriendOrgInnerSearchContract.IPresenter mPresenter;

    public void setSelectDatas(HashMap<String, FUserBean> datas) {
        mSelectDatas = datas;
    }

    public void setmAddedMembersId(List<String> mAddedMembersId) {
        this.mAddedMembersId = mAddedMembersId;
    }

    public void setmOnMainListener(IFriendCreateGroupChatContract.OnMainListener mOnMainListener) {
        this.mOnMainListener = mOnMainListener;
    }

    @Override
    protected void initSearchView(RecyclerView lv) {
        mPresenter = new FriendOrgInnerSearchPresenter(this, requestTag);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The FriendOrgPresenter gets this fragment as its IFriendOrgContract view, which is why
        // the org-view callbacks further down must be implemented here.
        mAdapter = new FriendOrgUserAdapter(mActivity, mDatas, mType, new FriendOrgPresenter(this, requestTag, mType), mOrgId);
        mAdapter.setOnOrgItemClickListener(new OnOrgItemClickListener() {
            @Override
            public void OnTypeSelectSearchClickListener(String key) {

            }

            @Override
            public void OnTypeSelectCheckedChangedListener(FUserBean bean) {
                if (mOnMainListener != null) {
                    mOnMainListener.onUserCheckedChangeListener(bean);
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void search(String key) {
        // Saved before the request, so a later reload and the adapter in showResultList use the
        // same key.
        this.mSearchKey = key;
        mPresenter.searchOrgInnerUser(mOrgId, key);
    }

    @Override
    public void onReloadData() {
        mPresenter.searchOrgInnerUser(mOrgId, mSearchKey);
    }

    @Override
    public void showResultList(List<FUserBean> userBeanList) {
        this.mDatas = userBeanList;
        if (mOnMainListener != null) {
            mOnMainListener.onDataChangedListener(userBeanList);
        }
        // mAdapter comes from getAdapter, so a result must not arrive before the adapter has been
        // built.
        mAdapter.setmSearchKey(mSearchKey);
        mAdapter.setList(userBeanList);
    }

    /**
     * From here to setRightIconChannel, every callback is empty except backSelf and the two name
     * and hint getters, so those requests have no effect on this page.
     */
    @Override
    public void showChildOrgList(List<OrgListBean> orgListBeanList, OrgLevelBean orgLevelBean) {

    }

    @Override
    public void showQuitOrgDialog(String orgId) {

    }

    @Override
    public void showManagerQuitOrgDialog(String orgId) {

    }

    @Override
    public void setRightVisible(boolean visible) {

    }

    @Override
    public void setSearchHint(String hint) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setRight(OptionsBean optionsBean) {

    }

    @Override
    public void setRight(List<OptionsBean> optionBeanList) {

    }

    @Override
    public void showOrgLevelList(List<OrgLevelBean> orgLevelBeanList) {

    }

    @Override
    public void jumpToOrg(String orgId) {

    }

    @Override
    public void refreshIt() {

    }

    @Override
    public void backSelf() {
        // Leaves the page through the activity's normal back handling.
        mActivity.onBackPressed();
    }

    @Override
    public void setResultOK() {

    }

    @Override
    protected String getPageName() {
        return "朋友-组织内搜索";
    }

    @Override
    protected String getSearchViewHint() {
        return "搜索组织内用户";
    }

    @Override
    public void setRightIconChannel(OrgLevelBean orgLevelBean) {

    }

}
