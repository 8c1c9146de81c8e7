/*
 * Shows a bottom-anchored dialog with three status choices and a cancel row, colours the current
 * choice black and the others grey, and reports a tap to an OnSelectSingleStatusListener. The
 * three-argument constructor stores the initial status and the listener before calling init,
 * because init reads status to pick the first highlight. Any tap, cancel included, ends in
 * dismiss(), so each opening yields at most one reported choice.
 */
package cn.com.jalmevan.usercenter.setting.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class SingleStatusDialog extends Dialog{

    private TextView inLoveTv;
    private TextView singleDogTv;
    private TextView secretTv;
    private TextView cancelTv;
    /**
     * Starts empty, so constructors other than the three-argument one fall through init's final
     * else and highlight secretTv.
     */
    private String status = "";
    /**
     * One listener serves all four rows and tells them apart by comparing identity with the fields
     * set in init. A tap on cancelTv matches no branch and only dismisses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == inLoveTv){
                // Without a listener the tap reports nothing and leaves the colours alone, but the
                // dialog still closes below.
                if (selectListener != null){
                    selectListener.setStatus("恋爱中");
                    NoNullUtils.setTextColor(inLoveTv, Color.BLACK);
                    NoNullUtils.setTextColor(singleDogTv, getContext().getResources().getColor(R.color.color_999999));
                    NoNullUtils.setTextColor(secretTv, getContext().getResources().getColor(R.color.color_999999));

                }
            } else if (v == singleDogTv){
                if (selectListener != null) {
                    selectListener.setStatus("单身");
                    NoNullUtils.setTextColor(singleDogTv, Color.BLACK);
                    NoNullUtils.setTextColor(inLoveTv, getContext().getResources().getColor(R.color.color_999999));
                    NoNullUtils.setTextColor(secretTv, getContext().getResources().getColor(R.color.color_999999));
                }
            } else if (v == secretTv){
                if (selectListener != null) {
                    selectListener.setStatus("没留下");
                    NoNullUtils.setTextColor(secretTv, Color.BLACK);
                    NoNullUtils.setTextColor(singleDogTv, getContext().getResources().getColor(R.color.color_999999));
                    NoNullUtils.setTextColor(inLoveTv, getContext().getResources().getColor(R.color.color_999999));
                }
            }
            dismiss();
        }
    };
    /**
     * Only the three-argument constructor sets this; the other constructors leave it null, so
     * their selections are never reported.
     */
    private OnSelectSingleStatusListener selectListener;

    public SingleStatusDialog(Context context) {
        super(context);
        init(context);
    }

    public SingleStatusDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * A null or empty status defaults to "没留下", the same choice that init's else branch
     * highlights.
     */
    public SingleStatusDialog(Context context, String status, OnSelectSingleStatusListener listener){
        super(context);
        if (!TextUtils.isEmpty(status)){
            this.status = status;
        }else {
            this.status = "没留下";
        }
        this.selectListener = listener;
        init(context);
    }

    protected SingleStatusDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context){
        // Android requires a window feature to be requested before content is added, so this call
        // must stay ahead of setContentView below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background lets the inflated layout define the visible shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the screen width less dip2px(40); for example, a width of 1080 and a result of
        // 120 leave 960.
        lp.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        View view = android.view.View.inflate(context, R.layout.dialog_single_status_select_view, null);
        setContentView(view);

        inLoveTv = view.findViewById(R.id.inLoveTv);
        singleDogTv = view.findViewById(R.id.singleDogTv);
        secretTv = view.findViewById(R.id.secretTv);
        cancelTv = view.findViewById(R.id.cancelTv);

        // Any status other than the two literals, including "", lands in the else branch and
        // highlights secretTv.
        if ("恋爱中".equals(status)){
            NoNullUtils.setTextColor(inLoveTv, Color.BLACK);
            NoNullUtils.setTextColor(singleDogTv, getContext().getResources().getColor(R.color.color_999999));
            NoNullUtils.setTextColor(secretTv, getContext().getResources().getColor(R.color.color_999999));
        }else if ("单身".equals(status)){
            NoNullUtils.setTextColor(singleDogTv, Color.BLACK);
            NoNullUtils.setTextColor(inLoveTv, getContext().getResources().getColor(R.color.color_999999));
            NoNullUtils.setTextColor(secretTv, getContext().getResources().getColor(R.color.color_999999));
        }else {
            NoNullUtils.setTextColor(secretTv, Color.BLACK);
            NoNullUtils.setTextColor(singleDogTv, getContext().getResources().getColor(R.color.color_999999));
            NoNullUtils.setTextColor(inLoveTv, getContext().getResources().getColor(R.color.color_999999));

        }

        NoNullUtils.setOnClickListener(inLoveTv, onClickListener);
        NoNullUtils.setOnClickListener(singleDogTv, onClickListener);
        NoNullUtils.setOnClickListener(secretTv, onClickListener);
        NoNullUtils.setOnClickListener(cancelTv, onClickListener);
    }

    /**
     * Receives the chosen status literal just before the dialog dismisses itself.
     */
    public interface OnSelectSingleStatusListener{
        void setStatus(String status);
    }
}
