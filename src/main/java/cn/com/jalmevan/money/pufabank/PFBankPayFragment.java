/*
 * Completes a credit-card payment confirmed by an SMS code. The arguments give the provider, card
 * id, business system code, order id and masked phone. Opening the screen requests a code at once,
 * and the confirm button sends that code with the order. A successful payment records the provider
 * as the last pay type and closes with a result. Leaving by back press posts a sticky event that
 * says whether the payment succeeded.
 */
package cn.com.jalmevan.money.pufabank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.identifyingcodeview.IdentifyingCodeView;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 浦发银行信用卡支付
 */

public class PFBankPayFragment extends BaseFragment {


    private TextView mHintTV;
    private IdentifyingCodeView icv;
    private CstCountDownTextView mResendTV;
    private TextView mConfirmTV;
    private String mobile;
    private String orderId;
    private int provider;
    private int sysCode;
    private long cardId;
    /**
     * Set only by a successful pay response. postResult reads it to choose between the success
     * message and the cancelled message.
     */
    private boolean isPaySuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The defaults mark missing data. A cardId of 0, a sysCode of 0 or an empty orderId is
        // rejected later, before any request is sent. provider falls back to 16 and the phone
        // shows as ****.
        if (bundle != null) {
            provider = bundle.getInt("key-int", 16);
            cardId = bundle.getLong("key-long", 0L);
            sysCode = bundle.getInt("key-other", 0);
            orderId = bundle.getString("key-id", "");
            mobile = bundle.getString("key-string", "****");

        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResendTV.onStopCountDown();
                finishFragment();
            }
        });
        setCenter("信用卡支付");
        removeDivider();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pfbank_pay;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        icv = (IdentifyingCodeView) findViewById(R.id.identity_view);
        mHintTV = (TextView) findViewById(R.id.tv_hint);
        mResendTV = (CstCountDownTextView) findViewById(R.id.tv_resend);
        mConfirmTV = (TextView) findViewById(R.id.tv_confirm);

        mHintTV.setText("已向您绑卡手机" + mobile + "发送动态验证码");
        icv.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                LogUtils.d("icv_input", icv.getTextContent());
            }

            @Override
            public void deleteContent() {
                LogUtils.d("icv_delete", icv.getTextContent());
            }
        });

        mResendTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyingCode();
            }
        });

        mConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        getVerifyingCode();
    }

    private void getVerifyingCode() {
        // No code is requested without a card id, because the request is keyed on it.
        if (cardId == 0) {
            AlyToast.show("获取银行卡信息有误");
            return;
        }

        request(MoneyRequestParemUtils.getPFBankVerifyingCode(provider, "", cardId), new BaseDialogRequestLisenter<String>(this, String.class) {

            @Override
            public void onStart() {
                super.onStart();
                // The countdown starts when the request starts, before the server answers. onEnd
                // stops it again if the request fails.
                mResendTV.onStartCountDown();
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("验证码已发送，请注意查收");
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);

                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    mResendTV.onStopCountDown();
                }
            }
        });
    }


    private void pay() {

        String code = icv.getTextContent().trim();
        // Anything under six characters is refused. For example, 12345 is rejected, while 123456
        // goes on to the card, system and order checks.
        if (code.isEmpty() || code.length() < 6) {
            AlyToast.show("请输入验证码");
            return;
        }
        if (cardId == 0) {
            AlyToast.show("银行卡信息有误");
            return;
        }

        if (sysCode == 0) {
            AlyToast.show("业务系统有误");
            return;
        }

        if ("".equals(orderId)) {
            AlyToast.show("订单号有误");
            return;
        }

        request(MoneyRequestParemUtils.getPFBankPayUrl(provider, cardId, sysCode, orderId, code), new BaseDialogRequestLisenter<String>(this, String.class) {

            @Override
            public boolean onSuccess(String data) throws Exception {
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Success is decided here from the ResultMessage, not in onSuccess, which only
                // defers to the base listener.
                if (e.isSuccess()) {
                    isPaySuccess = true;
                    PayHelper.saveLastPayType(provider);
                    finishFragmentWithResult();
                } else {
                    AlyToast.show(e.getMessage());
                }

            }
        });

    }

    @Override
    public boolean onFragmentBackPressd() {
        // Each back press posts an outcome, which is cancelled unless pay() has already succeeded.
        postResult();
        return super.onFragmentBackPressd();
    }

    private void postResult() {
        PayResultMsg msg;
        if (isPaySuccess) {
            msg = new PayResultMsg("", provider, "支付成功", true);
        } else {
            msg = new PayResultMsg("", provider, "支付已取消", false);
        }

        // postSticky keeps the latest message in EventBus, so a subscriber that registers after
        // this fragment closes still receives it.
        EventBus.getDefault().postSticky(msg);
    }

}
