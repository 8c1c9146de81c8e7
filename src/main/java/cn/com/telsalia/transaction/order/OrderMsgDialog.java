/*
 * A centered dialog with no title that shows a single message; the close icon and the confirm
 * button both just dismiss it. The constructor builds the view once, and showMsg sets the text and
 * then shows it, so one instance can be reused for several messages.
 */
package cn.com.telsalia.transaction.order;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.telsalia.transaction.R;

public class OrderMsgDialog extends Dialog {
    private TextView msgTV;

    public OrderMsgDialog(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_order_msg, null);
        msgTV = view.findViewById(R.id.yjj_msgTV);

        final ImageView cancelIV = view.findViewById(R.id.yjj_cancelIV);
        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView confirmTV = view.findViewById(R.id.yjj_confirmTV);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // requestFeature must come before setContentView or Android throws, so the window setup
        // comes before the view is added; the transparent background lets the layout's own shape
        // show.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);//此处可以设置dialog显示的位置
        setContentView(view);

        setCanceledOnTouchOutside(true);//外部点击取消

        // 设置window属性
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setAttributes(attributes);

    }

    public void showMsg(String text){
        msgTV.setText(text);
        show();
    }
}
