/*
 * Collects a reason for deleting the account and submits the deletion request. A radio group maps
 * the selected option to reasonType and shows the free-text field only for the last option. The
 * confirm button validates the choice, asks for confirmation in a dialog and then calls
 * requestCommit. On success, the stored phone preference is cleared, the user is logged out and
 * the app returns to the main screen with the login screen opened over it.
 */
package cn.com.jalmevan.usercenter.setting.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBinding;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AccountUnregisterConfirmFragment extends BaseBindingFragment {

    private UsercenterFragmentUnregisterConfirmBinding mBinding;

    @Override
    public void initToolBar() {
        setCenter("注销账号");
        // Back leaves through finishAll rather than closing only this fragment.
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.usercenter_fragment_unregister_confirm, container, false);
        return mBinding.getRoot();
    }

    /**
     * Stays 0 until a radio button is checked, and checkCanNext refuses to continue while it is 0.
     */
    private int reasonType = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCanNext()) {
                    // The request is only sent from the dialog's sure button; cancel does nothing
                    // and leaves the form as it was.
                    DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "注销账号", "确认注销账号，注销后将不可恢复", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object msg) {
                            requestCommit();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
            }
        });
        mBinding.rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Options 1 and 2 both send type 1, option 3 sends type 2, and option 4 sends type
                // 3 with the text field shown. Leaving option 4 hides the field but keeps its
                // text.
                if (checkedId == R.id.rb_reason_1 || checkedId == R.id.rb_reason_2) {
                    reasonType = 1;
                    mBinding.etOtherReason.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_reason_3) {
                    reasonType = 2;
                    mBinding.etOtherReason.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_reason_4) {
                    mBinding.etOtherReason.setVisibility(View.VISIBLE);
                    reasonType = 3;
                }
            }
        });
    }

    private boolean checkCanNext() {
        if (reasonType <= 0) {
            AlyToast.show("您还没有选择原因哦");
            return false;
        }
        // Only type 3 requires text; input of only spaces counts as empty because of the trim.
        if (reasonType == 3) {
            String reason = mBinding.etOtherReason.getText().toString().trim();
            if (NoNullUtils.isEmpty(reason)) {
                AlyToast.show("请填写您的原因哦");
                return false;
            }

        }
        return true;
    }

    private void requestCommit() {
        // The trimmed other-reason text is read for every type and sent together with reasonType.
        request(RequestParemUtils.getUnregisterApplyNew(reasonType, mBinding.etOtherReason.getText().toString().trim()), new BaseFragment.LodingRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                // Clears the stored phone number, logs out, clears back to the main activity and
                // then starts login on top of it.
                SharedPreferencesUtils.setPreferences("phonenum", "phonenum", "");
                UserInfoSettingUtils.loginOut();
                JumpUtils.toMainActivityClearTop(mActivity, null);
                JumpUtils.toLoginActivity(mActivity);
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed request shows the server message as a toast; success needs none because
                // the screen is left.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

}
