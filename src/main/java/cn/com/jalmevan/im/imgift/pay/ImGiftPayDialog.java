/*
 * Bottom dialog that lets the user pick one of two pay options and reports the choice. Tapping the
 * pay row calls the listener's onPay with the code from getPayWay. Tapping the close row calls
 * onClose and then dismisses the dialog. The two option rows toggle a pair of check boxes that are
 * always kept opposite each other. Callers set the texts with setParam and show the dialog, with
 * the price, through onShowPay.
 */
package cn.com.jalmevan.im.imgift.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.pay.PayType;

public class ImGiftPayDialog extends Dialog implements PayType {
    private RelativeLayout rlClose;
    private ImageView btnClose;
    private TextView tvPayLabel;
    private TextView tvTotalPrice;
    private RelativeLayout rlWechatPay;
    private RelativeLayout rlALiPay;
    private CheckBox cbAliPay;
    private CheckBox cbWechatPay;
    private TextView tips;
    private TextView pay;

    public ImGiftPayDialog(Context context) {
        super(context);
        init(context);
    }

    public ImGiftPayDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * requestFeature must run before setContentView, or Android throws. The window is pinned to
     * the bottom at a width taken from a dimension resource.
     */
    void init(Context context) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.im_gift_pay_dialog);
        getWindow().setWindowAnimations(
                R.style.BottomDialogAnim);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#40ffffff")));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Back presses and outside touches cannot close the dialog, so the close row is the only
        // way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;// 底部
        //横向充满全屏
        wl.width = (int) context.getResources().getDimension(R.dimen.q1080);
        // 设置生效
        getWindow().setAttributes(wl);
        initView();
    }

    private void initView() {
        rlClose = (RelativeLayout) findViewById(R.id.rl_close);
        btnClose = (ImageView) findViewById(R.id.iv_close);
        tvPayLabel = (TextView) findViewById(R.id.tv_pay_label);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        rlWechatPay = (RelativeLayout) findViewById(R.id.rl_wechat_pay);
        rlALiPay = (RelativeLayout) findViewById(R.id.rl_ali_pay);
        cbAliPay = (CheckBox) findViewById(R.id.cb_ali);
        cbWechatPay = (CheckBox) findViewById(R.id.cb_wechat);
        tips = (TextView) findViewById(R.id.tv_gift_tip);
        pay = (TextView) findViewById(R.id.tv_btn_pay);

        // The WeChat option is checked by default.
        setPayWechat(true);

        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftPayListener != null) {
                    onGiftPayListener.onClose();
                }
                // The listener runs before dismissal, so the caller can clear its wait dialog
                // first.
                dismiss();

            }
        });

        rlALiPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayWechat(false);
            }
        });

        rlWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayWechat(true);
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftPayListener != null) {
                    // The button is disabled on the first tap to block repeated pay calls. Only
                    // onShowPay makes it clickable again.
                    pay.setClickable(false);
                    onGiftPayListener.onPay(getPayWay());
                }
            }
        });
    }

    /**
     * Each call sets both boxes, so exactly one option stays checked.
     */
    private void setPayWechat(boolean isSelectWechat) {
        if (isSelectWechat) {
            cbWechatPay.setChecked(true);
            cbAliPay.setChecked(false);
        } else {
            cbWechatPay.setChecked(false);
            cbAliPay.setChecked(true);
        }
    }

    /**
     * Returns 3 when the WeChat check box is checked, otherwise 5.
     */
    public int getPayWay() {
        if (cbWechatPay.isChecked()) {
            return 3;
        } else {
            return 5;
        }
    }

    /**
     * Null or empty values leave the current text, so earlier labels and tips persist on a reused
     * dialog.
     */
    public void setParam(String lable, String tip) {
        if (!TextUtils.isEmpty(lable)) {
            tvPayLabel.setText(lable);
        }
        if (!TextUtils.isEmpty(tip)) {
            tips.setText(tip);
        }
    }

    public void onShowPay(String price) {
        // For example, a price of "12.50" shows as "¥ 12.50元".
        tvTotalPrice.setText("¥ " + price + "元");
        pay.setClickable(true);
        // Calling this while the dialog is already showing only refreshes the price and re-enables
        // the pay button.
        if (!isShowing()) {
            show();
        }
    }

    OnGiftPayListener onGiftPayListener;

    public void setOnGiftPayListener(OnGiftPayListener dialogListener) {
        this.onGiftPayListener = dialogListener;
    }

    interface OnGiftPayListener {
        void onPay(int payWay);

        void onClose();
    }
}
