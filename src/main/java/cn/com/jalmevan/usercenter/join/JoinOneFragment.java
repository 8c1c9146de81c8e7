/*
 * First page of the join flow: it shows an explanation page in a WebView and a west-man
 * application button whose label and hint follow the status returned by JoinOnePresenter. The
 * presenter is created with the request tag and asked for the west-man status; it answers through
 * the IJoinOneView callbacks, where setApplyWestManStatus stores the result and initStatus
 * repaints. Other callbacks pass fetched data on to the second step through JumpUtils.toJoinTwo
 * with a type code, or raise a confirmation dialog whose Sure button calls back into the
 * presenter. A successful result for REQUEST_CODE_APPLY moves on to the third step.
 */
package cn.com.jalmevan.usercenter.join;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IJoinTwoModel;
import cn.com.jalmevan.model.user.ApplyStatus;
import cn.com.jalmevan.model.user.ApplyStatusNew;
import cn.com.jalmevan.model.user.CloundInfoBean;
import cn.com.jalmevan.model.user.MoonBoxStatus;
import cn.com.jalmevan.usercenter.join.presenter.JoinOnePresenter;
import cn.com.jalmevan.usercenter.join.viewinterface.IJoinOneView;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.usercenter.model.auth.AuthData;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.ManualUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 入驻第一步
 */
public class JoinOneFragment extends BaseLodingFragment implements IJoinOneView, View.OnClickListener {
    private JoinOnePresenter mPresenter;

    public static final int REQUEST_CODE_APPLY = 100;
    private int mCloudStatus = -1;
    private int mEarthStatus = -1;
    private int mBreakfastStatus = -1;//早餐状态
    /**
     * Starting at 0, the never-applied state, means a click before any status arrives starts the
     * new application.
     */
    private int mWestManStatus = 0;//西游侠状态 0表示没有申请过
    private CstDialog mDialog;
    private CstDialog mBfDialog;

    private WebView mWebView;
    private TextView mApplyMessageTV;
    private TextView mBtnWestMan;

    private ApplyStatus mApplyStatus;
    private AuthData mAuthData;
    private ApplyStatusNew applyWestmanStatus;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.join_fragment_step_one;
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // Created first because the west-man request, the button listener, the dialogs and
        // onReloadData all go through it.
        mPresenter = new JoinOnePresenter(this, requestTag);

        mPresenter.requestApplyWestManStatus();

        findViewById(R.id.img_step_one).setSelected(true);
        mWebView = (WebView) findViewById(R.id.webview_join_describe);
        // JavaScript and plugins are switched on so the explanation page can run its scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不缓存
        // Keeps link clicks inside this WebView instead of handing them to another app.
        mWebView.setWebViewClient(new mWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(ManualUtils.getEarthCloudExplainUrl());
        LogUtils.d("招募大仙：" + ManualUtils.getEarthCloudExplainUrl());
        mBtnWestMan = (TextView) findViewById(R.id.btn_apply_west_man);
        mApplyMessageTV = (TextView) findViewById(R.id.tv_apply_message);

        mBtnWestMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login page before any status is considered.
                if (Constant.isLogin) {
                    //点击按钮判断逻辑，0为没做过操作，1状态正在审批流程，2表示申请成功，3表示申请失败
                    if (mWestManStatus == 1) {
                        //正在审批的流程用户点击没有效果
                    } else if (mWestManStatus == 2) {
                        //不需要写操作
                    } else {
                        // Statuses 1 and 2 stop at the empty branches above, so only 0, 3 or any
                        // other value reach this request.
                        mPresenter.toApplyWestManNew();


                    }
                } else {
                    //未登录跳转登录页面
                    JumpUtils.toLoginActivity(getActivity());
                }
            }
        });
    }


    /**
     * Repaints the hint text and button from applyWestmanStatus alone and does nothing until it
     * arrives, so the other setApplyStatus callbacks only store their value and repeat this
     * repaint.
     */
    private void initStatus() {
        if (applyWestmanStatus != null) {

            mWestManStatus = applyWestmanStatus.getApplyStatus();


            // Status 3 shows the failure hint with an unselected apply button, 1 the in-review
            // hint with a selected button, 2 the approved hint, and any other value hides the hint
            // and restores the apply label.
            switch (mWestManStatus) {
                case 3:
                    // 0为没做过操作，1状态正在审批流程，2表示申请成功，3表示申请失败
                    //申请失败
                    mApplyMessageTV.setText("申请西游侠失败，请重新申请或联系客服");
                    mApplyMessageTV.setVisibility(View.VISIBLE);
                    mBtnWestMan.setSelected(false);
                    mBtnWestMan.setText("申请西游侠");
                    break;
                case 1:
                    //正在审批的流程
                    mApplyMessageTV.setText("您的西游侠申请正在处理中，请耐心等待");
                    mApplyMessageTV.setVisibility(View.VISIBLE);
                    mBtnWestMan.setSelected(true);
                    mBtnWestMan.setText("审批中");
                    break;
                case 2:
                    //申请成功
                    if(AuthUtils.isIsLunchManSaas()){
                        mApplyMessageTV.setText("您已经是俺来也平台的配送员");
                        mApplyMessageTV.setVisibility(View.VISIBLE);
                        mBtnWestMan.setSelected(true);
                        mBtnWestMan.setText("您已是配送员");
                    }else {
                        mApplyMessageTV.setText("您已经是" + applyWestmanStatus.getSchool() + "的西游侠");
                        mApplyMessageTV.setVisibility(View.VISIBLE);
                        mBtnWestMan.setSelected(true);
                        mBtnWestMan.setText("您已是西游侠");
                    }
                    break;
                default:
                    mApplyMessageTV.setVisibility(View.GONE);
                    mBtnWestMan.setSelected(false);
                    mBtnWestMan.setText("申请西游侠");
                    break;
            }




        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setCentre(null, "俺要加入", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setRight(null, null, null);
        }
    }


    private class mWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 当用户点击WebView中的链接时,会执行这个方法
            view.loadUrl(url);
            // Returning true tells the WebView the URL was handled here, after loading it in this
            // same view.
            return true;
        }

    }

    @Override
    public void setApplyStatus(AuthData applyStatus) {
        mAuthData = applyStatus;
        initStatus();
    }

    @Override
    public void setApplyWestManStatus(ApplyStatusNew applyStatus) {
        this.applyWestmanStatus = applyStatus;
        initStatus();
    }

    @Override
    public void setApplyStatus(ApplyStatus applyStatus) {
        mApplyStatus = applyStatus;
        // A null status is replaced by an empty ApplyStatus, so the stored field is never null
        // after this call.
        if (applyStatus == null) {
            mApplyStatus = new ApplyStatus();
        }
        initStatus();
    }


    @Override
    public void toApplyBfboy(IJoinTwoModel data) {
        // The type code picks the application for the next step, as passed by these callbacks: 0
        // cloud, 1 earth, 2 breakfast, 3 west-man, 4 new west-man.
        JumpUtils.toJoinTwo(getActivity(), 2, data);
    }

    @Override
    public void showBfboyHint(String data) {
        showBfDialog(data, 0);
    }

    @Override
    public void showWestManHint(String data, int applyType) {
        // applyType 4 maps to dialog type 2, whose Sure button starts the new application; any
        // other value maps to type 1, the older one.
        if (applyType == 4) {
            showBfDialog(data, 2);
        } else {
            showBfDialog(data, 1);
        }
    }

    @Override
    public void toApplyWestMan(IJoinTwoModel data) {
        JumpUtils.toJoinTwo(getActivity(), 3, data);
    }

    @Override
    public void toApplyWestManNew(IJoinTwoModel data) {
        JumpUtils.toJoinTwo(getActivity(), 4, data);
    }


    @Override
    public void setEarthInfo(MoonBoxStatus data) {
        LogUtils.d("获取到土地公信息，传给下一个页面:" + data);
        JumpUtils.toJoinTwo(getActivity(), 1, data);
    }

    @Override
    public void setCloudInfo(CloundInfoBean data) {
        LogUtils.d("获取到筋斗云信息，传给下一个页面:" + data);
        JumpUtils.toJoinTwo(getActivity(), 0, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100 advances, replacing this page with the third step so back
        // does not return here.
        if (requestCode == REQUEST_CODE_APPLY && resultCode == Activity.RESULT_OK) {
            turnNextFragmentNoBack(new JoinThreeFragment());
        }
    }


    @Override
    public void onClick(View v) {
        // Only checks login; for a logged-in user the click does nothing further.
        if (!Constant.isLogin) {
            //未登录，跳转登录页
            JumpUtils.toLoginActivity(getActivity());
            return;
        }
    }


    @Override
    public void networkError(String msg) {
        AlyToast.show(msg);
    }


    @Override
    public void onReloadData() {
        // Reloading asks for both the general apply status and the west-man status.
        mPresenter.requestApplyStatus();
        mPresenter.requestApplyWestManStatus();
    }


    private void showDialog(String data) {
        createDialog(data);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Built once and reused; only the message text is refreshed on each call, and its single Sure
     * button just dismisses it.
     */
    private void createDialog(final String data) {
        if (mDialog == null) {
            mDialog = new CstDialog(getActivity());
            mDialog.setSure("知道了");
            mDialog.setCancelGone();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }

                @Override
                public void onClickCancel() {

                }


            });
        }
        mDialog.setTitleImitateIos("", data);
    }

    private void showBfDialog(String data, int submitType) {
        createBfDialog(data, submitType);
        if (!mBfDialog.isShowing()) {
            mBfDialog.show();
        }
    }

    /**
     * Text, buttons and the submitType captured by the listener are set only when the dialog is
     * first built, so later calls show that first dialog again with its original message and
     * action.
     */
    private void createBfDialog(final String data, final int submitType) {
        if (mBfDialog == null) {
            mBfDialog = new CstDialog(getActivity());
            mBfDialog.setSure("确定");
            mBfDialog.setCancel("取消");
            String msg = null;
            // Type 0 speaks of breakfast delivery, types 1 and 2 of west-man; any other value
            // leaves the message null.
            if (submitType == 0) {
                msg = "您已经是" + data + "的早餐童子\n是否继续申请其他楼栋？";
            } else if (submitType == 1 || submitType == 2) {
                msg = "您已经是" + data + "的西游侠\n是否继续申请其他楼栋？";
            }
            mBfDialog.setTitleImitateIos("", msg);
            mBfDialog.setCanceledOnTouchOutside(false);
            mBfDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mBfDialog.isShowing()) {
                        mBfDialog.dismiss();
                    }
                    // Sure dismisses first, then starts the application matching submitType: 0
                    // breakfast, 1 west-man, 2 new west-man.
                    if (submitType == 0) {
                        //跳转到早餐申请
                        mPresenter.toApplyBfboy();
                    } else if (submitType == 1) {
                        mPresenter.toApplyWestMan();
                    } else if (submitType == 2) {
                        mPresenter.toApplyWestManNew();
                    }

                }

                @Override
                public void onClickCancel() {
                    if (mBfDialog.isShowing()) {
                        mBfDialog.dismiss();
                    }
                }
            });
        }

    }


    @Override
    protected String getPageName() {
        return "俺来买-俺要加入申请第一步";
    }
}
