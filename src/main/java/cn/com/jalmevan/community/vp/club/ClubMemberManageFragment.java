/*
 * Lets a club manager act on one member: change the member's role, remove them from a department,
 * or remove them from the club. Member and organisation data all come from fragment arguments in
 * onCreate, and setUserOption then shows only the actions the signed-in user's role permits. Every
 * action goes from click to doWell to a confirmation dialog to one of three ClubDataSource
 * requests, carried along as a type code (0 change role, 1 remove from department, 2 remove from
 * club). A successful request shows a toast, posts a sticky EventBus event so other pages can
 * refresh, and closes this page with a result.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.eventbus.ClubOtherUserRoleChangeEvent;
import cn.com.jalmevan.eventbus.ClubUserRoleChangeEvent;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 成员管理
 */
public class ClubMemberManageFragment extends BaseFragment implements View.OnClickListener, IBeanTypes {

    private TextView mMemberNameTV;//成员名字
    private LinearLayout mChangeRoleLayout;
    private TextView mChangeRoleNoneTV;//普通成员
    private TextView mChangeRoleAdminTV;//管理员
    private TextView mChangeRoleMinisterTV;//部长
    private TextView mChangeRolePresidentTV;//社长
    private TextView mKickFromDepartmentTV;
    private TextView mKcikFromCubTV;

    private int mCLubType;
    private int mUserRole;
    /**
     * True when a parent organisation id was passed, meaning mOrgId is a department under
     * mParentOrgId; it decides whether department removal is offered.
     */
    private boolean isDepartment = false;
    private String mOrgId;
    private String mOrgName;
    private String mParentOrgId;
    private String mParentOrgName;

    private String memberUserId;
    private String memberUserName;
    /**
     * Role the member holds now; doWell compares it with the requested role to reject a change to
     * the same role.
     */
    private int memberRole;

    /**
     * Created on first use and reused for every confirmation, with its title and listener replaced
     * each time.
     */
    private CstDialog mConfirmDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (bundle != null) {
            mOrgId = bundle.getString("key-id");
            mOrgName = bundle.getString("key-string");
            mCLubType = bundle.getInt("key-int", 0);
            mUserRole = bundle.getInt("key-other");//当前登录用户的角色
            mParentOrgId = bundle.getString("key-bean");
            mParentOrgName = bundle.getString("key-source");

            memberUserId = bundle.getString("member_user_id");
            memberUserName = bundle.getString("member_user_name");
            memberRole = bundle.getInt("member_role");

            // An empty or null parent id means the page was opened for the club itself rather than
            // for one of its departments.
            if (!TextUtils.isEmpty(mParentOrgId)) {
                isDepartment = true;
            } else {
                isDepartment = false;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_club_member_manage;
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        setCenter("成员管理");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mMemberNameTV = findViewById(R.id.tv_member_name);
        mChangeRoleLayout = findViewById(R.id.layout_change_role);
        mChangeRoleNoneTV = findViewById(R.id.tv_change_role_none);
        mChangeRoleAdminTV = findViewById(R.id.tv_change_role_admin);
        mChangeRoleMinisterTV = findViewById(R.id.tv_change_role_minister);
        mChangeRolePresidentTV = findViewById(R.id.tv_change_role_president);
        mKickFromDepartmentTV = findViewById(R.id.tv_kick_from_department);
        mKcikFromCubTV = findViewById(R.id.tv_kick_from_club);

        mChangeRoleNoneTV.setOnClickListener(this);
        mChangeRoleAdminTV.setOnClickListener(this);
        mChangeRoleMinisterTV.setOnClickListener(this);
        mChangeRolePresidentTV.setOnClickListener(this);
        mKickFromDepartmentTV.setOnClickListener(this);
        mKcikFromCubTV.setOnClickListener(this);

        // Must run after the views are found above, since it sets text and visibility on them.
        setUserOption();
    }

    private void setUserOption() {
        mMemberNameTV.setText(memberUserName);

        // Removal from the department needs both a department context and a signed-in user who is
        // not an ordinary member.
        if (isDepartment && mUserRole != ROLE_NONE) {//部门  不是社员
            mKickFromDepartmentTV.setVisibility(View.VISIBLE);
        } else {
            mKickFromDepartmentTV.setVisibility(View.GONE);
        }

        // Only the president may change roles, including handing over the presidency.
        if (mUserRole == ROLE_PRESIDENT) {
            mChangeRoleLayout.setVisibility(View.VISIBLE);

        } else {
            mChangeRoleLayout.setVisibility(View.GONE);
        }

        // Removal from the club is offered to any role other than an ordinary member, in a club or
        // a department alike.
        if (mUserRole != ROLE_NONE) {
            mKcikFromCubTV.setVisibility(View.VISIBLE);
        } else {
            mKcikFromCubTV.setVisibility(View.GONE);
        }

    }

    /**
     * type is the action code; for role changes (type 0) clickRole is the target role, and for
     * removals it is ignored. Example: for a member whose memberRole is 1, tapping the admin row
     * calls doWell(0, 1, 1), which stops with a toast and sends no request.
     */
    private void doWell(int type, int currentRole, int clickRole) {
        if (type == 0 && currentRole == clickRole) {
            AlyToast.show("该成员当前已经是该身份哦！");
            return;
        }

        showDialog(type, clickRole);
    }


    /**
     * type and newRole are final because the dialog listener reads them later, when the user
     * confirms.
     */
    private void showDialog(final int type, final int newRole) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new CstDialog(getActivity());
        }

        String title = "";
        if (type == 0) {
            if (newRole == ROLE_NONE) {
                title = "确认将 " + memberUserName + " 身份改为普通社员";
            } else if (newRole == ROLE_ADMIN) {
                title = "确认将 " + memberUserName + " 身份改为管理员";
            } else if (newRole == ROLE_MINISTER) {
                title = "确认将 " + memberUserName + " 身份改为部长";
            } else {
                title = "是否确定将你的社长身份转移给\n" + memberUserName;
            }
        } else if (type == 1) {
            title = "确认将 " + memberUserName + " 从本部门移除";

        } else if (type == 2) {
            title = "该操作会将该成员从社团中移除并删除该成员，是否确定";
        }


        mConfirmDialog.setCancel("取消");
        mConfirmDialog.setTitleImitateIos(title, "");
        mConfirmDialog.setSure("确定");
        // Touches outside the dialog do not close it, so only the two buttons end it.
        mConfirmDialog.setCanceledOnTouchOutside(false);
        mConfirmDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mConfirmDialog.isShowing()) {
                    mConfirmDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                if (mConfirmDialog.isShowing()) {
                    mConfirmDialog.dismiss();
                }
                // The same type code that chose the title picks the request, so the wording and
                // the action match.
                if (type == 0) {
                    requestChangeRole(memberUserId, newRole);
                } else if (type == 1) {
                    requestKickMemberFromDepatment(memberUserId);
                } else if (type == 2) {
                    requestKickMember(memberUserId);
                }
            }
        });
        mConfirmDialog.show();
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Role codes are passed as literals here and compared against the IBeanTypes constants in
        // showDialog and requestChangeRole.
        if (id == R.id.tv_change_role_none) {
            doWell(0, memberRole, 0);
        } else if (id == R.id.tv_change_role_admin) {
            doWell(0, memberRole, 1);
        } else if (id == R.id.tv_change_role_minister) {
            doWell(0, memberRole, 3);
        } else if (id == R.id.tv_change_role_president) {
            doWell(0, memberRole, 2);
        } else if (id == R.id.tv_kick_from_department) {
            // Removal actions pass 0 as the role only to fill the parameter; doWell checks it only
            // for type 0.
            doWell(1, memberRole, 0);

        } else if (id == R.id.tv_kick_from_club) {
            doWell(2, memberRole, 0);
        }
    }

    /**
     * Sends the new role as a string together with mOrgId, so the change applies within the
     * organisation this page was opened for.
     */
    private void requestChangeRole(String userId, final int newRole) {
        showWaitDialog("操作中...");
        ClubDataSource.getClubChangeMemberRole(userId, mOrgId, newRole + "", new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.showSuccessToast("成功");

                // After a transfer of the presidency a ClubUserRoleChangeEvent carrying ROLE_NONE
                // is posted, and any other role change posts a ClubOtherUserRoleChangeEvent.
                // EventBus keeps sticky posts for subscribers that register later.
                if (newRole == ROLE_PRESIDENT) {
                    EventBus.getDefault().postSticky(new ClubUserRoleChangeEvent(ROLE_NONE));
                } else {
                    EventBus.getDefault().postSticky(new ClubOtherUserRoleChangeEvent());
                }
                finishFragmentWithResult();
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Dismisses the wait dialog opened at the start of the request and, when the
                // result is not a success, shows the server message as a warning.
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });

    }

    private void requestKickMemberFromDepatment(String userId) {
        showWaitDialog("操作中...");
        // Uses mOrgId, which is the department id when isDepartment is true.
        ClubDataSource.getClubRemoveMemberFromDepartment(userId, mOrgId, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.showSuccessToast("成功");
                EventBus.getDefault().postSticky(new ClubOtherUserRoleChangeEvent());
                finishFragmentWithResult();
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });

    }

    private void requestKickMember(String userId) {
        showWaitDialog("操作中...");
        // Same flow as department removal, but through the club removal request with the same
        // organisation id.
        ClubDataSource.getClubRemoveMember(userId, mOrgId, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.showSuccessToast("成功");
                EventBus.getDefault().postSticky(new ClubOtherUserRoleChangeEvent());
                finishFragmentWithResult();

                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });

    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubMemberManageFragment;
    }
}
