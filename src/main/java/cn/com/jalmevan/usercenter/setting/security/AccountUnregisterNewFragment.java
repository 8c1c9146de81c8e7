/*
 * Shows the newer account-unregister screen, where the texts come from the server and the
 * agreement must be ticked before checking can start. initSuccessView sets the title from the
 * stored user's masked phone, wires the confirm button and the agreement link, and then calls
 * requestStatus. The info that request fetches overwrites the title and fills the hint paragraphs
 * and the document list. It is also stored in mAccountUnregisterInfoBean. When the checkbox is
 * ticked, confirming passes that stored bean to AccountCheckDialogFragment.
 */
package cn.com.jalmevan.usercenter.setting.security;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBinding;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * function:注销账号页面
 */
public class AccountUnregisterNewFragment extends BaseBindingLoadingFragment<UsercenterFragmentUnregisterNewBinding> {
    /**
     * Holds the last info fetched by requestStatus and is handed to the check dialog. It stays
     * null until the first request succeeds.
     */
    private AccountUnregisterInfoBean mAccountUnregisterInfoBean;

    @Override
    public void initToolBar() {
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
        return R.layout.usercenter_fragment_unregister_new;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        UserBean user = UserInfoSettingUtils.getUserBean();
        if (user != null) {
            NoNullUtils.setText(mBinding.tvUnregisterTitle, "将" + user.getHideMp() + "所绑定的账号注销");
        }
        mBinding.confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when checkCanNext passes; it is shown through the fragment
                // manager with the tag "check".
                if (checkCanNext()) {
                    AccountCheckDialogFragment.newInstance(mAccountUnregisterInfoBean, new AccountCheckDialogFragment.OnCompleteListenter() {
                        @Override
                        public void onComplete() {

                        }
                    }).show(getFragmentManager(), "check");
                }
            }
        });
        SpannableString sp = new SpannableString("我已阅读并同意《俺来也账户注销协议》");
        // Indices 7 to 18 of this 18-character string cover exactly 《俺来也账户注销协议》, brackets
        // included. The offsets must be recounted if the wording changes.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getUcPrivacyLogout(), "俺来也账户注销协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0064FF"));
                ds.setUnderlineText(false);
            }
        }, 7, 18, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvRule.setText(sp);
        // LinkMovementMethod is needed for the TextView to deliver taps to the ClickableSpan.
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        requestStatus();
    }

    /**
     * Returns true when the agreement checkbox is ticked; otherwise it toasts a reminder and
     * returns false.
     */
    private boolean checkCanNext() {
        if (mBinding.agreeCb.isChecked()) {
            return true;
        }

        AlyToast.show("您还没有同意注销协议哦");
        return false;
    }

    /**
     * 获取注销相关信息
     */
    private void requestStatus() {
        request(RequestParemUtils.getUnregisterInfo(), new LodingRequestListner<AccountUnregisterInfoBean>(AccountUnregisterInfoBean.class) {
            @Override
            public boolean onSuccess(AccountUnregisterInfoBean bean) throws Exception {
                mAccountUnregisterInfoBean = bean;
                // The server title replaces the phone-based title set earlier in initSuccessView.
                mBinding.tvUnregisterTitle.setText(bean.getTitle());
                mBinding.tvHintHead.setText(bean.getParagraph1());
                mBinding.tvHintFoot.setText(bean.getParagraph2());
                mBinding.tvContent.setText(bean.getPaperworkListStr());
                return super.onSuccess(bean);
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
