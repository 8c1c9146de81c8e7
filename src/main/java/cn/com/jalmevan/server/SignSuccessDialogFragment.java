/*
 * Shows a sign-in result as a dialog. newInstance stores the result bean as a Serializable
 * argument, onCreate reads it back, and onCreateView fills the message text and background image
 * from it, leaving both unset when the bean is null. onStart makes the window span the full width
 * with a transparent background, and the confirm button closes the dialog.
 */
package cn.com.jalmevan.server;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.point.model.PointSignResultBean;
import cn.zalbetix.base.common.image.ImageLoader;

/**
 * 签到结果显示
 */
public class SignSuccessDialogFragment extends DialogFragment {
    private PointSignResultBean signResultBean;
    public static SignSuccessDialogFragment newInstance(PointSignResultBean signResultBean) {
        SignSuccessDialogFragment fragment = new SignSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("key-bean", signResultBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (null != extras) {
            signResultBean = (PointSignResultBean) extras.getSerializable("key-bean");
        }
    }

    /**
     * Runs once the dialog and its window exist; the width must be set here because the window is
     * not ready when the view is inflated. The transparent drawable replaces the default window
     * background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before content is added to the dialog window,
        // which is why this comes before the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //禁止点击外部取消
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_sign_success, container, false);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        TextView tvScoreDesc= view.findViewById(R.id.tv_score_desc);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        if (null != signResultBean) {
            tvScoreDesc.setText(signResultBean.getMsg());
            // Uses a transparent placeholder while the background image loads.
            ImageLoader.getLoader().setPlaceholder(R.color.transparent).loadImage(ivBg, signResultBean.getImg());
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw if the state has already been saved,
                // which plain dismiss would.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
