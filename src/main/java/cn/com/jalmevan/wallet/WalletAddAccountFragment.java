/*
 * Binds a new Alipay or bank card account, or edits an existing one, after checking the input,
 * asking for confirmation and getting a password token. onCreate reads the arguments: a bean
 * selects edit mode, and a type of 5 or 2 fixes the account type. initView then sets the type,
 * shows the matching input block and, when editing, fills in the old values. The picker pages for
 * account type, bank and branch report back through onActivityResult, which updates accountType,
 * bankName and the branch fields. Submitting runs inputCheck, a confirm dialog,
 * PasswordHelper.authPw and then requestAddAccount, which sends an add or an edit request and
 * finishes with a result on success.
 */
package cn.com.jalmevan.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.model.wallet.UserAccountBindInfoGetBean;
import cn.com.jalmevan.model.wallet.WalletAccountTypeBean;
import cn.com.jalmevan.model.wallet.WalletBankBean;
import cn.com.jalmevan.model.wallet.WalletBankBranchBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.CommomUserInfoSettingUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.wallet.helper.PasswordHelper;
import cn.com.jalmevan.wallet.utils.OnTokenSimpleResult;
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;
import cn.com.comlibs.databinding.WalletFragmentAddAccountBinding;

/**
 * 绑定账户 页面
 */
public class WalletAddAccountFragment extends BaseBindingFragment implements View.OnClickListener {
    private WalletFragmentAddAccountBinding mBinding;
    /**
     * Holds the raw phone number from the user profile, set by getPhone. It is sent only with
     * Alipay requests and must be 11 characters long for the Alipay check to pass.
     */
    private String phone;

    private String inputAliAccountCode;//支付宝账户
    private String inputAliAccountName;//支付宝姓名
    private String inputBankAccountCode;//银行卡账户
    private String inputBankAccountName;//银行卡姓名

    /**
     * Any value other than 5 is treated as a bank card by setData, inputCheck and
     * requestAddAccount.
     */
    private int accountType = 5;//勾选账户类型 5:支付宝 2:银行卡
    private String bankName;
    private String bankBranchName;
    private String bankBranchCode;

    //修改操作
    private int canChooseType = -1;
    /**
     * Non-null only in edit mode. It switches the title, blocks changing the type, prefills the
     * fields and makes requestAddAccount send an edit request carrying its accountBindId.
     */
    private UserAccountBindInfoGetBean oldBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when "key-int" is missing, so such arguments leave the type
            // selectable just as -1 does; only 5 or 2 lock it.
            canChooseType = getArguments().getInt("key-int");
            oldBean = getArguments().getParcelable("key-bean");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            if (null != oldBean) {
                topBanner.setCentre(null, "修改帐号", null);
            } else {
                topBanner.setCentre(null, "添加帐号", null);
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.wallet_fragment_add_account, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.btnAction.setOnClickListener(this);
        mBinding.tvChooseAccountType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == oldBean) {//修改操作时不允许修改
                    JumpUtils.toWalletSelectAccountTypeFragment(mActivity);
                }
            }
        });
        //选择银行类型跳往银行列表
        mBinding.tvChooseBankcardBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWalletSelectBankFragment(mActivity);
            }
        });
        mBinding.tvChooseBankcardChildCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch search needs a bank name, which is passed on to the search page.
                if (NoNullUtils.isEmpty(bankName)) {
                    AlyToast.show("请先选择银行卡的开户行");
                    return;
                }
                JumpUtils.toWalletSelectBankBranchSearchFragment(mActivity, bankName);
            }
        });
        // getPhone also stores the raw number in phone as a side effect; without this call phone
        // stays null and the Alipay check fails with the phone message.
        mBinding.tvPhoneInput.setText(getPhone());

        //默认类型
        if (canChooseType == 5) {
            // A canChooseType of 5 or 2 fixes the type, disables the type picker and removes its
            // arrow; any other value starts at Alipay with the picker enabled and an arrow on the
            // right.
            accountType = 5;
            mBinding.tvChooseAccountType.setEnabled(false);
            NoNullUtils.removeTextViewDrawable(mBinding.tvChooseAccountType);
        } else if (canChooseType == 2) {
            accountType = 2;
            mBinding.tvChooseAccountType.setEnabled(false);
            NoNullUtils.removeTextViewDrawable(mBinding.tvChooseAccountType);
        } else {
            accountType = 5;
            mBinding.tvChooseAccountType.setEnabled(true);
            NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvChooseAccountType, R.drawable.club_icon_right_arrow_black);
        }
        // setData runs before setOldData, so the visible block matches accountType before old
        // values are filled into it.
        setData();

        setOldData();
    }


    //根据账户类型切换显示的输入区域
    private void setData() {
        // Only two layouts exist: 5 shows the Alipay block, and any other value shows the bank
        // card block and labels the type field to match.
        if (accountType == 5) {//支付宝
            mBinding.layoutAlipayInfo.setVisibility(View.VISIBLE);
            mBinding.layoutBankcardInfo.setVisibility(View.GONE);
            NoNullUtils.setText(mBinding.tvChooseAccountType, "支付宝账号");
        } else {//银行卡
            mBinding.layoutAlipayInfo.setVisibility(View.GONE);
            mBinding.layoutBankcardInfo.setVisibility(View.VISIBLE);
            NoNullUtils.setText(mBinding.tvChooseAccountType, "银行卡号");
        }


    }


    /**
     * Prefills from oldBean only when editing, using accountType as fixed in initView. The Alipay
     * account goes into both the input and the confirm field, so the equality check passes if left
     * unchanged. For a bank card, the bank and branch are also restored, so inputCheck finds them
     * set.
     */
    public void setOldData() {
        if (null != oldBean) {
            if (accountType == 5) {//支付宝
                mBinding.editAlipayAcountInput.setText(oldBean.getThirdAccountId());
                mBinding.editAlipayAcountConfirm.setText(oldBean.getThirdAccountId());
                mBinding.editNameInput.setText(oldBean.getName());
            } else {//银行卡
                mBinding.editBankcardAcountInput.setText(oldBean.getThirdAccountId());
                mBinding.editBankcardNameInput.setText(oldBean.getName());


                bankName = oldBean.getBankName();
                bankBranchName = oldBean.getBranchName();
                // String concatenation turns the branch number into the text kept in
                // bankBranchCode.
                bankBranchCode = oldBean.getBranchNo() + "";
                mBinding.tvChooseBankcardBankName.setText(bankName);
                mBinding.tvChooseBankcardChildCode.setText(bankBranchName);
                mBinding.tvBankcardChildcode.setText(bankBranchCode);

            }
        }


    }


    /**
     * Returns the phone for display, grouped 3-4-4 when it has 11 characters: for example,
     * 12345678901 becomes "123 4567 8901". The second insert uses index 8 because the first space
     * has already shifted the text. Other lengths are returned unchanged, and the result may be
     * null when no number was loaded.
     */
    private String getPhone() {
        UserBean userInfoBean = CommomUserInfoSettingUtils.getUserBean();
        if (null != userInfoBean) {
            phone = userInfoBean.getRealMp();
        }
        if (null != phone) {
            if (phone.length() == 11) {
                StringBuilder builder = new StringBuilder(phone);
                builder.insert(3, " ");
                builder.insert(8, " ");
                return builder.toString();
            }
            return phone;
        }
        return phone;
    }


    /**
     * Checks the fields of the current type in order and toasts only the first failing message,
     * keeping the entered account and name in fields for requestAddAccount. Alipay needs the
     * account, a matching confirmation, a name and an 11-character phone. A bank card needs the
     * card number, an account name, a bank and a branch code, and its phone is not checked.
     */
    private boolean inputCheck() {
        String msg = "";
        if (accountType == 5) {//支付宝账号
            inputAliAccountCode = mBinding.editAlipayAcountInput.getText().toString();//用户输入的支付宝账号
            if (TextUtils.isEmpty(inputAliAccountCode)) {
                msg = "请输入支付宝账号";
            } else if (TextUtils.isEmpty(mBinding.editAlipayAcountConfirm.getText().toString())) {
                msg = "请再次输入支付宝账号";
            } else if (!mBinding.editAlipayAcountInput.getText().toString()
                    .equals(mBinding.editAlipayAcountConfirm.getText().toString())) {
                msg = "支付宝账号两次输入不相同";
            } else {
                inputAliAccountName = mBinding.editNameInput.getText().toString();
                if (TextUtils.isEmpty(inputAliAccountName)) {
                    msg = "请输入姓名";
                } else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    msg = "手机号码不正确";
                }
            }

            if (!TextUtils.isEmpty(msg)) {
                AlyToast.show(msg);
                return false;
            }
            return true;
        } else {//银行卡
            inputBankAccountCode = mBinding.editBankcardAcountInput.getText().toString();
            if (TextUtils.isEmpty(inputBankAccountCode)) {
                msg = "请输入您的银行卡号";
            } else {
                inputBankAccountName = mBinding.editBankcardNameInput.getText().toString();
                if (TextUtils.isEmpty(inputBankAccountName)) {
                    msg = "请输入银行卡的账户名称";
                } else if (TextUtils.isEmpty(bankName)) {
                    msg = "请选择银行卡的开户行";
                } else if (NoNullUtils.isEmpty(bankBranchCode)) {
                    msg = "请选择银行卡的支行";
                }
            }
            if (!TextUtils.isEmpty(msg)) {
                AlyToast.show(msg);
                return false;
            }
            return true;
        }

    }

    /**
     * Builds an add or edit request from accountType and oldBean. Alipay sends type 5 with the
     * phone and no bank fields; anything else sends type 2 with bank name, branch name and branch
     * code but no phone. Edit requests also carry oldBean's accountBindId. The fields read here
     * are filled by inputCheck, and this method is reached only after that check passes.
     */
    private void requestAddAccount(String pwToken) {
        RequestParem requestParem = null;
        if (accountType == 5) {
            if (null != oldBean) {//修改账户
                requestParem = WalletParemUtils.getWalletEditAccount(oldBean.getAccountBindId(), pwToken, 5, inputAliAccountCode, inputAliAccountName, phone, null, null, null, null, null);
            } else {//添加账户
                requestParem = WalletParemUtils.getWalletAddAccount(pwToken, 5, inputAliAccountCode, inputAliAccountName, phone, null, null, null, null, null);
            }
        } else {
            if (null != oldBean) {//修改账户
                requestParem = WalletParemUtils.getWalletEditAccount(oldBean.getAccountBindId(), pwToken, 2, inputBankAccountCode, inputBankAccountName, null, bankName, bankBranchName, bankBranchCode, null, null);
            } else {//添加账户
                requestParem = WalletParemUtils.getWalletAddAccount(pwToken, 2, inputBankAccountCode, inputBankAccountName, null, bankName, bankBranchName, bankBranchCode, null, null);
            }
        }
        request(requestParem, new BaseFragment.LdingDialogRequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage dataList) {
                super.onEnd(dataList);
                if (dataList.isSuccess()) {
                    finishFragmentWithResult();
                    if (null != oldBean) {//修改账户
                        AlyToast.show("修改成功");
                    } else {//添加账户
                        AlyToast.show("添加成功");
                    }
                } else {
                    AlyToast.show(dataList.getMessage());
                }
            }
        });
    }

    private void bindAccount() {
        if (inputCheck()) {
            // Only the right button continues, dismissing the dialog before starting the password
            // check; the left button just cancels.
            new WalletDialog(mActivity).setTextContentView("请确保账号信息正确，提交后不可修改").setRightButton("确定", new WalletDialog.OnWalletDialogClick() {
                @Override
                public void onClick(View v, final WalletDialog d) {
                    d.dissmissNow();
                    requestAddAccountAfterAuthPw();
                }
            }).setLeftButton("取消").show();
        }
    }

    private void requestAddAccountAfterAuthPw() {
        // Runs the password check under the scope "ACCOUNT_BIND" and passes the token from
        // onSuccess to the request; nothing is sent unless onSuccess is called.
        PasswordHelper.authPw(this, new OnTokenSimpleResult() {
            @Override
            public void onSuccess(String pwToken) {
                requestAddAccount(pwToken);
            }
        }, "ACCOUNT_BIND");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_action) {
            bindAccount();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The request code tells which picker answered, and
        // each branch reads its bean from the "key-bean" extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == JumpUtils.REQUEST_CODE_WALLET_ACCOUNT_TYPE) {//选择账户类型
                if (null != data) {
                    WalletAccountTypeBean walletAccountType = data.getParcelableExtra("key-bean");
                    if (null != walletAccountType) {
                        // A new type only swaps the visible block; values already typed in either
                        // block are kept.
                        accountType = walletAccountType.getAccountType();
                        setData();
                    }
                }
            } else if (requestCode == JumpUtils.REQUEST_CODE_WALLET_BANK) {//选择开户行
                if (null != data) {
                    WalletBankBean walletAccountBank = data.getParcelableExtra("key-bean");
                    if (null != walletAccountBank) {
                        bankName = walletAccountBank.getBankName();
                        mBinding.tvChooseBankcardBankName.setText(walletAccountBank.getBankName());
                        // The branch fields are cleared because they belonged to the previously
                        // chosen bank.
                        bankBranchName = null;
                        bankBranchCode = null;
                        mBinding.tvChooseBankcardChildCode.setText("");
                        mBinding.tvBankcardChildcode.setText("");
                    }
                }
            } else if (requestCode == JumpUtils.REQUEST_CODE_WALLET_BANK_BRANCH) {//选择支行
                if (null != data) {
                    WalletBankBranchBean walletBankBranch = data.getParcelableExtra("key-bean");
                    if (null != walletBankBranch) {
                        bankBranchName = walletBankBranch.getBankBranchName();
                        bankBranchCode = walletBankBranch.getBankBranchNo();
                        mBinding.tvChooseBankcardChildCode.setText(walletBankBranch.getBankBranchName());
                        mBinding.tvBankcardChildcode.setText(walletBankBranch.getBankBranchNo());
                    }
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        return "钱包-绑定账户";
    }
}
