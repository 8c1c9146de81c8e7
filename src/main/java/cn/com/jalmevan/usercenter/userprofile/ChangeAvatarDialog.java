/*
 * Shows a bottom-anchored dialog offering two album choices, taking a photo, and cancel. Every
 * constructor runs init, which styles the window, inflates the layout and routes all four buttons
 * to one listener. That listener forwards the choice to OnClickItemListener and then dismisses the
 * dialog. change switches between the full layout and a reduced one without the first album entry.
 */
package cn.com.jalmevan.usercenter.userprofile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class ChangeAvatarDialog extends Dialog {

    private View album1;
    private View cancel;
    private TextView album2;
    private View takePhoto;
    /**
     * Read at click time, so it can be given in the constructor or set later through the setter.
     */
    private OnClickItemListener onClickItemListener;
    private View divider1;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public ChangeAvatarDialog(Context context) {
        super(context);
        init(context);
    }

    public ChangeAvatarDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected ChangeAvatarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public ChangeAvatarDialog(Context context, OnClickItemListener onClickItemListener) {
        super(context);
        this.onClickItemListener = onClickItemListener;
        init(context);
    }

    private void init(Context context) {
        // requestFeature has to run before setContentView below, because Android rejects feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 设置窗口特征：指定没有标题
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明背景，去掉边框
        getWindow().setGravity(Gravity.BOTTOM);  // 设置显示的位置
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle); // 添加动画

        getWindow().getDecorView().setPadding(0, 0, 0, 0);// 去掉窗口默认内边距
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the stored screen width minus 40dp; the height follows the content.
        lp.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        View view = View.inflate(context, R.layout.usercenter_change_avatar_dialog, null);
        setContentView(view);
        album1 = view.findViewById(R.id.uc_change_avatar_album1);
        album2 = (TextView) view.findViewById(R.id.uc_change_avatar_album2);
        takePhoto = view.findViewById(R.id.uc_change_avatar_takephoto);
        cancel = view.findViewById(R.id.uc_change_avatar_cancel);
        divider1 = view.findViewById(R.id.uc_change_avatar_album1_divider);

        // onClickListener is a field initializer, so it is already assigned when a constructor
        // reaches init.
        NoNullUtils.setOnClickListener(album1, onClickListener);
        NoNullUtils.setOnClickListener(album2, onClickListener);
        NoNullUtils.setOnClickListener(takePhoto, onClickListener);
        NoNullUtils.setOnClickListener(cancel, onClickListener);

        initNormal();
    }

    public void setAlbum2Text(String str) {
        NoNullUtils.setText(album2, str);
    }

    /**
     * Hides the first album entry and its divider and switches takePhoto to the up_radius_bg
     * background. album2's visibility is left unchanged.
     */
    public void initComplete() {
        NoNullUtils.setVisible(album1, false);
        NoNullUtils.setVisible(divider1, false);
        NoNullUtils.setBackgroundDrawable(getContext(), takePhoto, R.drawable.up_radius_bg);
    }

    /**
     * The default state applied by init: all album views are shown and takePhoto uses the list
     * item background.
     */
    private void initNormal() {
        NoNullUtils.setVisible(album1, true);
        NoNullUtils.setVisible(album2, true);
        NoNullUtils.setVisible(divider1, true);

        NoNullUtils.setBackgroundDrawable(getContext(), takePhoto, R.drawable.app_listview_item_bg);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel matches no branch, so it only dismisses. Every tap closes the dialog, whether
            // or not a listener is set.
            if (v == album1) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickAvatarAlbum();
                }
            } else if (v == album2) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickSystemAlbum();
                }
            } else if (v == takePhoto) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickTakePhoto();
                }
            }
            dismiss();
        }
    };

    /**
     * true restores the full layout and false applies initComplete. Because initNormal is private,
     * calling this with true is the only outside way to undo the reduced layout.
     */
    public void change(boolean needChange) {
        if (needChange) {
            initNormal();
        } else {
            initComplete();
        }
    }

    /**
     * Callbacks for the three choices; cancel has none.
     */
    public interface OnClickItemListener {
        void onClickAvatarAlbum();

        void onClickSystemAlbum();

        void onClickTakePhoto();
    }
}
