/*
 * Post-payment dialog that fetches a promotional card for an order and shows itself only when the
 * response has a background image. The constructor builds the window and starts the request at
 * once, so the response, not the caller, decides whether it appears. setData stores the response
 * and fills the image and text views, hiding any whose value is empty. Tapping the background or
 * bottom image jumps to the card's target, logs the click and dismisses.
 */
package cn.com.jalmevan.takeout.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.SuccessCardBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

public class PaySuccessCardDialog extends Dialog {
    private String orderId;
    private SuccessCardBean mSuccessCardBean;
    private ImageView bgIV, cardIV, bottomIV;
    private TextView titleTV;
    private TextView descTV;

    public PaySuccessCardDialog(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
        initView(context);
    }

    private void initView(final Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout
                .takeout_dialog_pay_success_card, null);
        bgIV = layout.findViewById(R.id.iv_bg);
        cardIV = layout.findViewById(R.id.iv_card);
        bottomIV = layout.findViewById(R.id.iv_bottom);
        titleTV = layout.findViewById(R.id.tv_title);
        descTV = layout.findViewById(R.id.tv_desc);
        NoNullUtils.setOnClickListener(layout.findViewById(R.id.iv_bg), new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSuccessCardBean stays null until a response is stored, and while null a tap
                // only dismisses. Once set, the tap jumps to the card's target and logs the order
                // id and jump type.
                if (mSuccessCardBean != null) {
                    AppMsgJumpUtils.jumpTo(context, mSuccessCardBean.getJumpType(),
                            mSuccessCardBean.getJumpData(), null, false);
                    InvokeOutputUtils.onEvent("click_order_paid_suspend", orderId,
                            Constant.schoolId, mSuccessCardBean.getJumpType());
                }
                PaySuccessCardDialog.this.dismiss();
            }
        });
        // The bottom image performs the same jump, log and dismiss as the background image.
        NoNullUtils.setOnClickListener(layout.findViewById(R.id.iv_bottom), new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSuccessCardBean != null) {
                    AppMsgJumpUtils.jumpTo(context, mSuccessCardBean.getJumpType(),
                            mSuccessCardBean.getJumpData(), null, false);
                    InvokeOutputUtils.onEvent("click_order_paid_suspend", orderId,
                            Constant.schoolId, mSuccessCardBean.getJumpType());
                }
                PaySuccessCardDialog.this.dismiss();
            }
        });
        // Android requires requestFeature before setContentView, or it throws. The transparent
        // background leaves only the layout's own drawing visible.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layout);
        setCanceledOnTouchOutside(true);

        // The window height wraps the inflated layout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Callers need not call show: a response with a background image shows the dialog itself.
        load();
    }

    private void load() {
        RequestParem requestParem = TakeoutRequestParamUtils.getJalmevanOrderSuccessDialog(orderId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<SuccessCardBean>
                (SuccessCardBean.class) {

            @Override
            public boolean onSuccess(SuccessCardBean successCardBean) throws Exception {
                // A non-empty background URL makes the dialog fill its views, show itself and log
                // its display event. Without one the dialog is dismissed and no view is filled.
                if (!NoNullUtils.isEmpty(successCardBean.getBg())) {
                    setData(successCardBean);
                    PaySuccessCardDialog.this.show();
                    InvokeOutputUtils.onEvent("asa_order_paid_suspend", orderId,
                            Constant.schoolId, successCardBean.getJumpType());
                } else {
                    PaySuccessCardDialog.this.dismiss();
                }

                return super.onSuccess(successCardBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });
    }

    /**
     * Keeps the response for the click handlers. For each field it shows and fills the matching
     * view when the value is non-empty, and hides the view otherwise.
     */
    private void setData(SuccessCardBean successCardBean) {
        mSuccessCardBean = successCardBean;
        if (!NoNullUtils.isEmpty(successCardBean.getBt())) {
            NoNullUtils.setVisible(bottomIV, true);
            LoadImgUtils.loadImage(bottomIV, mSuccessCardBean.getBt());
        } else {
            NoNullUtils.setVisible(bottomIV, false);
        }

        if (!NoNullUtils.isEmpty(mSuccessCardBean.getCard())) {
            NoNullUtils.setVisible(cardIV, true);
            // The suffix test is case-sensitive. For example, a URL ending in "gif" loads as an
            // animation, while one ending in "GIF" goes through loadImage.
            if (mSuccessCardBean.getCard().endsWith("gif")) {
                LoadImgUtils.loadGif(cardIV, mSuccessCardBean.getCard());
            } else {
                LoadImgUtils.loadImage(cardIV, mSuccessCardBean.getCard());
            }
        } else {
            NoNullUtils.setInVisible(cardIV);
        }

        if (!NoNullUtils.isEmpty(mSuccessCardBean.getBg())) {
            NoNullUtils.setVisible(bgIV, true);
            if (mSuccessCardBean.getBg().endsWith("gif")) {
                LoadImgUtils.loadGif(bgIV, mSuccessCardBean.getBg());
            } else {
                LoadImgUtils.loadImage(bgIV, mSuccessCardBean.getBg());
            }
        } else {
            NoNullUtils.setInVisible(bgIV);
        }

        if (!NoNullUtils.isEmpty(mSuccessCardBean.getCardTitle())) {
            NoNullUtils.setVisible(titleTV, true);
            NoNullUtils.setText(titleTV, mSuccessCardBean.getCardTitle());
        } else {
            NoNullUtils.setVisible(titleTV, false);
        }

        if (!NoNullUtils.isEmpty(mSuccessCardBean.getDes())) {
            NoNullUtils.setVisible(descTV, true);
            NoNullUtils.setText(descTV, mSuccessCardBean.getDes());
        } else {
            NoNullUtils.setVisible(descTV, false);
        }
    }
}
