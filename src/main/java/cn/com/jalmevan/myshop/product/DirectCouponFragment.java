/*
 * Runs a one-tap exchange of a single product, given its gdCode, with no visible form: it loads
 * the product detail, builds a one-item order preview, turns the preview result into an order,
 * then either shows a success dialog or opens the pay screen. The calls chain strictly as
 * loadDetail, directBuy, preview, toPreviewHasAddress, createOrder, toCreateOrder,
 * onOrderCreateSuccess, each step starting the next from its network callback. integralType and
 * mPreviewResultBean are filled in along the way and read at the end. Every failure path ends in
 * closePage(false), which dismisses the wait dialog and finishes the activities.
 */
package cn.com.jalmevan.myshop.product;

import android.app.Activity;
import android.os.Bundle;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.CreateOrderBean;
import cn.com.jalmevan.myshop.order.bean.CreateOrderResultBean;
import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.com.jalmevan.myshop.order.bean.PreviewDeliveryModeBean;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.com.jalmevan.myshop.order.bean.PreviewResultBean;
import cn.com.jalmevan.myshop.order.bean.PreviewResultShopBean;
import cn.com.jalmevan.myshop.order.bean.PreviewShopBean;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.com.jalmevan.myshop.product.bean.SkuListBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.BaseFragment;
import cn.zalbetix.base.common.activity.BaseFragmentActivity;
import cn.zalbetix.base.common.utils.app.BarUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.WaitDialog;
import cn.zalbetix.base.middle.event.CartChangeEvent;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.pay.PayFragment;
import cn.zalbetix.base.middle.pay.contract.PayOrderType;
import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：直接兑换
 */

public class DirectCouponFragment extends BaseFragment {
    /**
     * Product code read from the fragment arguments in onCreate; it is the only input the whole
     * chain starts from.
     */
    private String gdCode;
    /**
     * Stored by createOrder so that onOrderCreateSuccess can read the preview's total amount after
     * the order request returns.
     */
    private PreviewResultBean mPreviewResultBean;
    /**
     * Set by preview from the product's integral type; onOrderCreateSuccess uses any value above 0
     * to treat the order as a points order.
     */
    private int integralType;

    /**
     * Created lazily on first use and reused, so repeated showWaitDialog calls share one dialog.
     */
    private WaitDialog waitDialog;

    /**
     * The "gdCode" key must match the one read back in onCreate, or gdCode stays null.
     */
    public static DirectCouponFragment newInstance(String gdCode) {
        DirectCouponFragment fragment = new DirectCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gdCode", gdCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        hideTopBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gdCode = getArguments().getString("gdCode");
        }
        BarUtils.setStyle(mActivity, true, true, 0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.myshop_transparent;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The exchange starts as soon as the view is set up; there is no user action in between.
        loadDetail();
    }


    /**
     * The wait dialog is shown when the request starts and stays up through all later steps, since
     * only closePage dismisses it.
     */
    private void loadDetail() {
        RetrofitUtils.getPhpMerchantService().getProductDetail(MyShopCoreConstant.loginTokenSecret, gdCode)
                .compose(toBindLifecycle()).subscribe(new BaseEndSingleObserver<GoodsDetailBean>() {
            @Override
            protected void onStart() {
                super.onStart();
                showWaitDialog("兑换中");
            }

            @Override
            public void onSuccess(GoodsDetailBean goodsDetailBean) {
                super.onSuccess(goodsDetailBean);
                directBuy(goodsDetailBean);
            }

            @Override
            public void onEnd(boolean success, GoodsDetailBean goodsDetailBean, ResultException re) {
                // onEnd acts only on failure; on success the flow has already moved on through
                // onSuccess into directBuy.
                if (!success) {
                    ToastUtils.showShortToast(re.getMessage());
                    closePage(false);
                }
            }
        });
    }


    //快速兑换
    public void directBuy(GoodsDetailBean mGoodsDetailBean) {
        // A stock of 0 or any negative value stops the exchange before any order request is sent.
        if (mGoodsDetailBean.getStock() < 1) {
            //提示库存不足
            ToastUtils.showShortToast("库存不足");
            closePage(false);
            return;
        }
        List<PreviewShopBean> shopBeanList = new ArrayList<>();
        List<PreviewGoodsBean> goodsBeanList = new ArrayList<>();
        PreviewGoodsBean previewGoodsBean = new PreviewGoodsBean();
        previewGoodsBean.setGdCode(mGoodsDetailBean.getGdCode());
        previewGoodsBean.setGoodsName(mGoodsDetailBean.getName());
        previewGoodsBean.setTitle(mGoodsDetailBean.getTitle());
        // Only the first SKU is used, so a product with three SKUs is always exchanged as the SKU
        // at index 0; a null or empty list aborts.
        if (mGoodsDetailBean.getSkuList() != null && !mGoodsDetailBean.getSkuList().isEmpty()) {
            SkuListBean skuListBean = mGoodsDetailBean.getSkuList().get(0);
            previewGoodsBean.setSkuCode(skuListBean.getSkuCode());
            previewGoodsBean.setThumbnail(skuListBean.getThumbnail());

        } else {
            ToastUtils.showShortToast("sku异常");
            closePage(false);
            return;
        }
        // Quantity is fixed at 1, and the status field is filled with the stock count.
        previewGoodsBean.setBuyNum(1);
        previewGoodsBean.setStatus(mGoodsDetailBean.getStock());
        previewGoodsBean.setSalePrice(mGoodsDetailBean.getSalePrice());
        goodsBeanList.add(previewGoodsBean);
        // The preview always holds exactly one shop entry, keyed by supplier id and brand name,
        // containing this one item.
        shopBeanList.add(new PreviewShopBean(mGoodsDetailBean.getSupplierId(), mGoodsDetailBean.getBrandName(), goodsBeanList));

        PreviewBean previewBean = new PreviewBean();
        previewBean.setBrandGoodsInputVOList(shopBeanList);
        previewBean.setIntegralType(mGoodsDetailBean.getIntegralType());
        // The address id is always 0 here, so no delivery address is chosen by the user at any
        // point.
        preview(previewBean.getBrandGoodsInputVOList(), 0l, previewBean.getIntegralType());


    }


    /**
     * integralType must be stored before the preview request because the order-type decision in
     * onOrderCreateSuccess reads the field, not a parameter.
     */
    private void preview(List<PreviewShopBean> shopBeans, Long addressId, int integralType) {
        this.integralType = integralType;

        toPreviewHasAddress(shopBeans, addressId, integralType);

    }

    /**
     * Builds the create-order request from the preview result: it copies the shop list, optionally
     * adds per-brand order notes and a delivery mode, then picks the address id to send. From this
     * fragment both maps are always null.
     */
    public void createOrder(PreviewResultBean previewResultBean,
                            HashMap<String, String> noteMap,
                            HashMap<String, PreviewDeliveryModeBean> deliveryModeMap,
                            int integralType) {
        mPreviewResultBean = previewResultBean;
        CreateOrderBean createOrderBean = new CreateOrderBean();
        createOrderBean.setIntegralType(integralType);
        createOrderBean.setBrandGoodsInputVOList(previewResultBean.getBrandGoodsInputVOList());
        // Notes are looked up by brand id; a shop without a brand id, or a null noteMap, gets no
        // comment.
        for (PreviewResultShopBean previewResultShopBean : createOrderBean.getBrandGoodsInputVOList()) {
            if (previewResultShopBean != null && !NoNullUtils.isEmpty(previewResultShopBean.getBrandId()) && noteMap != null) {
                previewResultShopBean.setOrderComment(noteMap.get(previewResultShopBean.getBrandId()));
            }
            // Delivery type and count are stored on the whole request, not per shop, so when
            // several shops match, the last one in the list wins.
            if (deliveryModeMap != null && !deliveryModeMap.isEmpty() && deliveryModeMap.containsKey(previewResultShopBean.getBrandId())) {
                PreviewDeliveryModeBean previewDeliveryModeBean = deliveryModeMap.get(previewResultShopBean.getBrandId());
                if (previewDeliveryModeBean != null) {
                    createOrderBean.setDeliveryType(previewDeliveryModeBean.getActionType());
                    createOrderBean.setSingleDeliveryNum(previewDeliveryModeBean.getValue());
                }
            }
        }
        // For integral types 1 and 3 the address is sent as 0; for any other type, e.g. 0 or 2,
        // the id comes from the preview's address info.
        toCreateOrder(
                createOrderBean,
                (integralType == 1 || integralType == 3) ? 0L : previewResultBean.getAddressInfo().getAddressId().longValue()
        );
    }

    /**
     * Picks one of four service overloads: a delivery-mode order when deliveryType is 0 or more, a
     * points order for a positive integralType, otherwise a plain order with address and goods
     * only.
     */
    private void toCreateOrder(CreateOrderBean createOrderBean, Long addressId) {
        Single<CreateOrderResultBean> observable;
        if (createOrderBean != null && createOrderBean.getDeliveryType() >= 0) {
            observable = RetrofitUtils.getJavaOrderService().getOrderCreate(
                    MyShopCoreConstant.loginToken,
                    addressId,
                    2,
                    createOrderBean.getBrandGoodsInputVOList(),
                    createOrderBean.getDeliveryType(), createOrderBean.getSingleDeliveryNum());

        } else if (createOrderBean != null && createOrderBean.getIntegralType() > 0) {
            // Type 2 points orders send the address id; other positive types leave it out.
            if (createOrderBean.getIntegralType() == 2) {
                //积分商品
                observable = RetrofitUtils.getJavaOrderService().getOrderCreate(
                        MyShopCoreConstant.loginToken,
                        10003,
                        addressId,
                        2,
                        createOrderBean.getBrandGoodsInputVOList(),
                        createOrderBean.getDeliveryType(), createOrderBean.getSingleDeliveryNum());
            } else {
                observable = RetrofitUtils.getJavaOrderService().getOrderCreate(
                        MyShopCoreConstant.loginToken,
                        10003,
                        2,
                        createOrderBean.getBrandGoodsInputVOList(),
                        createOrderBean.getDeliveryType(), createOrderBean.getSingleDeliveryNum());
            }
        } else {
            observable = RetrofitUtils.getJavaOrderService().getOrderCreate(
                    MyShopCoreConstant.loginToken,
                    addressId,
                    2,
                    createOrderBean.getBrandGoodsInputVOList());
        }

        // Success hands the result to onOrderCreateSuccess; any failure shows the message and
        // closes the page without a result.
        observable.compose(toBindLifecycle()).subscribe(new BaseNetSingleObserver<CreateOrderResultBean>() {
            @Override
            public void onSuccess(CreateOrderResultBean createOrderResultBean) {
                onOrderCreateSuccess(createOrderResultBean);
            }

            @Override
            public void onException(ResultException re) {
                ToastUtils.showLongToast(re.getMessage());
                closePage(false);
            }
        });

    }

    /**
     * Requests the order preview; its result feeds straight into createOrder with the same
     * integralType.
     */
    private void toPreviewHasAddress(List<PreviewShopBean> shopBeans, Long adderessId, int integralType) {

        Single<PreviewResultBean> observable = null;
        if (integralType > 0) {
            //积分
            if (integralType == 2) {
                //积分商品
                observable = RetrofitUtils.getJavaOrderService().getOrderPreview(MyShopCoreConstant.loginToken, 10003, adderessId + "", shopBeans);

            } else {

                observable = RetrofitUtils.getJavaOrderService().getOrderPreview(MyShopCoreConstant.loginToken, 10003, shopBeans);
            }
        } else {
            // An address id of 0 is sent as null, while the type 2 branch above sends it as the
            // string "0".
            observable = RetrofitUtils.getJavaOrderService().getOrderPreview(MyShopCoreConstant.loginToken, adderessId > 0 ? adderessId.toString() : null, shopBeans);

        }
        observable.compose(toBindLifecycle()).subscribe(new BaseNetSingleObserver<PreviewResultBean>() {
            @Override
            public void onSuccess(PreviewResultBean previewResultBean) {
                // Null note and delivery maps mean the order is created with no comments and no
                // delivery mode.
                createOrder(previewResultBean,
                        null,
                        null,
                        integralType);
            }

            @Override
            public void onException(ResultException re) {
                ToastUtils.showLongToast(re.getMessage());
                closePage(false);
            }
        });

    }


    /**
     * A flag of 0 means the order was created; any other flag shows the server message and closes
     * the page.
     */
    public void onOrderCreateSuccess(CreateOrderResultBean createOrderResultBean) {
        if (createOrderResultBean.getFlag() == 0) {
            int mOrderType;
            if (createOrderResultBean.isVipOrder()) {
                //vip订单
                mOrderType = PayOrderType.ORDER_TYPE_OPEN_VIP;
            } else {
                mOrderType = PayOrderType.ORDER_TYPE_NORMAL;
            }
            //判断积分兑换
            if (integralType > 0) {
                mOrderType = PayOrderType.ORDER_TYPE_POINT;
            }
            // The order-success toast shows only for normal orders.
            if (!createOrderResultBean.isVipOrder() && mOrderType != PayOrderType.ORDER_TYPE_POINT) {
                ToastUtils.showShortToast("下单成功");
            }

            // A total of zero or less skips payment; closing the success dialog finishes the page
            // with RESULT_OK.
            if (mPreviewResultBean.getTotalAmount().compareTo(BigDecimal.ZERO) <= 0) {
                //不需要支付了
                //直接进入成功页面
                PointExchangeDialogSuccessFragment.newInstance(createOrderResultBean.getParentOrderId(), mOrderType, integralType,
                        new PointExchangeDialogSuccessFragment.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                                closePage(true);
                            }
                        }).show(getFragmentManager(), "success");


            } else {

                PayFragment payFragment = JumpUtils.toPay(((BaseFragmentActivity) getActivity()),
                        createOrderResultBean.getParentOrderId(),
                        mPreviewResultBean.getTotalAmount().toPlainString(),
                        createOrderResultBean.getRestPayTime(),
                        mOrderType,
                        createOrderResultBean.getJumpUrl(), integralType);
                // VIP orders are the only type opened without exit confirmation.
                if (mOrderType == PayOrderType.ORDER_TYPE_NORMAL || mOrderType == PayOrderType.ORDER_TYPE_POINT) {
                    payFragment.setConfirmExit(true);
                }
                final int finalOrderType = mOrderType;

                payFragment.setOnDialogDismissListener(new PayFragment.OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the pay screen leads to the order list for normal orders and to
                        // the order detail for points orders; for a VIP order neither branch runs
                        // and the page stays open.
                        if (finalOrderType == PayOrderType.ORDER_TYPE_NORMAL) {
                            //跳转到订单列表
                            JumpUtils.toMyOrderFragment(getActivity(), 1001);

                            closePage(true);
                        }
                        if (finalOrderType == PayOrderType.ORDER_TYPE_POINT) {
                            //跳转到订单详情
                            JumpUtils.toMyOrderDetailFragment(getActivity(), createOrderResultBean.getParentOrderId());

                            closePage(true);
                        }
                    }
                });


                // The cart change event is posted only when the pay screen is opened, not on the
                // zero-amount path.
                RxBus.getInstance().post(new CartChangeEvent());

            }
        } else {

            if (createOrderResultBean.getFlag() >= -100 && createOrderResultBean.getFlag() <= -1) {
                ToastUtils.showLongToast(createOrderResultBean.getMessage());
                closePage(false);
            } else {
                ToastUtils.showLongToast(createOrderResultBean.getMessage());
                closePage(false);
            }

        }

    }


    /**
     * Reuses the existing dialog and only changes its message.
     */
    public void showWaitDialog(String message) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity());
        }
        waitDialog.show(message, true, null);
    }

    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.cancel();
        }
    }

    /**
     * A successful exit returns RESULT_OK to the caller; a failed one finishes without a result.
     */
    private void closePage(boolean isSuccess) {
        dismissWaitDialog();
        if (isSuccess) {
            finishAllWithResult(Activity.RESULT_OK);

        } else {
            finishAll();
        }
    }
}
