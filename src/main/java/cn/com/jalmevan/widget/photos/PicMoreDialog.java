/*
 * Bottom-anchored dialog offering download, delete and cancel actions. Its window is styled and
 * sized in init, and then the content layout is inflated. Each of the three buttons dismisses the
 * dialog. Download and delete also call OnDownloadDeleteListener, which only the first constructor
 * sets.
 */
package cn.com.jalmevan.widget.photos;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.comlibs.R;

public class PicMoreDialog extends Dialog {
    private TextView cancel, deleteTV, downloadTV;
    private View dividerView;
    private OnDownloadDeleteListener onDownloadDeleteListener;

    public PicMoreDialog(Context context, OnDownloadDeleteListener onDownloadDeleteListener) {
        super(context);
        this.onDownloadDeleteListener = onDownloadDeleteListener;
        init(context);
    }

    /**
     * No listener is set here, so download and delete only dismiss the dialog.
     */
    public PicMoreDialog(Context context) {
        super(context);
        init(context);
    }

    public PicMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected PicMoreDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Hides or shows the divider together with the delete button so no stray divider is left when
     * delete is hidden.
     */
    public void setDeleteVisible(boolean isVisible) {
        NoNullUtils.setVisible(dividerView, isVisible);
        NoNullUtils.setVisible(deleteTV, isVisible);
    }

    private void init(Context context) {
        // requestFeature must run before setContentView below, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Leaves a 40dp margin split across both sides of the screen width.
        attributes.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        View view = View.inflate(context, R.layout.dialog_download_delete_view, null);
        setContentView(view);
        downloadTV = view.findViewById(R.id.tv_download);
        dividerView = view.findViewById(R.id.divider);
        deleteTV = view.findViewById(R.id.tv_delete);
        cancel = view.findViewById(R.id.tv_cancel);
        NoNullUtils.setOnClickListener(downloadTV, onClickListener);
        NoNullUtils.setOnClickListener(deleteTV, onClickListener);
        NoNullUtils.setOnClickListener(cancel, onClickListener);


    }

    /**
     * Shared by all three buttons; the clicked view is matched by identity. The cancel branch does
     * nothing, so every click ends in dismiss.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == downloadTV) {
                if (onDownloadDeleteListener != null) {
                    onDownloadDeleteListener.onDownload();
                }
            } else if (v == deleteTV) {
                if (onDownloadDeleteListener != null) {
                    onDownloadDeleteListener.onDelete();
                }
            } else if (v == cancel) {

            }
            dismiss();
        }
    };

    public interface OnDownloadDeleteListener {
        void onDownload();

        void onDelete();
    }
}
