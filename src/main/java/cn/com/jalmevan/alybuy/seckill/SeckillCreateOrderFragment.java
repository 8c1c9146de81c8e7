/*
 * Screen for confirming a seckill order. It reads an order id and a goods id from its arguments
 * and asks the helper to load goods details, pay ways and delivery slots, then renders each result
 * through the ISeckillCreateOrderView callbacks. The chosen pay way and delivery option are kept
 * in fields, and when the base order fragment calls toOrderPay they go to the helper with the
 * address and remark. Once data has loaded, a back press asks for confirmation and sends the
 * cancellation through the helper, which calls cancelSuccess to close the screen.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.marketorder.BaseOrderFragment;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.seckill.RobHandle;
import cn.com.jalmevan.model.seckill.SeckPayBean;
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.wheel.PickTimeDialog;

import java.util.List;

public class SeckillCreateOrderFragment extends BaseOrderFragment implements ISeckillCreateOrderView {

    private String id;
    private String goodsId;
    private  SeckillCreateOrderHelper seckillCreateOrderHelper;
    private TextView totalPrice;
    private TextView serviceFee;
    private TextView realPrice;
    private  IPayWayModel payWayBean;
    private  PreviewBuyOrder.DeliverWay deliverWay;
    private View reduceServiceFeeLayout;
    PickTimeDialog pickTimeDialog;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "创建订单", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "key-id" feeds the order-detail request and "key-string" the pay-way request; without
        // arguments both stay null and are passed on as null.
        if (getArguments() != null) {
            id = getArguments().getString("key-id");
            goodsId = getArguments().getString("key-string");
        }
        // The helper must exist before initView, which calls requestAll on it.
        seckillCreateOrderHelper = new SeckillCreateOrderHelper(this);
    }


    @Override
    public void initView() {
        showLayoutPayway();
        showLayoutDeliever();
        showRemartkLayout();
        setRemarkHint("给筋斗云留言（25字以内）");

        // The dialog has to be built before requestAll runs, because requestAll calls
        // setDelieverWay synchronously and that writes into this dialog.
        if (pickTimeDialog == null) {
            pickTimeDialog = getPicTimeDialog();
            pickTimeDialog.setOnPickTimeListener(onPickTimeListener);
        }

        seckillCreateOrderHelper.requestAll(id, goodsId);
    }

    private Fragment getGoodsDetailFragment(RobHandle robHandle) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", robHandle);
        return Fragment.instantiate(mActivity, SeckillGoodsDetailFragment.class.getName(), bundle);
    }

    @Override
    protected void toOrderPay(Address address) {
        // Nulls are not checked here; the helper's checkOrder shows a toast and stops if the
        // address, delivery option or pay way is missing.
        seckillCreateOrderHelper.makeOrder(address, remarkEdit.getText().toString(), payWayBean, deliverWay);
    }

    @Override
    public View getPrePriceView() {
        View priceView = LayoutInflater.from(getActivity()).inflate(R.layout.market_order_price_details_layout, null);
        totalPrice = (TextView) priceView.findViewById(R.id.tv_total_price);
        serviceFee = (TextView) priceView.findViewById(R.id.tv_service_fee);
        realPrice = priceView.findViewById(R.id.tv_real_price);
        reduceServiceFeeLayout = priceView.findViewById(R.id.reduce_service_fee_layout);
        // The row for a service-fee reduction is hidden on this screen.
        reduceServiceFeeLayout.setVisibility(View.GONE);
        return priceView;
    }

    private void renderPriceView(RobHandle robHandle) {
        setTextView(totalPrice,robHandle.getGoodsAmount());
        setTextView(serviceFee,robHandle.getSrFee());
        setTextView(realPrice,robHandle.getTotalAmount());
        // The order total shows the buy count and the total amount prefixed with "¥ ".
        setOrderTotal(robHandle.getBuyNum(),"¥ "+robHandle.getTotalAmount());
    }

    @Override
    protected void onChoosePayway(IPayWayModel payWayBean) {
        this.payWayBean = payWayBean;
    }

    @Override
    public void setPayWay(List<SeckPayBean> list) {
        payWayLayout.setBeans(list);
    }

    @Override
    public void setDelieverWay(List<PreviewBuyOrder.DeliverWay> list) {
        pickTimeDialog.setDeliverWays(list);
        // Index 0 always exists because the helper's list always starts with the express option.
        // Only the label changes here; the deliverWay field is assigned only in
        // onPickTimeListener, so checkOrder rejects the order until the user confirms a choice in
        // the dialog.
        tvDeliverWay.setText(list.get(0).getDeliverName());
    }

    @Override
    public void setGoodsDetail(RobHandle robHandle) {
        showGoodsDetails(getGoodsDetailFragment(robHandle));
        renderPriceView(robHandle);
    }

    @Override
    public void cancelSuccess() {
        mActivity.superOnBackPressed();
    }

    @Override
    public void previewFail() {
        AlyToast.show("预检订单失败，请重新尝试");
        // The order button is enabled again so the user can retry.
        btnOder.setEnabled(true);
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returning false before anything has loaded lets the normal back behaviour run with no
        // confirmation.
        if(!isHaveSuccessData()){
            return false;
        }
        new WalletDialog(mActivity).setTextContentView("秒杀商品容易抢光，确定取消订单吗？")
                .setLeftButton("继续购物")
                .setRightButton("取消订单", new WalletDialog.OnWalletDialogClick() {
                    @Override
                    public void onClick(View view, WalletDialog walletDialog) {
                        walletDialog.dissmiss();
                        // requestCancelOrder calls cancelSuccess whatever the server replies, and
                        // that leaves the screen through superOnBackPressed.
                        seckillCreateOrderHelper.requestCancelOrder();
                    }
                }).show();

        // Consuming the back press keeps the screen open while the dialog waits for a choice.
        return true;
    }


    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        AlyToast.show(msg.getMsg());
        // Every pay result message is shown and then leads to the order-detail screen, whether or
        // not the payment succeeded.
        seckillCreateOrderHelper.toOrderDetial();
    }

    @Override
    protected void toShowDeliverDialog() {
        if (pickTimeDialog != null) {
            pickTimeDialog.show();
        }
    }

    /**
     * Confirming in the dialog updates both the visible label and the option later sent by
     * toOrderPay.
     */
    private PickTimeDialog.OnPickTimeListener onPickTimeListener = new PickTimeDialog.OnPickTimeListener<PreviewBuyOrder.DeliverWay>() {
        @Override
        public void onConfirm(int pos, PreviewBuyOrder.DeliverWay obj1) {
            tvDeliverWay.setText(obj1.getDeliverName());
            deliverWay = obj1;
        }
    };

    @Override
    public void onReloadData() {
        // requestAll resets the helper's finish counter, so a reload can show the success view
        // again.
        seckillCreateOrderHelper.requestAll(id, goodsId);
    }

    @Override
    protected String getPageName() {
        return "秒杀-填写订单";
    }

}
