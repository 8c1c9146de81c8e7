/*
 * Dialog telling the user their VIP level has dropped, with confirm and cancel buttons. Its
 * listener comes from newInstance or, if none was set by attach time, from a parent fragment or
 * the host context that implements OnConfirmClickListener. onCreate reads the bean from the
 * arguments, and onStart widens the window and clears its background. onCreateView wires the
 * buttons and builds the hint text from the bean's vipId. onViewCreated reports onDialogShow, and
 * confirm reports onConfirmClick before dismissing.
 */
package cn.com.jalmevan.server;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.point.model.VipInfoBean;
import cn.com.jalmevan.utils.NoNullUtils;

public class VipLevelUpdateDownDialogFragment extends DialogFragment {

    private VipInfoBean mVipInfoBean;
    OnConfirmClickListener onConfirmClickListener;


    /**
     * Each method receives the bean's upToast id.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(int upToastId);

        void conCancelClick(int upToastId);

        void onDialogShow(int upToastId);
    }

    public static VipLevelUpdateDownDialogFragment newInstance(VipInfoBean vipInfoBean, OnConfirmClickListener onConfirmClickListener) {

        Bundle args = new Bundle();
        args.putSerializable("key-bean",vipInfoBean);
        VipLevelUpdateDownDialogFragment fragment = new VipLevelUpdateDownDialogFragment();
        fragment.setArguments(args);
        fragment.setOnConfirmClickListener(onConfirmClickListener);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // newInstance sets the listener before the fragment attaches, so this fallback runs only
        // when none was given, as after the system recreates the dialog. The parent fragment is
        // checked before the host context.
        if (onConfirmClickListener == null) {
            if (getParentFragment() instanceof OnConfirmClickListener) {
                onConfirmClickListener = (OnConfirmClickListener) getParentFragment();
            } else if (context instanceof OnConfirmClickListener) {
                onConfirmClickListener = (OnConfirmClickListener) context;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            mVipInfoBean = (VipInfoBean) bundle.getSerializable("key-bean");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(R.layout.vip_dialog_level_down_tips, container, false);
        TextView tv_confirm=inflate.findViewById(R.id.tv_confirm);
        TextView tv_cancel=inflate.findViewById(R.id.tv_cancel);
        TextView hintTv=inflate.findViewById(R.id.hint);
        // The listener is called only when both it and the bean exist, but the dialog always
        // dismisses.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClickListener!=null&&mVipInfoBean!=null) {
                    onConfirmClickListener.onConfirmClick(mVipInfoBean.getUpToast());
                }
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, and no listener method runs.
                dismiss();
            }
        });
        // The bean is used here without a null check. The second line ends with "VIP" plus the id,
        // so vipId 2 gives "降级为VIP2".
        NoNullUtils.setText(hintTv,"连续任务未达标\n降级为VIP"+mVipInfoBean.getVipId());
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs each time the dialog's view is created, so a recreated view reports
        // onDialogShow again.
        super.onViewCreated(view, savedInstanceState);
        if (onConfirmClickListener!=null&&mVipInfoBean!=null) {
            onConfirmClickListener.onDialogShow(mVipInfoBean.getUpToast());
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

}
