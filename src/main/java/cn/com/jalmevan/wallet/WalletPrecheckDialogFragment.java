/*
 * Shows a confirmation dialog built from a WalletPreCheckBean, with optional head and foot
 * remarks, a list of items, and cancel and confirm buttons. newInstance puts the bean into the
 * arguments but sets the listener directly on the instance. onCreate reads the bean back,
 * onCreateView fills the views and wires the buttons, and onStart stretches the window to full
 * width. Confirm calls the listener, if one is set, and then dismisses the dialog; cancel only
 * dismisses it.
 */
package cn.com.jalmevan.wallet;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.wallet.WalletPreCheckBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.comlibs.R;

public class WalletPrecheckDialogFragment extends DialogFragment {

    private WalletPreCheckBean walletPreCheckBean;
    /**
     * Held only in this field, not in the arguments. An instance rebuilt from saved state
     * therefore has no listener, and confirm just dismisses it.
     */
    private OnConfirmClickListener onConfirmClickListener;

    public static WalletPrecheckDialogFragment newInstance(WalletPreCheckBean walletPreCheckBean, OnConfirmClickListener confirmClickListener) {
        WalletPrecheckDialogFragment fragment = new WalletPrecheckDialogFragment();
        fragment.setOnConfirmClickListener(confirmClickListener);
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putSerializable("key-bean", walletPreCheckBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            walletPreCheckBean = (WalletPreCheckBean) arguments.getSerializable("key-bean");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is read in onStart, after the dialog has been created.
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT: full-width dialog. The transparent background lets the layout's own
        // shape show.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.wallet_dialog_precheck, container, false);
        TextView tvHeadHint = view.findViewById(R.id.tv_head_hint);
        TextView tvFootHint = view.findViewById(R.id.tv_foot_hint);
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        // With a null bean the inflated layout shows as it is and neither button gets a click
        // listener.
        if (walletPreCheckBean != null) {
            // Each remark view is visible only when its text is non-empty, and it is hidden
            // otherwise.
            if (!NoNullUtils.isEmpty(walletPreCheckBean.getHeadRemark())) {
                NoNullUtils.setVisible(tvHeadHint, true);
                NoNullUtils.setText(tvHeadHint, walletPreCheckBean.getHeadRemark());
            } else {
                NoNullUtils.setVisible(tvHeadHint, false);
            }

            if (!NoNullUtils.isEmpty(walletPreCheckBean.getFootRemark())) {
                NoNullUtils.setVisible(tvFootHint, true);
                NoNullUtils.setText(tvFootHint, walletPreCheckBean.getFootRemark());
            } else {
                NoNullUtils.setVisible(tvFootHint, false);
            }

            //设置item
            if (!NoNullUtils.isEmptyOrNull(walletPreCheckBean.getItems())) {
                NoNullUtils.setVisible(rvContent, true);
                rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                // One row per item. convert shows or hides the name, remark and value views
                // independently.
                rvContent.setAdapter(new CommonAdapter<WalletPreCheckBean.TitleBean>(getActivity(), R.layout.item_wallet_precheck, walletPreCheckBean.getItems()) {
                    @Override
                    public void convert(ViewHolder holder, WalletPreCheckBean.TitleBean titleBean) {
                        if (!NoNullUtils.isEmpty(titleBean.getName())) {
                            holder.setVisible(R.id.tv_title, true);
                            holder.setText(R.id.tv_title, titleBean.getName());
                        } else {
                            holder.setVisible(R.id.tv_title, false);
                        }

                        if (!NoNullUtils.isEmpty(titleBean.getRemark())) {
                            holder.setVisible(R.id.tv_title_sub, true);
                            holder.setText(R.id.tv_title_sub, titleBean.getRemark());
                        } else {
                            holder.setVisible(R.id.tv_title_sub, false);
                        }

                        if (!NoNullUtils.isEmpty(titleBean.getValue())) {
                            holder.setVisible(R.id.tv_amount, true);
                            holder.setText(R.id.tv_amount, titleBean.getValue());
                            // The colour is applied only together with a non-empty value.
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse.
                            holder.setTextColor(R.id.tv_amount, Color.parseColor(titleBean.getColorStr()));
                        } else {
                            holder.setVisible(R.id.tv_amount, false);
                        }
                    }
                });
            } else {
                NoNullUtils.setVisible(rvContent, false);
            }

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A null listener is allowed and skipped.
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.onConfirm();
                    }

                    // Dismisses after the callback, so the callback runs while the dialog is still
                    // attached.
                    dismiss();
                }
            });


        }


        return view;
    }

    /**
     * Callback for the confirm button, invoked before the dialog dismisses.
     */
    public interface OnConfirmClickListener {
        public void onConfirm();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
