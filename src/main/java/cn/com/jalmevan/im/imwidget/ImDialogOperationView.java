/*
 * A transparent popup dialog, positioned from the top-left of the window, that offers a delete
 * action. The constructor inflates the layout, measures it once, and reads the status bar height
 * from the hosting Activity. onShow centers the popup horizontally on x. It places the popup above
 * y, or below the tapped item when there is too little room above, and switches the arrow
 * background to match. Tapping the delete view dismisses the dialog and then calls the listener.
 */
package cn.com.jalmevan.im.imwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.GetViewParamsUtils;
import cn.com.jalmevan.utils.zxt.CompatUtils;

public class ImDialogOperationView extends Dialog {


    private Context context;
    private View rootView;
    private TextView delView;
    private int delHeight;
    private int delWidth = 0;
    private OnOperationClickListner onOperationClickListner;
    private int statusHeight;
    private LinearLayout opLayout;

    public ImDialogOperationView(Context context) {
        super(context, R.style.imDelDialog);
        // The context must be an Activity, because getStatusHeight casts it.
        this.context = context;
        initDialog();
        setContentView(rootView);
        // The status bar height is read once, after the content is set, and reused for every
        // onShow.
        statusHeight = getStatusHeight();
    }

    public void initDialog() {
        if (context == null) {
            return;
        }
        rootView = View.inflate(context, R.layout.im_dialog_operation_view, null);
        delView = rootView.findViewById(R.id.im_del);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.imDelViewAnimation);  //设置窗口弹出动画
        this.getWindow().setGravity(Gravity.TOP | Gravity.LEFT); //dialog显示的位置为左上角
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        int[] size = new int[2];
        // The popup size is measured once here and used for all later positioning.
        GetViewParamsUtils.getViewWidthOrHeight(rootView, size);
        delHeight = size[1];
        delWidth = size[0];
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onOperationClickListner != null) {
                    onOperationClickListner.onDel();


                }
            }
        });
    }

    public void setOnOperationClickListner(OnOperationClickListner onOperationClickListner) {

        this.onOperationClickListner = onOperationClickListner;
    }


    /**
     * y is treated as a window coordinate that includes the status bar. For example, with y 300,
     * status 60, popup height 100 and viewHeight 80, top is 140, which is below 160. The popup
     * therefore goes below the item, at 140 + 100 + 80 = 320.
     */
    public void onShow(int x, int y, int viewHeight) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.x = x - delWidth / 2;
        int top = y - statusHeight - delHeight;
        // The popup flips below unless there is room above for both the status bar and the popup
        // itself.
        if (top < statusHeight + delHeight) {
            layoutParams.y = top + delHeight + viewHeight;
            setBackgroud(false);
        } else {
            layoutParams.y = top;
            setBackgroud(true);
        }
        getWindow().setAttributes(layoutParams);
        if (!isShowing()) {
            show();
        }
    }

    /**
     * true selects the background used when the popup sits above the anchor.
     */
    private void setBackgroud(boolean isDown) {
        if (isDown) {
            CompatUtils.setBackgroudDrawable(rootView, R.drawable.im_chat_op_down);
        } else {
            CompatUtils.setBackgroudDrawable(rootView, R.drawable.im_chat_op_up);
        }
    }

    public interface OnOperationClickListner {
        void onDel();

    }

    /**
     * The top of the visible display frame is taken as the status bar height.
     */
    public int getStatusHeight() {

        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        return statusBarHeight;
    }
}
