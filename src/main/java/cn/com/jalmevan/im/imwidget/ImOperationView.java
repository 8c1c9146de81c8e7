/*
 * Shows a small floating dialog with delete and copy actions, placed near a touch point on a chat
 * item. The constructor inflates the layout, measures it once and records the status bar height.
 * onShow uses those cached sizes to place the window above the touch point, or below the item when
 * there is no room above, and swaps the background drawable to match. Both buttons dismiss the
 * dialog before notifying the single listener set through setOnOperationClickListner. The context
 * must be an Activity because getStatusHeight casts it to read the status bar height from its
 * window.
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

public class ImOperationView extends Dialog {

    private ImOperationView.OnOperationClickListner onOperationClickListner;
    private Context context;
    private View rootView;
    private TextView delView;
    /**
     * Measured popup width and height, cached by initDialog and used by onShow to center and
     * offset the window.
     */
    private int delWidth=0;
    private int delHeight;
    private TextView copyView;
    private LinearLayout opLayout;
    /**
     * Top of the activity's visible display frame, captured once at construction and reused by
     * every onShow call.
     */
    private int statusHeight;

    public ImOperationView(Context context) {
        super(context, R.style.imDelDialog);
        this.context = context;
        // initDialog must run first, because it creates the rootView that setContentView installs.
        initDialog();
        setContentView(rootView);
        statusHeight = getStatusHeight();
    }

    public void initDialog() {
        if (context == null) {
            return;
        }
        rootView = View.inflate(context, R.layout.im_operation_view, null);
        delView = rootView.findViewById(R.id.im_del);
        copyView = rootView.findViewById(R.id.im_copy);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.imDelViewAnimation);
        // With TOP|LEFT gravity, the x and y of the layout params act as offsets from the top-left
        // corner, which onShow relies on.
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        int[] ints = new int[2];
        // Measures the layout before it is attached, so its size is known before the first show.
        GetViewParamsUtils.getViewWidthOrHeight(rootView, ints);
        delHeight = ints[1];
        delWidth = ints[0];
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first and the listener is notified afterwards.
                dismiss();
                if (onOperationClickListner != null) {
                    onOperationClickListner.onDel();
                }
            }
        });
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onOperationClickListner != null) {
                    onOperationClickListner.onCopy();
                }
            }
        });
    }

    /**
     * 复制、删除操作的点击监听
     */
    public interface OnOperationClickListner {
        public void onDel();

        public void onCopy();
    }

    /**
     * 设置操作点击监听
     *
     * @param onDeleteSubmitListener
     */
    public void setOnOperationClickListner(ImOperationView.OnOperationClickListner onDeleteSubmitListener) {
        this.onOperationClickListner = onDeleteSubmitListener;
    }


    /**
     * 对话框的显示
     *
     * @param x       触摸的X坐标
     * @param y       点击的Y坐标
     * @param itemViewHeight 布局真实高度
     */



    public void onShow(int x, int y, int itemViewHeight) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Centers the popup horizontally on the touch: x 300 with a width of 160 gives 220.
        layoutParams.x = x - delWidth / 2;
        layoutParams.y = y - statusHeight - delHeight;
        // Example with a status height of 50 and a popup height of 80: a touch at y 400 gives 270,
        // which is at least 130, so the popup stays above with the down background. A touch at y
        // 150 gives 20, which is below 130, so the popup moves down by 80 plus itemViewHeight (100
        // gives 200) and uses the up background.
        if (layoutParams.y < statusHeight + delHeight) {
            layoutParams.y += delHeight + itemViewHeight;
            setBackgroud(false);
        } else {
            setBackgroud(true);
        }
        getWindow().setAttributes(layoutParams);
        // When the dialog is already visible, applying the new attributes only moves the open
        // window.
        if (!isShowing()) {
            show();
        }

    }

    private void setBackgroud(boolean isDown) {
        int imageId;
        if (isDown) {
            imageId = R.drawable.im_chat_op_down;
        } else {
            imageId = R.drawable.im_chat_op_up;
        }

        CompatUtils.setBackgroudDrawable(rootView, imageId);
    }

    public int getStatusHeight() {
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

}
