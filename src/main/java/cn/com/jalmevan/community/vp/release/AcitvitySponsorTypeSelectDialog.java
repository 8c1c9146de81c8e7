/*
 * Shows a two-choice sheet anchored to the bottom of the screen, with a cancel entry. Every
 * constructor runs init, which sets up the window, inflates the layout and hooks all three views
 * to one shared click listener. That listener forwards an item 1 or item 2 click to the registered
 * OnClickItemListener, if there is one, and then dismisses the dialog in every case, so cancel
 * only closes it.
 */
package cn.com.jalmevan.community.vp.release;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class AcitvitySponsorTypeSelectDialog extends Dialog{

    private View item1TV;
    private View item2TV;
    private View cancel;

    /**
     * Read at click time, so it may be set before or after init; when it is null, clicks still
     * dismiss the dialog.
     */
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {

        this.onClickItemListener = onClickItemListener;
    }

    public AcitvitySponsorTypeSelectDialog(Context context) {
        super(context);
        init(context);
    }

    public AcitvitySponsorTypeSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected AcitvitySponsorTypeSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }
    public AcitvitySponsorTypeSelectDialog(Context context, OnClickItemListener listener) {
        super(context);
        onClickItemListener = listener;
        init(context);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are told apart by identity; the cancel view matches neither branch and falls
            // through to dismiss.
            if(v == item1TV){
                if(onClickItemListener != null)
                    onClickItemListener.onItem1Click();
            }else if(v == item2TV){
                if(onClickItemListener != null)
                    onClickItemListener.onItem2Click();
            }
            dismiss();
        }
    };


    private void init(Context context) {
        // Window features must be requested before setContentView further down, or Android throws,
        // so this call stays first.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow()
                .getAttributes();
        // Width is the screen width from Constant minus DisplayUtils.dip2px(40); the height wraps
        // the inflated content.
        layoutParams.width = Constant.SCREEN_WIDTH-DisplayUtils.dip2px(40);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);

        View view  = View.inflate(context, R.layout.bbs_activity_select_sponsor_type_dialog,null);
        this.setContentView(view);

        item1TV = view.findViewById(R.id.tv_item1);
        item2TV = view.findViewById(R.id.tv_item2);
        cancel = view.findViewById(R.id.tv_cancel);

        NoNullUtils.setOnClickListener(item1TV,onClickListener);
        NoNullUtils.setOnClickListener(item2TV,onClickListener);
        NoNullUtils.setOnClickListener(cancel,onClickListener);
    }


    /**
     * Callbacks for the two choices; the dialog dismisses itself after calling either one.
     */
    public interface OnClickItemListener {

        void onItem1Click();

        void onItem2Click();
    }

}
