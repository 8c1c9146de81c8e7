/*
 * Drives the account-unregister flow. On start it fetches the unregister status and switches
 * between a normal layout and an applying layout, from which the user can submit or withdraw a
 * request. Submitting needs the agreement checkbox ticked and a confirm dialog, while withdrawing
 * calls the server straight away. After either request succeeds, onReloadData() runs
 * requestStatus() again, so the layout is refreshed from the server rather than toggled locally.
 * All three calls send the login token, the user id and the fixed value 4, are bound to the
 * fragment lifecycle, run on the io scheduler and deliver results on the main thread.
 */
package cn.com.telsalia.transaction.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.telsalia.commony.utils.DialogUtil;
import cn.com.telsalia.commony.utils.UserInfoUtils;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseBindingLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.UsercenterFragmentUnregisterBinding;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountUnregisterFragment extends BaseBindingLoadingRxFragment<UsercenterFragmentUnregisterBinding> {

    UsercenterFragmentUnregisterBinding binding;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("注销账号");
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.usercenter_fragment_unregister;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        YijinjingUserInfoBean userInfoBean = UserInfoUtils.getShopInfoBean();
        if (userInfoBean != null) {
            // The title embeds getHideMobile(), not the full number, and is left untouched when no
            // shop info exists.
            NoNullUtils.setText(mBinding.yjjTvUnregisterTitle, "将" + userInfoBean.getHideMobile() + "所绑定的账号注销");
        }
        mBinding.yjjConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the agreement box is checked, a tap only shows a toast. After that, only
                // the dialog's sure button sends the request; cancel just closes the dialog.
                if (checkCanNext()) {
                    DialogUtil.showAppHintDialog(Color.parseColor("#4A4A4A"), Color.parseColor("#787878"), mActivity,
                            "确定", "取消", "提交注销账号申请？", "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object o) {
                                    requestApply();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }
            }
        });

        mBinding.yjjCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawing has no confirm step and no checkbox check, unlike submitting.
                requestApplyCancel();
            }
        });

        SpannableString spannableString = new SpannableString("我已阅读并同意《易筋经账户注销协议》");
        // The clickable range 7 to 18 (end exclusive) covers the 11 characters from the opening 《
        // through the closing 》 of the 18-character string, so only the bracketed agreement title
        // acts as a link. Changing the text means recounting these indices.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpTransactionUtils.toWebViewActivity(mActivity, BaseUrlAddressYJJ.getYiJinJingUnregisterPolicyUrl(), "易筋经账户注销协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState replaces the default link look with blue text and no
                // underline.
                ds.setColor(Color.parseColor("#0064FF"));
                ds.setUnderlineText(false);
            }

        }, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.yjjTvRule.setText(spannableString);
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        mBinding.yjjTvRule.setMovementMethod(LinkMovementMethod.getInstance());
        // The first status request runs at the end of setup, once every listener is in place.
        requestStatus();
    }

    /**
     * Guards the submit path: it returns true only when the checkbox is ticked, and otherwise it
     * explains the refusal with a toast.
     */
    private boolean checkCanNext() {
        if (mBinding.yjjAgreeCb.isChecked()) {
            return true;
        }
        AlyToast.show("您还没有同意注销协议哦");
        return false;
    }

    /**
     * Loads the current unregister status and shows the loading view while the request is in
     * flight. On error it toasts the message and shows the error view built from the same result.
     */
    private void requestStatus() {
        PurchaseRetrofit.getJalmevanUserBaseService().logoutStatus(YijinjingCoreConstant.getLoginToken(), YijinjingCoreConstant.userId, 4)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<AccountUnregisterStatusBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.toResultMsg().getMessage());
                        showOtherErrorView(e.toResultMsg());
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLodingView();
                    }

                    @Override
                    public void onSuccess(AccountUnregisterStatusBean accountUnregisterStatusBean) {
                        showSuccessView();
                        // Status 0 shows the normal layout with the submit controls. Every other
                        // value is treated as a pending request and shows the applying layout with
                        // its creation time; for example, status 1 hides yjjLayoutNormal and
                        // prints the apply time.
                        if (accountUnregisterStatusBean.getStatus() == 0) {
                            mBinding.yjjLayoutNormal.setVisibility(View.VISIBLE);
                            mBinding.yjjLayoutApplying.setVisibility(View.GONE);
                        } else {
                            mBinding.yjjLayoutNormal.setVisibility(View.GONE);
                            mBinding.yjjLayoutApplying.setVisibility(View.VISIBLE);
                            mBinding.yjjTvApplyTime.setText("注销申请时间：" + accountUnregisterStatusBean.getCreatedAt());
                        }
                    }
                });
    }

    /**
     * Submits the unregister application behind a wait dialog, which is dismissed on both the
     * success path and the error path.
     */
    private void requestApply() {
        PurchaseRetrofit.getJalmevanUserBaseService().applyUnregister(YijinjingCoreConstant.getLoginToken(), YijinjingCoreConstant.userId, 4)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onErr(ResultException e) {
                        dismissWaitDialog();
                        AlyToast.show(e.toResultMsg().getMessage());
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showWaitDialog("请求中...");
                    }

                    @Override
                    public void onSuccess(String string) {
                        AlyToast.show("提交成功");
                        dismissWaitDialog();
                        // Reloading the status here is what swaps the screen to the applying
                        // layout after a successful submission.
                        onReloadData();
                    }
                });
    }


    /**
     * Mirrors requestApply() against the cancel endpoint, including the wait-dialog handling and
     * the status reload on success.
     */
    private void requestApplyCancel() {
        PurchaseRetrofit.getJalmevanUserBaseService().cancelUnregister(YijinjingCoreConstant.getLoginToken(), YijinjingCoreConstant.userId, 4)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onErr(ResultException e) {
                        dismissWaitDialog();
                        AlyToast.show(e.toResultMsg().getMessage());
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showWaitDialog("请求中...");
                    }

                    @Override
                    public void onSuccess(String string) {
                        AlyToast.show("提交成功");
                        dismissWaitDialog();
                        onReloadData();
                    }
                });
    }


    /**
     * Also serves as the reload hook after a submit or cancel, so any reload re-runs the status
     * request with its loading view.
     */
    @Override
    public void onReloadData() {
        requestStatus();
    }


}
