/*
 * A dialog around a `DragLoadingView`: it inflates the dialog layout, sets the window width from a
 * dimension, wires the close icon to `dismiss`, and passes the caller's callback to the view.
 */
package cn.com.jalmevan.myshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalmevan.myshop.R;

/**
 * @class DragLoadingDialog   拖动验证Dialog
 */
public class DragLoadingDialog extends Dialog {
    public DragLoadingDialog(@NonNull Context context, DragLoadingView.CallBack callback) {
        super(context);
        initView(context, callback);
    }

    private void initView(Context context, DragLoadingView.CallBack callback) {
        View view = View.inflate(context, R.layout.myshop_dialog_drag_loading, null);
        setContentView(view);

        // The width is set after `setContentView` so it applies to the dialog's window; the height
        // keeps its existing value.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) context.getResources().getDimension(R.dimen.q950);
        getWindow().setAttributes(attributes);
        ImageView imageIV = view.findViewById(R.id.closeIV);
        imageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        DragLoadingView loadingView = view.findViewById(R.id.loadingView);

        loadingView.requestFocus();
        // The callback is passed through as given; the dialog adds no behavior of its own to it.
        loadingView.setCallBack(callback);

    }


}
