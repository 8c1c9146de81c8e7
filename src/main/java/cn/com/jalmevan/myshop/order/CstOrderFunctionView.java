/*
 * Shows the action buttons for one order and decides which ones are visible from three inputs: the
 * order's status code, whether the view sits in a detail screen, and two flags reported by the
 * order bean. Callers pass the order through setData, which stores it and reruns updateUI; the
 * constructor also runs updateUI once, which does nothing while no order is set. The delivery
 * button opens the logistics screen directly, and the pay button calls the listener at once. The
 * receive, delete and cancel buttons first open a confirmation dialog from showFailDialog, whose
 * confirm button passes the stored order to the listener set with setOnOrderStatusListener.
 */
package cn.com.jalmevan.myshop.order;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.IBaseMyOrderBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.dialog.HintDialog;

/**
 * 带修饰性订单功能区域
 *
 */
public class CstOrderFunctionView extends LinearLayout {
    private Context context;
    private IBaseMyOrderBean orderDetailBean;
    private TextView mToDetailTV;//查看详情
    private TextView mViewDeliveryTV;//查看配送
    private TextView mToPayTV;//去支付
    private TextView mToReceivedTV;//确认收货
    private TextView mDelTV;//删除订单
    private TextView mCancelTV;//取消订单
    /**
     * True when the view is shown in a detail screen; it changes which buttons appear and lets
     * updateUI show or hide the whole view.
     */
    private boolean isDetail;

    public CstOrderFunctionView(Context context) {
        this(context, null);
    }

    public CstOrderFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so every instance inflates its layout and wires its
     * click listeners exactly once.
     */
    public CstOrderFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root and attaching it makes the returned root this view
        // itself, so the lookups below search the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.myshop_view_cst_order_function, CstOrderFunctionView.this, true);
        mToDetailTV = rootView.findViewById(R.id.tv_to_detail);
        mViewDeliveryTV = rootView.findViewById(R.id.tv_view_delivery);
        mToPayTV = rootView.findViewById(R.id.tv_to_pay);
        mToReceivedTV = rootView.findViewById(R.id.tv_to_received);
        mDelTV = rootView.findViewById(R.id.tv_to_del);
        mCancelTV = rootView.findViewById(R.id.tv_to_cancel);
        // Every click handler checks the order first, because a click can arrive before setData
        // has stored one.
        mViewDeliveryTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailBean!=null){
                    // Requires the view's context to be an Activity; the logistics screen is
                    // opened with the order's base id.
                    JumpUtils.toLogisticsFragment((Activity) context,orderDetailBean.getBaseOrderId() );
                }
            }
        });
        mToPayTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay skips the confirmation dialog and calls the listener without passing the
                // order.
                if (orderDetailBean!=null&&onOrderStatusListener!=null){
                    onOrderStatusListener.onPayConfirm();
                }
            }
        });
        mToReceivedTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailBean!=null) {
                    // The number picks the dialog in showFailDialog: 1 asks to confirm receipt, 2
                    // to delete and 0 to cancel, matching the buttons here.
                    showFailDialog(1);
                }
            }
        });
        mDelTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailBean!=null) {
                    showFailDialog(2);
                }
            }
        });
        mCancelTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailBean!=null) {
                    showFailDialog(0);
                }
            }
        });
        // Runs while the order is still null, so it changes nothing and the buttons keep the
        // visibility set in the layout.
        updateUI();
    }

    /**
     * Replaces the shown order and mode; passing null leaves the current visibilities as they are,
     * because updateUI then does nothing.
     */
    public void setData(IBaseMyOrderBean orderDetailBean,boolean isDetail) {
        this.orderDetailBean=orderDetailBean;
        this.isDetail=isDetail;
        updateUI();
    }

    private void updateUI(){
        if (orderDetailBean!=null) {
            // In detail mode the view is made visible first, so a status below can still hide it
            // again; list mode leaves the view's own visibility untouched.
            if (isDetail) {
                CstOrderFunctionView.this.setVisibility(VISIBLE);
            }
            // button visibility depends on the order status code
            int baseOrderStatus = orderDetailBean.getBaseOrderStatus();
            // Each listed status sets the detail, pay, delete and cancel buttons. For example,
            // status 1001 with isDetail true shows pay and cancel and hides detail and delete;
            // with isDetail false only pay shows among these four.
            switch (baseOrderStatus) {
                case 1001:
                    NoNullUtils.setVisible(mToDetailTV, false);
                    NoNullUtils.setVisible(mToPayTV, true);
                    NoNullUtils.setVisible(mDelTV, false);
                    if (isDetail) {
                        NoNullUtils.setVisible(mCancelTV, true);
                    } else {
                        NoNullUtils.setVisible(mCancelTV, false);
                    }
                    break;
                case 2001:
                    if (isDetail) {
                        NoNullUtils.setVisible(mToDetailTV, false);
                        // In detail mode this status hides the whole view, not just its buttons.
                        CstOrderFunctionView.this.setVisibility(GONE);
                    } else {
                        NoNullUtils.setVisible(mToDetailTV, true);
                    }
                    NoNullUtils.setVisible(mToPayTV, false);
                    NoNullUtils.setVisible(mDelTV, false);
                    NoNullUtils.setVisible(mCancelTV, false);
                    break;
                case 3001:
                    NoNullUtils.setVisible(mToDetailTV, false);
                    NoNullUtils.setVisible(mToPayTV, false);
                    NoNullUtils.setVisible(mDelTV, false);
                    NoNullUtils.setVisible(mCancelTV, false);
                    break;
                case 4001:
                    if (isDetail) {
                        NoNullUtils.setVisible(mToDetailTV, false);
                    } else {
                        NoNullUtils.setVisible(mToDetailTV, true);
                    }
                    NoNullUtils.setVisible(mToPayTV, false);
                    if (isDetail) {
                        NoNullUtils.setVisible(mDelTV, true);
                    } else {
                        NoNullUtils.setVisible(mDelTV, false);
                    }
                    NoNullUtils.setVisible(mCancelTV, false);
                    break;
                case 5001:
                    if (isDetail) {
                        NoNullUtils.setVisible(mToDetailTV, false);
                    } else {
                        NoNullUtils.setVisible(mToDetailTV, true);
                    }
                    NoNullUtils.setVisible(mToPayTV, false);
                    NoNullUtils.setVisible(mDelTV, false);
                    NoNullUtils.setVisible(mCancelTV, false);
                    break;
                // Any status not listed hides all four buttons and, in detail mode, the whole
                // view.
                default:
                    NoNullUtils.setVisible(mToDetailTV, false);
                    NoNullUtils.setVisible(mToPayTV, false);
                    NoNullUtils.setVisible(mDelTV, false);
                    NoNullUtils.setVisible(mCancelTV, false);
                    if (isDetail) {
                        CstOrderFunctionView.this.setVisibility(GONE);
                    }
                    break;
            }
            // The delivery and receive buttons are set after the switch for every status, from the
            // bean's own flags, so they can show even when the status hides the other buttons;
            // while the view itself is GONE they still are not displayed.
            if (orderDetailBean.showLogistics()) {
                NoNullUtils.setVisible(mViewDeliveryTV, true);
            } else {
                NoNullUtils.setVisible(mViewDeliveryTV, false);
            }
            if (orderDetailBean.showFinish()) {
                NoNullUtils.setVisible(mToReceivedTV, true);
            } else {
                NoNullUtils.setVisible(mToReceivedTV, false);
            }
        }
    }

    /**
     * Holds the last dialog built by showFailDialog; each call replaces it with a new one.
     */
    private HintDialog hintDialog;

    /**
     * @param type 0=取消订单 1=确认收货 2=删除订单
     */
    public void showFailDialog(int type) {
        // Builds and shows a two-button dialog for the given type; a type other than 0, 1 or 2
        // shows nothing.
        if (type == 0) {
            hintDialog = new HintDialog.Builder(context).setTitleStr("确定取消订单？")
                    .setLeftClickStr("取消").setRightClickStr("确定")
                    .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            // The order field is read when the confirm button is pressed, not when
                            // the dialog is built, so the listener receives whatever order is
                            // stored at that moment.
                            if (onOrderStatusListener!=null){
                                onOrderStatusListener.onCancelConfirm(orderDetailBean);
                            }
                        }
                    }).build();
            hintDialog.show();
        } else if (type == 1) {
            hintDialog = new HintDialog.Builder(context).setTitleStr("确认收货？")
                    .setLeftClickStr("取消").setRightClickStr("确定")
                    .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            if (onOrderStatusListener!=null){
                                onOrderStatusListener.onReceivedConfirm(orderDetailBean);
                            }
                        }
                    }).build();
            hintDialog.show();
        } else if (type == 2) {
            hintDialog = new HintDialog.Builder(context).setTitleStr("确定删除订单？")
                    .setLeftClickStr("取消").setRightClickStr("确定")
                    .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            if (onOrderStatusListener!=null){
                                onOrderStatusListener.onDelConfirm(orderDetailBean);
                            }
                        }
                    }).build();
            hintDialog.show();
        }
    }

    /**
     * May stay null; every use of it is null-checked, so without a listener the pay button and
     * confirmed dialogs have no effect.
     */
    private OnOrderClickListener onOrderStatusListener;

    public void setOnOrderStatusListener(OnOrderClickListener onOrderStatusListener) {
        this.onOrderStatusListener = onOrderStatusListener;
    }

    /**
     * Pay gets no order argument, while the three confirmed actions receive the order stored at
     * confirmation time.
     */
    public interface OnOrderClickListener{
         void onPayConfirm();
         void onReceivedConfirm(IBaseMyOrderBean orderDetailBean);
         void onDelConfirm(IBaseMyOrderBean orderDetailBean);
         void onCancelConfirm(IBaseMyOrderBean orderDetailBean);
    }
}
