/*
 * Shows the member list of one organization in a paged pull-to-refresh list, with a header of
 * child organizations, a level path above it, and a top banner whose right-side actions come from
 * server option codes. onCreate reads the mode, org id and search flag from the arguments.
 * initRecylerView creates the presenter and then loads the child list and the level list, while
 * getRequestParem builds the member request from mOrgId. Moving to a level or child org replaces
 * mOrgId and refreshes, so later requests and actions follow the new org. The presenter reports
 * back through the IView methods (title, search hint, right actions, quit dialogs), and selection
 * and search events in some modes go to mOnMainListener.
 */
package cn.com.jalmevan.relation.org;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.relation.main.IFriendCreateGroupChatContract;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.org.OrgLevelBean;
import cn.com.jalmevan.relation.model.org.OrgListBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.model.org.user.FUserBean3;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.relation.widget.FriendChildOrgHeaderListView;
import cn.com.jalmevan.relation.widget.FriendOrgLevelHeaderView;
import cn.com.jalmevan.relation.widget.QRCode.FriendOrgQRCodeDialog;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.HashMap;
import java.util.List;

public class FriendOrgFragment extends OldBasePullRecyclerViewFragment<FriendOrgUserAdapter.ViewHolder, FUserBean3, FUserBean> implements IFriendOrgContract.IView, IBeanTypes {
    /**
     * Mode from "key-int", default 1; it picks the search behaviour and is handed to the adapter
     * and the presenter.
     */
    private int mType = 1;
    /**
     * Current organization; jumpToOrg replaces it, and every request and menu action reads it at
     * the time it runs.
     */
    private String mOrgId;
    private IFriendOrgContract.IPresenter mPresenter;
    private CstSearchLayout mSearchLayout;
    private FriendChildOrgHeaderListView mChildOrgListView;
    private FriendOrgLevelHeaderView mOrgLevelView;
    private View llLeft;
    private View llRight;
    private TextView tvCenter;
    private TextView tvRight;
    private FriendOrgUserAdapter mAdapter;
    private String mCurrentOrgName;
    private CstDialog mQuitDialog;
    private CstDialog mQuitDialog2;
    private FriendOrgQRCodeDialog mQRDialog;
    /**
     * Read from "key-boolean"; newInstance never puts this key, so it stays false unless the
     * caller adds it to the arguments.
     */
    private boolean mIsHiddenSearch;
    private HashMap<String, FUserBean> mSelectDatas;
    private List<String> mAddedMembersId;
    /**
     * Built by createPopupMenu only when the option list is non-empty; it stays null until then.
     */
    private PopupWindow mPopup;
    private ImageView ivRight;
    /**
     * Optional host callback; every use is null-checked, so the fragment also works without a
     * host.
     */
    private IFriendCreateGroupChatContract.OnMainListener mOnMainListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt("key-int", 1);
            mOrgId = arguments.getString("key-id");
            mIsHiddenSearch = arguments.getBoolean("key-boolean");
        }
    }

    /**
     * Sets only the mode and org id; the hide-search flag is not set here.
     */
    public static FriendOrgFragment newInstance(String orgId, int type) {
        FriendOrgFragment orgFragment = new FriendOrgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        bundle.putString("key-id", orgId);
        orgFragment.setArguments(bundle);
        return orgFragment;
    }

    @Override
    public OldBaseRecyclerViewAdapter<FriendOrgUserAdapter.ViewHolder, FUserBean> getOldAdapter() {
        // The adapter gets whatever mPresenter holds at this moment; mPresenter is assigned in
        // initRecylerView.
        mAdapter = new FriendOrgUserAdapter(mActivity, list, mType, mPresenter, mOrgId);
        mAdapter.setOnOrgItemClickListener(new OnOrgItemClickListener() {
            @Override
            public void OnTypeSelectCheckedChangedListener(FUserBean userBean) {
                if (mOnMainListener != null) {
                    mOnMainListener.onUserCheckedChangeListener(userBean);
                }
            }

            @Override
            public void OnTypeSelectSearchClickListener(String orgId) {

            }
        });
        return mAdapter;
    }

    @Override
    public RequestParem getRequestParem() {
        // Built from the current mOrgId, so a refresh after jumpToOrg requests the members of the
        // new org.
        return FriendRQUtils.getFriendOrgUsers(mOrgId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_fragment_create_chat;
    }


    public void setSelectDatas(HashMap<String, FUserBean> datas) {
        this.mSelectDatas = datas;
    }

    public void setmAddedMembersId(List<String> addedMembersId) {
        mAddedMembersId = addedMembersId;
    }

    public void setmOnMainListener(IFriendCreateGroupChatContract.OnMainListener mOnMainListener) {
        this.mOnMainListener = mOnMainListener;
    }


    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));
        mSearchLayout = (CstSearchLayout) findViewById(R.id.headerSearch);
        // When hidden, the whole search container is gone and no click listener is attached.
        if (mIsHiddenSearch) {
            findViewById(R.id.rlSearchLayout).setVisibility(View.GONE);
        } else {
            mSearchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Modes 1 and 3 open the inner search activity with that mode, and any other
                    // unknown mode falls back to 1; modes 2 and 4 hand the org id to the host
                    // instead, for example mType 4 calls onSearchClick(mOrgId).
                    switch (mType) {
                        case 1:
                            JumpUtils.toFriendOrgInnerSearchActivity(mActivity, mOrgId, 1);
                            break;
                        case 2:
                        case 4:
                            if (mOnMainListener != null) {
                                mOnMainListener.onSearchClick(mOrgId);
                            }
                            break;
                        case 3:
                            JumpUtils.toFriendOrgInnerSearchActivity(mActivity, mOrgId, 3);
                            break;
                        default:
                            JumpUtils.toFriendOrgInnerSearchActivity(mActivity, mOrgId, 1);
                            break;
                    }
                }
            });
        }
        mOrgLevelView = (FriendOrgLevelHeaderView) findViewById(R.id.orgLevelView);
        // The presenter must exist before onLoadOther, which calls it on the next line.
        mPresenter = new FriendOrgPresenter(this, requestTag, mType);
        onLoadOther();
    }

    @Override
    public void showOrgLevelList(List<OrgLevelBean> orgLevelBeanList) {

        mOrgLevelView.setData(orgLevelBeanList);
        // Replaces the listener on each call; clicking a level shows the wait dialog and then
        // switches to that org.
        mOrgLevelView.setOnItemClickListener(new FriendOrgLevelHeaderView.OnItemClickListener() {
            @Override
            public void onItemClick(int deep, String id) {
                showWaitDialog("加载中...");
                jumpToOrg(id);
            }
        });
    }

    @Override
    public void jumpToOrg(String id) {
        if (!TextUtils.isEmpty(id)) {
            mOrgId = id;
            onRefresh();
        }
    }


    @Override
    protected void addHeaderFooterView() {
        mChildOrgListView = new FriendChildOrgHeaderListView(mActivity);
        mChildOrgListView.setOnItemClickListener(new FriendChildOrgHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(String orgId) {
                showWaitDialog("加载中...");
                jumpToOrg(orgId);
            }

            @Override
            public void onFooterClick(String parentType) {
                // Footer clicks create a grade under a college or a class under a grade, using the
                // current mOrgId as the parent; other types do nothing. parentType must be
                // non-null, because a switch on a null String throws NullPointerException.
                switch (parentType) {
                    case ORG_TYPE_COLLEGE:
                        JumpUtils.toFriendCreateGradeActivity(mActivity, mOrgId);
                        break;
                    case ORG_TYPE_GRADE:
                        JumpUtils.toFriendCreateClassActivity(mActivity, mOrgId);
                        break;
                }
            }

            @Override
            public void onNoCertifiedInSchool(String orgId) {
                JumpUtils.toFriendOrgNotAuthActivity(mActivity, orgId);
            }

            @Override
            public void onClucbClick(OrgListBean orgListBean) {
                // Opens the club screen with both the row's channel id and its org id.
                JumpUtils.toClubMainActivity(mActivity, orgListBean.getChannelId(), orgListBean.getOrgId());
            }
        });
        addHeaderView(mChildOrgListView);
    }

    @Override
    public void showChildOrgList(List<OrgListBean> orgListBeanList, OrgLevelBean org) {

        mChildOrgListView.setmParentrBean(org);
        mChildOrgListView.setData(orgListBeanList);
    }

    @Override
    public void setSearchHint(String orgName) {
        // The hint embeds the org name, e.g. "搜索：" + name + "中成员".
        mSearchLayout.setDisplayHint("搜索：" + orgName + "中成员");
    }

    @Override
    protected void onFailure(ResultMessage resultMessage) {
        super.onFailure(resultMessage);
        // For error code 2111 the rows are cleared and the footer is reset to Normal, so the list
        // shows empty instead of the earlier rows; other errors get only the base handling.
        if (2111 == resultMessage.getErrorCode()) {
            if (list != null) {
                list.clear();
                notifyDataSetChanged();
            }
            setFooterState(LoadingFooter.State.Normal);
        }
    }

    @Override
    protected void setState(LoadingFooter.State state, ResultMessage resultMessage) {
        // Ignores the result message and only updates the footer.
        setFooterState(state);
    }

    @Override
    protected void onSuccess(FUserBean3 friendOrgUserBeanList) {
        List<FUserBean> orgDatas = friendOrgUserBeanList.getList();
        if (mOnMainListener != null) {
            mOnMainListener.onDataChangedListener(orgDatas);
        }
        super.onSuccess(friendOrgUserBeanList);
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        mPresenter.getChildOrgList(mOrgId);
        mPresenter.getOrgLevelList(mOrgId);
    }


    @Override
    public Class<FUserBean3> getDataClass() {
        return FUserBean3.class;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }


    @Override
    public void initToolBar() {
        // The right area starts INVISIBLE until the presenter calls setRightVisible.
        topBanner.setCustomedTopBanner(View.inflate(mActivity, R.layout.friend_org_top_banner, null));

        llLeft = topBanner.findViewById(R.id.llLeft);
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        llRight = topBanner.findViewById(R.id.llRight);
        llRight.setVisibility(View.INVISIBLE);

        tvCenter = topBanner.findViewById(R.id.tvCenter);


        ivRight = topBanner.findViewById(R.id.ivRight);
        tvRight = topBanner.findViewById(R.id.tvRight);
    }

    @Override
    public void setTitle(String title) {
        // Keeps the name so that creating a child org can pass it along.
        mCurrentOrgName = title;
        tvCenter.setText(title);
    }

    @Override
    public void setRightVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the banner layout from shifting.
        if (visible) {
            llRight.setVisibility(View.VISIBLE);
        } else {
            llRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setRight(List<OptionsBean> options) {

        createPopupMenu(options);
        tvRight.setTextColor(getResources().getColor(R.color.color_666666));
        tvRight.setText("更多");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里让他弹出一个菜单
                showPopupMenu(v);
            }
        });


    }

    @Override
    public void setRightIconChannel(final OrgLevelBean org) {
        // A null org leaves the right side unchanged; otherwise the text is cleared and the
        // channel icon opens the org's channel.
        if (org != null) {
            tvRight.setText("");
            ivRight.setImageResource(R.drawable.friend_icon_channel);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toBbsChannelMainFragment(mActivity, org.getChannelId());
                }
            });
        }

    }


    @Override
    public void setRight(final OptionsBean bean) {
        if (bean != null) {
            tvRight.setTextColor(getResources().getColor(R.color.color_3c6c9f));
            ivRight.setImageResource(0);
            tvRight.setText(bean.getLabel());
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = bean.getValue();
                    switch (value) {
                        case "101":// 101 成员发起加入子组织
                            JumpUtils.toFriendCreateChildOrgctivity(mActivity, mOrgId, mCurrentOrgName);
                            break;
                        case "111"://111 成员申请加入组织
                            mPresenter.joinOrg(mOrgId);
                            break;
                        case "112"://112 成员申请退出组织
                            mPresenter.applyQuit(mOrgId);
                            break;
                        case "121"://121 拥有分享码
                            createQRDialog();
                            break;
                    }
                }
            });
        }

    }

    @Override
    public void showQuitOrgDialog(String title) {
        createQuitDialog(title);
        if (!mQuitDialog.isShowing()) {
            mQuitDialog.show();
        }
    }

    /**
     * Built once; on confirm it reads mOrgId at click time, so after jumpToOrg the quit applies to
     * the org then shown.
     */
    private void createQuitDialog(String title) {
        if (null == mQuitDialog) {
            mQuitDialog = new CstDialog(getActivity());
            mQuitDialog.setSure("确定");
            mQuitDialog.setTitleImitateIos("", title);
            mQuitDialog.setCancel("取消");
            mQuitDialog.setCanceledOnTouchOutside(false);
            mQuitDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {
                }

                @Override
                public void onClickSure() {
                    mPresenter.confirmQuit(mOrgId);
                }
            });
        } else {
            mQuitDialog.setTitleImitateIos("", title);
        }
    }

    @Override
    public void showManagerQuitOrgDialog(String title) {
        createManagerQuitDialog(title);

        if (!mQuitDialog2.isShowing()) {
            mQuitDialog2.show();
        }
    }

    private void createManagerQuitDialog(String title) {
        if (null == mQuitDialog2) {
            mQuitDialog2 = new CstDialog(getActivity());
            mQuitDialog2.setSure("确定");
            mQuitDialog2.setTitleImitateIos("", title);
            mQuitDialog2.setCancelGone();
            mQuitDialog2.setCanceledOnTouchOutside(false);
            mQuitDialog2.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {
                }

                @Override
                public void onClickSure() {
                }
            });
        } else {
            mQuitDialog2.setTitleImitateIos("", title);
        }
    }

    @Override
    public void refreshIt() {
        onRefresh();
    }


    @Override
    public void setResultOK() {
        getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    public void backSelf() {
        mActivity.onBackPressed();
    }

    /**
     * Does nothing until a popup has been built.
     */
    private void showPopupMenu(View view) {
        if (mPopup != null) {
            mPopup.showAsDropDown(view, 0, 0);
        }
    }

    private void createPopupMenu(final List<OptionsBean> options) {
        // The share icon is hidden first, and only option 122 shows it again.
        ivRight.setVisibility(View.INVISIBLE);
        if (options == null || options.isEmpty()) {
            return;
        }

        View inflate = View.inflate(getContext(), R.layout.friend_pop_org_more, null);
        final TextView tvEnterGroupChat = (TextView) inflate.findViewById(R.id.tvOrgEnterGroupChat);
        final TextView tvQRCode = (TextView) inflate.findViewById(R.id.tvOrgQRCode);
        final TextView tvJoin = (TextView) inflate.findViewById(R.id.tvOrgJoin);
        final TextView tvCreateChild = (TextView) inflate.findViewById(R.id.tvOrgCreateChild);
        final TextView tvQuit = (TextView) inflate.findViewById(R.id.tvOrgQuit);
        // Each known code shows and wires its own row, and unknown codes are skipped; if a code
        // repeats, the later entry's label and listener replace the earlier ones.
        for (final OptionsBean temp : options) {
            String value = temp.getValue();
            switch (value) {
                case "111"://111 成员申请加入组织
                    tvJoin.setVisibility(View.VISIBLE);
                    tvJoin.setText(temp.getLabel());
                    tvJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.joinOrg(mOrgId);
                            dismisPop();
                        }
                    });
                    break;
                case "112"://112 成员申请退出组织
                    tvQuit.setVisibility(View.VISIBLE);
                    tvQuit.setText(temp.getLabel());
                    tvQuit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.applyQuit(mOrgId);
                            dismisPop();
                        }
                    });
                    break;
                case "121"://121 拥有分享码
                    tvQRCode.setVisibility(View.VISIBLE);
                    tvQRCode.setText(temp.getLabel());
                    tvQRCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismisPop();
                            createQRDialog();
                        }
                    });
                    break;
                case "122"://122 拥有分享h5连接
                    ivRight.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.drawable.friend_icon_share);
                    ivRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.getFriendShareOrgH5(mOrgId);
                        }
                    });
                    break;
                case "301"://进入群聊
                    tvEnterGroupChat.setVisibility(View.VISIBLE);
                    tvEnterGroupChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Entering the group chat needs the dialog id from params; without
                            // params the user gets a toast.
                            if (temp.getParams() != null) {
                                mPresenter.enterGroupChar(mOrgId, temp.getParams().getDialogId());
                            } else {
                                AlyToast.show("未能获取到群聊id");
                            }
                            dismisPop();
                        }
                    });
                    break;
                case "101":// 101 成员发起加入子组织
                    tvCreateChild.setVisibility(View.VISIBLE);
                    tvCreateChild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.toFriendCreateChildOrgctivity(mActivity, mOrgId, mCurrentOrgName);
                            dismisPop();
                        }
                    });
                    break;
            }
        }

        // A full-screen, focusable popup; the empty BitmapDrawable background lets outside touches
        // and the back key reach the popup so it can close.
        mPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        inflate.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns false so the key event still goes on to the next handler.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismisPop();
                }
                return false;
            }
        });

        // Touches that land on the root view rather than on a clickable row dismiss the popup.
        inflate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopup.dismiss();
                return false;
            }
        });

    }

    /**
     * Accepts a null or already hidden popup, so it can be called from any row handler.
     */
    private void dismisPop() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning OK from the create-child-org screen calls finishAll.
        if (resultCode == Activity.RESULT_OK && requestCode == JumpUtils.REQUEST_CODE_FRIEND_TO_CREATE_CHILD_ORG) {
            finishAll();
        }
    }

    private void createQRDialog() {
        // A new dialog is made on every call. Clearing the field on dismiss means the lifecycle
        // forwarding below reaches only a dialog that is still open.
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
    protected int getFirstPageNo() {
        // Member paging starts at page 0.
        return 0;
    }

    @Override
    public OnRecyclerViewItemClickListener<FUserBean> getOnItemClickListener() {
        // No row click listener is set; row events go through the adapter's OnOrgItemClickListener
        // instead.
        return null;
    }


    @Override
    protected String getPageName() {
        return "朋友-组织关系层级界面(朋友 创建群聊,帮我认证都会进入)";
    }


    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
