/*
 * Centered popup offering delete and pin or unpin actions for one ImFolderBean. Callers register
 * an OperationListener, then call show(bean), which records the bean, decides which rows appear
 * and how the pin row is labeled, and displays the dialog. A row tap forwards that same bean to
 * the listener and dismisses the dialog.
 */
package cn.com.jalmevan.im.imdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.im.imdialog.folder.ImFolderBean;

public class ImFolderOperationDialog extends Dialog implements View.OnClickListener, ImMsgTypes {
    private LinearLayout llUp;
    private LinearLayout llDel;
    private TextView tvUp;
    private OperationListener operationListener;
    private ImFolderBean folderBean;

    public ImFolderOperationDialog(Context context) {
        super(context);
        init(context);
    }

    public ImFolderOperationDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected ImFolderOperationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Must come before setContentView, since Android does not allow window features to be
        // requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.im_folder_operation_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setCanceledOnTouchOutside(true);

        // Width comes from the q800 dimension resource, and the height is not changed here.
        int width = (int) context.getResources().getDimension(R.dimen.q800);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;//重力
        wl.width = width;

        getWindow().setAttributes(wl);

        llUp = (LinearLayout) findViewById(R.id.ll_up);
        llDel = (LinearLayout) findViewById(R.id.ll_del);
        tvUp = (TextView) findViewById(R.id.tv_up);

        llDel.setOnClickListener(this);
        llUp.setOnClickListener(this);


    }

    public void show(ImFolderBean folderBean) {
        // The bean is stored before the null check, so a null call clears the bean kept from an
        // earlier show.
        this.folderBean = folderBean;

        if (folderBean == null) {
            return;
        }
        setVisible(llDel, true);
        // Pinning applies only to chat entries that are not folders; other entries hide the pin
        // row, while the delete row is shown for any non-null bean.
        if (!folderBean.isFolder() && folderBean.isChatMsg()) {
            setVisible(llUp, true);

            // The label follows the current state: a pinned chat offers unpin and an unpinned chat
            // offers pin.
            if (folderBean.isTop()) {
                tvUp.setText("取消置顶");
            } else {
                tvUp.setText("置顶聊天");
            }

        } else {
            setVisible(llUp, false);
        }

        show();
    }


    @Override
    public void onClick(View view) {
        // Either action dismisses the dialog, even when no listener is set.
        int id = view.getId();
        if (id == R.id.ll_up) {
            if (operationListener != null) {
                operationListener.onUp(folderBean);
            }
            dismiss();

        } else if (id == R.id.ll_del) {
            if (operationListener != null) {
                operationListener.onDel(folderBean);
            }
            dismiss();
        }
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * GONE is used so a hidden row takes no space in the layout.
     */
    private void setVisible(View view, boolean isVi) {
        if (view != null) {
            if (isVi) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both methods receive the bean that was last passed to show.
     */
    public interface OperationListener {
        void onDel(ImFolderBean bean);

        void onUp(ImFolderBean bean);
    }
}
