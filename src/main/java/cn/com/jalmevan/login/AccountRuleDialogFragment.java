/*
 * newInstance keeps the confirm listener in a field, onStart stretches the dialog window across
 * the screen on white, and onCreateView builds the agreement text with two tappable titles. Each
 * title carries a RuleSpan that opens its page through JumpUtils. Cancel only closes the dialog;
 * confirm calls the listener, if there is one, and then closes it.
 */
package cn.com.jalmevan.login;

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

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * Asks the user who has not ticked the agreement box on the login screen to agree to the service
 * agreement and the privacy policy; confirm hands on to the listener, then closes.
 */
public class AccountRuleDialogFragment extends DialogFragment {
    private OnConfirmClickListener onConfirmClickListener;

    public static AccountRuleDialogFragment newInstance(OnConfirmClickListener onConfirmClickListener) {
        AccountRuleDialogFragment dialogFragment = new AccountRuleDialogFragment();
        dialogFragment.setArguments(new Bundle());
        // The listener is kept in a field, not in the arguments; when it is null, confirm only
        // closes the dialog.
        dialogFragment.onConfirmClickListener = onConfirmClickListener;
        return dialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog; the window is then set to the full
        // screen width with a white background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is dropped here, before the dialog's content is set, as
        // requestWindowFeature must come before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.login_dialog_rule, container, false);
        TextView ruleTV = (TextView) view.findViewById(R.id.yjj_tv_rule);
        String text = "为了更好地保障您的合法权益，请阅读并同意《云帆客用户服务协议》和《隐私政策》";
        SpannableString ruleText = new SpannableString(text);
        // indexOf finds each bracketed title in the text, and each span covers the title with its
        // brackets. The span's own title string is the title the opened page gets.
        int agreement = text.indexOf("《云帆客用户服务协议》");
        int privacy = text.indexOf("《隐私政策》");
        ruleText.setSpan(new RuleSpan(UrlAddress.getUcProtocol(), "用户服务协议"), agreement,
                agreement + "《云帆客用户服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleText.setSpan(new RuleSpan(UrlAddress.getUcPrivacy(), "隐私条款"), privacy,
                privacy + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleTV.setText(ruleText);
        // Without LinkMovementMethod, taps on the text never reach the spans' onClick.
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
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * A rule's title in the text: a tap opens its page.
     */
    private class RuleSpan extends ClickableSpan {
        private final String url;
        private final String title;

        RuleSpan(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Opens the rule's page in the web view screen over the hosting activity, with the
            // span's title.
            JumpUtils.toWebViewActivity(getActivity(), url, title);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the title in a fixed colour with no underline; super is not called, so the
            // default link style is not applied.
            ds.setColor(Color.parseColor("#FFB300"));
            ds.setUnderlineText(false);
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
