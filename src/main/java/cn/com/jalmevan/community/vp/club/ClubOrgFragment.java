/*
 * Shows a club's or a department's organization page. The page has a pull-to-refresh member list
 * from the base class and a header of managers and departments. A toolbar "more" menu is built
 * from server-supplied options, and confirm dialogs lead to quit and delete-department requests.
 * Arguments from the bundle decide the mode: a non-empty parent org id means department mode. That
 * mode hides search, skips the manager and department loads and changes how the member adapter is
 * built. Presenter callbacks fill the header lists. Activity results and EventBus events only set
 * the istoRefresh flag, and onResume uses that flag to run one deferred refresh.
 */
package cn.com.jalmevan.community.vp.club;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.vp.club.adapter.ClubDepartmentAdapter;
import cn.com.jalmevan.community.vp.club.contact.ClubOrgPresenter;
import cn.com.jalmevan.community.vp.club.contact.IClubOrgContact;
import cn.com.jalmevan.eventbus.ClubOtherUserRoleChangeEvent;
import cn.com.jalmevan.eventbus.ClubUserRoleChangeEvent;
import cn.com.jalmevan.im.imdialog.vp.DilaogEvent;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.relation.model.org.OrgExitResultBean;
import cn.com.jalmevan.relation.model.org.OrgListBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean3;
import cn.com.jalmevan.relation.org.OnOrgItemClickListener;
import cn.com.jalmevan.relation.widget.QRCode.FriendOrgQRCodeDialog;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemLongClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic arguments are the row view holder, FUserBean3 as the response class decoded by the
 * base (see getDataClass), and FUserBean as the list item type.
 */
public class ClubOrgFragment extends OldBasePullRecyclerViewFragment<ClubOrgUserAdapter.ViewHolder, FUserBean3, FUserBean> implements IBeanTypes, IClubOrgContact.IView {

    private String mOrgId;
    private int mCLubType;
    private String mOrgName;//组织名字
    private String mParentOrgId;
    private String mParentOrgName;
    /**
     * Set once in onCreate from the parent org id; everything that differs between club and
     * department mode reads this flag.
     */
    private boolean isDepartment = false;//代表自己是部门还是社团 部门是true
    /**
     * Starts from the bundle and is replaced by ClubUserRoleChangeEvent, which also pushes the new
     * role into both user adapters.
     */
    private int mUserRole;//自己在组织中的身份

    private ClubOrgUserAdapter mAdapter;
    private ClubDepartmentAdapter mDepartmentAdaper;
    private ClubOrgPresenter mClubOrgPresenter;
    private CstSearchLayout mSearchLayout;

    private ClubOrgUserAdapter mManagerUserAdapter;
    private TextView clubManagerTV;
    private RecyclerView clubManagerRV;
    private TextView clubDepartmentTV;
    private RecyclerView clubDepartmentRV;
    private TextView clubMemberTV;
    private LinearLayout clubManagerLayout;
    private LinearLayout clubDepartmentLayout;

    /**
     * The three lists are cleared and refilled in place by the presenter callbacks, so the header
     * adapters keep pointing at the same list objects.
     */
    private List<FUserBean> mManagerList = new ArrayList<>();
    private List<OrgListBean> mClubDepartmentList = new ArrayList<>();
    private List<OptionsBean> mMoreOptonsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events still arrive while the page is
        // stopped; the handlers only set flags, and the page reloads on the next onResume.
        EventBus.getDefault().register(this);

        // If no bundle was given, every id stays null and the page runs in club mode with role and
        // type 0.
        if (bundle != null) {
            mOrgId = bundle.getString("key-id");
            mOrgName = bundle.getString("key-string");
            mCLubType = bundle.getInt("key-int", 0);
            mUserRole = bundle.getInt("key-other");
            mParentOrgId = bundle.getString("key-bean");
            mParentOrgName = bundle.getString("key-source");
            // Example: a department opened from a club page gets the club's id as "key-bean", so
            // isDepartment becomes true; a top-level club has no parent id and stays false.
            if (!TextUtils.isEmpty(mParentOrgId)) {
                isDepartment = true;
            } else {
                isDepartment = false;
            }
        }
        // Created after the arguments are read because its later calls are all passed mOrgId.
        mClubOrgPresenter = new ClubOrgPresenter(this);
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubOrgFragment;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        // The title comes from the bundle, so this relies on onCreate having already run.
        setCenter(mOrgName);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_cub_org;
    }

    @Override
    public OldBaseRecyclerViewAdapter<ClubOrgUserAdapter.ViewHolder, FUserBean> getOldAdapter() {
        // The last argument is true for a club and false for a department; the manager adapter
        // built in the header always passes false.
        mAdapter = new ClubOrgUserAdapter(mActivity, list, 1, mOrgId, mUserRole, mCLubType, !isDepartment);
        mAdapter.setOnOrgItemClickListener(new OnOrgItemClickListener() {

            @Override
            public void OnTypeSelectCheckedChangedListener(FUserBean data) {

            }

            @Override
            public void OnTypeSelectSearchClickListener(String moreOrgId) {

            }
        });
        // Editing a row opens the member-manage page with this org's full context plus the tapped
        // member's id, name and role.
        mAdapter.setOnEditClickListener(new ClubOrgUserAdapter.OnEditClickListener() {

            @Override
            public void onEditClick(int positon, FUserBean bean) {
                if (bean != null) {
                    JumpUtils.toClubMemberManageFragment(mActivity, mOrgId, mOrgName, mCLubType, mUserRole, mParentOrgId, mParentOrgName, bean.getUserId(), bean.getName(), bean.getRole());
                }
            }
        });
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        // Returning null leaves rows without a tap action; member actions go only through the edit
        // click listener above.
        return null;
    }

    @Override
    public RequestParem getRequestParem() {
        // The member list request depends only on the org id; the base class decodes its reply as
        // FUserBean3.
        return CLubRequestUtils.getClubUserList(mOrgId);
    }

    @Override
    public Class getDataClass() {
        return FUserBean3.class;
    }

    /**
     * Both pull-down refresh and pull-up loading are enabled for the member list.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initRecylerView(RecyclerView list) {
        super.initRecylerView(list);
        list.addItemDecoration(new RecyclerLinearDivider(getActivity(), OrientationHelper.HORIZONTAL, 1,
                getActivity().getResources().getColor(R.color.app_main_gray)));
        // The search bar is looked up here, after the layout has been inflated; tapping it opens a
        // separate search page rather than filtering this list.
        mSearchLayout = (CstSearchLayout) findViewById(R.id.headerSearch);
        mSearchLayout.setDisplayHint("搜索本社团成员");
        mSearchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpUtils.toClubUserSearchFragment(mActivity, mOrgId, mOrgName, mCLubType, mUserRole, mParentOrgId, mParentOrgName);
            }
        });

        // Departments hide the search bar; clubs keep whatever visibility the layout gives it.
        if (isDepartment) {//部门则不显示搜索
            NoNullUtils.setVisible(mSearchLayout, false);
        }

        // Calling the hook here starts the header and option requests when the list is first set
        // up.
        onLoadOther();
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        // Only clubs load the manager and department sections; in department mode those layouts
        // keep their inflated visibility because no callback touches them.
        if (!isDepartment) {
            mClubOrgPresenter.getClubDepartmentList(mOrgId);
            mClubOrgPresenter.getClubManagerList(mOrgId);
        }
        // Options load in both modes; the result rebuilds or clears the toolbar's right button.
        mClubOrgPresenter.getClubMoreOption(mOrgId);
    }

    /**
     * Set by activity results and event handlers, then used once in onResume, so a reload happens
     * when the page is visible again instead of while another page is on top.
     */
    boolean istoRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (istoRefresh) {
            // The flag is cleared after the refresh is triggered, so each batch of changes causes
            // one reload.
            onAutoPullDown();
            istoRefresh = false;
        }
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // Added with addHeaderView below, so the manager and department
        // blocks appear above the member list.
        View headerView = View.inflate(mActivity, R.layout.club_org_header_layout, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        clubManagerLayout = headerView.findViewById(R.id.layout_club_manager);
        clubManagerTV = headerView.findViewById(R.id.tv_club_manager);
        clubManagerRV = headerView.findViewById(R.id.rv_club_manager);

        clubDepartmentLayout = headerView.findViewById(R.id.layout_club_department);
        clubDepartmentTV = headerView.findViewById(R.id.tv_club_department);
        clubDepartmentRV = headerView.findViewById(R.id.rv_club_department);

        clubMemberTV = headerView.findViewById(R.id.tv_club_member);

        // Shares mManagerList with onManagerListSuccess; the final false gives managers the same
        // setting as a department's member list.
        mManagerUserAdapter = new ClubOrgUserAdapter(mActivity, mManagerList, 1, mOrgId, mUserRole, mCLubType, false);
        clubManagerRV.setLayoutManager(new LinearLayoutManager(mActivity));
        clubManagerRV.addItemDecoration(new RecyclerLinearDivider(getActivity(),
                OrientationHelper.HORIZONTAL, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
        clubManagerRV.setAdapter(mManagerUserAdapter);

        mDepartmentAdaper = new ClubDepartmentAdapter(mActivity, mClubDepartmentList);
        clubDepartmentRV.setLayoutManager(new LinearLayoutManager(mActivity));
        clubDepartmentRV.addItemDecoration(new RecyclerLinearDivider(getActivity(),
                OrientationHelper.HORIZONTAL, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
        clubDepartmentRV.setAdapter(mDepartmentAdaper);
        mDepartmentAdaper.setOnItemClickListener(new OnRecyclerViewItemClickListener<OrgListBean>() {

            @Override
            public void onClick(int position, OrgListBean bean) {
                if (bean != null) {
                    // Opens this same fragment for the tapped department and passes this org's id
                    // and name as its parent, so the new page runs in department mode; role and
                    // club type are passed down unchanged.
                    JumpUtils.toClubOrgFragment(mActivity, bean.getOrgId(), bean.getName(), mCLubType, mUserRole, mOrgId, mOrgName);
                }
            }
        });
        mDepartmentAdaper.setOnItemLongClickListener(new OnRecyclerViewItemLongClickListener<OrgListBean>() {

            @Override
            public void onLongClick(int position, OrgListBean bean) {
                // Only a president gets the delete-department confirm on long press; for any other
                // role the press does nothing.
                if (mUserRole == IBeanTypes.ROLE_PRESIDENT && bean != null) {
                    showConfrimDialog(1, bean.getOrgId(), bean.getName());
                }
            }
        });
        mManagerUserAdapter.setOnEditClickListener(new ClubOrgUserAdapter.OnEditClickListener() {

            @Override
            public void onEditClick(int positon, FUserBean bean) {
                if (bean != null) {
                    JumpUtils.toClubMemberManageFragment(mActivity, mOrgId, mOrgName, mCLubType, mUserRole, mParentOrgId, mParentOrgName, bean.getUserId(), bean.getName(), bean.getRole());
                }
            }
        });
        addHeaderView(headerView);
    }


    @Override
    public void onDepatmentListSuccess(List<OrgListBean> departmentList) {
        // A null or empty reply hides the section but leaves the old rows in mClubDepartmentList,
        // so the adapter still holds them while they are hidden.
        if (departmentList != null && !departmentList.isEmpty()) {
            NoNullUtils.setVisible(clubDepartmentLayout, true);
            mClubDepartmentList.clear();
            mClubDepartmentList.addAll(departmentList);
            mDepartmentAdaper.setList(mClubDepartmentList);
        } else {
            NoNullUtils.setVisible(clubDepartmentLayout, false);
        }
    }


    @Override
    public void onDepatmentListFailure(int code, String message) {
        // Failures with code -10005 hide the section without a toast; any other code also shows
        // the server message.
        if (code != -10005) {
            AlyToast.show(message);
        }
        NoNullUtils.setVisible(clubDepartmentLayout, false);
    }

    @Override
    public void onManagerListSuccess(List<FUserBean> departmentList) {
        if (departmentList != null && !departmentList.isEmpty()) {
            NoNullUtils.setVisible(clubManagerLayout, true);
            mManagerList.clear();
            mManagerList.addAll(departmentList);
            mManagerUserAdapter.setList(mManagerList);
        } else {
            NoNullUtils.setVisible(clubManagerLayout, false);
        }
    }

    @Override
    public void onManagerListFailure(int code, String message) {
        if (code != -10005) {
            AlyToast.show(message);
        }
        NoNullUtils.setVisible(clubManagerLayout, false);
    }

    @Override
    public void onOptionListSuccess(List<OptionsBean> orgBean) {
        // The list is cleared first so that an empty or null reply removes the menu button; a
        // failed request leaves the previous options and button in place.
        mMoreOptonsList.clear();
        if (orgBean != null && !orgBean.isEmpty()) {
            mMoreOptonsList.addAll(orgBean);
        }
        setRightMore();
    }

    @Override
    public void onOptionListFailure(int code, String message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count. A new department reloads just the department section at
        // once, while the other listed request codes defer a full reload until onResume.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == JumpUtils.REQUEST_CODE_CREATE_DEPARTMENT) {
                mClubOrgPresenter.getClubDepartmentList(mOrgId);
            } else if (requestCode == JumpUtils.REQUEST_CODE_MEMBER_MANGAGE
                    || requestCode == JumpUtils.REQUEST_CODE_DEPARTMENT_ADD_MEMBER
                    || requestCode == 855
            ) {
                istoRefresh = true;
            }
        }
    }

    private void setRightMore() {
        if (mMoreOptonsList.isEmpty()) {
            // With no options the right toolbar slot is cleared, so the menu cannot open with
            // nothing in it.
            setRight(null, null);
        } else {
            setRight(R.drawable.bbs_detail_more, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showTopPopupWindow();
                }
            });
        }
    }

    private MyDialog moreDialog;

    private void showTopPopupWindow() {
        // The popup view is inflated fresh on every opening, so visibility set for an earlier
        // option list does not carry over; only the dialog object is reused.
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.club_pop_org_detail, null);
        if (moreDialog == null) {
            moreDialog = new MyDialog(mActivity);
        }

        TextView createDepartmentTV = view.findViewById(R.id.tv_create_department);
        View qrCodeDivider = view.findViewById(R.id.divider_qr_code);
        TextView qrCodeTV = view.findViewById(R.id.tv_qr_code);
        View addMemberDivider = view.findViewById(R.id.divider_add_member);
        TextView addMemberTV = view.findViewById(R.id.tv_add_member);
        View quitClubDivider = view.findViewById(R.id.divider_quit_club);
        TextView quitClubTV = view.findViewById(R.id.tv_quit_club);

        // The index i is the position in the option list, not among the visible entries. Example:
        // options "201" then "211" show create-department with no divider and add-member with its
        // divider because i is 1; a list holding only "211" shows add-member without a divider.
        int optionSize = mMoreOptonsList.size();
        for (int i = 0; i < optionSize; i++) {
            OptionsBean bean = mMoreOptonsList.get(i);
            if (bean != null) {
                switch (bean.getValue()) {
                    // Each recognised value reveals its entry and labels it with the server's
                    // text; unrecognised values are skipped.
                    case "201":
                        setVisible(createDepartmentTV, true);
                        NoNullUtils.setText(createDepartmentTV, bean.getLabel());
                        break;
                    case "121":
                        setVisible(qrCodeTV, true);
                        if (i != 0) {
                            setVisible(qrCodeDivider, true);
                        }
                        NoNullUtils.setText(qrCodeTV, bean.getLabel());
                        break;
                    case "211":
                        setVisible(addMemberTV, true);
                        if (i != 0) {
                            setVisible(addMemberDivider, true);
                        }
                        NoNullUtils.setText(addMemberTV, bean.getLabel());
                        break;
                    // Both values map to the same quit entry.
                    case "202":
                    case "221":
                        setVisible(quitClubTV, true);
                        if (i != 0) {
                            setVisible(quitClubDivider, true);
                        }
                        NoNullUtils.setText(quitClubTV, bean.getLabel());
                        break;
                    default:
                        break;
                }
            }
        }
        // Listeners are attached to all four entries whatever their visibility; each action closes
        // the popup after it starts.
        createDepartmentTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpUtils.toClubDepartmentCreateFragment(mActivity, mOrgId, mOrgName);
                moreDialog.dismiss();
            }
        });
        qrCodeTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                createQRDialog();
                moreDialog.dismiss();
            }
        });
        addMemberTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JumpUtils.toClubAddMemberFragment(mActivity, mOrgId, mOrgName, mCLubType, mUserRole, mParentOrgId, mParentOrgName);
                moreDialog.dismiss();
            }
        });
        quitClubTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A president cannot quit a club; the warning picks its title word from mCLubType.
                // In department mode a president reaches the confirm dialog like anyone else.
                if (mUserRole == IBeanTypes.ROLE_PRESIDENT && !isDepartment) {
                    AlyToast.showWarningToast((mCLubType == 211 ? "主席" : "社长") + "不可以退出社团哦");
                } else {
                    showConfrimDialog(0, mOrgId, mOrgName);
                }
                moreDialog.dismiss();
            }
        });
        // Tapping the popup's background closes it without any action.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });

        moreDialog.showTop(view);
    }

    private CstDialog mCancelDialog;

    /**
     * Type 0 asks to quit orgId and type 1 asks to delete a department; any other type returns
     * before the dialog is shown.
     */
    private void showConfrimDialog(final int type, final String orgId, String orgName) {
        if (mCancelDialog == null) {
            mCancelDialog = new CstDialog(getActivity());
        }
        mCancelDialog.setCancel("取消");
        if (type == 0) {//0:退出；1：删除部门
            mCancelDialog.setTitleImitateIos("退出 " + orgName + (isDepartment ? " 部门？" : " 社团？"), "");
        } else if (type == 1) {
            mCancelDialog.setTitleImitateIos("删除部门 " + orgName + "？", "");
        } else {
            return;
        }
        mCancelDialog.setSure("确定");
        mCancelDialog.setCanceledOnTouchOutside(false);
        // The dialog object is reused, so its listener is replaced on every call to capture the
        // current type and orgId.
        mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {

            @Override
            public void onClickCancel() {
                if (mCancelDialog.isShowing()) {
                    mCancelDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // Acting only while the dialog is showing means a second tap after dismissal sends
                // no second request.
                if (mCancelDialog.isShowing()) {
                    mCancelDialog.dismiss();
                    if (type == 0) {
                        requestQuit(orgId);
                    } else if (type == 1) {
                        requestDeleteDepartment(orgId);
                    }
                }
            }
        });
        mCancelDialog.show();
    }

    private void requestQuit(String orgId) {
        // Failure messages are shown in onEnd; the success branch handles only the successful
        // reply.
        OrgDS.confirmQuit(orgId, new RequestListner<OrgExitResultBean>(OrgExitResultBean.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(OrgExitResultBean exitResultBean) throws Exception {
                AlyToast.showSuccessToast("操作成功");
                // Leaving a club posts a sticky role-change event with role 0, which later
                // subscribers also receive; this page is still registered, so it receives the
                // event too. If the reply carries a chat dialog id, the local dialog is deleted
                // and a DilaogEvent announces it.
                if (!isDepartment) {//部门则只发退出操作刷新即可
                    //角色改变
                    EventBus.getDefault().postSticky(new ClubUserRoleChangeEvent(0));
                    if (!TextUtils.isEmpty(exitResultBean.getDialogId())) {
                        //退群后删除群聊
                        ImDBManager.getInstance().deleteDialog(exitResultBean.getDialogId());
                        EventBus.getDefault().post(new DilaogEvent(exitResultBean.getDialogId()));
                    }
                }
                // In both modes the page closes with a result, so the page that opened it can
                // react.
                finishFragmentWithResult();
                return super.onSuccess(exitResultBean);
            }
        });
    }

    private void requestDeleteDepartment(String orgId) {
        ClubDataSource.getClubDeleteDepartment(orgId, new RequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String msg) throws Exception {
                AlyToast.showSuccessToast("操作成功");
                // After a department is deleted, the page triggers a pull-down refresh.
                onAutoPullDown();
                return super.onSuccess(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrgRoleChange(ClubUserRoleChangeEvent event) {
        if (event != null) {
            mUserRole = event.getRole();
            if (mAdapter != null) {
                mAdapter.setAdminRole(mUserRole);
            }
            if (mManagerUserAdapter != null) {
                mManagerUserAdapter.setAdminRole(mUserRole);
            }
        }
        istoRefresh = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrgRoleChange(ClubOtherUserRoleChangeEvent event) {
        // Another member's role change only marks the page for reload.
        istoRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrgRoleChange(ClubMemberManageFragment event) {
        istoRefresh = true;
    }

    private FriendOrgQRCodeDialog mQRDialog;

    private void createQRDialog() {
        //QR
        mQRDialog = new FriendOrgQRCodeDialog(mActivity, requestTag, mOrgId, 1);
        mQRDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mQRDialog = null;
            }
        });
        mQRDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards the fragment's start, stop and detach to the open QR dialog, if there is one.
        if (mQRDialog != null) {
            mQRDialog.onStartListener();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mQRDialog != null) {
            mQRDialog.onStopListener();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mQRDialog != null) {
            mQRDialog.onDetach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; after this the event handlers no longer run.
        EventBus.getDefault().unregister(this);
    }
}
