/*
 * Asks the user to confirm a coupon merge, filled from a CouponMergeInfoBean. newInstance stores
 * the bean in the arguments under "key-bean" and sets the confirm listener. onCreate reads the
 * bean back, and onCreateView binds the views and wires the buttons before calling setData. The
 * confirm button fires the listener and closes only when the count is above one, the same test
 * setData uses to pick the button's look.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.usercenter.coupon.model.CouponMergeInfoBean;
import cn.com.jalmevan.utils.NoNullUtils;

public class CouponMergeDialogFragment extends DialogFragment {
    private TextView titleTV, ruleTV, numTV, numDescTVV, amountTV, confirmTV;

    private CouponMergeInfoBean couponMergeInfoBean;

    /**
     * Set directly on the instance, not in the arguments, so a fragment rebuilt from its arguments
     * gets the bean back but no listener, and its confirm button then does nothing.
     */
    OnConfirmClickListener onConfirmClickListener;

    public static CouponMergeDialogFragment newInstance(CouponMergeInfoBean couponMergeInfoBean, OnConfirmClickListener onConfirmClickListener) {
        CouponMergeDialogFragment fragment = new CouponMergeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("key-bean", couponMergeInfoBean);
        fragment.setArguments(args);
        fragment.setOnConfirmClickListener(onConfirmClickListener);
        return fragment;
    }

    /**
     * Needs the views found in onCreateView, which calls it last; with a null bean, every view
     * keeps its layout content.
     */
    public void setData() {
        if (couponMergeInfoBean != null) {
            NoNullUtils.setText(titleTV, couponMergeInfoBean.getTitle());
            NoNullUtils.setText(ruleTV, couponMergeInfoBean.getTips());
            if (!NoNullUtils.isEmpty(couponMergeInfoBean.getNumDesc())) {
                // Splits the description at the first place the count appears as text. For
                // example, description "可合并3张" with count 3 gives index 3, so "可合并" goes to the
                // description view and "3张" goes to the count view.
                int index = couponMergeInfoBean.getNumDesc().indexOf("" + couponMergeInfoBean.getNum());
                if (index >= 0) {
                    String numDesc = couponMergeInfoBean.getNumDesc().substring(0, index);
                    String num = couponMergeInfoBean.getNumDesc().substring(index);
                    NoNullUtils.setText(numDescTVV, numDesc);
                    NoNullUtils.setText(numTV, num);
                } else {
                    NoNullUtils.setText(numDescTVV, couponMergeInfoBean.getNumDesc());
                    NoNullUtils.setText(numTV, "");
                }
            }
            String amount = couponMergeInfoBean.getAmount()+"元";
            SpannableString spannableString = new SpannableString(amount);
            // Only the trailing yuan character is shrunk to 30% size. For example, amount 10 gives
            // "10元", with the span covering positions 2 to 3.
            int startPos = amount.length()-1;
            int endPos = amount.length();
            spannableString.setSpan(new RelativeSizeSpan(0.3f), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            amountTV.setText(spannableString);
            // Merging needs more than one coupon. With one or none, the button reads "数量不足" (not
            // enough) in a muted style, but it stays clickable.
            if (couponMergeInfoBean.getNum() > 1) {
                confirmTV.setText("确定合并");
                confirmTV.setTextColor(Color.parseColor("#2f2f2f"));
                confirmTV.setBackgroundResource(R.drawable.shape_yellow_ffdf00_round50_selector);
            } else {
                confirmTV.setText("数量不足");
                confirmTV.setTextColor(Color.parseColor("#999999"));
                confirmTV.setBackgroundResource(R.drawable.shape_btn_yellow_fff5b2_solid_round50);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponMergeInfoBean = (CouponMergeInfoBean) bundle.getSerializable("key-bean");
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width with a transparent background, so only the inflated layout's own shapes are
        // visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.coupon_dialog_merge, container, false);
        titleTV = view.findViewById(R.id.tvTitle);
        ruleTV = view.findViewById(R.id.tv_rule);
        numTV = view.findViewById(R.id.tv_num);
        numDescTVV = view.findViewById(R.id.tvCouponDes);
        amountTV = view.findViewById(R.id.tv_amount);
        confirmTV = view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the count check from setData, so in the not-enough state a tap neither
                // fires the listener nor closes the dialog.
                if (onConfirmClickListener != null && couponMergeInfoBean != null && couponMergeInfoBean.getNum() > 1) {
                    onConfirmClickListener.onConfirmClick();
                    dismiss();
                }
            }
        });
        setData();
        return view;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
