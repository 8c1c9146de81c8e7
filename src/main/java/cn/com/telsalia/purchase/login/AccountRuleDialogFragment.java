/*
 * Full-width dialog that asks the user to accept two agreements, each shown inside one sentence as
 * a blue link without underline that opens its page in a web view. Cancel only dismisses the
 * dialog; confirm calls the listener given to newInstance, if there is one, and then dismisses.
 */
package cn.com.telsalia.purchase.login;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.telsalia.purchase.R;
import cn.com.telsalia.purchase.utils.JumpUtils;
import cn.com.telsalia.purchase.utils.UrlAddressYJJ;

public class AccountRuleDialogFragment extends DialogFragment {
    OnConfirmClickListener onConfirmClickListener;

    /**
     * The listener lives only in a field and not in the empty arguments bundle, so a dialog
     * re-created by the system has none, and confirm then only dismisses.
     */
    public static AccountRuleDialogFragment newInstance(OnConfirmClickListener onConfirmClickListener) {
        AccountRuleDialogFragment dialogFragment = new AccountRuleDialogFragment();
        Bundle args = new Bundle();
        dialogFragment.setArguments(args);
        dialogFragment.setOnConfirmClickListener(onConfirmClickListener);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT width, so the dialog spans the screen width; the transparent background
        // lets the layout's own shape show.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why the request comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.login_dialog_rule, container, false);
        TextView ruleTV = (TextView) view.findViewById(R.id.yjj_tv_rule);

        SpannableString ruleText = new SpannableString("为了更好地保障您的合法权益，请阅读并同意《易筋经用户服务协议》、《隐私政策》");


        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.toWebViewActivity(getActivity(), UrlAddressYJJ.getYiJinJingRuleH5Url(), "用户服务协议");
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link text blue and without underline, replacing ClickableSpan's
                // default link look.
                ds.setColor(Color.parseColor("#0064FF"));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.toWebViewActivity(getActivity(), UrlAddressYJJ.getYiJinJingRule2H5Url(), "隐私条款");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0064FF"));
                ds.setUnderlineText(false);
            }
        };
        // Offsets are character indexes into the sentence: 20 to 31 covers the first bracketed
        // title including both brackets, index 31 is the separator, and 32 to 38 covers the second
        // title up to the end of the text; any change to the text means recounting them.
        ruleText.setSpan(userAgreementSpan, 20, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleText.setSpan(privacySpan, 32, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ruleTV.setText(ruleText);


        // LinkMovementMethod makes the TextView pass taps on to the ClickableSpans; without it the
        // links do not respond.
        ruleTV.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.yjj_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.yjj_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a dialog that was created without a listener or re-created
                // by the system.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
                dismiss();
            }
        });
        return view;
    }
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
