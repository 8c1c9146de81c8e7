/*
 * Top-right dialog with navigation entries that reports each tap by a fixed index: tvBlog 0,
 * tvCompanyMain 1, tvCompanyZone 2 and tvStudentMain 3. The page value given to the constructor
 * picks which pair of entries is made visible. show(x, y) places the window by offsets from the
 * top-right corner, and each tap notifies the optional listener and then dismisses.
 */
package cn.com.jalmevan.ayc.newVersion.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class AycMainRightDialog extends Dialog {
    public static final int STUDENT_MAIN = 0;
    public static final int COMPANY_MAIN = 1;
    private int currentFragment;

    public AycMainRightDialog(Context context) {
        super(context);
        // Passes the field, which still holds its default 0 here, so this constructor behaves as
        // STUDENT_MAIN.
        init(context, currentFragment);
    }

    public AycMainRightDialog(Context context, int currentFragment) {
        super(context);
        init(context, currentFragment);
    }

    protected void init(Context mContext, int currentFragment) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ayc_main_dialog_right, null);

        TextView tvBlog = (TextView) rootView.findViewById(R.id.tvBlog);
        // Written as View.OnClickListener because the simple name refers to this class's own
        // OnClickListener interface.
        tvBlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(view, 0);
                }
                dismiss();
            }
        });
        TextView tvCompanyMain = (TextView) rootView.findViewById(R.id.tvCompanyMain);
        tvCompanyMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(view, 1);
                }
                dismiss();
            }
        });

        TextView tvCompanyZone = (TextView) rootView.findViewById(R.id.tvCompanyZone);
        tvCompanyZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(view, 2);
                }
                dismiss();
            }
        });
        TextView tvStudentMain = (TextView) rootView.findViewById(R.id.tvStudentMain);
        tvStudentMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(view, 3);
                }
                dismiss();
            }
        });

        // Only switches entries to VISIBLE: STUDENT_MAIN shows tvBlog and tvCompanyMain,
        // COMPANY_MAIN shows tvStudentMain and tvCompanyZone, and any other value leaves every
        // entry as the layout sets it.
        if (currentFragment == STUDENT_MAIN) {
            tvBlog.setVisibility(View.VISIBLE);
            tvCompanyMain.setVisibility(View.VISIBLE);
        } else if (currentFragment == COMPANY_MAIN) {
            tvStudentMain.setVisibility(View.VISIBLE);

            tvCompanyZone.setVisibility(View.VISIBLE);
        }

        // Requested before setContentView, because window features must be set before content is
        // added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With right and top gravity, x in show counts in from the right edge and y down from the
        // top.
        getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
    }

    public void show(int x, int y) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Wraps the content in both directions, unlike full-width drop-down dialogs, so the menu
        // stays a narrow box at the corner.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = x;
        layoutParams.y = y;
        getWindow().setAttributes(layoutParams);
        show();
    }

    private OnClickListener onClickListener;

    /**
     * Returns this for chaining; with no listener set, a tap only dismisses.
     */
    public AycMainRightDialog setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public interface OnClickListener {
        void onItemClick(View view, int position);
    }
}
