/*
 * A dialog anchored at the bottom of the screen that offers download, delete and cancel for a
 * picture. Every constructor calls init, which sets up the window (no title, transparent
 * background, bottom gravity, width of the screen minus 40dp), inflates the layout and gives all
 * three buttons one shared click listener. Download and delete are forwarded to
 * OnDownloadDeleteListener when one was given, and any of the three buttons dismisses the dialog
 * afterwards. setDeleteVisible shows or hides the delete button together with its divider.
 */
package cn.com.jalmevan.usercenter.album.vp;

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

public class PicMoreDialog extends Dialog {

    private TextView downloadTV, deleteTV, cancel;
    private View dividerView;

    private OnDownloadDeleteListener onDownloadDeleteListener;



    /**
     * Only this constructor stores a listener. With the other constructors it stays null, so
     * download and delete just close the dialog.
     */
    public PicMoreDialog(Context context, OnDownloadDeleteListener onDownloadDeleteListener) {
        super(context);
        this.onDownloadDeleteListener = onDownloadDeleteListener;
        init(context);
    }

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
     * 是否显示删除按钮
     */
    public void setDeleteVisible(boolean isVisible) {
        // The divider and the delete button are toggled together so that no divider is left behind
        // when delete is hidden. This works on any instance, because every constructor has already
        // run init.
        NoNullUtils.setVisible(dividerView, isVisible);
        NoNullUtils.setVisible(deleteTV, isVisible);
    }

    private void init(Context context) {
        // requestFeature has to be called before setContentView adds content, which is why it
        // comes first in the window setup.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopBottomAnimStyle);
        // Clearing the decor view's padding lets the content fill the width computed below instead
        // of being inset by the default dialog padding.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog is 40dp narrower than the screen, with the dp value turned into pixels by
        // DisplayUtils.dip2px.
        lp.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        View view = View.inflate(context, R.layout.dialog_download_delete_view, null);
        setContentView(view);
        /**初始化界面控件 */
        downloadTV = (TextView) view.findViewById(R.id.tv_download);
        dividerView = view.findViewById(R.id.divider);
        deleteTV = (TextView) view.findViewById(R.id.tv_delete);
        cancel = (TextView) view.findViewById(R.id.tv_cancel);

        // The onClickListener field initializer runs right after the super constructor returns, so
        // it is already set when init passes it here.
        NoNullUtils.setOnClickListener(downloadTV, onClickListener);
        NoNullUtils.setOnClickListener(deleteTV, onClickListener);
        NoNullUtils.setOnClickListener(cancel, onClickListener);
    }

    /**
     * 监听事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Matches by identity against the views captured in init. The listener is read at
            // click time, so its null check is evaluated on every click.
            if(v==downloadTV){
                if(onDownloadDeleteListener!=null){
                    onDownloadDeleteListener.onDownload();
                }
            }
            else if(v==deleteTV){
                if(onDownloadDeleteListener!=null) {
                    onDownloadDeleteListener.onDelete();
                }
            }
            else if(v==cancel){

            }
            // Runs after any callback, so the dialog closes for download, delete and cancel alike.
            dismiss();
        }
    };

    /**
     * onDownload and onDelete are called before the dialog is dismissed.
     */
    public interface OnDownloadDeleteListener{
        void onDownload();
        void onDelete();
    }

}
