/*
 * Shows the order confirmation screen. It reads a JSON PreviewBean and an optional delivery mode
 * from the fragment arguments, asks OrderPreviewPresenter for a priced preview, and renders the
 * address, one card per shop, the invalid goods and the total. The shop cards write buyer notes
 * and delivery choices back into noteMap and deliveryModeMap, and the confirm button sends those
 * maps with the latest preview result to createOrder. integralType comes from the arguments and
 * may be overwritten by each preview; it decides whether an address is needed, whether the hint
 * and address views show, and which payment order type is used. After a successful create, a zero
 * total goes straight to the pay result page and any other total opens PayFragment; an address id
 * returned through onActivityResult triggers a new preview.
 */
package cn.com.jalmevan.myshop.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.DelieveryInfoBean;
import cn.com.jalmevan.myshop.mine.bean.IBaseAddressBean;
import cn.com.jalmevan.myshop.order.bean.CreateOrderResultBean;
import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.com.jalmevan.myshop.order.bean.PreviewDeliveryModeBean;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.com.jalmevan.myshop.order.bean.PreviewResultBean;
import cn.com.jalmevan.myshop.order.bean.PreviewResultShopBean;
import cn.com.jalmevan.myshop.order.bean.PreviewShopBean;
import cn.com.jalmevan.myshop.order.contract.IOderPreviewContract;
import cn.com.jalmevan.myshop.order.contract.OrderPreviewPresenter;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.app.DisplayUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.event.CartChangeEvent;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.pay.PayFragment;
import cn.zalbetix.base.middle.pay.contract.PayOrderType;
import cn.zalbetix.base.middle.pay.mode.PayResultEvent;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 创建订单窗口
 */
public class OrderCreateFragment extends BasePullFragment implements IOderPreviewContract.IView {

    private CstAddressView mAddressView;//地址

    /**提示*/
    private LinearLayout mHintLayout;
    private TextView mHintTitleTV;
    private TextView mHintTitleSubTV;
    /**店铺商品*/
    private TextView mNoGoodsBuyTV;
    private LinearLayout mShopLayout;
    /**失效商品*/
    private LinearLayout mInvalidGoodsLayout;
    private RecyclerView mInvalidGoodsRV;
    private OrderInvalidGoodsAdapter mInvalidGoodsAdapter;
    /**底部 */
    private TextView mGoodsAmountTV;
    private TextView mGoodsAmountRMBTV;
    private TextView mConfirmOrderTV;

    /**
     * Order request parsed from the previewBean argument. It stays null if the string is absent or
     * fails to parse, and then preview() only shows a parameter-error toast.
     */
    private PreviewBean previewBean;
    private PreviewDeliveryModeBean deliveryModeBean;
    private List<DelieveryInfoBean> freightModuleIds;
    /**
     * Latest server preview, set in setPreviewData. The confirm button requires it to be non-null
     * with a non-empty shop list, and onOrderCreateSuccess reads its total to choose between the
     * zero-amount result page and payment.
     */
    private PreviewResultBean mPreviewResultBean;

    private OrderPreviewPresenter mPreviewPresenter;

    /**
     * Address id sent with each preview. 0 means none has been chosen, and it is replaced only by
     * a positive id from onActivityResult.
     */
    private Long  addressId=0l;

    /**
     * Buyer notes keyed by shop id. The CstShopGoodsView callbacks fill it, and it is handed back
     * to every rebuilt card and to createOrder, so notes survive a re-preview.
     */
    private HashMap<String,String> noteMap=new HashMap<>();
    /**
     * Chosen delivery mode per shop id. It is seeded in onCreate, updated by the shop cards and
     * sent with createOrder.
     */
    private HashMap<String,PreviewDeliveryModeBean> deliveryModeMap=new HashMap<>();

    /**
     * Points-order type, 0 by default. It is set from the arguments, then overwritten by any
     * non-negative value a preview returns. Types 0 and 2 require an address, types 1 and 3 hide
     * the address view, and any value above 0 makes the created order a points order.
     */
    private int integralType=0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base fragment. Both beans arrive as JSON strings, and a parse
        // failure is only printed, leaving the field null.
        String previewBeanStr = bundle.getString("previewBean");
        if (!NoNullUtils.isEmpty(previewBeanStr)){
            try {
                previewBean = new Gson().fromJson(previewBeanStr,PreviewBean.class);
                integralType = previewBean.getIntegralType();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        String deliveryModeBeanStr = bundle.getString("deliveryModeBean");
        if (!NoNullUtils.isEmpty(deliveryModeBeanStr)){
            try {
                deliveryModeBean = new Gson().fromJson(deliveryModeBeanStr,PreviewDeliveryModeBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Seeds deliveryModeMap only when both beans exist. The key is the brand id of the first
        // shop in the list on every iteration, so this step leaves at most one entry.
        if (previewBean!=null&&!NoNullUtils.isEmptyOrNull(previewBean.getBrandGoodsInputVOList())){
            if (deliveryModeBean!=null){
                for (PreviewShopBean shopBean : previewBean.getBrandGoodsInputVOList()) {
                    if (shopBean!=null){
                        deliveryModeMap.put(previewBean.getBrandGoodsInputVOList().get(0).getBrandId(),deliveryModeBean);
                    }
                }
            }
        }

    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setLeftImage(R.drawable.common_app_icon_back);
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBar.setCenterTextStr("确认订单");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_create_order;
    }

    @Override
    protected void refresh() {
        // Re-runs the preview with the current addressId and integralType. The same preview() also
        // runs after an address change and after a create result with a flag from -100 to -1.
        preview();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // preview() dereferences this presenter, so it must not run before initView has created
        // it.
        mPreviewPresenter=new OrderPreviewPresenter(this,this,mActivity);
        mAddressView = findViewById(R.id.address_view);
        mHintLayout = findViewById(R.id.layout_buy_hint);
        mHintTitleTV = findViewById(R.id.tv_hint_title);
        mHintTitleSubTV = findViewById(R.id.tv_hint_title_sub);
        mNoGoodsBuyTV = findViewById(R.id.tv_buy_goods_empty);
        mShopLayout = findViewById(R.id.layout_shop);
        mInvalidGoodsLayout = findViewById(R.id.layout_invalid_goods);
        mInvalidGoodsRV = findViewById(R.id.rv_invalid_goods);
        mGoodsAmountTV = findViewById(R.id.tv_amount);
        mGoodsAmountRMBTV = findViewById(R.id.tv_rmb);
        mConfirmOrderTV=findViewById(R.id.tv_confirm);
        mInvalidGoodsRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mInvalidGoodsAdapter = new OrderInvalidGoodsAdapter(mActivity);
        mInvalidGoodsRV.setAdapter(mInvalidGoodsAdapter);

        mConfirmOrderTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // && binds tighter than ||, so any type other than 0 or 2 skips the address check.
                // Types 0 and 2 need a preview address id above 0. For example, type 1 with no
                // address proceeds, while type 2 with address id 0 shows the address toast.
                if (mPreviewResultBean!=null&&!NoNullUtils.isEmptyOrNull(mPreviewResultBean.getBrandGoodsInputVOList())){
                    // 类型 0 和 2 需要收货地址
                    if (integralType!=0 && integralType!=2
                            || mPreviewResultBean.getAddressInfo()!=null && mPreviewResultBean.getAddressInfo().getAddressId()>0){
                        // Sends the server preview result rather than the original previewBean,
                        // together with the notes and delivery modes the cards collected. The
                        // outcome arrives in onOrderCreateSuccess.
                        mPreviewPresenter.createOrder(mPreviewResultBean,noteMap, deliveryModeMap,integralType);
                        EventCountUtils.onEvent("aly_cart_commit_order_click");
                    }else {
                        ToastUtils.showShortToast("请选择收货地址");
                    }
                }else {
                    ToastUtils.showShortToast("暂无可购买商品");
                }
            }
        });

        mAddressView.setJustDisplay(false);
        mAddressView.setOnAddressClickListener(new CstAddressView.OnAddressClickListener<IBaseAddressBean>() {
            @Override
            public void onAddressClick(IBaseAddressBean o) {
                // Passes the displayed address id to the chooser; onNoAddressClick passes 0L to
                // mean there is no current address.
                JumpUtils.toAddressChooseFragment( mActivity, o.getAddressId(), null );
            }

            @Override
            public void onNoAddressClick() {
                JumpUtils.toAddressChooseFragment( mActivity, 0L, null );
            }
        });

        RxBus.getInstance().subscribe(this, PayResultEvent.class, new BaseRxBusSubscriber<PayResultEvent>() {
            @Override
            protected void accept(PayResultEvent payResultEvent) {
            }
        });

    }


    private void preview() {
        if (previewBean!=null&&!NoNullUtils.isEmptyOrNull(previewBean.getBrandGoodsInputVOList())){
            // The presenter answers through onPreviewSuccess or onPreviewfail.
            mPreviewPresenter.preview(previewBean.getBrandGoodsInputVOList(),addressId,integralType);
        }else {
            ToastUtils.showShortToast("参数错误");
        }
    }

    @Override
    public void onPreviewSuccess(PreviewResultBean previewResultBean) {
        showStatusView(PageStatus.STATUS_SUCCESS);
        setPreviewData(previewResultBean);
    }

    @Override
    public void onPreviewfail(ResultException exception) {
        showFailedView(exception);
    }

    @Override
    public void onOrderCreateSuccess(CreateOrderResultBean createOrderResultBean) {
        // Flag 0 is success. Flags from -100 to -1 show the message and re-preview, and any other
        // flag only shows the message.
        if (createOrderResultBean.getFlag()==0){

            // VIP orders start as OPEN_VIP and others as NORMAL, and any integralType above 0
            // overrides both with POINT. For example, isVipOrder true with integralType 0 gives
            // OPEN_VIP, and isVipOrder false with integralType 2 gives POINT.
            int orderType = createOrderResultBean.isVipOrder() ? PayOrderType.ORDER_TYPE_OPEN_VIP : PayOrderType.ORDER_TYPE_NORMAL;
            if (integralType>0){
                orderType=PayOrderType.ORDER_TYPE_POINT;
            }

            // The success toast appears only for normal orders.
            if (!createOrderResultBean.isVipOrder() && orderType != PayOrderType.ORDER_TYPE_POINT){
                ToastUtils.showShortToast("下单成功");
            }

            // A total of zero or less skips payment: it opens the pay result route with price "0"
            // and the parent order id, then closes this screen.
            if (( mPreviewResultBean.getTotalAmount()).compareTo(BigDecimal.ZERO)<=0){
                FRouter.getInstance().
                        build("/middle/payResult").
                        withString("price", "0").
                        withString("orderId", createOrderResultBean.getParentOrderId()).
                        withString("jumpUrl", null).
                        withInt("orderType", orderType).
                        withInt("integralType", integralType)
                        .navigation(mActivity);
                finishAll();
            }else {
                // A final copy is needed because the anonymous dismiss listener captures it.
                final int finalOrderType = orderType;
                PayFragment fragment = JumpUtils.toPay(mActivity,
                        createOrderResultBean.getParentOrderId(),
                        mPreviewResultBean.getTotalAmount().toPlainString(),
                        createOrderResultBean.getRestPayTime(),orderType,
                        createOrderResultBean.getJumpUrl(),integralType);

                // Normal and points orders both ask for confirmation before leaving the payment
                // dialog; OPEN_VIP keeps PayFragment's own setting.
                if (orderType == PayOrderType.ORDER_TYPE_NORMAL){
                    fragment.setConfirmExit(true);
                }else if(orderType == PayOrderType.ORDER_TYPE_POINT){
                    fragment.setConfirmExit(true);
                }

                fragment.setOnDialogDismissListener(new PayFragment.OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismiss, normal orders open the order list and points orders open
                        // this order's detail, each closing this screen. OPEN_VIP matches neither
                        // branch, so nothing happens here.
                        if (finalOrderType==PayOrderType.ORDER_TYPE_NORMAL){
                            JumpUtils.toMyOrderFragment(mActivity,1001);
                            finishAll();
                        }
                        if (finalOrderType==PayOrderType.ORDER_TYPE_POINT){
                            JumpUtils.toMyOrderDetailFragment(mActivity,createOrderResultBean.getParentOrderId());
                            finishAll();
                        }
                    }
                });
                // Tells RxBus subscribers that the cart changed; it is posted only in the payable
                // branch, not for zero totals.
                RxBus.getInstance().post(new CartChangeEvent());
            }
        }else if (createOrderResultBean.getFlag()>=-100&&createOrderResultBean.getFlag()<=-1){
            ToastUtils.showLongToast(createOrderResultBean.getMessage());
            preview();
        }else {
            ToastUtils.showLongToast(createOrderResultBean.getMessage());
        }
    }

    private void setPreviewData(PreviewResultBean previewResultBean) {
        if (previewResultBean!=null) {
            mPreviewResultBean=previewResultBean;
            // A non-zero preview flag still renders the result after showing its message.
            if (previewResultBean.getFlag()!=0) {
                ToastUtils.showLongToast(previewResultBean.getMessage());
            }

            /**提示*/
            if(previewResultBean.getIntegralType()>=0){
                integralType =previewResultBean.getIntegralType();
            }
            // The hint shows only for type 0, and only when the title or the subtitle is
            // non-empty.
            if(integralType!=0){
                NoNullUtils.setVisible(mHintLayout,false);
            }else if(NoNullUtils.isEmpty(previewResultBean.getHintTitle())
                    && NoNullUtils.isEmpty(previewResultBean.getHintSubTitle())){
                NoNullUtils.setVisible(mHintLayout,false);
            }else {
                NoNullUtils.setVisible(mHintLayout,true);
                NoNullUtils.setText(mHintTitleTV, previewResultBean.getHintTitle());
                NoNullUtils.setText(mHintTitleSubTV, previewResultBean.getHintSubTitle());
            }

            /**地址信息*/
            mAddressView.setAddress(previewResultBean.getAddressInfo());
            /**商品信息*/
            if (NoNullUtils.isEmptyOrNull(previewResultBean.getBrandGoodsInputVOList())) {
                NoNullUtils.setVisible(mNoGoodsBuyTV, true);
                NoNullUtils.setVisible(mShopLayout, false);
            } else {
                NoNullUtils.setVisible(mNoGoodsBuyTV, false);
                NoNullUtils.setVisible(mShopLayout, true);
                // setPreviewData runs after every preview, so old cards are removed first to avoid
                // duplicates.
                mShopLayout.removeAllViews();
                for (int i = 0; i < previewResultBean.getBrandGoodsInputVOList().size(); i++) {
                    CstShopGoodsView view = new CstShopGoodsView(mActivity);
                    view.setIntegralType(integralType);
                    view.setBackgroundResource(R.drawable.myshop_bg_ffffff_radius_23);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DisplayUtils.getQToPx(R.dimen.q43), 0, DisplayUtils.getQToPx(R.dimen.q43), DisplayUtils.getQToPx(R.dimen.q43));
                    mShopLayout.addView(view, params);
                    // The shared maps are passed in so that a rebuilt card shows the notes and
                    // delivery choices made before the re-preview.
                    view.setData(previewResultBean.getBrandGoodsInputVOList().get(i),noteMap,deliveryModeMap);
                    view.setOnCommentChangeListener(new CstShopGoodsView.OnCommentChangeListener() {
                        @Override
                        public void onCommentChange(String shopId, String comment) {
                            if (noteMap!=null){
                                noteMap.put(shopId,comment);
                            }
                        }

                        @Override
                        public void onDeliveryMethodChanged(String shopId,PreviewDeliveryModeBean previewDeliveryModeBean) {
                            if (deliveryModeMap!=null){
                                deliveryModeMap.put(shopId,previewDeliveryModeBean);
                            }
                        }
                    });
                }
            }
            /**失效商品*/
            if (!NoNullUtils.isEmptyOrNull(previewResultBean.getWrongGoodsList())) {
                mInvalidGoodsAdapter.setList(previewResultBean.getWrongGoodsList());
                NoNullUtils.setVisible(mInvalidGoodsLayout, true);
            } else {
                NoNullUtils.setVisible(mInvalidGoodsLayout, false);
            }
            /**总计*/
            if (previewResultBean.getIntegral()>0){
                NoNullUtils.setVisible(mGoodsAmountRMBTV,false);
                NoNullUtils.setText(mGoodsAmountTV,previewResultBean.getIntegralAndAmount());
            }else {
                NoNullUtils.setVisible(mGoodsAmountRMBTV,true);
                NoNullUtils.setText(mGoodsAmountTV, previewResultBean.getTotalAmount().toPlainString());
            }

            // 类型 1 和 3 不显示地址
            if (integralType==1 || integralType==3){
                NoNullUtils.setVisible(mAddressView,false);
            }else {
                NoNullUtils.setVisible(mAddressView,true);
            }

        }
    }

    private PreviewBean test() {
        PreviewBean previewBean=new PreviewBean();
        List<PreviewShopBean> brandGoodsInputVOList=new ArrayList<>();
        PreviewShopBean shopBean=new PreviewShopBean();
        shopBean.setBrandId("");
        shopBean.setBrandName("测试");
        List<PreviewGoodsBean> goodsList=new ArrayList<PreviewGoodsBean>();
        PreviewGoodsBean goodsBean=new PreviewGoodsBean();
        goodsBean.setSkuCode(100000000000000004l);
        goodsBean.setGoodsName("不二啊7");
        goodsBean.setBuyNum(1);
        goodsBean.setSalePrice(new BigDecimal("0.01"));
        goodsList.add(goodsBean);
        shopBean.setGoodsList(goodsList);
        brandGoodsInputVOList.add(shopBean);
        previewBean.setBrandGoodsInputVOList(brandGoodsInputVOList);
        return previewBean;
    }

    private PreviewResultBean testcreate() {
        PreviewResultBean previewResultBean=new PreviewResultBean();
        List<PreviewResultShopBean> brandGoodsInputVOList=new ArrayList<>();
        PreviewResultShopBean shopBean=new PreviewResultShopBean();
        shopBean.setBrandId("");
        shopBean.setBrandName("测试");
        List<PreviewGoodsBean> goodsList=new ArrayList<PreviewGoodsBean>();
        PreviewGoodsBean goodsBean=new PreviewGoodsBean();
        goodsBean.setSkuCode(100000000000000004l);
        goodsBean.setGoodsName("不二啊7");
        goodsBean.setBuyNum(1);
        goodsBean.setSalePrice(new BigDecimal("0.01"));
        goodsList.add(goodsBean);
        shopBean.setGoodsList(goodsList);
        brandGoodsInputVOList.add(shopBean);
        previewResultBean.setBrandGoodsInputVOList(brandGoodsInputVOList);
        return previewResultBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 201 with RESULT_OK. Only a positive id replaces addressId and
        // re-previews; a missing extra yields 0 and keeps the previous address.
        if (requestCode==201&&resultCode== Activity.RESULT_OK){
            if (data!=null){
                Long address_id = data.getLongExtra("addressId",0l);
                if (address_id>0){
                    addressId=address_id;
                    preview();
                }
            }
            LogUtils.d(data);
        }
    }
}
