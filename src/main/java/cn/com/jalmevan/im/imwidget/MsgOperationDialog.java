/*
 * Presents a menu dialog pinned to the top-right of the screen with four actions: group chat,
 * scan, add and add friend. initView configures the window, inflates the menu layout and routes
 * every item click to onClick. onClick forwards the click to the optional listener by view id and
 * then closes the dialog. dismiss also resets the host activity's window alpha through
 * setBackApha, so any dimming applied to the activity is cleared when the menu closes.
 */
package cn.com.jalmevan.im.imwidget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;

public class MsgOperationDialog extends Dialog implements View.OnClickListener {


    /**
     * Host activity; setBackApha changes the alpha of this activity's window, not the dialog's.
     */
    private Activity context;
    private TextView groupChat;
    private TextView scan;
    private TextView tvadd,tvAddFriend;
    private OnMsgOperationListener onMsgOperationListener;

    public MsgOperationDialog(Activity context) {
        super(context);
        initView(context);
    }

    private void initView(Activity context) {
        if (context == null) {
            return;
        }
        this.context = context;
        // A window feature has to be requested before setContentView is called below, so this line
        // must stay ahead of it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.TOP|Gravity.RIGHT);
        // Top padding of the status bar height keeps the menu below the status bar, and right
        // padding of 15dp keeps it off the screen edge.
        getWindow().getDecorView().setPadding(0, Constant.STATUSBAR_HEIGHT, DisplayUtils.dip2px(15), 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Combined with TOP gravity, this offset moves the menu further down by the q90 dimension.
        layoutParams.y = (int) context.getResources().getDimension(R.dimen.q90);
        getWindow().setAttributes(layoutParams);

        View view = LayoutInflater.from(context).inflate(R.layout.msg_operation_layout, null);
        groupChat = view.findViewById(R.id.tv_group_chat);
        scan = view.findViewById(R.id.tv_scan);
        tvadd = view.findViewById(R.id.tv_add);
        tvAddFriend = view.findViewById(R.id.tvAddFriend);
        setContentView(view);
        groupChat.setOnClickListener(this);
        scan.setOnClickListener(this);
        tvadd.setOnClickListener(this);
        tvAddFriend.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each of the four ids maps to one listener method; a click on any item closes the dialog
        // even when no listener is set.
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
        } else if (id == R.id.tvAddFriend) {
            if (onMsgOperationListener != null) {
                onMsgOperationListener.onAddFriend();
            }
        }
        dismiss();
    }



    /**
     * 显示菜单的监听
     */
    public interface OnMsgOperationListener {
        void onToGroupChat();

        void onScan();

        void onAddSchool();

        void onAddFriend();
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
        // Restores full opacity before closing, so the activity is not left dimmed.
        setBackApha(1.0f);//这里也在背景阴影进行设置一下
        super.dismiss();
    }

    /**
     * 设置背景半透明
     *
     * @param f
     */
    public void setBackApha(float f) {
        // A null context means initView returned early, so the activity window is left untouched.
        if (context != null) {
            WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
            // 1.0 is fully opaque; smaller values make the activity window partly transparent.
            layoutParams.alpha = f;
            context.getWindow().setAttributes(layoutParams);
        }
    }

}
