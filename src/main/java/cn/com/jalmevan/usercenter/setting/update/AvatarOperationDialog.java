/*
 * Bottom-anchored dialog that offers either choosing an avatar or deleting one, plus cancel.
 * setShowVisibility stores the avatar slot index and shows one of the two actions depending on
 * that index and on whether the slot holds a photo. A tap on either action forwards the stored
 * index to OnAvatarOperationListener, and every tap closes the dialog. Only the listener
 * constructor sets a callback; with the others, taps just dismiss.
 */
package cn.com.jalmevan.usercenter.setting.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;

/**
 * 用户选择编辑头像时的弹层操作，删除头像等
 */
public class AvatarOperationDialog extends Dialog {

    private TextView selectAvatarTv, deleteTv, cancelTv;
    /**
     * Slot index set by setShowVisibility and passed unchanged to the listener callbacks; it stays
     * 0 if setShowVisibility is never called.
     */
    private int position;
    private OnAvatarOperationListener listener;
    private boolean isPhoto;

    public AvatarOperationDialog(Context context, OnAvatarOperationListener listener) {
        super(context);
        this.listener = listener;
        init(context);
    }

    public AvatarOperationDialog(Context context) {
        super(context);
        init(context);
    }

    public AvatarOperationDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected AvatarOperationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * requestFeature must run before setContentView, as Android rejects window features once
     * content is set, so the window is configured first. The width is the screen width minus 40dp,
     * a 20dp margin per side.
     */
    private void init(Context context) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        View layout = View.inflate(context, R.layout.dialog_avatar_operation, null);
        setContentView(layout);
        selectAvatarTv = (TextView) layout.findViewById(R.id.selectAvatarTv);
        deleteTv = (TextView) layout.findViewById(R.id.deleteTv);
        cancelTv = (TextView) layout.findViewById(R.id.cancelTv);
        // onClickListener is a field initializer, which Java runs after super() and before the
        // constructor calls init, so it is already non-null here.
        NoNullUtils.setOnClickListener(selectAvatarTv, onClickListener);
        NoNullUtils.setOnClickListener(deleteTv, onClickListener);
        NoNullUtils.setOnClickListener(cancelTv, onClickListener);
    }

    /**
     * Dismisses after the callback for select or delete; cancel, or any other view, only
     * dismisses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == selectAvatarTv) {
                if (listener != null) {
                    listener.selectAvatar(position);
                }
            } else if (v == deleteTv) {
                if (listener != null) {
                    listener.deleteAvatar(position);
                }
            }
            dismiss();
        }
    };

    /**
     * Index 0 shows only select and any other index shows only delete; isPhoto false then
     * overrides to select-only. For example, index 2 with a photo shows delete, but index 2
     * without one shows select.
     */
    public void setShowVisibility(int position, boolean isPhoto) {
        this.position = position;
        this.isPhoto = isPhoto;
        if (position == 0) {
            deleteTv.setVisibility(View.GONE);
            selectAvatarTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.VISIBLE);
            selectAvatarTv.setVisibility(View.GONE);
        }

        if (!isPhoto) {
            deleteTv.setVisibility(View.GONE);
            selectAvatarTv.setVisibility(View.VISIBLE);
        }
    }

    public interface OnAvatarOperationListener {
        void selectAvatar(int position);

        void deleteAvatar(int position);
    }
}
