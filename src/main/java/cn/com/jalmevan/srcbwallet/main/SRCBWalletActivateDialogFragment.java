/*
 * Confirms a card binding with an SMS code. A send request with the card number, phone number and
 * customer id starts the countdown view and stores the signPayFlag it returns. The confirm request
 * then carries that flag together with the typed code. When confirmation succeeds,
 * OnCompleteListenter is called and the dialog closes; a failure only shows a toast and leaves the
 * dialog open.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.srcbwallet.model.SRCBSignPayFlagBean;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletRequestParamUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;

public class SRCBWalletActivateDialogFragment extends DialogFragment {

    private String phoneNum;
    private String cardNo;
    private String customId;
    /**
     * Filled from the SMS-send response; onCreate reads it under "key-content", a key newInstance
     * does not put, so after newInstance it holds null until a code has been sent.
     */
    private String signPayFlag;

    private TextView confirmTV;
    private EditText smsET;
    private CstCountDownTextView getSmsTV;

    /**
     * Called once the confirm request succeeds, just before the dialog is dismissed.
     */
    private OnCompleteListenter mOnCompleteListener;

    /**
     * The listener is kept only as a field, not in the arguments. After the fragment is recreated
     * the page that shows it sets it again (it finds the dialog by its tag).
     */
    public static SRCBWalletActivateDialogFragment newInstance(String phone, String cardNo, String customId, OnCompleteListenter listener) {

        // The keys written here must match those read in onCreate: phone under "key-string", card
        // number under "key-id" and customer id under "key-bean".
        Bundle args = new Bundle();
        SRCBWalletActivateDialogFragment dialogFragment = new SRCBWalletActivateDialogFragment();
        dialogFragment.setOnConfirmClickListener(listener);
        args.putString("key-string", phone);
        args.putString("key-id", cardNo);
        args.putString("key-bean", customId);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            phoneNum = args.getString("key-string");
            cardNo = args.getString("key-id");
            customId = args.getString("key-bean");
            signPayFlag = args.getString("key-content");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the width and background are changed, so the dialog keeps the window's default
        // gravity.
        android.view.Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.srcbwallet_dialog_activate, container, false);
        confirmTV = rootView.findViewById(R.id.tv_confirm);
        smsET = rootView.findViewById(R.id.et_sms_code);
        getSmsTV = rootView.findViewById(R.id.getCodeTV);
        TextView phoneNumberTV = rootView.findViewById(R.id.phone_number);
        phoneNumberTV.setText(phoneNum);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank code, after trimming, is rejected locally and no request is sent.
                if (NoNullUtils.isEmpty(smsET.getText().toString().trim())) {
                    AlyToast.show("请输入短信验证码");
                    return;
                }
                requestRegisterAccountSign();
            }
        });
        getSmsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the phone number and customer id; the card number is taken from the field
                // inside requestSignSMS.
                requestSignSMS(phoneNum, customId);
            }
        });
        // Sets a maximum of 60 for the countdown and "发送验证码" as the text of the idle button.
        getSmsTV.setMaxTime(60);
        getSmsTV.setStartText("发送验证码");
        getSmsTV.setOnCountDownListener(new CstCountDownTextView.OnCountDownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCountDowning(int countDownTime) {

            }

            @Override
            public void onStop() {

            }
        });
        return rootView;
    }

    public void setOnConfirmClickListener(OnCompleteListenter listener) {
        this.mOnCompleteListener = listener;
    }

    public interface OnCompleteListenter {
        void onComplete();
    }


    /**
     * 绑卡时发送短信
     *
     * @param mobile
     */
    private void requestSignSMS(String mobile, String idNo) {
        // The customer id is passed as the idNo argument, after the card number and mobile.
        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletSignSMS(cardNo, mobile, idNo);
        IonNetInterface.get().doRequest(param, new RequestListner<SRCBSignPayFlagBean>(SRCBSignPayFlagBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The countdown starts when the request starts, before the server answers.
                getSmsTV.onStartCountDown();
            }

            @Override
            public boolean onSuccess(SRCBSignPayFlagBean data) throws Exception {
                // The flag is kept for requestRegisterAccountSign, which sends it back along with
                // the code.
                signPayFlag = data.getSignPayFlag();
                AlyToast.show("验证码已发送");
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage result) {
                // On failure the countdown is stopped so the user can ask for a new code right
                // away.
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                    getSmsTV.onStopCountDown();
                }
                super.onEnd(result);
            }
        });
    }

    /**
     * 绑卡确认
     */
    private void requestRegisterAccountSign() {
        // Sends the trimmed code together with the flag from the last successful send; if no code
        // has been sent yet, the flag is whatever onCreate read.
        RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletSignConfrirm(cardNo, phoneNum, customId, smsET.getText().toString().trim(), signPayFlag);
        IonNetInterface.get().doRequest(param, new RequestListner<SRCBSignPayFlagBean>(SRCBSignPayFlagBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(SRCBSignPayFlagBean data) throws Exception {
                // The listener runs before dismiss, while the dialog is still attached.
                if (mOnCompleteListener != null) {
                    mOnCompleteListener.onComplete();
                }
                dismiss();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage result) {
                // On failure only a toast is shown; the dialog stays open so the code can be
                // entered again.
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
                super.onEnd(result);
            }
        });
    }
}
