/*
 * Shows the account-unregister screen and switches it between two states according to what the
 * server reports. initSuccessView fills in the masked phone number of the stored user, wires the
 * buttons and the agreement link, and then calls requestStatus, which shows layoutNormal or
 * layoutApplying. Confirming opens a dialog and then calls requestApply; on success that calls
 * onReloadData, which calls requestStatus again, so the screen moves to the applying state.
 * Cancelling calls requestApplyCancel, which closes everything on success. In all three requests,
 * onEnd runs the base handling first and then toasts the server message when the request failed.
 */
package cn.com.jalmevan.usercenter.setting.security;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.UsercenterFragmentUnregisterBinding;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * function:注销账号页面
 */
public class AccountUnregisterFragment extends BaseBindingLoadingFragment<UsercenterFragmentUnregisterBinding> {

    @Override
    public void initToolBar() {
        // The back arrow calls finishAll rather than just leaving this fragment, so the whole flow
        // closes.
        setCenter("注销账号");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.usercenter_fragment_unregister;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        UserBean user = UserInfoSettingUtils.getUserBean();
        // The title is only filled in when a stored user exists; otherwise the layout's default
        // text stays.
        if (user != null) {
            NoNullUtils.setText(mBinding.tvUnregisterTitle, "将" + user.getHideMp() + "所绑定的账号注销");
        }
        mBinding.confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only after the user confirms in the hint dialog; cancelling
                // the dialog does nothing.
                DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "提交注销账号申请？", "", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        requestApply();
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike applying, cancelling an application goes straight to the server with no
                // confirmation dialog.
                requestApplyCancel();
            }
        });
        SpannableString sp = new SpannableString("点击“注销”即代表您同意《用户注销协议》");
        // The span runs from index 12 to 20 of the 20-character string, which covers exactly
        // 《用户注销协议》, brackets included. Changing the wording means recounting these offsets, or the
        // link will cover the wrong characters.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacyLogout(), "用户注销协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Recolours the link green and removes ClickableSpan's default underline.
                ds.setColor(getResources().getColor(R.color.green_26ad60));
                ds.setUnderlineText(false);
            }
        }, 12, 20, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvRule.setText(sp);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would do nothing.
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        requestStatus();
    }

    /**
     * 获取注销状态
     */
    private void requestStatus() {
        request(RequestParemUtils.getUnregisterStatus(), new LodingRequestListner<AccountUnregisterStatusBean>(AccountUnregisterStatusBean.class) {
            @Override
            public boolean onSuccess(AccountUnregisterStatusBean bean) throws Exception {
                // Only a status of 0 shows the normal layout with the apply button. Every other
                // value is treated as a pending application and shows its creation time.
                if (bean.getStatus() == 0) {
                    mBinding.layoutNormal.setVisibility(View.VISIBLE);
                    mBinding.layoutApplying.setVisibility(View.GONE);
                } else {
                    mBinding.layoutNormal.setVisibility(View.GONE);
                    mBinding.layoutApplying.setVisibility(View.VISIBLE);
                    mBinding.tvApplyTime.setText("注销申请时间：" + bean.getCreatedAt());
                }
                // Returns the base listener's result so that its own success handling still runs
                // after the views are updated.
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                // The base onEnd runs first, and the toast is added only for failed results.
                if (!rm.isSuccess()) {
                    AlyToast.show(rm.getMessage());
                }
            }
        });
    }

    /**
     * 申请注销
     */
    private void requestApply() {
        request(RequestParemUtils.getUnregisterApply(), new LodingRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                // Reloading the status, rather than changing views here, lets the server decide
                // which layout to show next.
                onReloadData();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                if (!rm.isSuccess()) {
                    AlyToast.show(rm.getMessage());
                }
            }
        });
    }

    /**
     * 取消申请
     */
    private void requestApplyCancel() {
        request(RequestParemUtils.getUnregisterCancel(), new LodingRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                // A successful cancellation closes the whole flow instead of refreshing this
                // screen.
                finishAll();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage rm) {
                super.onEnd(rm);
                if (!rm.isSuccess()) {
                    AlyToast.show(rm.getMessage());
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        requestStatus();
    }
}
