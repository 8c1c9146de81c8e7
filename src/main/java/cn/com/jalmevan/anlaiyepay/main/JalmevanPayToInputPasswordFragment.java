/*
 * Collects a six-character payment password through a custom keyboard in a bottom-anchored window
 * and submits the payment. onCreate reads the pay type, the selected coupon and the pre-pay order
 * from the arguments. initView wires the password view so that a finished six-character entry
 * calls getCommitPay, which sends a confirm request. On success it posts a
 * JalmevanPaySuccessEvent, opens the success screen and closes all pages without animation; on
 * failure it clears the input and shows the server message in a hint dialog.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanPaySuccessEvent;
import cn.com.jalmevan.anlaiyepay.model.CouponBean;
import cn.com.jalmevan.anlaiyepay.model.PrePayOrderBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.anlaiyepay.widget.JalmevanPayKeyBoardUtil;
import cn.com.jalmevan.anlaiyepay.widget.JalmevanPayKeyboardView;
import cn.com.jalmevan.anlaiyepay.widget.JalmevanPayPasswordInputView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.dialog.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入密码页面
 */
public class JalmevanPayToInputPasswordFragment extends BaseFragment {
    private JalmevanPayPasswordInputView inputView;
    private JalmevanPayKeyboardView keyboardView;
    private TextView forgetPasswordTV;
    /**
     * Built in initView with a null first argument to link keyboardView to inputView.
     */
    JalmevanPayKeyBoardUtil payKeyBoardUtil;
    private CouponBean couponSelected;
    /**
     * getInt returns 0 when the key is absent, which selects the card-based confirm branch.
     */
    private int payType;
    /**
     * Order being paid; while it is null, getCommitPay sends nothing.
     */
    private PrePayOrderBean prePayOrderBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponSelected = bundle.getParcelable("couponSelected");
            payType = bundle.getInt("payType");
            prePayOrderBean = bundle.getParcelable("key-bean");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        removeTopbanner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anlaiyepay_dialog_pay_input_password;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //状态栏颜色
        Window window = mActivity.getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = getResources().getColor(R.color.white);
        //设置状态栏颜色
        window.setStatusBarColor(color);
        mActivity.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mActivity.getWindow().setAttributes(lp);
        //设置点击空白处不消失
        mActivity.setFinishOnTouchOutside(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inputView = findViewById(R.id.passwordInputView);
        keyboardView = findViewById(R.id.ky_keyboard);
        forgetPasswordTV = findViewById(R.id.tv_forget_password);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        forgetPasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalmevanPayJumpUtils.toJalmevanPayPasswordFindFragment(mActivity);
            }
        });

        payKeyBoardUtil = new JalmevanPayKeyBoardUtil(null, keyboardView, inputView);
        inputView.setOnFinishListener(new JalmevanPayPasswordInputView.OnFinishListener() {
            @Override
            public void setOnPasswordFinished() {

                String input = inputView.getText().toString();
                // Only a full six-character entry is submitted; any other length when the finish
                // callback fires is ignored.
                if (input.length() == 6) {
                    getCommitPay(input);
                }
            }
        });

    }

    private void getCommitPay(String passWord) {
        if (prePayOrderBean == null) {
            return;
        }


        RequestParem mRequestParem;
        // payType 1 confirms by the order's QR code alone; any other value confirms by card id,
        // order code, amount, currency and the selected coupon.
        if (payType == 1) {
            mRequestParem = JalmevanPayRequestParamUtils.getJalmevanPayConfirmPassive(prePayOrderBean.getQrCode(), passWord);
        } else {
            // Precondition: prePayOrderBean must carry a current card, because its id is read here
            // without a check.
            mRequestParem = JalmevanPayRequestParamUtils.getJalmevanPayConfirm(prePayOrderBean.getCurrentCard().getId(),
                    prePayOrderBean.getOrderCode()
                    , prePayOrderBean.getTxnAmt()
                    , prePayOrderBean.getCurrencyCode()
                    , couponSelected
                    , passWord);
        }

        IonNetInterface.get().doRequest(mRequestParem, new RequestListner<String>(String.class) {

            @Override
            public void onStart() {
                super.onStart();
                // Blocks the screen while the request runs; onEnd dismisses it only on failure.
                showWaitDialog("支付中");
            }

            @Override
            public boolean onSuccess(String bean) throws Exception {
                // For payType 1 the event carries the order code and a null second value;
                // otherwise it carries a null first value and the QR code.
                if (payType == 1) {
                    EventBus.getDefault().post(new JalmevanPaySuccessEvent(prePayOrderBean.getOrderCode(), null));
                } else {
                    EventBus.getDefault().post(new JalmevanPaySuccessEvent(null, prePayOrderBean.getQrCode()));
                }
                // Reads getCurrentCard().getCardInfo() for every pay type, so a current card is
                // needed on both branches.
                JalmevanPayJumpUtils.toJalmevanPaySuccessFragment(mActivity, prePayOrderBean.getTxnAmt()
                        , prePayOrderBean.getCurrencyCode()
                        , prePayOrderBean.getCurrentCard().getCardInfo());

                // Closes this password page and the pages beneath it in one step, with no
                // animation.
                finishAllNoAnim();

                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Cleared after every request, success or failure, so a retry starts from an empty
                // entry.
                inputView.setText("");
                // On success the wait dialog is left up because onSuccess has already started
                // closing all pages.
                if (!resultMessage.isSuccess()) {
                    dismissWaitDialog();
                    showFailDialog(resultMessage.getMessage());
                }

            }
        });
    }

    private void showFailDialog(String message) {
        // One confirm button and empty callbacks: the dialog only informs, and the user retypes
        // the password into the cleared view.
        DialogUtil.showAppHintDialog(mActivity, "确定", "", message, "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void clickSure(Object obj) {
            }
        });
    }

    /**
     * Queries the order state by QR code (null when there is no order bean) and the given order
     * code. On success it runs the same event, navigation and close steps as getCommitPay without
     * looking at the returned list, and for payType 1 the event uses the orderCode argument.
     */
    private void getOrderPayStatus(final String orderCode) {
        RequestParem mRequestParem = JalmevanPayRequestParamUtils.getJalmevanPayOrderInfoPassive(prePayOrderBean != null ? prePayOrderBean.getQrCode() : null, orderCode);
        IonNetInterface.get().doRequest(mRequestParem, new RequestListner<PrePayOrderBean>(PrePayOrderBean.class) {
            @Override
            public boolean onSuccess(List<PrePayOrderBean> payOrderBeans) throws Exception {

                if (payType == 1) {
                    EventBus.getDefault().post(new JalmevanPaySuccessEvent(orderCode, null));
                } else {
                    EventBus.getDefault().post(new JalmevanPaySuccessEvent(null, prePayOrderBean.getQrCode()));
                }
                JalmevanPayJumpUtils.toJalmevanPaySuccessFragment(mActivity, prePayOrderBean.getTxnAmt()
                        , prePayOrderBean.getCurrencyCode()
                        , prePayOrderBean.getCurrentCard().getCardInfo());

                finishAllNoAnim();

                return super.onSuccess(payOrderBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Only the base handling runs here, so a failed query shows no dialog and does not
                // reset the input, unlike getCommitPay.
                super.onEnd(resultMessage);

            }
        });
    }

}
