/*
 * A dialog shown after a points exchange succeeds, with close, cancel and confirm actions. Order
 * id, order type and integral type travel in the arguments and are read back in onCreate, while
 * the dismiss listener is set straight on the instance. Cancel opens an order page chosen from the
 * order type and integral type; close and confirm only dismiss. Each of the three actions calls
 * the listener when one is set.
 */
package cn.com.jalmevan.myshop.product;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.middle.pay.contract.PayOrderType;

public class PointExchangeDialogSuccessFragment extends DialogFragment {
    private OnDismissListener onDismissListener;
    private String orderId;
    private int integralType;
    private int orderType;

    /**
     * Puts the three values in the arguments and attaches the listener before returning the
     * dialog.
     */
    public static PointExchangeDialogSuccessFragment newInstance(String orderId, int orderType, int integralType, OnDismissListener onDismissListener) {
        PointExchangeDialogSuccessFragment newFragment = new PointExchangeDialogSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        bundle.putInt("integralType", integralType);
        bundle.putString("orderId", orderId);
        newFragment.setArguments(bundle);
        newFragment.setOnDismissListener(onDismissListener);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            // getInt gives 0 when a key is absent.
            integralType = bundle.getInt("integralType");
            orderType = bundle.getInt("orderType");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog window exists by onStart; it is widened to full width and given a transparent
        // background so the layout's own shape shows.
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be turned off before the dialog shows its content, so it is
        // requested here before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.point_dialog_exchange_success, container, false);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        final TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close notifies the listener before dismissing, while confirm dismisses first and
                // then notifies.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For point orders, integralType 2 opens "/myshop/myOrderDetail" and any other
                // value opens "/myshop/myCouponOrderDetail", both with the order id; other order
                // types open "/myshop/myOrder" without an id.
                if (orderType == PayOrderType.ORDER_TYPE_POINT) {
                    if (integralType == 2) {
                        FRouter.getInstance().build("/myshop/myOrderDetail")
                                .withString("orderId", orderId)
                                .navigation(getActivity());
                        // dismissAllowingStateLoss does not throw if the activity state was
                        // already saved, which can happen once navigation has started.
                        dismissAllowingStateLoss();
                    } else {
                        FRouter.getInstance().build("/myshop/myCouponOrderDetail")
                                .withString("orderId", orderId)
                                .navigation(getActivity());
                        dismissAllowingStateLoss();
                    }
                } else {
                    FRouter.getInstance().build("/myshop/myOrder")
                            .navigation(getActivity());
                    dismissAllowingStateLoss();
                }
                // The listener runs after navigation and dismissal.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });

        return view;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Callback for when the user leaves the dialog through any of its three actions.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

}
