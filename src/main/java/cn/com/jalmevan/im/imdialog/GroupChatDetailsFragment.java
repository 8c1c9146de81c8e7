/*
 * Shows a group chat's settings screen as a five-column grid of member tiles followed by one
 * full-width footer that holds every settings row, with loading and changes done through
 * GroupChatDetailsPresentor. The fragment and the presenter are built on the same member list, so
 * the presenter fills it and the fragment only refreshes the adapter and footer visibility from
 * the presenter's count, orType and creator state. The group id comes from the "key-id" argument
 * and feeds every load, request and navigation. Results from child screens and EventBus rename
 * events edit that shared list in place and then refresh the grid.
 */
package cn.com.jalmevan.im.imdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.im.imdialog.vp.CertifiedBean;
import cn.com.jalmevan.im.imdialog.vp.GroupChatDetailsPresentor;
import cn.com.jalmevan.im.imdialog.vp.GroupMemberBean;
import cn.com.jalmevan.im.imdialog.vp.IGroupChatDetailsContact;
import cn.com.jalmevan.im.imevent.ImRemarkNameEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.org.OrgDS;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatDetailsFragment extends BaseLodingFragment
        implements IGroupChatDetailsContact.IGroupChatDetailsView, View.OnClickListener, ImMsgTypes {
    private RecyclerView mRecycleView;
    private GroupChatDetailsPresentor iPresentor;
    /**
     * Footer rows, all looked up in addFooter; they stay null until the footer is inflated, which
     * is why setVisible accepts null.
     */
    private RelativeLayout rlFile, rlNickName, rlDisturb, rReport, rlAdmin, rlAct, rlMems, rlCertification,
            rlSaveDialog, rlTopDialog, rlQRCode;
    /**
     * Switches are flipped locally on click and then reported to the presenter; setDisturb,
     * setSaveDialog and setTopDialog overwrite them with the presenter's values.
     */
    private CheckedTextView ksSwith, ctSaveDialog, ctTopDialog;
    private BaseRecyclerViewAdapter<GroupMemberBean> adapter;
    /**
     * Both dialogs are created on first use and reused, so a later tap only resets the title and
     * listener.
     */
    private CstDialog delDialog, adminDialog;

    private boolean isFromFitstSet = true;
    private GridLayoutManager manager;

    /**
     * Threshold handed to the presenter and used by updateAll: with 41 members the "all members"
     * row shows, with 40 it stays hidden.
     */
    private int maxSize = 40;
    private TextView tvDel, tvMemTitle;
    /**
     * Stays null if no arguments were passed; several click handlers skip navigation when it is
     * empty.
     */
    private String did;
    /**
     * Single backing list shared by the adapter and the presenter, so it is always mutated in
     * place and never reassigned.
     */
    private List<GroupMemberBean> list = new ArrayList<>();
    private View footerLayout;
    /**
     * Reused notice dialog shown while a certification request is pending.
     */
    private CstDialog waitDialog;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_fragment_dialog_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so rename events arrive for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            did = bundle.getString("key-id", "");
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRecycleView = findViewById(R.id.recyclerview);
        // The adapter and presenter must both exist before addFooter, which attaches the footer
        // and listeners to this adapter and calls into the presenter.
        adapter = new GroupMemAdapter(mActivity, list);
        iPresentor = new GroupChatDetailsPresentor(list, this, maxSize);
        addFooter();
        manager = new GridLayoutManager(mActivity, 5);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.addItemDecoration(new RecyleViewGridDivider(20));
        mRecycleView.setAdapter(adapter);
        // Keeps at most one recycled view for view type 0 in the pool.
        mRecycleView.getRecycledViewPool().setMaxRecycledViews(0, 1);
        mRecycleView.setHasFixedSize(true);
        // Header and footer positions take all five spans, so the footer fills a whole row; each
        // member tile takes one span.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                if (adapter.isHeader(position) || adapter.isFooter(position)) {
                    return manager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        // First load of members for did; onReloadData repeats the same call when the page is
        // retried.
        load();
    }

    @Override
    public void onReloadData() {
        iPresentor.toLoadMember(did);
    }


    private void load() {
        iPresentor.toLoadMember(did);
    }

    private void addFooter() {
        // Guard keeps repeated calls from inflating again or adding a second footer.
        if (null == footerLayout) {
            footerLayout = mInflater.inflate(R.layout.im_fragment_dialog_setting_footer, null);
            // Inflated without a parent, so the row layout params are set here to make the footer
            // span the full width.
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            rlMems = footerLayout.findViewById(R.id.rl_mem);
            rlMems.setOnClickListener(this);
            rlNickName = footerLayout.findViewById(R.id.rl_nickname);
            rlAct = footerLayout.findViewById(R.id.rl_act);
            rlAct.setOnClickListener(this);
            rlFile = footerLayout.findViewById(R.id.rl_file);
            tvMemTitle = footerLayout.findViewById(R.id.tv_mem_title);

            rlAdmin = footerLayout.findViewById(R.id.rl_admin);
            rlAdmin.setOnClickListener(this);

            rReport = footerLayout.findViewById(R.id.rl_report);
            rReport.setOnClickListener(this);

            rlCertification = footerLayout.findViewById(R.id.rl_certification);
            rlCertification.setOnClickListener(this);

            ksSwith = footerLayout.findViewById(R.id.ks_no_disturb);

            rlDisturb = footerLayout.findViewById(R.id.rl_no_disturb);

            rlSaveDialog = footerLayout.findViewById(R.id.rl_save_dialog);
            ctSaveDialog = footerLayout.findViewById(R.id.ks_save_dialog);

            rlTopDialog = footerLayout.findViewById(R.id.rl_set_top);
            ctTopDialog = footerLayout.findViewById(R.id.ks_set_top);
            rlQRCode = footerLayout.findViewById(R.id.rl_QRCode);
            rlQRCode.setOnClickListener(this);

            tvDel = footerLayout.findViewById(R.id.tv_del);

            adapter.addFooterView(footerLayout);
            tvDel.setOnClickListener(this);
            rlNickName.setOnClickListener(this);
            rlFile.setOnClickListener(this);


            // Tile clicks: the add tile opens the add-members screen with the current ids (skipped
            // when getUids returns null), the kick-out tile opens member editing, and any other
            // tile with a user id opens that user's profile; tiles without an id are ignored.
            adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<GroupMemberBean>() {
                @Override
                public void onClick(int position, GroupMemberBean o) {
                    if (null != o && o.isAdd()) {
                        List<String> uids = getUids();
                        if (null != uids) {
                            JumpUtils.toFriendAddMoreMembersActivity(mActivity, (ArrayList<String>) uids, did);
                        }
                    } else if (null != o && o.isKitOut()) {
                        JumpUtils.toGroupMemberChanged(mActivity, did);
                    } else if (null != o && !TextUtils.isEmpty(o.getUserId())) {
                        JumpUtils.toOtherUserCenterActivity111(mActivity, o);
                    }
                }
            });
            ksSwith.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggled before the presenter call so the switch reacts at once; the
                    // presenter can set it back through setDisturb.
                    ksSwith.setChecked(!ksSwith.isChecked());
                    iPresentor.toChangeVoidDistrub();
                }
            });
            ctTopDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctTopDialog.setChecked(!ctTopDialog.isChecked());
                    iPresentor.toChangeTopDialog();
                }
            });
            ctSaveDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ctSaveDialog.setChecked(!ctSaveDialog.isChecked());
                    iPresentor.toChangeSaveDialog();
                }
            });
        }
    }


    /**
     * Collects the non-empty user ids of the shared list; returns null rather than an empty list
     * when nothing is found, and also when the list holds one entry or none. The result is built
     * as an ArrayList, which is why the click handler can cast it.
     */
    public List<String> getUids() {
        List<String> uids = new ArrayList<>();
        if (null != list && list.size() > 1) {
            for (GroupMemberBean bean : list) {
                if (null != bean && !TextUtils.isEmpty(bean.getUserId())) {
                    uids.add(bean.getUserId());
                }
            }
        }
        if (!uids.isEmpty()) {
            return uids;
        } else {
            return null;
        }
    }


    /**
     * Refreshes the whole grid, then derives footer visibility from presenter state: the member
     * count is clamped at zero and shown in the members row title, for example "(45)", only when
     * it exceeds maxSize.
     */
    public void updateAll() {
        if (null != adapter) {
            adapter.notifyDataSetChangedReally();
        }
        int smc = 0;
        if (null != iPresentor) {
            smc = iPresentor.getMemCt();
        }
        if (smc < 0) {
            smc = 0;
        }
        if (smc > maxSize) {
            setVisible(rlMems, true);
            NoNullUtils.setText(tvMemTitle, "全部成员" + " (" + smc + ")");
        } else {
            setVisible(rlMems, false);
        }

        // With orType 7 the delete-and-leave button is hidden.
        if (iPresentor.getOrType() == 7) {
            setVisible(tvDel, false);
        } else {
            setVisible(tvDel, true);
        }


        // Only the creator of a group whose orType is not 7 sees the admin row; the certification
        // row ends up hidden in both inner branches.
        if (null != iPresentor && iPresentor.isSelfCreator() && iPresentor.getOrType() != 7) {
            if (iPresentor.getOrType() == 1) {
                setVisible(rlCertification, false);
            } else {
                setVisible(rlCertification, false);
            }
            setVisible(rlAdmin, true);
        } else {
            setVisible(rlAdmin, false);
        }
    }

    /**
     * Hiding uses GONE so the row takes no space; visibility is only written when it differs from
     * the current value.
     */
    protected void setVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void finish() {
        // Rather than closing only this screen, returns to the main activity and clears the
        // activities above it.
        JumpUtils.toMainActivityClearTop(mActivity, null);
    }

    @Override
    public void setDisturb(boolean isVoidDistrub) {
        // Presenter callbacks that push the stored state into the three switches.
        ksSwith.setChecked(isVoidDistrub);
    }

    @Override
    public void setSaveDialog(boolean saveDialog) {
        ctSaveDialog.setChecked(saveDialog);
    }

    @Override
    public void setTopDialog(boolean topDialog) {
        ctTopDialog.setChecked(topDialog);
    }

    public void initToolBar() {
        super.initToolBar();
        if (null != topBanner) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back arrow calls finishAll instead of the presenter's finish path.
                    finishAll();
                }
            });
            topBanner.setCentre(null, "群聊", null);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches footer clicks by view id; rl_mem and rl_admin open the same group list, with
        // false for plain viewing and true for admin mode.
        switch (v.getId()) {
            case R.id.tv_del://删除和退出
                toDelWitLimit();
                break;
            case R.id.rl_nickname:
                toChangeNickName();
                break;
            case R.id.rl_mem:
                if (!TextUtils.isEmpty(did)) {
                    JumpUtils.toGroupListFragment(getActivity(), did, false);
                }
                break;
            case R.id.rl_admin:
                if (!TextUtils.isEmpty(did)) {
                    JumpUtils.toGroupListFragment(getActivity(), did, true);
                }
                break;
            case R.id.rl_report:
                if (!TextUtils.isEmpty(did)) {
                    JumpUtils.toReportFragment(getActivity(), did, "null", null);
                }
                break;
            case R.id.rl_file:
                if (!TextUtils.isEmpty(did)) {
                    // The file screen gets true only when orType is 7 and the current user is the
                    // creator, otherwise false.
                    if (null != iPresentor && iPresentor.getOrType() == 7 && iPresentor.isSelfCreator()) {
                        JumpUtils.toImGroupFileActivity(mActivity, "群文件", did, true);
                    } else {
                        JumpUtils.toImGroupFileActivity(mActivity, "群文件", did, false);
                    }
                }
                break;
            case R.id.rl_certification:
                // The wait dialog is shown when the request starts and dismissed when it ends, on
                // success or failure alike.
                OrgDS.getCertified(did, new RequestListner<CertifiedBean>(CertifiedBean.class) {
                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        dismissWaitDialog();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("加载中");
                    }

                    @Override
                    public boolean onSuccess(CertifiedBean bean) throws Exception {
                        // Values 0 and 3 both open the level-up screen and 1 shows a notice; any
                        // other value does nothing.
                        int ft = bean.getCertified();
                        switch (ft) {
                            case 0:
                                //没申请过，去申请
                                JumpUtils.toFriendGroupLevelUpActivity(getActivity(), did);
                                break;
                            case 1:
                                //审批中
                                if (null == waitDialog) {
                                    waitDialog = new CstDialog(mActivity);
                                }
                                waitDialog.setTitle("管理员正在审核你的申请，\n请耐心等待");
                                // The notice has no cancel button and both listener methods are
                                // empty, so the dialog just closes on tap.
                                waitDialog.setCancelGone();
                                waitDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                                    @Override
                                    public void onClickCancel() {

                                    }

                                    @Override
                                    public void onClickSure() {

                                    }
                                });
                                waitDialog.show();
                                break;
                            case 3:
                                //拒绝重新申请
                                JumpUtils.toFriendGroupLevelUpActivity(getActivity(), did);
                                break;
                        }
                        // Hands the result to the base listener after the local handling.
                        return super.onSuccess(bean);
                    }
                });
                break;
            case R.id.rl_act:
                JumpUtils.toImChooseGroupActivity(getActivity(), did, null);
                break;
            case R.id.rl_QRCode:
                JumpUtils.ImGroupQRCodeActivity(getActivity(), did);
                break;
        }
    }


    private void toChangeNickName() {
        // Falls back to an empty creator string when no presenter exists.
        String creator = "";
        if (null != iPresentor) {
            creator = iPresentor.getCreator();
        }
        JumpUtils.toGroupNameChangeActivity(mActivity, did, creator);
    }


    private void del() {
        if (null == delDialog) {
            delDialog = new CstDialog(mActivity);
        }
        String ss = "";
        // The confirmation text depends on orType 7; nothing is deleted until the user taps sure.
        if (iPresentor.getOrType() == 7) {
            ss = "删除退出后，也退出对应的活动";
        } else {
            ss = "删除退出后，将不再收到此群聊的信息";
        }
        delDialog.setTitle(ss);
        delDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSure() {
                iPresentor.toDel();
            }
        });
        delDialog.show();
    }


    /**
     * Runs on the main thread; every entry whose user id equals the event's uid gets the remark as
     * its name, and only that position is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogMsg(ImRemarkNameEvent event) {
        if (null != event) {
            String uid = event.getUid();
            if (null != list && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    if (uid.equals(list.get(i).getUserId())) {
                        list.get(i).setName(event.getRemark());
                        adapter.notifyItemChangedReally(i);
                    }
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for all request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case JumpUtils.REQUEST_CODE_FRIEND_GROUP_CHAT_ADD_MEMBERS:
                // New members were added elsewhere, so the list is reloaded from the server.
                load();
                break;

            // Creator handover: the last entry is dropped, the admin row hidden, the presenter's
            // creator updated, and the new creator moved to the front. For example [A,B,C,X] with
            // C returned becomes [A,B,C], then [C',B,A], where C' is the bean built from the
            // returned user.
            case 403:
                if (null != data) {
                    BaseUserBean userBean = data.getParcelableExtra("key-bean");
                    GroupMemberBean bean = new GroupMemberBean(userBean, 0);
                    list.remove(list.size() - 1);
                    setVisible(rlAdmin, false);
                    iPresentor.setCreator(userBean.getUserId());
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null && list.get(i).getUserId() != null
                                && list.get(i).getUserId().equals(bean.getUserId())) {
                            list.set(i, list.get(0));
                            list.set(0, bean);
                            break;
                        }
                    }
                    if (null != adapter) {
                        adapter.notifyDataSetChangedReally();
                    }

                }
                break;
            // The ids of removed members come back in "key-list" and are dropped locally without a
            // reload.
            case JumpUtils.IM_SELECTED_DEL_MEMBER:
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        List<String> list = bundle.getStringArrayList("key-list");
                        if (null != list && !list.isEmpty()) {
                            updateAdapter(list);
                        }
                    }
                }
                break;
        }
    }

    /**
     * The parameter shadows the field, so this.list is the shared member list. Matches are
     * gathered first and removed afterwards, keeping the loop off a list that is being changed.
     * For example, with a count of 10 and two matches, two entries go and the presenter's count
     * becomes 8. If nothing matches, nothing is refreshed.
     */
    private void updateAdapter(List<String> list) {
        List<GroupMemberBean> beans = new ArrayList<>();
        for (int i = 0; i < this.list.size(); i++) {
            for (String uid : list) {
                if (uid.equals(this.list.get(i).getUserId())) {
                    beans.add(this.list.get(i));
                }
            }
        }
        if (!beans.isEmpty()) {
            this.list.removeAll(beans);
            if (null != iPresentor) {
                iPresentor.setMemCnt(iPresentor.getMemCt() - beans.size());
            }
            updateAll();
        }
    }


    public void onDetach() {
        super.onDetach();
        if (null != iPresentor) {
            // Lets the presenter release its work when the fragment detaches.
            iPresentor.destory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Decides whether leaving needs an admin transfer first. Type 2: a creator with two or more
     * members must transfer, a lone creator only gets a toast and cannot leave, and everyone else
     * confirms. Type 4: always confirm. Other types: a creator with two or more members must
     * transfer, and everyone else confirms, so for example a creator with a count of 1 can leave.
     */
    public void toDelWitLimit() {
        int type = iPresentor.getOrType();
        switch (type) {
            case 2:
                if (iPresentor.getMemCt() >= 2 && iPresentor.isSelfCreator()) {
                    toResetCreator();
                } else if (iPresentor.isSelfCreator() && iPresentor.getMemCt() == 1) {
                    AlyToast.show("班级群主不能退群");
                } else {
                    del();
                }
                return;
            case 4:
                del();
                return;
            default:
                if (iPresentor.isSelfCreator() && iPresentor.getMemCt() >= 2) {
                    if (iPresentor.isSelfCreator()) {
                        toResetCreator();
                    } else {
                        del();
                    }
                } else {
                    del();
                }
                break;
        }
    }

    /**
     * Tells the creator to transfer the admin role first; with cancel hidden, the only action
     * opens the group list in admin mode, the same screen as the admin row.
     */
    public void toResetCreator() {
        if (null == adminDialog) {
            adminDialog = new CstDialog(mActivity);
        }
        adminDialog.setTitle("很抱歉，管理员无法退出群聊，\n请先转让管理员");
        adminDialog.setCancelGone();
        adminDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSure() {
                if (!TextUtils.isEmpty(did)) {
                    JumpUtils.toGroupListFragment(getActivity(), did, true);
                }
            }
        });
        adminDialog.show();
    }

    @Override
    protected boolean firstShowLoding() {
        // The loading state is shown before the first data arrives.
        return true;
    }

    @Override
    protected String getPageName() {
        return "IM-群聊设置";
    }
}
