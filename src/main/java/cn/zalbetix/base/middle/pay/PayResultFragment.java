/*
 * Success screen shown after a paid order. It reads the order details from its bundle and offers
 * buttons to keep shopping or to view the order. onCreate posts a sticky PayCallBackEvent for the
 * order, the same event PayFragment posts when it closes without opening this screen. When a
 * jumpUrl is present, initView schedules an automatic jump after 3000 ms through handler, which
 * onDestroy clears, and leftJump allows only one jump.
 */
package cn.zalbetix.base.middle.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.R;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.pay.contract.PayOrderType;
import cn.zalbetix.base.middle.pay.mode.PayCallBackEvent;
import cn.zalbetix.base.middle.utils.invoke.InvokeOutputUtils;

public class PayResultFragment extends BaseHintFragment {

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 价格
     */
    private String price;

    /**
     * 跳转地址
     */
    private String jumpUrl;

    private int orderType;
    private TextView toShoppingTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no bundle it returns before posting PayCallBackEvent, and every field keeps its
        // default.
        if(bundle==null)return;
        orderId = bundle.getString("orderId");
        price = bundle.getString("price");
        jumpUrl = bundle.getString("jumpUrl");
        orderType = bundle.getInt("orderType");
        integralType = bundle.getInt("integralType");
        RxBus.getInstance().postSticky(new PayCallBackEvent(orderId));
    }


    @Override
    public void onDestroy() {
        // Removing pending callbacks stops the delayed auto-jump from running after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("支付成功").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.middle_fragment_pay_result;
    }

    Handler handler = new Handler();
    private boolean isCanJump = true;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        toShoppingTV = (TextView) findViewById(R.id.toShoppingTV);

        // Order matters here: orderType 2 overrides whichever label was set just before, so an
        // order with a jumpUrl and orderType 2 still shows the exchange label.
        if(!NoNullUtils.isEmpty(jumpUrl)){
            toShoppingTV.setText("返回活动");
        }else {
            toShoppingTV.setText("继续购物");
        }
        if(orderType ==2){
            toShoppingTV.setText("继续兑换");
        }

        toShoppingTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        findViewById(R.id.toOrderTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Point-card orders open a detail page chosen by integralType: 2 goes to the order
                // detail and any other value goes to the coupon order detail. All other order
                // types open the order list.
                if (orderType == PayOrderType.ORDER_TYPE_POINT) {
                    //点卡兑换支付成功
                    if(integralType==2){
                        FRouter.getInstance().build("/myshop/myOrderDetail")
                                .withString("orderId", orderId)
                                .navigation(mActivity);
                        finishAll();
                    }else{
                        FRouter.getInstance().build("/myshop/myCouponOrderDetail")
                                .withString("orderId", orderId)
                                .navigation(mActivity);
                        finishAll();
                    }


                }else{
                    FRouter.getInstance().build("/myshop/myOrder")
                            .navigation(mActivity);
                    finishAll();
                }

            }
        });

        ((TextView)findViewById(R.id.priceTV)).setText("¥"+price);


        // The auto-jump is scheduled under the same jumpUrl condition that chose the button text
        // above.
        if(!NoNullUtils.isEmpty(jumpUrl)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    leftJump(true);
                }
            }, 3000);
        }
    }

    private int integralType;
    void leftJump(boolean autoJump){
        // isCanJump makes this a one-shot call, so any later call after a jump does nothing.
        if(!isCanJump){
            return;
        }
        isCanJump = false;//跳转一次 就不继续跳转

        // With a jumpUrl it opens the web view and finishes. Otherwise it opens the first tab of
        // the main page with NEW_TASK and CLEAR_TOP and leaves this screen open.
        if(!NoNullUtils.isEmpty(jumpUrl)){
            InvokeOutputUtils.jumpToJalmevanWebview(getActivity(), jumpUrl, "", false, true);
            finishAll();
        }else{
            FRouter.getInstance().build("/myshop/main")
                    .withInt("tabIndex", 0)
                    .withFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(mActivity);

        }
    }


}
