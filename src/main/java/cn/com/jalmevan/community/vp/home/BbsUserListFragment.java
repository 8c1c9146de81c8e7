/*
 * Shows a follow screen with a grid of suggested users from the server and a header grid of phone
 * contacts, all preselected, and follows whichever users stay checked. initSuccessView builds both
 * adapters and calls loadData. That asks for location and contacts permission: a contacts grant
 * goes through the presenter to showUserList, which fills the header and calls realRequest, and
 * the location result or failure also calls realRequest. Selected ids live in two places, the
 * header's add list and the grid adapter's own list. getRequestAddUser merges them when the follow
 * button is tapped.
 */
package cn.com.jalmevan.community.vp.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.login.mode.RegisterResultEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.relation.contacts.IFriendPhoneContactsContract;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.model.org.user.WrapperFUserBean;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.AllPermissionCallback;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LocationHelper;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BbsUserListFragment extends BaseLodingFragment implements View.OnClickListener, IFriendPhoneContactsContract.IView, HomeUserFollowView {

    /**
     * Backing list of the suggestion grid adapter, refilled on each successful request with at
     * most 12 users taken from data.
     */
    private List<UserBean3> userBean3s = new ArrayList<>();
    private RecyclerView rvUser;
    private BbsUserAdapter bbsUserAdapter;
    private TextView tvFollow;
    private IFriendPhoneContactsContract.IPresenter contractPresenter;
    /**
     * Full server result; changeNext takes shown users out of it, so it keeps only users not yet
     * displayed.
     */
    private List<UserBean3> data = new ArrayList<>();
    /**
     * Null until a location arrives; both are put into the request as they are, so a failed
     * location sends whatever values they last held.
     */
    private String longitude;
    private String latitude;
    private LocationHelper locationHelper;
    private HeaderRecyclerAndFooterWrapperAdapter headerAdapter;
    /**
     * User ids checked in the header contacts grid; rebuilt from the cstSelect flags on each
     * header bind and then toggled by avatar taps.
     */
    private List<String> add = new ArrayList<>();
    /**
     * Reused by showUserList, which clears it and refills it, so the header always reflects the
     * latest contact load.
     */
    List<WrapperFUserBean> wrapperFUserBeen = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationHelper = new LocationHelper(mActivity, 10000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_fragment_user_list;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setCentre(null, "添加好友", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        contractPresenter = new HomeContactsUserPresenter(this, requestTag);
        rvUser = (RecyclerView) findViewById(R.id.rvUser);
        tvFollow = (TextView) findViewById(R.id.tvFollow);
        bbsUserAdapter = new BbsUserAdapter(mActivity, userBean3s, this);
        tvFollow.setOnClickListener(this);
        rvUser.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // The header shows one of three notices (permission prompt, no contacts, more link) above
        // a nested grid of at most 8 contacts.
        headerAdapter = new HeaderRecyclerAndFooterWrapperAdapter(bbsUserAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                HeaderData headerData = (HeaderData) o;
                boolean b = headerData.requestPermission;
                final List<WrapperFUserBean> wrapperFUserBeen1 = headerData.wrapperFUserBeen;
                List<WrapperFUserBean> wrapperFUserBeen = wrapperFUserBeen1;
                // Rebuilds add from the flags so checks made on the full contact list screen carry
                // over; an empty list leaves add as it was.
                if (!wrapperFUserBeen.isEmpty()){
                    add.clear();
                    for (WrapperFUserBean bean : wrapperFUserBeen){
                        if (bean.isCstSelect()){
                            add.add(bean.getfUserBean().getUserId());
                        }
                    }
                }
                // Order matters: a permission request wins over an empty list, and only a
                // non-empty list reaches the size check.
                if (b) {
                    holder.setVisible(R.id.requestPermission, true);
                    holder.setVisible(R.id.noContractUser, false);
                    holder.setVisible(R.id.moreContractUser, false);
                    holder.setOnClickListener(R.id.requestPermission, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContactsUser();
                        }
                    });
                } else if (wrapperFUserBeen.isEmpty()) {
                    holder.setVisible(R.id.noContractUser, true);
                    holder.setVisible(R.id.requestPermission, false);
                    holder.setVisible(R.id.moreContractUser, false);
                } else if (wrapperFUserBeen.size() > 8) {
                    // For 10 contacts, the nested grid shows the first 8 through a subList view,
                    // while the more link still passes all 10 from headerData.
                    wrapperFUserBeen = wrapperFUserBeen.subList(0, 8);
                    holder.setVisible(R.id.moreContractUser, true);
                    holder.setVisible(R.id.requestPermission, false);
                    holder.setVisible(R.id.noContractUser, false);
                    holder.setOnClickListener(R.id.moreContractUser, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast holds because every setHeaderView caller passes an
                            // ArrayList.
                            JumpUtils.toAllContractUserListActivity(mActivity, (ArrayList<WrapperFUserBean>) headerData.wrapperFUserBeen);
                        }
                    });
                } else {
                    holder.setVisible(R.id.requestPermission, false);
                    holder.setVisible(R.id.noContractUser, false);
                    holder.setVisible(R.id.moreContractUser, false);
                }
                RecyclerView view = holder.getView(R.id.contractUserRv);
                view.setLayoutManager(new GridLayoutManager(mActivity, 4));
                CommonAdapter<WrapperFUserBean> adapter = new CommonAdapter<WrapperFUserBean>(mActivity, R.layout.bbs_item_user_list, wrapperFUserBeen) {
                    @Override
                    public void convert(final ViewHolder holder, final WrapperFUserBean wrapperFUserBean) {
                        CircleImageView circleImageView = holder.getView(R.id.civUserHead);
                        if (wrapperFUserBean.isCstSelect()){
                            holder.setImageResource(R.id.ivSelect, R.drawable.icon_checkbox_selected);
                        }else {
                            holder.setImageResource(R.id.ivSelect, R.drawable.icon_checkbox_unselected);
                        }
                        holder.setText(R.id.tv_desp, wrapperFUserBean.getfUserBean().getName());
                        // The local name row is shown only when the contact has a local name.
                        if (TextUtils.isEmpty(wrapperFUserBean.getfUserBean().getLocalName())) {
                            holder.setVisible(R.id.tvUserName, false);
                        } else {
                            holder.setText(R.id.tvUserName, wrapperFUserBean.getfUserBean().getLocalName());
                        }
                        LoadImgUtils.loadAvatar(circleImageView, wrapperFUserBean.getfUserBean().getAvatar(), wrapperFUserBean.getfUserBean().getUserId());
                        circleImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is added or removed before the flag flips, so add matches
                                // the new state; remove drops only the first matching id.
                                if (wrapperFUserBean.isCstSelect()){
                                    add.remove(wrapperFUserBean.getfUserBean().getUserId());
                                }else {
                                    add.add(wrapperFUserBean.getfUserBean().getUserId());
                                }
                                wrapperFUserBean.setCstSelect(!wrapperFUserBean.isCstSelect());
                                if (wrapperFUserBean.isCstSelect()){
                                    holder.setImageResource(R.id.ivSelect, R.drawable.icon_checkbox_selected);
                                }else {
                                    holder.setImageResource(R.id.ivSelect, R.drawable.icon_checkbox_unselected);
                                }
                                // Re-enables or disables the follow button from the merged
                                // selection.
                                updateFollow();
                            }
                        });
                    }
                };
                view.setAdapter(adapter);
            }
        };
        rvUser.setAdapter(headerAdapter);
        // Installs an empty header before any permission result, so the header row exists when
        // later setHeaderView calls replace it.
        setHeaderView(false, new ArrayList<WrapperFUserBean>());
        loadData();
    }

    @Override
    public void onReloadData() {
        loadData();
    }

    /**
     * Asks for both permissions at once; the callback runs once per permission and handles each
     * independently.
     */
    private void loadData() {
        RunTimePermissionUtils.requestAllPermissions(mActivity, "请求获取读取联系人权限", new AllPermissionCallback() {

            @Override
            public void onPermissionSuccess(String permission, boolean isSuccess) {
                if (permission.equals(Manifest.permission.READ_CONTACTS)) {
                    if (isSuccess) {
                        // Granting contacts leads to showUserList, which starts realRequest.
                        contractPresenter.loopLocalContacts();
                    } else {
                        AlyToast.show("无读取联系人权限");
                        // Denial turns the header into a permission prompt whose button calls
                        // loadContactsUser.
                        setHeaderView(true, new ArrayList<WrapperFUserBean>());
                    }
                }
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Both outcomes call realRequest, so suggestions load even without a location;
                    // only onRecive fills longitude and latitude first.
                    locationHelper.setPermissionCallback(isSuccess, new LocationHelper.OnReciveLocation() {
                        @Override
                        public void onRecive(double lon, double lat) {
                            longitude = String.valueOf(lon);
                            latitude = String.valueOf(lat);
                            realRequest();
                        }

                        @Override
                        public void onFail() {
                            realRequest();
                        }
                    });
                }
            }

            @Override
            public void onPermissionCancel() {
                AlyToast.show("无读取联系人权限");
                setHeaderView(true, new ArrayList<WrapperFUserBean>());
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Retry path from the header button; it asks only for contacts, not location.
     */
    private void loadContactsUser() {

        RunTimePermissionUtils.onContacts(mActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                contractPresenter.loopLocalContacts();
            }

            @Override
            public void onPermissionFailure() {
                AlyToast.show("无读取联系人权限，请在设置中授予该权限...");
                setHeaderView(true, new ArrayList<WrapperFUserBean>());
            }
        });
    }

    /**
     * Fetches users the person may know near the stored location, then shows a batch of them all
     * checked.
     */
    private void realRequest() {
        request(CommunityRequestUtils.getBbsMayKnowUser().put("longitude", longitude).put("latitude", latitude), new BaseFragment.TagRequestListner<UserBean3>(UserBean3.class) {

            @Override
            public boolean onSuccess(List<UserBean3> dictListBeans) throws Exception {
                // Replaces the pool with the fresh result before taking the first batch.
                data.clear();
                data.addAll(dictListBeans);
                List<UserBean3> shwoList = changeNext();
                // changeNext returns null only for an empty result; throwing NoDataException
                // reports that as a failed request.
                if (shwoList == null) {
                    throw new NoDataException();
                } else {
                    userBean3s.clear();
                    List<String > list = new ArrayList<>();
                    for (UserBean3 bean3 : shwoList){
                        // Each shown user starts checked and its id is handed to the adapter's
                        // selection list, so following works without any tap.
                        bean3.setCstSelect(true);
                        userBean3s.add(bean3);
                        list.add(bean3.getUserId());
                    }
                    bbsUserAdapter.setAdd(list);
                    headerAdapter.notifyDataSetChanged();
                }
                return true;
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                if (message.isSuccess()) {
                    showSuccessView();
                } else {
                    // On failure, an earlier batch stays on screen; the no-data view appears only
                    // when the grid is empty.
                    if (userBean3s.size() <= 0) {
                        showNoDataView();
                    } else {
                        showSuccessView();
                    }
                }
                dismissWaitDialog();
            }

        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvFollow) {
            // The follow button sends grid and header selections together; with none, it only
            // shows a toast.
            if (getRequestAddUser().isEmpty()) {
                AlyToast.show("至少要选中一个用户关注");
            } else {
                // Duplicates are removed first, because the same id can sit in both selection
                // lists.
                UserCenterDs.onFollow(new AddDelBean(deleteRepetition(getRequestAddUser()), null), new BaseDialogRequestLisenter<FollowResult>(this, FollowResult.class) {

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            AlyToast.showWarningToast(resultMessage.getMessage());
                        } else {
                            AlyToast.showWarningToast("关注成功");
                            // On success, the app posts a RegisterResultEvent and closes with -1,
                            // the value of Activity.RESULT_OK.
                            EventBus.getDefault().post(new RegisterResultEvent());
                            finishAllWithResult(-1);
                        }
                    }
                });
            }

        }
    }

    /**
     * Takes up to 12 users from the front of data and removes them from it. With 20 users it
     * returns 12 and leaves 8; with 5 it returns 5 and leaves data empty.
     */
    private List<UserBean3> changeNext() {
        List<UserBean3> showData = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return null;
        }
        for (int i = 0; i < 12; i++) {
            if (i < data.size()) {
                showData.add(data.get(i));
            } else {
                break;
            }
        }
        data.removeAll(showData);
        return showData;
    }

    @Override
    public boolean onFragmentBackPressd() {
        finishAll();
        return super.onFragmentBackPressd();
    }

    @Override
    public void showUserList(List<FUserBean> userBeanList) {
        wrapperFUserBeen.clear();
        for (FUserBean userBean :userBeanList){
            wrapperFUserBeen.add(new WrapperFUserBean(userBean, true));
        }
        setHeaderView(false, wrapperFUserBeen);
        realRequest();
    }

    /**
     * Replaces header slot 0 with a new HeaderData; the notify causes a rebind that recomputes add
     * from the new list.
     */
    private void setHeaderView(boolean requestPermission, List<WrapperFUserBean> wrapperFUserBeen){
        headerAdapter.setHeaderView(0, R.layout.bbs_header_user_list, new HeaderData(requestPermission,wrapperFUserBeen), 0);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateFollow() {
        // Runs from header taps and, through the HomeUserFollowView this fragment gives the
        // adapter, from grid taps.
        tvFollow.setEnabled(getRequestAddUser().size() > 0);
    }

    /**
     * Concatenates the grid and header selections without removing duplicates; deleteRepetition
     * handles that before sending.
     */
    private List<String> getRequestAddUser() {
        List<String> list = new ArrayList<>();
        list.addAll(bbsUserAdapter.getAdd());
        list.addAll(add);
        return list;
    }

    /**
     * ["a","b","b"] becomes a list holding a and b once each; HashSet does not keep the original
     * order.
     */
    private List<String> deleteRepetition(List<String> lists) {
        HashSet<String> hashSet = new HashSet<>(lists);
        return new ArrayList<>(hashSet);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full contact list screen returns its edited list under "key-list", which then
        // replaces the header and its checks.
        if (requestCode == JumpUtils.REQUEST_CODE_ALL_CONTRACT_USER){
            if (data != null && data.getExtras() != null){
                ArrayList<WrapperFUserBean> wrapperFUserBeen = data.getExtras().getParcelableArrayList("key-list");
                if (wrapperFUserBeen != null){
                    setHeaderView(false, wrapperFUserBeen);
                }
            }
        }

    }

    /**
     * Bind payload for the header: whether to show the permission prompt, and the contact list to
     * display.
     */
    class HeaderData {
        boolean requestPermission;
        List<WrapperFUserBean> wrapperFUserBeen;
        public HeaderData(boolean requestPermission,List<WrapperFUserBean> wrapperFUserBeen){
            this.wrapperFUserBeen = wrapperFUserBeen;
            this.requestPermission = requestPermission;
        }
    }
}
