/*
 * A notice dialog that shows a title and body text and can only be closed through its close icon,
 * since touches outside are set not to cancel it. The constructors inflate and wire the view once,
 * and showDialogMessage fills in the text and shows the dialog, so the same instance can be reused
 * for later notices.
 */
package cn.com.jalmevan.alybuy.breakfast.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class BreakFastNoticeDialog extends Dialog implements View.OnClickListener {

    public View view;
    public ImageView mCloseImg;
    public TextView mTitle;
    public TextView mContent;


    public BreakFastNoticeDialog(Context context) {
        this(context, R.style.DialogBreakfastNotice);
    }

    public BreakFastNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        view = View.inflate(context, R.layout.breakfast_notice_dialog_layout, null);
        mCloseImg = view.findViewById(R.id.close_notice);
        mTitle = view.findViewById(R.id.notice_title);
        mContent = view.findViewById(R.id.tv_content);
        mCloseImg.setOnClickListener(this);
        // Only touches outside the dialog are blocked; the back key can still cancel it.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public void showDialogMessage(String title, String content) {
        mTitle.setText(title);
        // Null and empty content both show a fixed placeholder instead of a blank body.
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        } else {
            mContent.setText("暂无公告!");
        }
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_notice) {
            dismiss();
        }
    }
}
