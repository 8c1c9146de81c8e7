/*
 * Shows the wallet settings page, whose one action is unregistering the wallet. The "key-boolean"
 * argument decides what a tap on the unregister row does: without it the tap only shows a hint
 * dialog, and with it the tap opens a confirm dialog fragment that collects a mobile number and an
 * SMS code. Those values go to unregisterRequest. When that request succeeds it dismisses the
 * dialog, posts JalmevanWalletRegisterSuccessEvent on the default EventBus and calls finishAll.
 * The dialog is kept in a field, and initView finds it again by its "removeDialog" tag.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletRegisterSuccessEvent;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentSettingBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：设置注销钱包
 */
public class JalmevanWalletSettingFragment extends BaseBindingFragment {

    AnlaiyewalletFragmentSettingBinding mBinding;
    JalmevanWalletRemoveCardOrUnregisterDialogFragment removeCardDialogFragment;
    /**
     * Defaults to false. A page opened with no arguments, or without "key-boolean", can only show
     * the withdraw-first hint and never reaches the unregister request.
     */
    private boolean canUnregister = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar style through BarUtils, with a white colour, before the view is
        // built.
        BarUtils.setStyle(mActivity,false,true,Color.parseColor("#ffffff"));
        if (getArguments()!=null){
            canUnregister = getArguments().getBoolean("key-boolean", false);
        }
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater,
                R.layout.anlaiyewallet_fragment_setting, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("钱包设置");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.layoutUnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When unregistering was not allowed, the tap ends after a one-button hint dialog
                // whose callbacks do nothing.
                if (!canUnregister){
                    DialogUtil.showAppHintDialog(mActivity, "知道了",
                            null, "提示", "为保障您的财产安全，请先将余额全部提现再进行注销",
                            new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object value) {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                // Creates the dialog with mode 1 and an empty string. Its confirm callback passes
                // the entered mobile and SMS code straight on, and the field lets onSuccess
                // dismiss this instance later.
                removeCardDialogFragment = JalmevanWalletRemoveCardOrUnregisterDialogFragment.newInstance(1
                        , "", new JalmevanWalletRemoveCardOrUnregisterDialogFragment.OnConfrimClickListener() {
                    @Override
                    public void onConfrimClick(String mobile, String smsCode) {
                        unregisterRequest(mobile, smsCode);
                    }
                });
                // This tag must match the findFragmentByTag lookup below; if either is renamed, a
                // re-created dialog no longer gets its listener.
                removeCardDialogFragment.show(getFragmentManager(), "removeDialog");
            }
        });
        // A dialog brought back over this page made anew (a rotation or a restored process) has
        // lost its listener; it gets the unregister one again.
        removeCardDialogFragment = (JalmevanWalletRemoveCardOrUnregisterDialogFragment) getFragmentManager().findFragmentByTag("removeDialog");
        if (removeCardDialogFragment != null) {
            removeCardDialogFragment.setOnConfrimClickListener(new JalmevanWalletRemoveCardOrUnregisterDialogFragment.OnConfrimClickListener() {
                @Override
                public void onConfrimClick(String mobile, String smsCode) {
                    unregisterRequest(mobile, smsCode);
                }
            });
        }
    }

    /**
     * Builds the unregister parameters from the dialog's mobile and SMS code and sends them
     * through mNetInterface. Only the dialog's confirm callback calls this method.
     */
    private void unregisterRequest(String mobile, String smsCode) {
        RequestParem param2 = JalmevanWalletRequestParamUtils.getJalmevanWalletUnregister(mobile,
                smsCode);
        mNetInterface.doRequest(param2, new TagRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.show("注销成功");
                // The field is set only when the dialog was shown or found by its tag, so the null
                // check keeps dismiss from failing when neither happened.
                if (removeCardDialogFragment != null) {
                    removeCardDialogFragment.dismiss();
                }
                EventBus.getDefault().post(new JalmevanWalletRegisterSuccessEvent());
                finishAll();
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only failures are shown here, using the server's message. The success toast
                // comes from onSuccess.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

}
