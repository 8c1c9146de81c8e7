/*
 * Builds the brand-shop order confirmation screen. It gathers goods either from a single item
 * passed in the fragment arguments or from the cached cart in the database, sends them for a
 * server preview, then creates the order and starts payment. The preview result in
 * preCheckResultBean drives both the displayed total and the create-order request, so toOrderPay
 * does nothing until a preview has succeeded. The child goods-info fragment supplies per-shop
 * remarks, coupons and invoice flags, and reports coupon changes through a price listener. Pay
 * callbacks, pay-result messages and the onStart fallback all end by opening the brand order list
 * and closing this fragment.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.model.BrandAddress;
import cn.com.jalmevan.brand.model.BrandCoupon;
import cn.com.jalmevan.brand.model.BrandOrderPreCheckBean;
import cn.com.jalmevan.brand.model.BrandPreCheckResultBean;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.dao.ShopCatergroyBean;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.brand.BrandBaseOrderFragment;
import cn.com.jalmevan.model.brand.BrandCreateOrderBean;
import cn.com.jalmevan.model.brand.BrandOrderCreateBean;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 创建品牌馆订单（预览下单）
 */

public class BrandCreateOrderFragment extends BrandBaseOrderFragment implements IPayViewShow {

    private BrandOrderGoodsInfoFragment mOrderGoodsInfoFragment;

    /**
     * Goods grouped per shop, filled either in onCreate or from the database; it feeds the preview
     * request and the cart cleanup after ordering.
     */
    private List<ShopCatergroyBean> beanList = new ArrayList<>();
    private IPayWayModel payWayBean;
    private String orderIds;
    /**
     * Stays true unless onCreate found a usable item in the arguments; only while true are the
     * ordered goods removed from the cart cache after creation.
     */
    private boolean isFromCar = true;
    /**
     * Forwarded to every order-list jump; it defaults to true when the argument is absent.
     */
    private boolean isFromHome = true;
    private BrandPreCheckResultBean preCheckResultBean;
    /**
     * Latest coupon amount reported by the goods-info fragment, used for the displayed total and
     * the negative-total check.
     */
    private BigDecimal couponDiscountPrice = BigDecimal.ZERO;
    /**
     * Set once order creation succeeds; onStart reads it to detect a return from WeChat payment.
     */
    private boolean isOrderCreated = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single item with a shop id becomes a one-shop list, so initSuccessView previews it
        // directly instead of reading the database.
        if(bundle != null) {
            BrandGoodsBean goodsBean = bundle.getParcelable("key-bean");
            isFromHome  = bundle.getBoolean("key-boolean", true);
            if(goodsBean != null && !TextUtils.isEmpty(goodsBean.getShopId())) {
                String shopId = goodsBean.getShopId();
                String shopName = goodsBean.getShopName();
                // The local total is unit price times quantity, formatted to two decimals; for
                // example 12.5 × 3 gives "37.50". The preview later replaces it with the server
                // total.
                double totalPrice = goodsBean.getDoublePrice()*goodsBean.getCnt();
                String price = String.format("%.2f", totalPrice);
                List<BrandGoodsBean> goodsBeans = new ArrayList<>();
                goodsBeans.add(goodsBean);
                ShopCatergroyBean catergroyBean = new ShopCatergroyBean(goodsBeans, shopName, true, shopId,
                        System.currentTimeMillis(), price);
                beanList.add(catergroyBean);
                setgTotalCount(goodsBean.getCnt());
                setgTotalPrice(price);
                isFromCar = false;
            }
        }
        LogUtils.d("ALY BrandCreateOrderFragment isFromHome = ", "" + isFromHome);
        LogUtils.d("ALY BrandCreateOrderFragment isFromCar = ", "" + isFromCar);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("填写订单");
    }

    @Override
    public void initView() {
        // The child fragment is created with no data; it receives shop data only after a
        // successful preview.
        mOrderGoodsInfoFragment = (BrandOrderGoodsInfoFragment) Fragment.instantiate(getActivity(), BrandOrderGoodsInfoFragment.class.getName());
        showGoodsDetails(mOrderGoodsInfoFragment);
        mOrderGoodsInfoFragment.setOnPriceChangeListener(new BrandOrderGoodsInfoFragment.OnPriceChangeListener() {
            @Override
            public void OnPriceChange(BigDecimal couponPrice) {
                // With a null couponPrice the stored discount is kept, but the subtraction below
                // throws and the catch leaves the displayed total unchanged.
                if(couponPrice != null) {
                    couponDiscountPrice = couponPrice;
                }
                try {
                    // Shows the count and the total minus the coupon; for example a total of
                    // "100.00" and a coupon of 15.00 shows "￥ 85.00". A total that does not parse
                    // as a decimal is caught and nothing is redrawn.
                    setOrderTotal("共" + getgTotalCount() + "件", "￥ " + (new BigDecimal(getgTotalPrice()).subtract(couponPrice)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        super.initSuccessView(bundle);
        // An empty list means no item came through the arguments, so the cart is read from the
        // database and the preview is issued from the load callback.
        if(beanList.size() == 0) {
            loadFromDb();
        } else {
            previewOrder();
        }
    }

    private void loadFromDb() {
        loadDataFromDb(BrandGoodsBean.class, new OnLoadDataListener<BrandGoodsBean>() {
            @Override
            public void onLoadAsCategory(List<ShopCatergroyBean> catergroyBeanList) {
                // A null result issues no preview, so no pay ways are shown and ordering stays
                // blocked.
                if(catergroyBeanList != null) {
                    beanList.clear();
                    beanList.addAll(catergroyBeanList);
                    previewOrder();
                }
            }
        });
    }

    private void previewOrder() {
        request(BrandRequestParemUtils.getBrandOrderPreview(getPreViewData(beanList)), new LodingRequestListner<BrandPreCheckResultBean>(BrandPreCheckResultBean.class) {
            @Override
            public boolean onSuccess(BrandPreCheckResultBean bean) throws Exception {
                // A response without pay types counts as a failure and leaves preCheckResultBean
                // untouched, so toOrderPay stays inert.
                if(bean != null && bean.getPayTypeList() != null && bean.getPayTypeList().size() > 0) {
                    preCheckResultBean = bean;
                    showLayoutPayway();
                    payWayLayout.setBeans(bean.getPayTypeList());
                    mOrderGoodsInfoFragment.setData(bean.getShopList());
                    // The server total replaces the locally computed price and is later used for
                    // both the display and the payment amount.
                    setgTotalPrice(preCheckResultBean.getTotalPrice());
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                } else {
                    // On success the total is shown without any coupon discount; a later coupon
                    // change redraws it through the price listener.
                    setOrderTotal("共" + getgTotalCount() + "件", "￥ " + getgTotalPrice());
                }
            }
        });
    }

    @Override
    protected void toOrderPay(BrandAddress address) {
        // Returns silently until a preview has produced at least one shop.
        if(preCheckResultBean == null || preCheckResultBean.getShopList() == null || preCheckResultBean.getShopList().isEmpty()) {
            return;
        }
        if(address == null) {
            AlyToast.showWarningToast("请选择收货地址");
            return;
        }
        if(payWayBean == null) {
            AlyToast.showWarningToast("请选择支付方式");
            return;
        }
        try {
            // Refuses a total that the coupon pushes below zero, for example 30.00 minus 40.00. A
            // total that does not parse falls into the catch and the order still goes ahead.
            if((new BigDecimal(getgTotalPrice()).subtract(couponDiscountPrice)).compareTo(BigDecimal.ZERO) < 0) {
                AlyToast.showWarningToast("订单价格有误");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order button stays disabled until onEnd, which blocks duplicate submissions while
        // the request runs.
        getBtnOder().setEnabled(false);
        getBtnOder().setClickable(false);

        // getRequestData indexes the child's note, coupon and invoice lists by shop position, so
        // they must follow the order of the preview shop list.
        RequestParem requestParem = BrandRequestParemUtils.getCreateBrandOrder(getRequestData(address,
                mOrderGoodsInfoFragment.getNoteList(), mOrderGoodsInfoFragment.getSelectedCouponList(),
                mOrderGoodsInfoFragment.getNeedBillList()));
        request(requestParem, new TagRequestListner<BrandOrderCreateBean>(BrandOrderCreateBean.class) {
            @Override
            public boolean onSuccess(BrandOrderCreateBean bean) throws Exception {
                // Success requires non-empty order ids, which the payment request below uses.
                if(bean != null && !TextUtils.isEmpty(bean.getOrderIds())) {
                    orderIds = bean.getOrderIds();
                    return true;
                }
                return false;
            }

            @Override
            public void onStart() {
                showWaitDialog("订单创建中……");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The button is re-enabled whatever the outcome, so a failed attempt can be
                // retried.
                getBtnOder().setEnabled(true);
                getBtnOder().setClickable(true);
                dismissWaitDialog();
                if(!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                } else {
                    AlyToast.show("订单创建成功");
                    isOrderCreated = true;
                    // Cart cleanup runs only when the goods came from the cart, not from a single
                    // item passed in the arguments.
                    if(isFromCar){
                        deleteSelectGoods();
                    }
                    RequestParem payParem = null;
                    // Any other type creates the order but starts no payment.
                    if (payWayBean.getPayType() == PayType.TYPE_ALI) {
                        // The amount sent is the preview total, not reduced by
                        // couponDiscountPrice.
                        payParem = BrandRequestParemUtils.getOrderAliPayPay(orderIds, getgTotalPrice(), payWayBean.getPayType());
                    } else if (payWayBean.getPayType() == PayType.TYPE_WEIXIN) {
                        payParem = BrandRequestParemUtils.getOrderWxPay(orderIds, getgTotalPrice(), payWayBean.getPayType());
                    }
                    if(payParem != null) {
                        // Results come back through this fragment's IPayViewShow methods or
                        // through onHandlePayMsg.
                        new PayHelper(BrandCreateOrderFragment.this, BrandCreateOrderFragment.this).pay(payWayBean.getPayType(), payParem);
                    }
                }
            }
        });
    }

    /**数据库删除缓存数据*/
    private void deleteSelectGoods() {
        // Flattens the goods of every shop into one list for the cache deletion.
        List<BrandGoodsBean> mAllBeans = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            ShopCatergroyBean bean = beanList.get(i);
            for (int j = 0; j < bean.getList().size(); j++) {
                // Each cart element is cast to BrandGoodsBean, so the list must hold only that
                // type.
                mAllBeans.add((BrandGoodsBean) bean.getList().get(j));
            }
        }
        ShopCartCache.getInstance().deleteOrderList(mAllBeans);
    }

    /**
     * Maps the preview result and the chosen address into the create-order request, one entry per
     * preview shop.
     */
    private BrandCreateOrderBean getRequestData(BrandAddress address, List<String> remarkList, List<BrandCoupon> couponList,
            List<Integer> needBillList) {
        BrandCreateOrderBean orderBean = new BrandCreateOrderBean();
        orderBean.setReceiveUsername(address.getRecipientName());
        orderBean.setReceiveUserMobile(address.getRecipientPhone());
        orderBean.setReceiveAddress(address.getAddressDetail());
        orderBean.setReceiveInfoId(address.getAddressId());
        orderBean.setAddressId(address.getAddressId());
        orderBean.setBuildingNo(address.getProvinceName() + address.getCityName() + address.getCountyName());
        orderBean.setIsFreeDeliver(0);
        orderBean.setUsername(UserInfoSettingUtils.getUserBean().getNickname());
        orderBean.setSchoolName(UserInfoSettingUtils.getSchoolInfo().getSchoolName());

        List<BrandCreateOrderBean.ShopListBean> shopListBeans = new ArrayList<>();
        List<BrandPreCheckResultBean.ShopListBean> shopList = preCheckResultBean.getShopList();
        for (int i = 0; i < shopList.size(); i++) {
            BrandPreCheckResultBean.ShopListBean shopBean = shopList.get(i);
            List<BrandPreCheckResultBean.ShopListBean.GoodsListBean> goodsBeans = shopBean.getGoodsList();
            // Groups preview lines by goods id so each goods appears once. HashMap iteration means
            // the goods order in the request may differ from the preview order.
            HashMap<String, List<BrandPreCheckResultBean.ShopListBean.GoodsListBean>> goodsMap = new HashMap<>();
            for (int j = 0; j < goodsBeans.size(); j++) {
                BrandPreCheckResultBean.ShopListBean.GoodsListBean goodsBean = goodsBeans.get(j);
                if(goodsMap.containsKey(goodsBean.getGoodsId())) {
                    goodsMap.get(goodsBean.getGoodsId()).add(goodsBean);
                } else {
                    List<BrandPreCheckResultBean.ShopListBean.GoodsListBean> goodsList = new ArrayList<>();
                    goodsList.add(goodsBean);
                    goodsMap.put(goodsBean.getGoodsId(), goodsList);
                }
            }
            BrandCreateOrderBean.ShopListBean shopListBean = new BrandCreateOrderBean.ShopListBean();
            shopListBean.setShopId(shopBean.getShopId());
            shopListBean.setTotalPrice(shopBean.getTotalPrice());
            // Index i requires the remark, coupon and invoice lists to be at least as long as the
            // preview shop list, or get throws.
            shopListBean.setShippingRemark(remarkList.get(i));
            shopListBean.setCoupon(couponList.get(i));
            shopListBean.setNeedBill(needBillList.get(i));
            List<BrandCreateOrderBean.ShopListBean.GoodsListBean> goodsListBeans = new ArrayList<>();
            for (HashMap.Entry<String, List<BrandPreCheckResultBean.ShopListBean.GoodsListBean>> entry : goodsMap.entrySet()) {
                BrandCreateOrderBean.ShopListBean.GoodsListBean goodsListBean = new BrandCreateOrderBean.ShopListBean.GoodsListBean();
                goodsListBean.setGoodsId(entry.getKey());
                List<BrandPreCheckResultBean.ShopListBean.GoodsListBean> tempGoodsBeans = entry.getValue();
                List<BrandCreateOrderBean.ShopListBean.GoodsListBean.SkuListBean> skuListBeans = new ArrayList<>();
                for (BrandPreCheckResultBean.ShopListBean.GoodsListBean goodsBean : tempGoodsBeans) {
                    List<BrandPreCheckResultBean.ShopListBean.GoodsListBean.SkuListBean> skuBeans = goodsBean.getSkuList();
                    // SKU lists of lines sharing a goods id are merged; two lines for goods G with
                    // SKU lists [s1] and [s2] produce one entry G with [s1, s2].
                    for (BrandPreCheckResultBean.ShopListBean.GoodsListBean.SkuListBean skuBean : skuBeans) {
                        BrandCreateOrderBean.ShopListBean.GoodsListBean.SkuListBean skuListBean =
                                new BrandCreateOrderBean.ShopListBean.GoodsListBean.SkuListBean();
                        skuListBean.setSkuId(skuBean.getSkuId());
                        skuListBean.setAmount(skuBean.getAmount());
                        skuListBeans.add(skuListBean);
                    }
                }
                goodsListBean.setSkuList(skuListBeans);
                goodsListBeans.add(goodsListBean);
            }
            shopListBean.setGoodsList(goodsListBeans);
            shopListBeans.add(shopListBean);
        }
        orderBean.setShopList(shopListBeans);
        LogUtils.d("ALY CREATE ORDER DATA:", new Gson().toJson(orderBean));
        return orderBean;
    }

    /**
     * Builds the preview request from the cart, one SKU entry per cart item, with the amount taken
     * from its buy count.
     */
    private BrandOrderPreCheckBean getPreViewData(List<ShopCatergroyBean> shopList) {
        BrandOrderPreCheckBean preCheckBean = new BrandOrderPreCheckBean();
        List<BrandOrderPreCheckBean.ShopListBean> shopListBeans = new ArrayList<>();
        for (int i = 0; i < shopList.size(); i++) {
            ShopCatergroyBean brandShopCarBean = beanList.get(i);
            List<BrandGoodsBean> goodsBeans = brandShopCarBean.getList();
            HashMap<String, List<BrandGoodsBean>> goodsMap = new HashMap<>();
            for (int j = 0; j < goodsBeans.size(); j++) {
                BrandGoodsBean goodsBean = goodsBeans.get(j);
                if(goodsMap.containsKey(goodsBean.getGoodsId())) {
                    goodsMap.get(goodsBean.getGoodsId()).add(goodsBean);
                } else {
                    List<BrandGoodsBean> goodsList = new ArrayList<>();
                    goodsList.add(goodsBean);
                    goodsMap.put(goodsBean.getGoodsId(), goodsList);
                }
            }
            BrandOrderPreCheckBean.ShopListBean shopListBean = new BrandOrderPreCheckBean.ShopListBean();
            // The group's category id is sent as the shop id.
            shopListBean.setShopId(brandShopCarBean.getCategoryId());
            List<BrandOrderPreCheckBean.ShopListBean.GoodsListBean> goodsListBeans = new ArrayList<>();
            for (HashMap.Entry<String, List<BrandGoodsBean>> entry : goodsMap.entrySet()) {
                BrandOrderPreCheckBean.ShopListBean.GoodsListBean goodsListBean =
                        new BrandOrderPreCheckBean.ShopListBean.GoodsListBean();
                goodsListBean.setGoodsId(entry.getKey());
                List<BrandGoodsBean> tempGoodsBeans = entry.getValue();
                List<BrandOrderPreCheckBean.ShopListBean.GoodsListBean.SkuListBean> skuListBeans = new ArrayList<>();
                // Each cart item under the same goods id becomes one SKU; items of goods G with
                // SKU a ×2 and SKU b ×1 give G with [(a, 2), (b, 1)].
                for (int k = 0; k < tempGoodsBeans.size(); k++) {
                    BrandOrderPreCheckBean.ShopListBean.GoodsListBean.SkuListBean skuListBean =
                            new BrandOrderPreCheckBean.ShopListBean.GoodsListBean.SkuListBean();
                    skuListBean.setSkuId(tempGoodsBeans.get(k).getSkuId());
                    skuListBean.setAmount(tempGoodsBeans.get(k).getCstBuyCount());
                    skuListBeans.add(skuListBean);
                }
                goodsListBean.setSkuList(skuListBeans);
                goodsListBeans.add(goodsListBean);
            }
            shopListBean.setGoodsList(goodsListBeans);
            shopListBeans.add(shopListBean);
        }
        preCheckBean.setShopList(shopListBeans);
        LogUtils.d("ALY CREATE ORDER DATA:", new Gson().toJson(preCheckResultBean));
        return preCheckBean;
    }

    @Override
    protected void onChoosePayway(IPayWayModel bean) {
        // Stores the chosen pay way, which toOrderPay requires before creating an order.
        payWayBean = bean;
    }

    @Override
    public View getPrePriceView() {
        return null;
    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // Success and failure open the order list on different tabs with different numeric
        // arguments; both then close this fragment.
        if (msg.isSuccess()) {
            AlyToast.show(msg.getMsg());
            JumpUtils.toBrandOrderListActivity(mActivity, "待发货", 100, true, isFromHome) ;
        } else {
            AlyToast.show(msg.getMsg());
            JumpUtils.toBrandOrderListActivity(mActivity, "待付款", 50, true, isFromHome) ;
        }
        finishFragment();
    }

    @Override
    public void showPaySuccess() {
    }

    @Override
    public void showPayError(ResultMessage resultMessage) {
        AlyToast.show(resultMessage.getMessage());
        // A payment error, like a failed pay message, opens the pending-payment tab.
        JumpUtils.toBrandOrderListActivity(mActivity, "待付款", 50, true, isFromHome) ;
        finishFragment();
    }

    @Override
    public void showPayLoading() {

    }

    @Override
    protected boolean needCheckSchool() {
        return false;
    }

    @Override
    public void onStart() {
        // Runs on every onStart after a WeChat order was created, posting a jump to the
        // pending-payment list after 4 000 ms. The mActivity checks skip this once the activity is
        // finishing.
        if (isOrderCreated && payWayBean.getPayType() == PayType.TYPE_WEIXIN && mActivity != null && !mActivity.isFinishing()) {
            //  处理微信没有成功失败回调的情况
            showWaitDialog("请稍候...");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissWaitDialog();
                    JumpUtils.toBrandOrderListActivity(mActivity, "待付款", 50, true, isFromHome) ;
                    finishFragment();
                }
            }, 4 * 1000);
        }
        // The superclass onStart runs after the delayed jump is posted.
        super.onStart();
    }
}
