/*
 * Shows SeckillOrder records in a pull list and handles paying for them and confirming receipt.
 * The overrides here supply the list request, the result class and the adapter, and this fragment
 * is passed to the adapter as its OrderListener. Paying takes two steps: pay(SeckillOrder) stores
 * the order and asks SeckillOrderHelper for pay ways, then pay(List) opens the pay dialog, and
 * getRequestParem(int) builds the request from the stored order. Confirming, pay results and
 * returns from the comment or detail screens all reload the list.
 */
package cn.com.jalmevan.alybuy.seckill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.marketorder.order.MarketOrderView;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.model.seckill.SeckillOrder;
import cn.com.jalmevan.model.seckill.SeckillOrderList;
import cn.com.jalmevan.model.user.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.CstBasePayPullDiaglogFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;
import java.util.List;

/**
 * 秒杀订单列表界面
 */
public class SekillOrderListFragment extends CstBasePayPullDiaglogFragment<SeckillOrderListAdapter.OrderViewHolder
        , SeckillOrderList, SeckillOrder> implements SeckillOrderListAdapter.OrderListener, MarketOrderView {
    /**
     * Created in onCreate, so it exists before any row button can reach pay or confirmOrder.
     */
    SeckillOrderHelper<SekillOrderListFragment> seckillOrderHelper;
    /**
     * The order chosen by the last pay tap; both pay(List) and getRequestParem(int) read it, so it
     * must be set before the dialog opens.
     */
    SeckillOrder paySeckillOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seckillOrderHelper = new SeckillOrderHelper<>(this);
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "订单列表", null);

        }
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public OldBaseRecyclerViewAdapter<SeckillOrderListAdapter.OrderViewHolder, SeckillOrder> getOldAdapter() {
        // Gives the adapter the inherited list and this fragment as its OrderListener.
        return new SeckillOrderListAdapter(mActivity,list,this);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getSeckillOrderList();
    }

    @Override
    public Class<SeckillOrderList> getDataClass() {
        return SeckillOrderList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<SeckillOrder> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<SeckillOrder>() {
            @Override
            public void onClick(int position, SeckillOrder obj) {
                // Opens the order detail by id; a RESULT_OK return from that screen reloads the
                // list in onActivityResult.
                JumpUtils.toSeckillOrderDetail(mActivity,obj.getOrderId());
            }
        };
    }



    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode){
            case JumpUtils.REQUEST_ORDER_COMMENT:
            case JumpUtils.REQUEST_SECKILL_ORDER_DETAIL:
                onRefresh();
                break;
        }
    }
    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // A successful payment reloads the list so the order shows its new status; a failure only
        // shows its message.
        if (msg.isSuccess()) {
            onAutoPullDown();
        } else {
            AlyToast.show(msg.getMsg());
        }
    }
    @Override
    public RequestParem getRequestParem(int payWay) {
        // With no stored order there is no request, and an unmatched payWay also falls through to
        // null.
        if (paySeckillOrder == null) return null;
        String money = paySeckillOrder.getSettleAmount();
        String outTradeNo =paySeckillOrder.getOrderId();
        switch (payWay) {
            case PayType.TYPE_WEIXIN:
                return ReqParamUtils.getWeichatPay(money, outTradeNo);
            case PayType.TYPE_ALI:
                return ReqParamUtils.getAliPay(money, outTradeNo);
            case PayType.TYPE_WALLET:
                // The wallet helper takes the order id before the amount, the reverse order of the
                // WeChat and Alipay helpers.
                return WalletParemUtils.getWalletBuyPay(outTradeNo, money);
            case PayType.TYPE_ZERO_PAY:
                return MoneyRequestParemUtils.getPayAyj(UrlAddress.getBuyOrderZeroPay(), outTradeNo, money);
        }
        return null;
    }
    /**
     * Reached from the 确认收货 button. With delivery way "3" the helper confirms at once; otherwise
     * the comment screen opens, and a RESULT_OK return from it reloads the list.
     */
    @Override
    public void confirmOrder(SeckillOrder seckillOrder) {
        //配送方式为3时直接确认收货
        if ("3".equals(seckillOrder.getDeliverWay())){
            seckillOrderHelper.requestConfirm(seckillOrder.getOrderId(),"",0);
        }else {
        //否则先去评价
            JumpUtils.toMarketOrderCommentActivity(getActivity(), seckillOrder.getOrderId());
        }
    }

    @Override
    public void pay(SeckillOrder seckillOrder) {
        // The order is stored before the null check, so a null order also clears the previous one,
        // and getRequestParem(int) then returns null.
        this.paySeckillOrder=seckillOrder;
        if (seckillOrder!=null&&seckillOrder.getGoodsInfo()!=null){
            // The goods id from the order's goods info is passed to the pay-way lookup as the
            // activity id.
            String activityId = seckillOrder.getGoodsInfo().getGoodsId();
            seckillOrderHelper.requestPayWay(activityId);
        }else {
            AlyToast.show("获取支付方式失败");
        }

    }


    /**
     * 确认收货之后
     */
    @Override
    public void confirmOrder() {
        // Reloads the list so the confirmed order shows its new status.
        onAutoPullDown();
    }

    /**
     * These overrides have empty bodies, so these calls change nothing on this screen.
     */
    @Override
    public void getCoinBalance(BigDecimal b) {

    }

    @Override
    public void afterSale() {

    }

    @Override
    public void showPayLoading() {

    }

    @Override
    public void showPayError(ResultMessage resultMessage) {

    }

    @Override
    public void showPaySuccess() {

    }

    @Override
    public int changePayWay() {
        return 2;
    }

    @Override
    public void pay(List<PayWayBean> payWayBeanList) {
        if (paySeckillOrder != null) {
            // Opens the pay dialog for the order stored by pay(SeckillOrder), using the pay ways
            // received.
            showPayDialog(paySeckillOrder.getOrderId(), payWayBeanList);
        } else {
            AlyToast.show("获取支付商品失败");
        }
    }

}
