/*
 * Shows a full-width dialog that asks for a phone number, prefilled from newInstance, and an SMS
 * verification code. The int type chooses the title text and the fixed code sent with the SMS
 * request: 0 for one, any other value for the other. Get-code validates the phone, then starts a
 * 60-second countdown while the request runs. Confirm validates both fields, hands the trimmed
 * values to OnConfrimClickListener and closes the dialog. The dialog itself sends nothing beyond
 * the SMS request.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.Config;
import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.RandomPasswordBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.toast.AlyToast;

public class JalmevanWalletRemoveCardOrUnregisterDialogFragment extends DialogFragment {
    private EditText phoneET,codeET;
    private CstCountDownTextView getCodeTV;
    private OnConfrimClickListener onConfrimClickListener;
    /**
     * Read from the arguments in onCreate. 0 selects the identity-check title and SMS code, and
     * every other value selects the other pair.
     */
    private int type;
    private String  oldPhone;
    /**
     * type and oldPhone travel in the arguments Bundle, so onCreate can read them again when the
     * fragment is recreated.
     */
    public static JalmevanWalletRemoveCardOrUnregisterDialogFragment newInstance(
            int type, String oldPhone, OnConfrimClickListener listener) {

        Bundle args = new Bundle();
        JalmevanWalletRemoveCardOrUnregisterDialogFragment fragment = new JalmevanWalletRemoveCardOrUnregisterDialogFragment();
        args.putString("key-title", oldPhone);
        args.putInt("key-int", type);
        fragment.setArguments(args);
        // The listener is held only in a field and not in the arguments, so after the fragment is
        // recreated the page that shows it sets it again (it finds the dialog by its tag).
        fragment.setOnConfrimClickListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            oldPhone = bundle.getString("key-title");
            type =  bundle.getInt("key-int");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is available by onStart. Making the window match the parent's width with a
        // transparent background lets the layout's own background show across the full width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature must be removed before the dialog's content is set, so it is done
        // first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.anlaiyewallet_dialog_remove_card,container,false);
        ImageView ivClose =  v.findViewById(R.id.iv_close);
        phoneET = v.findViewById(R.id.et_card_phone);
        codeET =v.findViewById(R.id.et_sms_code);
        getCodeTV =v.findViewById(R.id.getCodeTV);
        TextView tv_title = v.findViewById(R.id.tv_title);
        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
        phoneET.setText(oldPhone);
        // This runs after onCreate has read type from the arguments, so the title reflects the
        // value passed to newInstance.
        if(type ==0){
            tv_title.setText("为确保本人操作请验证身份");
        } else{
            tv_title.setText("请输入绑定手机验证码");
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked before the code, and only the first empty field is
                // reported.
                if (NoNullUtils.isEmpty(phoneET.getText().toString().trim())) {
                    AlyToast.show("请输入银行预留手机号");
                    return;
                }
                if (NoNullUtils.isEmpty(codeET.getText().toString().trim())) {
                    AlyToast.show("请输入短信验证码");
                    return;
                }
                // Without a listener, confirm only closes the dialog and the entered values are
                // dropped.
                if(onConfrimClickListener!=null)
                    onConfrimClickListener.onConfrimClick(phoneET.getText().toString().trim(),codeET.getText().toString().trim());
                dismiss();
            }
        });

        getCodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoNullUtils.isEmpty(phoneET.getText().toString().trim())) {
                    AlyToast.show("请输入银行预留手机号");
                    return;
                }
                requestSMSCode(phoneET.getText().toString().trim());
            }
        });
        // Same countdown setup as the registration step. The empty callbacks leave all timing to
        // requestSMSCode.
        getCodeTV.setMaxTime(60);
        getCodeTV.setStartText("发送验证码");
        getCodeTV.setOnCountDownListener(new CstCountDownTextView.OnCountDownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onCountDowning(int currentTime) {

            }
        });
        return v;
    }

    private void requestSMSCode(String phone) {
        RequestParem param;
        // The only difference between the two types here is the fixed second argument sent with
        // the phone number.
        if(type ==0)
            param = JalmevanWalletRequestParamUtils.getJalmevanWalletGetSMSCode(phone,"105322");
        else
            param = JalmevanWalletRequestParamUtils.getJalmevanWalletGetSMSCode(phone,"105332");
        IonNetInterface.get().doRequest(param, new RequestListner<RandomPasswordBean>(RandomPasswordBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The countdown starts as the request begins, which blocks repeat taps while the
                // request is pending.
                getCodeTV.onStartCountDown();
            }

            @Override
            public boolean onSuccess(RandomPasswordBean bean) throws Exception {
                // In debug configuration the returned code is filled in automatically.
                if (Config.isDebug)
                    codeET.setText(bean.getRandomPassword());
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    // On failure the message is shown and the countdown stops, so a new code can
                    // be requested at once.
                    getCodeTV.onStopCountDown();
                }
                super.onEnd(resultMessage);
            }
        });
    }
    /**
     * Replaces any earlier listener. Passing null makes confirm close the dialog without reporting
     * anything.
     */
    public void setOnConfrimClickListener(OnConfrimClickListener onConfrimClickListener) {
        this.onConfrimClickListener = onConfrimClickListener;
    }

    /**
     * Called once per valid confirm, before dismiss, with the trimmed phone and code, neither of
     * them empty.
     */
    public interface OnConfrimClickListener {
        void onConfrimClick(String phone,String code);
    }

}
