/*
 * A dialog fragment where the user types a tip into a MoneyEditText and confirms it. Confirm acts
 * only after a listener is set with setOnCompleteListener. It rejects empty text, amounts that are
 * not positive, and amounts below minTip, each with a toast. Otherwise it formats the amount to
 * two decimals, passes the string to the listener and dismisses. dismiss hides the soft keyboard
 * for a focused text view and clears the input, so the next showing starts empty.
 */
package cn.com.jalmevan.takeout.westman;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.device.KeyboardUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RewardTipSelectDialogFragment extends DialogFragment {

    private MoneyEditText tipInputET;
    /**
     * The smallest accepted tip; the toast renders it through
     * stripTrailingZeros().toPlainString(), giving "0.01".
     */
    BigDecimal minTip = new BigDecimal("0.01");

    /**
     * Stays null until setOnCompleteListener is called; while it is null, confirm taps do nothing
     * and show no toast.
     */
    OnCompleteListener mOnCompleteListener;

    public static RewardTipSelectDialogFragment newInstance() {
        return new RewardTipSelectDialogFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // 设置没有标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 点击dialog外部不消失
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.takeout_dialog_tip_select, container, false);
        tipInputET = (MoneyEditText) view.findViewById(R.id.tipInputET);

        TextView confirmTV = (TextView) view.findViewById(R.id.confirmTV);
        ImageView closeIV = (ImageView) view.findViewById(R.id.iv_close);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCompleteListener != null) {

                    if (TextUtils.isEmpty(tipInputET.getText())) {
                        AlyToast.show("金额不能为空哦");
                        return;
                    }

                    try {

                        // Text that BigDecimal cannot parse, such as a lone ".", throws here. The
                        // catch below only logs it, so the dialog stays open.
                        BigDecimal value = new BigDecimal(tipInputET.getText().toString());
                        // Zero is tested first, so "0" or "0.00" gets the general message rather
                        // than the minimum message.
                        if(value.compareTo(BigDecimal.ZERO) <= 0){
                            AlyToast.show("请输入正确金额哦 ");
                            return;
                        }else if (value.compareTo(minTip) < 0){
                            AlyToast.show("输入金额不能少于 ￥" + minTip.stripTrailingZeros().toPlainString());
                            return;
                        }

                        BigDecimal s = new BigDecimal(tipInputET.getText().toString());
                        // Fixes the scale at two: "5" becomes "5.00" and "5.5" becomes "5.50".
                        // HALF_UP only matters if more than two decimals reach this point.
                        String tips = s.setScale(2, RoundingMode.HALF_UP).toPlainString();
                        mOnCompleteListener.onInputComplete(tips);
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        // The window exists by onStart, so its background can be made transparent here.
        super.onStart();
        // 设置窗口的背景为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener {
        void onInputComplete(String money);
    }

    /**
     * The close icon and a successful confirm both come through here, so both hide the keyboard
     * and clear the input. getDialog() must still be non-null.
     */
    public void dismiss() {
        // 隐藏键盘 获取焦点的控件
        View focusView = getDialog().getCurrentFocus();
        if (focusView instanceof TextView) {
            KeyboardUtils.hideSoftInput(getActivity(), focusView);
        }
        if(tipInputET != null){
            tipInputET.setText("");
        }
        super.dismiss();
    }

}
