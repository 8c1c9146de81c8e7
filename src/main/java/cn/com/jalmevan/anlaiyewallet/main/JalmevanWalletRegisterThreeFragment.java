/*
 * Shows the last step of opening a wallet as one of three screens: a loading state, an
 * under-review notice or a success message. onCreate reads the starting state, an optional heading
 * and an optional hint from the fragment arguments, and initView(Bundle) passes that state to
 * setPageIndex. setPageIndex switches layouts and posts EventBus events. State -1 starts a
 * wallet-detail request whose reply can call setPageIndex again. pageIndex is shared by
 * setPageIndex, the toolbar back button and onFragmentBackPressd.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletPaySuccessEvent;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletRegisterSuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.WalletInfoBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentRegiserThreeBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包开户第三步的结果界面
 */
public class JalmevanWalletRegisterThreeFragment extends BaseBindingFragment {
    /**
     * Inflated in initView(LayoutInflater, ViewGroup); setPageIndex and both listeners use it, so
     * it must exist before initView(Bundle) runs.
     */
    AnlaiyewalletFragmentRegiserThreeBinding mBinding;
    //当前页面状态   -1是请求钱包信息，2是成功页，3是资料审核中
    private int pageIndex = 2;
    /**
     * Compared with confirmPassword in requestSetPw; both are reset to empty strings after a
     * mismatch or a failed request.
     */
    private String firstPassword;
    private String confirmPassword;

    /**
     * When non-null, the success state shows this as its heading and posts a pay-success event
     * instead of a register-success event.
     */
    private String title;
    /**
     * When non-null, it replaces the default success hint.
     */
    private String subTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same colour that initToolBar gives the top banner.
        BarUtils.setStyle(mActivity, false,
                true, Color.parseColor("#f8f8f8"));
        if (getArguments() != null) {
            // Falls back to 2 when "key-int" is absent, so a fragment opened without that key
            // shows the success state.
            pageIndex = getArguments().getInt("key-int", 2);
            title =getArguments().getString("key-title");
            subTitle =getArguments().getString("key-content");
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.anlaiyewallet_fragment_regiser_three, container, false);
        return mBinding.getRoot();
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch calls finishAll, so pageIndex does not change what the back icon
                // does.
                if (pageIndex == 3) {
                    finishAll();
                } else if (pageIndex == 2) {
                    finishAll();
                } else {
                    finishAll();
                }
            }
        });
        topBanner.setBackColor(Color.parseColor("#f8f8f8"));
        setCenter("我的钱包");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.viewStep.setStep(3);
        //根据传入的状态设置界面，-1时先隐藏所有控件并请求钱包信息
        setPageIndex(pageIndex);
        // The listener body is empty, so tapping this view does nothing.
        mBinding.tvNextOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBinding.tvSuccessConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

    }

    private void setPageIndex(int index){
        pageIndex = index;
        // State -1 hides every section and starts the request; the reply may call setPageIndex
        // again to show a result.
        if(index == -1){//第一次进来，隐藏所有视图在此进行请求操作
            mBinding.layoutPassword.setVisibility(View.GONE);
            mBinding.layoutSuccess.setVisibility(View.GONE);
            mBinding.viewStep.setVisibility(View.GONE);
            getMyWalletInfo();
        }else if( index == 3 ){
            //资料审核中
            mBinding.layoutPassword.setVisibility(View.GONE);
            mBinding.layoutSuccess.setVisibility(View.VISIBLE);
            mBinding.tvSuccess.setText("资料审核中，请稍后再尝试");
            NoNullUtils.removeTextViewDrawable(mBinding.tvSuccess);
            mBinding.tvSuccessHint.setVisibility(View.INVISIBLE);

            mBinding.viewStep.setVisibility(View.GONE);
            // The under-review state posts the same register-success event as a plain sign-up
            // success.
            EventBus.getDefault().post(new JalmevanWalletRegisterSuccessEvent());

        }else {
            //如果title不为空，则说明是支付成功，否则是开户成功
            mBinding.layoutPassword.setVisibility(View.GONE);
            mBinding.layoutSuccess.setVisibility(View.VISIBLE);
            // For example, with "key-title" in the arguments the heading shows that text, the step
            // view is hidden and only the pay-success event is posted.
            if(title!=null){
                mBinding.tvSuccess.setText(title);
                mBinding.viewStep.setVisibility(View.GONE);
                EventBus.getDefault().post(new JalmevanWalletPaySuccessEvent());
            }else {
                EventBus.getDefault().post(new JalmevanWalletRegisterSuccessEvent());
                mBinding.tvSuccess.setText("开户成功");
                mBinding.viewStep.setVisibility(View.VISIBLE);
            }
            // Both success branches add the top icon; state 3 removes it, so moving from 3 to 2
            // brings the icon back.
            NoNullUtils.setTextViewDrawableTop(mActivity, mBinding.tvSuccess, R.drawable.img_pay_succeed);
            if(subTitle!=null){
                mBinding.tvSuccessHint.setText(subTitle);
            }else {
                mBinding.tvSuccessHint.setText("您已成功开通俺来钱包服务");
            }
            mBinding.tvSuccessHint.setVisibility(View.VISIBLE);


        }
    }
    private void getMyWalletInfo() {
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletDetail();
        // Only status 5 or 7 moves the page to the success state; a null body or any other status
        // leaves the hidden layout that state -1 set up.
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<WalletInfoBean>(WalletInfoBean.class) {

            @Override
            public boolean onSuccess(WalletInfoBean data) throws Exception {
                if (data != null) {
                    if (data.getStatus() == 5) {
                        setPageIndex(2);
                    }else if (data.getStatus() == 7) {
                        setPageIndex(2);
                    }
                }
                // The base listener's return value is passed through unchanged.
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On a failed result the server message is shown as a warning toast; the page
                // stays as it was.
                if(!resultMessage.isSuccess()){
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });
    }

    private void requestSetPw() {
        // When the two entries differ, no request is sent: the state is set to 0 and the input and
        // both fields are cleared.
        if (!NoNullUtils.isEqule(firstPassword, confirmPassword)) {
            AlyToast.show("两次输入密码不一致");
            setPageIndex(0);
            mBinding.passwordInputView.setText("");
            firstPassword = "";
            confirmPassword = "";
            return;
        }
        RequestParem requestParem = JalmevanPayRequestParamUtils.getJalmevanPayPasswordSet(firstPassword, confirmPassword);
        request(requestParem, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A successful reply shows the success state; any failure shows the message and
                // clears the entries, as on a mismatch.
                if (resultMessage.isSuccess()) {
                    setPageIndex(2);
                } else {
                    AlyToast.show(resultMessage.getMessage());
                    setPageIndex(0);
                    mBinding.passwordInputView.setText("");
                    firstPassword = "";
                    confirmPassword = "";
                }
            }
        });
    }

    private boolean check( ) {

        return true;
    }

    @Override
    public boolean onFragmentBackPressd() {
        // For states 2, 3 and -1 the fragment finishes everything and consumes the press; any
        // other value returns false and leaves the press unhandled here.
        if (pageIndex == 2 || pageIndex == 3) {
            finishAll();
            return true;
        } else if (pageIndex == -1) {
            finishAll();
            return true;
        }
        return false;
    }
}
