/*
 * A form that adds or edits a withdrawal Alipay account. Edit mode is chosen when a "key-bean"
 * parcelable is passed in: it sets the title and prefills the fields, with the mobile number and
 * ID number decrypted through AES128Utils. Confirm runs inputCheck, which copies the field values
 * into member fields. requestAddAccount then builds edit or add parameters from those fields and
 * sends them. On success the screen finishes with a result and shows a toast.
 */
package cn.com.jalmevan.takeout.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.TakeoutWithdrawAccountEditFragmentBinding;
import cn.com.jalmevan.model.wallet.UserAccountBindInfoGetBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class TakeoutWithdrawAccountEditFragment extends BaseBindingLoadingFragment<TakeoutWithdrawAccountEditFragmentBinding> {

    private UserAccountBindInfoGetBean oldBean;
    private String inputAliAccountName;
    private String phone;
    private String inputAliAccountCode;
    private String inputCertIdNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were supplied; without a "key-bean" entry oldBean is null and the form
        // works in add mode.
        oldBean = getArguments().getParcelable("key-bean");

    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        if (oldBean != null) {
            topBanner.setCentre(null, "修改帐号", null);
        } else {
            topBanner.setCentre(null, "添加帐号", null);
        }

    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    /**
     * There is nothing to reload because the form never fetches data.
     */
    @Override
    public void onReloadData() {
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.takeout_withdraw_account_edit_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        if (oldBean != null) {
            // The account is prefilled in both fields, so the match check passes unless the user
            // edits one of them.
            mBinding.etAlipayAccount
                    .setText(oldBean.getThirdAccountId());
            mBinding.etAlipayAccountConfirm
                    .setText(oldBean.getThirdAccountId());
            mBinding.etName
                    .setText(oldBean.getName());
            // Mobile and ID number are stored encrypted and shown decrypted.
            mBinding.etMp
                    .setText(AES128Utils.decrypt(oldBean.getMobile_encryption()));
            mBinding.etIdNo
                    .setText(AES128Utils.decrypt(oldBean.getCertNo_encryption()));
        }
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAccount();
            }
        });
        showSuccessView();
    }

    private void bindAccount() {
        if (!inputCheck()) {
            return;
        }
        requestAddAccount();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error is shown.
     * Example: account "a" with confirmation "b" shows the mismatch message, and the name is never
     * read. The member fields are filled along the way, so requestAddAccount must only run after
     * this returns true.
     */
    private boolean inputCheck() {
        String errorHint = "";
        // Only the phone number is trimmed; the account comparison is exact, so a trailing space
        // counts as a mismatch.
        phone = mBinding.etMp.getText().toString().trim();
        //1.校验用户输入支付宝账号
        inputAliAccountCode = mBinding.etAlipayAccount.getText().toString();
        if (TextUtils.isEmpty(inputAliAccountCode)) {
            errorHint = "请输入支付宝账号";
        } else {
            //2.校验用户再次输入支付宝账号
            if (TextUtils.isEmpty(mBinding.etAlipayAccountConfirm.getText().toString())) {
                errorHint = "请再次输入支付宝账号";
            } else {
                if (!mBinding.etAlipayAccount.getText().toString()
                        .equals(mBinding.etAlipayAccountConfirm.getText().toString())) {
                    errorHint = "支付宝账号两次输入不相同";
                } else {
                    //3.校验姓名，手机号，身份证号
                    inputAliAccountName = mBinding.etName.getText().toString();
                    if (TextUtils.isEmpty(inputAliAccountName)) {
                        errorHint = "请输入姓名";
                    } else {
                        if (TextUtils.isEmpty(phone)) {
                            errorHint = "请输入手机号码";
                        } else {
                            // Only the length is checked: any 11 characters pass.
                            if (phone.length() != 11) {
                                errorHint = "手机号码不正确";
                            } else {
                                inputCertIdNumber = mBinding.etIdNo.getText().toString();
                                if (TextUtils.isEmpty(inputCertIdNumber)) {
                                    errorHint = "请输入身份证号";
                                }
                            }

                        }

                    }

                }

            }

        }

        if (!TextUtils.isEmpty(errorHint)) {
            AlyToast.show(errorHint);
            return false;
        }
        return true;
    }
    /**
     * 添加或修改账户
     */
    private void requestAddAccount() {
        RequestParem paream;
        if (oldBean != null) {
            // Editing sends the existing bind id; all other arguments match the add request.
            paream = WalletParemUtils.getWalletEditAccount(oldBean.getAccountBindId(),
                    null, 5, inputAliAccountCode, inputAliAccountName,
                    phone, null,  null, null,
                    6, inputCertIdNumber);
        } else {
            paream = WalletParemUtils
                    .getWalletAddAccount(null, 5, inputAliAccountCode,
                            inputAliAccountName, phone, null,
                            null, null, 6,
                            inputCertIdNumber);
        }
        request(paream, new BaseFragment.LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    // The toast is shown after the screen finishes with its result, so it still
                    // appears on the previous screen.
                    finishFragmentWithResult();
                    if (oldBean != null) {
                        AlyToast.show("修改成功");
                    } else {
                        AlyToast.show("添加成功");
                    }
                } else {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

}
