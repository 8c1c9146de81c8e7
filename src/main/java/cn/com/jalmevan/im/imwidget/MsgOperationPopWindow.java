/*
 * A popup version of the message menu that drops down from an anchor view, with three actions:
 * group chat, scan and add. showRight dims the host activity to 0.8 alpha before showing the
 * popup. The overridden dismiss restores the alpha to 1.0, so each close through dismiss undoes
 * the dimming. Item clicks go through onClick to the optional listener, and then the popup closes.
 */
package cn.com.jalmevan.im.imwidget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class MsgOperationPopWindow extends PopupWindow implements View.OnClickListener {


    /**
     * Host activity whose window alpha is lowered while the popup is visible.
     */
    private Activity context;
    private TextView groupChat;
    private TextView scan;
    private TextView tvadd;
    private OnMsgOperationListener onMsgOperationListener;

    public MsgOperationPopWindow(Activity context) {
        super(context);
        initView(context);
    }

    private void initView(Activity context) {
        if (context == null) {
            return;
        }
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.msg_operation_layout, null);
        groupChat = view.findViewById(R.id.tv_group_chat);
        scan = view.findViewById(R.id.tv_scan);
        tvadd = view.findViewById(R.id.tv_add);
        // A non-null background combined with outside-touchable lets a touch outside the popup
        // dismiss it; focusable lets the popup receive key events such as back.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
        // Wrap-content sizing lets the inflated menu set the popup's size.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        groupChat.setOnClickListener(this);
        scan.setOnClickListener(this);
        tvadd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each id maps to one listener method; a click on any other view only dismisses the popup.
        int id = view.getId();
        if (id == R.id.tv_group_chat) {
            if (onMsgOperationListener != null) {
                onMsgOperationListener.onToGroupChat();
            }
        } else if (id == R.id.tv_scan) {
            if (onMsgOperationListener != null) {
                onMsgOperationListener.onScan();
            }
        } else if (id == R.id.tv_add) {
            if (onMsgOperationListener != null) {
                onMsgOperationListener.onAddSchool();
            }
        }
        dismiss();
    }

    /**
     * 在rootView下方偏移(x, y)处显示菜单，并将背景设为半透明
     *
     * @param rootView
     * @param x
     * @param y
     */
    public void showRight(View rootView, int x, int y) {
        // Dims the activity before showAsDropDown, which places the popup relative to the anchor's
        // bottom-left corner; for example, x 0 and y 10 put it 10 pixels below the anchor.
        setBackApha(0.8f);
        showAsDropDown(rootView, x, y);
    }

    /**
     * 显示菜单的监听
     */
    public interface OnMsgOperationListener {
        void onToGroupChat();

        void onScan();

        void onAddSchool();
    }

    /**
     * 设置菜单显示的监听
     *
     * @param onMsgOperationListener
     */
    public void setOnMsgOperationListener(OnMsgOperationListener onMsgOperationListener) {
        this.onMsgOperationListener = onMsgOperationListener;
    }

    @Override
    public void dismiss() {
        // Runs before the superclass closes the popup, so the activity does not stay at 0.8 alpha.
        setBackApha(1.0f);//这里也在背景阴影进行设置一下
        super.dismiss();
    }

    /**
     * 设置背景半透明
     *
     * @param f
     */
    public void setBackApha(float f) {
        if (context != null) {
            WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
            layoutParams.alpha = f;
            context.getWindow().setAttributes(layoutParams);
        }
    }

}
