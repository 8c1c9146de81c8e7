/*
 * Renders the action buttons under an order and reports their taps. setData first hides the whole
 * bar and all five buttons and resets the service label. It then reveals the buttons allowed by
 * the order's status code, JD-order flag, JD cancel status and delivery flag. A single shared
 * click listener maps the tapped view id to a callback on OnOrderBottomClickListener. Each
 * callback receives whichever order bean setData stored last.
 */
package cn.com.telsalia.transaction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.IBaseOrderBean;
import cn.com.telsalia.utils.NoNullUtils;

public class CstOrderBottomView extends RelativeLayout {



    private TextView   mConfirmTV;//确认收货

    private TextView   mServiceTV;//售后/退款

    private TextView   mExpressTV;//查看物流

    private TextView   mPayTV;//付款

    private TextView    mCancelOrderTV;//取消订单

    /**
     * Last bean passed to setData. It is handed to every click callback and may be null.
     */
    private IBaseOrderBean orderBean;

    private Context context;

    private OnOrderBottomClickListener onOrderBottomClickListener;

    private boolean isShowExpressBtn=true;

    /**
     * One callback per button. Each receives the current order bean.
     */
    public interface OnOrderBottomClickListener{
        void onPayClick(IBaseOrderBean orderBean);
        void onCancelOrderClick(IBaseOrderBean orderBean);
        void onConfirmClick(IBaseOrderBean orderBean);
        void onExpressClick(IBaseOrderBean orderBean);
        void onServiceClick(IBaseOrderBean orderBean);
    }

    public CstOrderBottomView(Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs exactly once per
        // instance.
        this(context,null);
    }

    public CstOrderBottomView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CstOrderBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Inflates straight into this view. The layout must contain all five ids below, because
        // each found view gets a listener right away.
        View view=LayoutInflater.from(context).inflate(R.layout.layout_order_bottom_btns,this,true);
        mConfirmTV=view.findViewById(R.id.yjj_tv_confirm_order);
        mServiceTV=view.findViewById(R.id.yjj_tv_service);
        mExpressTV=view.findViewById(R.id.yjj_tv_express);
        mPayTV=view.findViewById(R.id.yjj_tv_pay);
        mCancelOrderTV=view.findViewById(R.id.yjj_tv_cancel_order);

        // All five buttons share one listener that dispatches by view id. The listener field is
        // initialised before the constructor body runs, so it is non-null here.
        mConfirmTV.setOnClickListener(onClickListener);
        mServiceTV.setOnClickListener(onClickListener);
        mExpressTV.setOnClickListener(onClickListener);
        mPayTV.setOnClickListener(onClickListener);
        mCancelOrderTV.setOnClickListener(onClickListener);
    }

    public void setShowExpressBtn(boolean showExpressBtn) {
        isShowExpressBtn = showExpressBtn;
    }

    /**
     * Can be called repeatedly on the same view, for example when it is reused, so each call
     * starts from a fully hidden state before applying the status rules.
     */
    public void setData(IBaseOrderBean orderBean){
        this.orderBean=orderBean;
        if(orderBean!=null){
            // Whole bar and every button start hidden. A status code that matches no case
            // therefore leaves the bar GONE.
            setVisibility(View.GONE);
            NoNullUtils.setVisible(mConfirmTV,false);
            NoNullUtils.setVisible(mServiceTV,false);
            NoNullUtils.setVisible(mExpressTV,false);
            NoNullUtils.setVisible(mPayTV,false);
            NoNullUtils.setVisible(mCancelOrderTV,false);
            // Resets the service label so text from a previous bean, such as the refund wording,
            // does not carry over.
            NoNullUtils.setText(mServiceTV,"申请售后");

            // Example: status 1000 shows only the cancel and pay buttons. Status 2001 for a non-JD
            // order with hasDelivery false shows the service and confirm buttons but not the
            // express button.
            switch (orderBean.getBaseOrderStatus()){
            case 1000:
                setVisibility(View.VISIBLE);
                NoNullUtils.setVisible(mCancelOrderTV,true);
                NoNullUtils.setVisible(mPayTV,true);
                break;
            case 1001:
                setVisibility(View.VISIBLE);
                NoNullUtils.setVisible(mServiceTV,true);
                // For JD orders the service label depends on jdCancelStatus: any value above zero
                // shows the refund-progress text, and zero or below shows the apply-refund text.
                if(orderBean.isJDOrder()) {
                    if (orderBean.jdCancelStatus() > 0) {
                        NoNullUtils.setText(mServiceTV,"退款进度");
                    } else {
                        NoNullUtils.setText(mServiceTV,"申请退款");
                    }
                }else {
                    NoNullUtils.setText(mServiceTV,"申请售后");
                }
                break;
            case 2001:
                setVisibility(View.VISIBLE);
                NoNullUtils.setVisible(mServiceTV,true);
                // Only non-JD orders get the confirm button here. For them, the express button
                // follows hasDelivery.
                if(orderBean.isJDOrder()){
                    if(orderBean.jdCancelStatus()>0){
                        NoNullUtils.setText(mServiceTV,"退款进度");
                    }else{
                        NoNullUtils.setText(mServiceTV,"申请退款");
                    }
                    //京东订单隐藏确认收货按钮
                    NoNullUtils.setVisible(mConfirmTV,false);
                    NoNullUtils.setVisible(mExpressTV,false);
                }else {
                    NoNullUtils.setText(mServiceTV,"申请售后");
                    NoNullUtils.setVisible(mConfirmTV,true);
                    NoNullUtils.setVisible(mExpressTV, orderBean.hasDelivery());
                }
                break;
            case 3001:
                // Made visible first, but the JD branch below sets it back to GONE. A JD order in
                // this status therefore ends with no bar, even though its service button is marked
                // visible.
                setVisibility(View.VISIBLE);
                NoNullUtils.setVisible(mServiceTV, true);
                if(orderBean.isJDOrder()){
                    NoNullUtils.setText(mServiceTV, "申请售后");
                    NoNullUtils.setVisible(mConfirmTV,false);
                    NoNullUtils.setVisible(mExpressTV,false);
                    //京东订单隐藏底部操作区
                    setVisibility(View.GONE);
                }else {
                    NoNullUtils.setText(mServiceTV,"申请售后");
                    NoNullUtils.setVisible(mConfirmTV,false);
                    NoNullUtils.setVisible(mExpressTV,orderBean.hasDelivery());
                }
                break;
            case 8001:
            case 9001:
                // Only JD orders with jdCancelStatus above zero show anything for these two codes,
                // and then just the refund-progress button. Every other order keeps the bar
                // hidden.
                if(orderBean.isJDOrder()){
                    if(orderBean.jdCancelStatus()>0) {
                        setVisibility(View.VISIBLE);
                        NoNullUtils.setVisible(mServiceTV, true);
                        NoNullUtils.setText(mServiceTV, "退款进度");
                    }
                }
                break;
            default:
                break;
            }
        }else{
            // A null bean hides the bar. The orderBean field is still overwritten with null above.
            setVisibility(View.GONE);
        }
    }

    private OnClickListener onClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set. The if/else chain compares the tapped
            // view's id against the five button ids.
            if(onOrderBottomClickListener!=null){
                int id=v.getId();
                if(id==R.id.yjj_tv_confirm_order){
                    onOrderBottomClickListener.onConfirmClick(orderBean);

                }else if(id==R.id.yjj_tv_service){
                    onOrderBottomClickListener.onServiceClick(orderBean);

                }else if(id==R.id.yjj_tv_express){
                    onOrderBottomClickListener.onExpressClick(orderBean);

                }else if(id==R.id.yjj_tv_pay){
                    onOrderBottomClickListener.onPayClick(orderBean);

                }else if(id==R.id.yjj_tv_cancel_order){
                    onOrderBottomClickListener.onCancelOrderClick(orderBean);

                }
            }
        }
    };

    /**
     * Can be set or replaced at any time, because the click handler reads this field on each tap.
     */
    public void setOnOrderBottomClickListener(OnOrderBottomClickListener onOrderBottomClickListener) {
        this.onOrderBottomClickListener = onOrderBottomClickListener;
    }
}
