/*
 * Drives the order-confirmation flow for cart goods grouped by tag. precheckData copies the cart
 * groups into mLocalCartShowDatas and sends them for a server precheck. On a passing flag,
 * handlePrecheckResult builds mOrderGoodsList and stores the coupon id, amount and fees. Coupon
 * and gift picks then change that state and call calculateByCouponAndGift for a server-computed
 * price, while hasStar checks the address and lets createOrder build an OrderAddBean and pass the
 * reply to PayHelper by payway. A precheck must pass before hasStar, createOrder or any
 * recalculation, since they read mOrderGoodsList and mPrecheckResult.
 */
package cn.com.jalmevan.star.order;

import android.text.TextUtils;
import android.util.Log;

import cn.com.jalmevan.alybuy.breakfast.bean.GoodsBriefInfoShowBean;
import cn.com.jalmevan.alybuy.breakfast.bean.HasBfBoy;
import cn.com.jalmevan.alybuy.breakfast.bean.order.OrderPrecheckResultBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.IStarOrderGoodsShow;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.OrderAddBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck.DailyPreCheckBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck.OrderCheckGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck.OrderPrecheckWrapperBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateReqBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.DailyGiftActGoods;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.pay.AliPayBean;
import cn.com.jalmevan.model.pay.WxPayBean;
import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.newdb.ZDBManager;
import cn.com.jalmevan.newdb.shopcart.IShopCartCategoryBean;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the IPayViewShow callback for PayHelper, so pay results come back to showPaySuccess,
 * showPayError and showPayLoading; every request it sends carries mTag.
 */
public class StarCreateOrderPresenter implements IPayViewShow {

    /**
     * Working copy of the cart groups, rebuilt by createLocalCartAndSort on each precheck and then
     * pruned or edited by the precheck handlers; its goods objects are the ones updateShopcart
     * writes back or deletes.
     */
    private List<GoodsBriefInfoShowBean> mLocalCartShowDatas;
    /**
     * One entry per group, built only by handlePrecheckResult; hasStar reads the first entry's
     * date and createOrder turns each entry into one order list entity, so it stays null until a
     * precheck passes.
     */
    private List<IStarOrderGoodsShow> mOrderGoodsList;
    private IStarOrderView mView;
    private List<IShopCartCategoryBean<GoodsBriefInfoBean>> mIShopCartCategoryBeanList;
    private NetInterface mNetInterface;
    /**
     * Latest precheck reply; updateOrderGoodsList reads its gift activity list and changes the
     * selection flags inside it.
     */
    private OrderPrecheckResultBean mPrecheckResult;
    private String mTag;
    /**
     * Set when an order with payway 3 is created; nothing in this class clears it, so every later
     * onStart shows the timed wait dialog.
     */
    private boolean isToWXPay = false;
    /**
     * Created lazily by the first toWxPay, toAliPay or toPufaPay call and reused afterwards.
     */
    private PayHelper payHelper;

    //用户选中的优惠券
    private String mUserPickCouponId;
    // 用户选中的赠品（按日期）
    private List<DailyGiftActGoods> mUserPickGifts = new ArrayList<>();
    /**
     * Amount and fees are copied from the passing precheck result and sent unchanged with every
     * price recalculation.
     */
    private String mCurrentOrderAmount;
    private String mCurrentOrderPackingFee;
    private String mCurrentOrderDeliveryFee;
    /**
     * Order type set on each precheck entry, matched against result entries, and sent with the
     * address check and every created order.
     */
    private int mCategory;

    /**
     * Only stores its arguments; nothing is requested until precheckData runs. The view must also
     * be a BaseFragment, because the pay methods cast it to build PayHelper.
     */
    public StarCreateOrderPresenter(List<IShopCartCategoryBean<GoodsBriefInfoBean>> shopCartCategoryBeanList,
                                    NetInterface netInterface, IStarOrderView view, String requestTag, int category) {
        mIShopCartCategoryBeanList = shopCartCategoryBeanList;
        mNetInterface = netInterface;
        mView = view;
        mTag = requestTag;
        mCategory = category;
    }

    /**
     * 预检
     */
    public void precheckData(Integer deliveryType, int payWay) {
        //初始化本地购物车
        createLocalCartAndSort();
        // Each local group becomes one precheck entry, so an empty cart list yields an empty list
        // and takes the else branch, which toasts and closes the screen; a group with no goods
        // still counts as an entry.
        List<DailyPreCheckBean> orderPrecheckBeanList = getOrderPrecheckBeanList();
        if (orderPrecheckBeanList != null && orderPrecheckBeanList.size() > 0) {
            // payWay is not a constructor argument, so it is set on the wrapper after
            // construction.
            final OrderPrecheckWrapperBean orderPrecheckWrapperBean = new OrderPrecheckWrapperBean(orderPrecheckBeanList, ""
                    , deliveryType);
            orderPrecheckWrapperBean.setPayway(payWay);
            LogUtils.d("ALY", "预检传给服务器的json: v = " + new Gson().toJson(orderPrecheckWrapperBean));

            // The reply is parsed as OrderPrecheckResultBean and dispatched on its flag; only
            // flags outside the listed cases count as a pass and reach handlePrecheckResult.
            mNetInterface.doRequest(RequestParemUtils.getPrecheckOrderRequestParem(orderPrecheckWrapperBean), new RequestListner<OrderPrecheckResultBean>(mTag, OrderPrecheckResultBean.class) {

                @Override
                public boolean onSuccess(OrderPrecheckResultBean orderPrecheckResultBean) throws Exception {
                    LogUtils.d("ALY", "接收到到的预检返回结果: v = [" + orderPrecheckResultBean + "]");
                    mPrecheckResult = orderPrecheckResultBean;
                    switch (mPrecheckResult.getFlag()) {
                        case 1003:
                        case 1005:
                            // For these flags the server's corrected counts are written into the
                            // local goods and persisted through updateShopcart(false) before the
                            // message is shown; no order list is built.
                            getBreakfastOrderGoodsShowBeen();
                            updateShopcart(false);
                            mView.showErrorDialog(mPrecheckResult.getMessage());
                            break;
                        case 1004:
                            getBreakfastOrderGoodsShowBeen();
                            updateShopcart(false);
                            mView.showErrorDialog(mPrecheckResult.getMessage());
                            break;
                        // This flag only shows the message and leaves both the local groups and
                        // the stored cart as they are.
                        case 1001:
                            mView.showErrorDialog(mPrecheckResult.getMessage());
                            break;
                        case 1002://有不合法的日期,更新购物车
                            List<String> invalidDateList = mPrecheckResult.getInvalidDateList();
                            // Every goods item in a group whose tag appears in the invalid list
                            // gets a count of zero, and updateShopcart(false) then writes those
                            // zero counts back through updateAll.
                            for (int i = 0; i < mLocalCartShowDatas.size(); i++) {
                                if (invalidDateList.contains(mLocalCartShowDatas.get(i).getTag())) {
                                    //数据置空
                                    LogUtils.d("早餐过期，要删除的日期 = [" + mLocalCartShowDatas.get(i).getTag() + "]");
                                    List<GoodsBriefInfoBean> goods = mLocalCartShowDatas.get(i).getGoods();
                                    if (goods != null) {
                                        for (int j = 0; j < goods.size(); j++) {
                                            goods.get(j).setCstBuyCount(0);
                                        }
                                    }

                                }
                            }
                            //更新购物车（丢弃过期的商品）
                            updateShopcart(false);
                            mView.showErrorDialog(mPrecheckResult.getMessage());
                            break;
                        case 1007: //未达到起送条件的提示列表
                            // Each unmet item goes on its own line with a trailing newline, e.g.
                            // ["a", "b"] becomes "a\nb\n"; a null or empty list shows no dialog at
                            // all.
                            if (mPrecheckResult.getNomeetList() != null && mPrecheckResult.getNomeetList().size() != 0) {
                                String showStr = "";
                                for (int i = 0; i < mPrecheckResult.getNomeetList().size(); i++) {
                                    showStr += mPrecheckResult.getNomeetList().get(i) + "\n";
                                }
                                mView.showErrorDialog(showStr);
                            }
                            break;
                        default://预检通过
                            handlePrecheckResult();
                            break;
                    }
                    return super.onSuccess(orderPrecheckResultBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    Log.d("ALY", "预检end: e = [" + e.getMessage() + "] ErrorCode:" + e.getErrorCode());
                    // A failed request shows both the error view and its message, while a
                    // successful one switches to the success view whatever flag the reply carried.
                    if (!e.isSuccess()) {
                        mView.showErrorView();
                        mView.showErrorDialog(e.getMessage());
                    } else {
                        mView.showSuccessView();
                    }
                    super.onEnd(e);
                }
            });
        } else {
            AlyToast.show("请至少选中一件商品再结算");
            mView.finishAll();
        }


    }

    private void handlePrecheckResult() {

        //根据预检结果，展示预检的一些展示数据
        mView.showPrecheckDatas(mPrecheckResult);

        mOrderGoodsList = new ArrayList<>();
        // getOrderGoodsList drops zero-count goods and emptied groups from mLocalCartShowDatas
        // before this display list is built from what remains.
        List<IStarOrderGoodsShow> orderGoodsList = getOrderGoodsList();
        for (IStarOrderGoodsShow temp : orderGoodsList) {
            IStarOrderGoodsShow IStarOrderGoodsShow = new IStarOrderGoodsShow();
            IStarOrderGoodsShow.setCategoryName(temp.getCategoryName());
            // The data is a new ArrayList, so gift goods later added or removed by
            // updateOrderGoodsList leave the local group's goods list unchanged, though the goods
            // objects themselves are shared.
            IStarOrderGoodsShow.setData(new ArrayList(temp.getData()));
            // Every result entry is visited for every group, so the date set last wins and the
            // delivery times come from the last entry whose order type equals mCategory; with
            // entries for dates D1 then D2, every group gets D2.
            if (mPrecheckResult.getResult() != null && mPrecheckResult.getResult().size() != 0) {
                List<DailyPreCheckBean> result = mPrecheckResult.getResult();
                for (DailyPreCheckBean dailyPreCheckBean : result) {
                    if (dailyPreCheckBean.getOrder_type() == mCategory) {
                        IStarOrderGoodsShow.setList(dailyPreCheckBean.getSchoolDinnerDeliveryTimes());
                    }
                    IStarOrderGoodsShow.setDate(dailyPreCheckBean.getDate());
                }
            }
            mOrderGoodsList.add(IStarOrderGoodsShow);
        }
        //展示下单列表数据
        mView.showGoodsList(mOrderGoodsList, mPrecheckResult.getGiftActResult());

        /**
         * 保存  订单金额， 选中的优惠券 。
         * 便于计算下单金额时 使用
         */
        mUserPickCouponId = mPrecheckResult.getUserCouponId();
        // These strings go unchanged into CalculateReqBean; only the coupon id may later be
        // replaced, by calculateByCouponId.
        mCurrentOrderAmount = mPrecheckResult.getAmount();
        mCurrentOrderPackingFee = mPrecheckResult.getPackingFee();
        mCurrentOrderDeliveryFee = mPrecheckResult.getDeliveryFee();
    }

    /**
     * Returns one display entry per local group that still has goods with a nonzero count,
     * removing zero-count goods from the group lists and removing emptied groups from
     * mLocalCartShowDatas as it goes.
     */
    private List<IStarOrderGoodsShow> getOrderGoodsList() {
        List<IStarOrderGoodsShow> orderGoodsList = new ArrayList<>();

        for (int i = 0; i < mLocalCartShowDatas.size(); i++) {
            GoodsBriefInfoShowBean goodsBriefInfoShowBean = mLocalCartShowDatas.get(i);
            List<GoodsBriefInfoBean> goods = goodsBriefInfoShowBean.getGoods();
            for (int j = 0; j < goods.size(); j++) {
                // Removing at j and stepping j back keeps the next element from being skipped;
                // e.g. counts [0, 0, 2] end as [2] after index 0 is checked three times.
                if (goods.get(j).getCstBuyCount() == 0) {
                    goods.remove(j);
                    j--;
                    // When a group empties it is removed and i steps back, and the null marker
                    // keeps that group out of the returned list.
                    if (goods.size() == 0) {
                        mLocalCartShowDatas.remove(i);
                        i--;
                        goodsBriefInfoShowBean = null;
                    }
                }
            }
            if (goodsBriefInfoShowBean != null) {
                IStarOrderGoodsShow IStarOrderGoodsShow = new IStarOrderGoodsShow();
                IStarOrderGoodsShow.setCategoryName(goodsBriefInfoShowBean.getTag());
                IStarOrderGoodsShow.setData(goodsBriefInfoShowBean.getGoods());
                orderGoodsList.add(IStarOrderGoodsShow);
            }
        }
        return orderGoodsList;
    }

    /**
     * 根据服务器预检返回的商品数量，更新本地购物车中的商品数量，并生成订单的商品列表
     */
    private List<IStarOrderGoodsShow> getBreakfastOrderGoodsShowBeen() {
        List<IStarOrderGoodsShow> goodsList = new ArrayList<>();
        List<DailyPreCheckBean> result = mPrecheckResult.getResult();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                IStarOrderGoodsShow IStarOrderGoodsShow = new IStarOrderGoodsShow();
                DailyPreCheckBean temp = result.get(i);
                IStarOrderGoodsShow.setCategoryName(temp.getDate());
                // Only result entries that carry goods change local counts, and local goods with
                // no matching sale id keep their count.
                if (temp.getGoods() != null && temp.getGoods().size() > 0) {
                    LogUtils.d("TAG", " 说明服务器认为我预检过去的这天的东西有问题 ,返回的goods不是为null:" + temp.getGoods().size());
                    for (int j = 0; j < mLocalCartShowDatas.size(); j++) {
                        GoodsBriefInfoShowBean goodsBriefInfoShowBean = mLocalCartShowDatas.get(j);
                        String date = goodsBriefInfoShowBean.getTag();
                        LogUtils.d("TAG", "购物车date " + date + "，服务器的date：" + temp.getDate());
                        //本地购物车中的日期与服务器返回的日期相同
                        if (date.equals(temp.getDate())) {
                            //根据商品的GoodsSaleId匹配服务器返回的商品
                            for (int k = 0; k < goodsBriefInfoShowBean.getGoods().size(); k++) {
                                GoodsBriefInfoBean goodsBriefInfoBean = goodsBriefInfoShowBean.getGoods().get(k);
                                String goodsSaleId = goodsBriefInfoBean.getGoodsSaleId();
                                for (OrderCheckGoodsBean temp2 : temp.getGoods()) {
                                    // The first server goods with the same sale id wins, and its
                                    // number replaces the local count, which may set it to zero.
                                    if (goodsSaleId.equals(temp2.getGoods_sale_id())) {
                                        goodsBriefInfoBean.setCstBuyCount(temp2.getNumber());
                                        LogUtils.d("TAG", goodsSaleId + "修改number " + goodsBriefInfoBean.getCstBuyCount() + "还剩:" + goodsBriefInfoShowBean.getGoods());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The data comes from the local group at the same position as the result entry,
                // not from the date-matched group, so the result list must be no longer than
                // mLocalCartShowDatas.
                IStarOrderGoodsShow.setData(mLocalCartShowDatas.get(i).getGoods());
                goodsList.add(IStarOrderGoodsShow);
            }
        }
        return goodsList;
    }

    /**
     * Wraps each cart category as a GoodsBriefInfoShowBean keyed by its category name, then
     * reorders the groups.
     */
    private void createLocalCartAndSort() {
        mLocalCartShowDatas = new ArrayList<>();
        for (IShopCartCategoryBean<GoodsBriefInfoBean> temp : mIShopCartCategoryBeanList) {
            mLocalCartShowDatas.add(new GoodsBriefInfoShowBean(temp.getCategoryName(), temp.getList()));
        }
        //午餐排在前面
        Collections.sort(mLocalCartShowDatas, new Comparator<GoodsBriefInfoShowBean>() {
            @Override
            public int compare(GoodsBriefInfoShowBean lhs, GoodsBriefInfoShowBean rhs) {
                // Groups tagged 午餐 score 1 and all others 2, so those groups sort first; e.g. tags
                // [早餐, 午餐] compare as 2 - 1 = 1 and swap. Collections.sort is stable, so groups
                // with equal scores keep their cart order.
                return ("午餐".equals(lhs.getTag()) ? 1 : 2)
                        - ("午餐".equals(rhs.getTag()) ? 1 : 2);
            }
        });

    }

    /**
     * 根据本地购物车数据， 生成需要预检按的请求参数。
     */
    private List<DailyPreCheckBean> getOrderPrecheckBeanList() {
        // Builds one entry per local group, with order type mCategory and every goods item as sale
        // id, count and price, zero counts included; Double.valueOf throws NumberFormatException
        // when a sale price is not a number.
        List<DailyPreCheckBean> orderPrecheckBeanList = new ArrayList<>();

        List<GoodsBriefInfoBean> temp;
        for (GoodsBriefInfoShowBean localShowData : mLocalCartShowDatas) {
            DailyPreCheckBean orderPrecheckBean = new DailyPreCheckBean();
            orderPrecheckBean.setOrder_type(mCategory);
            List<OrderCheckGoodsBean> orderCheckGoodsBeanList = new ArrayList<>();
            temp = localShowData.getGoods();
            for (GoodsBriefInfoBean temp2 : temp) {
                orderCheckGoodsBeanList.add(new OrderCheckGoodsBean(temp2.getGoodsSaleId(),
                        temp2.getCstBuyCount(), Double.valueOf(temp2.getSalePrice())));
            }

            orderPrecheckBean.setGoods(orderCheckGoodsBeanList);
            orderPrecheckBeanList.add(orderPrecheckBean);
        }
        return orderPrecheckBeanList;
    }

    /**
     * @param isDelete true 将这些商品从本地购物车中删除，false 更新本地购物车
     */
    private void updateShopcart(boolean isDelete) {
        // Flattens the goods of the groups still in mLocalCartShowDatas, so groups removed by
        // getOrderGoodsList are neither updated nor deleted here.
        List list = new ArrayList();
        for (GoodsBriefInfoShowBean goodsBriefInfoShowBean : mLocalCartShowDatas) {
            list.addAll(goodsBriefInfoShowBean.getGoods());
        }
        if (isDelete) {
            ZDBManager.getShopCartManager().deleteAll(list); //把已经下单的都去掉
        } else {
            ZDBManager.getShopCartManager().updateAll(list);
        }
    }

    /**
     * Checks the address with a server request before createOrder runs. The order is created only
     * when the reply says isManager and the address has a floor id that is neither empty nor "0".
     * A missing address or build id shows an address error without any request, and
     * mOrderGoodsList must already be filled because its first date goes into the request.
     */
    public void hasStar(final Address address, final OrderAddBean orderAddbean,
                        final List<String> comment, final String deliveryTime) {
        mView.showWaitDialog("正在努力下单...");
        final String buildId;
        if (address != null) {
            buildId = address.getBuildId();
            if (!TextUtils.isEmpty(buildId)) {
                RequestParem hasBfboy = RequestParemUtils.getHasBfboy(buildId, mOrderGoodsList.get(0).getDate(), mCategory);
                mNetInterface.doRequest(hasBfboy, new RequestListner<HasBfBoy>(mTag, HasBfBoy.class) {
                    @Override
                    public boolean onSuccess(HasBfBoy hasBfBoy) throws Exception {
                        if (hasBfBoy.isManager()) {
                            if (!TextUtils.isEmpty(address.getFloorId()) && !address.getFloorId().
                                    equals("0")) {
                                orderAddbean.setFloorId(address.getFloorId());
                                createOrder(orderAddbean, comment, deliveryTime);//下单
                                return true;
                            } else {
                                // With no usable floor id the user is asked to pick a floor again
                                // for this address id, and no order is created.
                                mView.showReChooseFloorDialog(address.getAddressId());
                            }

                        } else { //无法配送
                            mView.showBfBoys404Dialog();
                        }
                        return false;
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        // The order button is re-enabled only when the request fails, and the wait
                        // dialog is dismissed in every case.
                        super.onEnd(e);
                        //End与createOrder 都关闭弹窗
                        if (!e.isSuccess()) {
                            mView.setOrderBtnEnabled(true);
                        }
                        mView.dismissWaitDialog();
                    }
                });
            } else {
                mView.showAddressErrorDialog("没有楼栋信息");
            }

        } else {
            mView.showAddressErrorDialog("没有地址信息");
        }
    }

    //首次提交订单  调微信支付
    public void toWxPay(WxPayBean wxPayBean) {
        // The view is cast to BaseFragment for PayHelper, so a view of any other type fails here
        // with ClassCastException.
        if (payHelper == null) {
            payHelper = new PayHelper((BaseFragment) mView, this);
        }
        payHelper.callWXPay(wxPayBean);
    }

    /**
     * Same lazy PayHelper creation as toWxPay, then the reply goes to callAliPay.
     */
    public void toAliPay(AliPayBean aliPayBean) {
        if (payHelper == null) {
            payHelper = new PayHelper((BaseFragment) mView, this);
        }
        payHelper.callAliPay(aliPayBean);
    }

    public void toPufaPay(PfPayBean aliPayBean) {
        if (payHelper == null) {
            payHelper = new PayHelper((BaseFragment) mView, this);
        }
        // The bank pay request is built from the reply's payway, order id and sys code before
        // PayHelper receives it.
        RequestParem pfBankPay = RequestParemUtils.getPFBankPay(aliPayBean.getPayway(), aliPayBean.getOrderId(), aliPayBean.getSysCode());
        payHelper.payPufaCreditCard(pfBankPay);
    }

    public void onStart() {
        // Acts only once isToWXPay is set: it shows a wait dialog and posts its dismissal 4000 ms
        // later on the order button, and when getBtnOder returns null the dialog stays until
        // something else dismisses it.
        if (isToWXPay) { //去了微信支付了，现在回来the activity
            mView.showWaitDialog("请稍候...");
            LogUtils.d("跳转到微信支付后 又调回来了  不知道成功与否");
            if (mView.getBtnOder() != null) {
                mView.getBtnOder().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //弹出loading，4秒后关闭
                        mView.dismissWaitDialog();
                    }
                }, 4000);
            }
        }
    }

    /**
     * Turns each mOrderGoodsList entry into one order list entity and sends the creation request,
     * choosing the reply type by payway; payways other than 3, 5, 15 and 16 send nothing and leave
     * the wait dialog showing.
     */
    public void createOrder(OrderAddBean mOrderAddBean, List<String> comment, final String deliveryTime) {
        mView.showWaitDialog("正在努力下单...");
        List<OrderAddBean.OrderListEntity> orderList = new ArrayList<>();
        for (int i = 0; i < mOrderGoodsList.size(); i++) {
            /** 根据分组 构造 每天 的订单列表 */
            IStarOrderGoodsShow orderGoodsShow = mOrderGoodsList.get(i);
            OrderAddBean.OrderListEntity orderListEntity1 = new OrderAddBean.OrderListEntity();
            // comment must hold at least as many entries as mOrderGoodsList, matched by position,
            // or get throws IndexOutOfBoundsException.
            orderListEntity1.setComment(comment.get(i));

            orderListEntity1.setDeliveryDate(orderGoodsShow.getDate());
            List<OrderAddBean.OrderListEntity.GoodsEntity> goodsList1 = new ArrayList<>();
            // getData includes any gift goods that updateOrderGoodsList added, so selected gifts
            // are sent with the other goods; Double.valueOf throws NumberFormatException on a
            // non-numeric item price.
            List<IOrderGoods> orderGoodses = orderGoodsShow.getData();
            for (IOrderGoods orderGoods : orderGoodses) {
                OrderAddBean.OrderListEntity.GoodsEntity goodsEntity1 = new OrderAddBean.OrderListEntity.GoodsEntity();
                goodsEntity1.setGoodsSaleId(orderGoods.getGoodsSaleId());
                goodsEntity1.setNumber(orderGoods.getGoodsItemNum());
                goodsEntity1.setPrice(Double.valueOf(orderGoods.getGoodsItemPrice()));
                goodsList1.add(goodsEntity1);
            }
            orderListEntity1.setGoods(goodsList1);
            orderListEntity1.setOrderType(mCategory);
            if (!TextUtils.isEmpty(deliveryTime)) {
                // The range is split at the first hyphen: "07:00-08:00" gives start "07:00" and
                // end "08:00". A non-empty value without a hyphen makes indexOf return -1 and
                // substring throw StringIndexOutOfBoundsException, and the same range goes to
                // every day's entity.
                int sign = deliveryTime.indexOf("-");
                orderListEntity1.setDeliveryStartTime(deliveryTime.substring(0, sign));
                orderListEntity1.setDeliveryEndTime(deliveryTime.substring(sign + 1, deliveryTime.length()));
            }
            orderList.add(orderListEntity1);
        }

        mOrderAddBean.setOrderList(orderList);

        LogUtils.d("创建早餐订单: " + new Gson().toJson(mOrderAddBean));

        final int payWay = mOrderAddBean.getPayway(); //支付方式
        if (payWay == 3) { //微信支付 3
            mNetInterface.doRequest(RequestParemUtils.getCreateOrderRequestParem(mOrderAddBean), new RequestListner<WxPayBean>(mTag, WxPayBean.class) {
                @Override
                public void onStart() {
                    mView.showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(WxPayBean wxPayBean) throws Exception {
                    LogUtils.d("微信下单成功：" + wxPayBean);
                    // The flag is set before payment starts so that onStart shows the timed wait
                    // dialog when the screen comes back.
                    isToWXPay = true;
                    toWxPay(wxPayBean);
                    return super.onSuccess(wxPayBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    LogUtils.d("微信下单结束：" + e.getMessage());
                    if (!e.isSuccess()) {
                        mView.dismissWaitDialog();
                        // With error 10010 the ordered goods are deleted from the stored cart and
                        // the order button stays disabled, since the view moves to the order list;
                        // every other failure re-enables the button for another try.
                        if (10010 == e.getErrorCode()) {
                            //下单失败，并且错误码为10010  更新本地购物车，跳转到订单列表页
                            AlyToast.show(e.getMessage());
                            updateShopcart(true);
                            mView.jumpToOrderList();
                        } else {
                            mView.setOrderBtnEnabled(true);
                            mView.networkError(e.getMessage());
                        }
                    } else {
                        // Cart deletion depends only on order creation; none of the pay callbacks
                        // in this class touch the cart.
                        updateShopcart(true);//下单成功，删除购物车数据
                    }
                    super.onEnd(e);
                }
            });
        } else if (payWay == 5) {//支付宝支付    5
            // Same reply handling as payway 3, except that isToWXPay stays unchanged and the reply
            // goes to toAliPay.
            mNetInterface.doRequest(RequestParemUtils.getCreateOrderRequestParem(mOrderAddBean), new RequestListner<AliPayBean>(mTag, AliPayBean.class) {
                @Override
                public void onStart() {
                    mView.showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(AliPayBean aliPayBean) throws Exception {
                    toAliPay(aliPayBean);
                    return super.onSuccess(aliPayBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    if (!e.isSuccess()) {
                        mView.dismissWaitDialog();
                        if (10010 == e.getErrorCode()) {
                            //下单失败，并且错误码为10010  更新本地购物车，跳转到订单列表页
                            AlyToast.show(e.getMessage());
                            updateShopcart(true);
                            mView.jumpToOrderList();
                        } else {
                            mView.setOrderBtnEnabled(true);
                            mView.networkError(e.getMessage());
                        }
                    } else {
                        updateShopcart(true);//下单成功，删除购物车数据
                    }
                    super.onEnd(e);
                }
            });
        } else if (payWay == 15 || payWay == 16) {
            //浦发银行卡支付 15、16
            mNetInterface.doRequest(RequestParemUtils.getCreateOrderRequestParem(mOrderAddBean), new RequestListner<PfPayBean>(mTag, PfPayBean.class) {
                @Override
                public void onStart() {
                    mView.showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(PfPayBean aliPayBean) throws Exception {
                    // The reply type here is PfPayBean, whose payway, order id and sys code feed
                    // the bank pay request built in toPufaPay.
                    toPufaPay(aliPayBean);
                    return super.onSuccess(aliPayBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    if (!e.isSuccess()) {
                        mView.dismissWaitDialog();
                        if (10010 == e.getErrorCode()) {
                            //下单失败，并且错误码为10010  更新本地购物车，跳转到订单列表页
                            AlyToast.show(e.getMessage());
                            updateShopcart(true);
                            mView.jumpToOrderList();
                        } else {
                            mView.setOrderBtnEnabled(true);
                            mView.networkError(e.getMessage());
                        }
                    } else {
                        updateShopcart(true);//下单成功，删除购物车数据
                    }
                    super.onEnd(e);
                }
            });
        }
    }

    @Override
    public void showPaySuccess() {
        // Success only logs, because the cart goods were already deleted when order creation
        // succeeded.
        LogUtils.d("下单页支付成功 showPaySuccess");
    }

    @Override
    public void showPayError(ResultMessage resultMessage) {
        LogUtils.d("下单页支付失败(如果没有支付宝/微信客户端 这里会被调用 提示错误 并且跳转)");
        // A pay failure shows the detail message and sends the user to the order list rather than
        // leaving them on this screen.
        AlyToast.show(resultMessage.getDetailMsg());
        mView.jumpToOrderList();

    }

    @Override
    public void showPayLoading() {
        mView.showWaitDialog("正在支付");
        LogUtils.d("下单页正在支付");
    }

    @Override
    public String getRequestTag() {
        // Returns the tag given at construction, the same one every request in this class is sent
        // with.
        return mTag;
    }

    /**
     * 用户选中一个优惠券，重新计算价格
     */
    public void calculateByCouponId(String couponId) {
        // Replacing the coupon id is enough, because the recalculation also resends the current
        // gift picks and the stored amount and fees.
        mUserPickCouponId = couponId;
        calculateByCouponAndGift();
    }

    /**
     * 用户选中一个赠品，重新计算价格
     */
    public void calculateByGift(String date, ActivityGiftGoodsBean giftGoodsBean) {
        // Keeps at most one entry per date in mUserPickGifts: an existing date gets its list
        // replaced by the single chosen sale id, or set to null when giftGoodsBean is null, and a
        // new date is added only for a non-null gift. E.g. picking A then B for one date leaves
        // [B], and clearing afterwards keeps the entry with a null list.
        boolean needAdd = true;
        //先从列表中查询
        for (DailyGiftActGoods info : mUserPickGifts) {
            if (date.equals(info.getDate())) {
                needAdd = false;
                if (giftGoodsBean == null) {
                    info.setGiftGoodsList(null);
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(giftGoodsBean.getGoodsSaleId());
                    info.setGiftGoodsList(list);
                }
            }
        }
        //如果列表中还没有这一天，需要新增
        if (needAdd && giftGoodsBean != null) {
            DailyGiftActGoods info = new DailyGiftActGoods();
            info.setDate(date);
            ArrayList<String> list = new ArrayList<>();
            list.add(giftGoodsBean.getGoodsSaleId());
            info.setGiftGoodsList(list);
            mUserPickGifts.add(info);
        }

        // The display list changes before the request is sent, so the chosen gift shows even if
        // the recalculation fails.
        updateOrderGoodsList(date, giftGoodsBean);
        calculateByCouponAndGift();
    }

    /**
     * For each entry with the given date, removes every item flagged as activity goods, clears the
     * selected flag of that date's gift options, then adds the chosen gift and flags its matching
     * option, so at most one activity item shows per date.
     */
    private void updateOrderGoodsList(String date, ActivityGiftGoodsBean giftGoodsBean) {
        for (IStarOrderGoodsShow iStarOrderGoodsShow : mOrderGoodsList) {
            if (date.equals(iStarOrderGoodsShow.getDate())) {
                List<IOrderGoods> iStarOrderGoodsShows = iStarOrderGoodsShow
                        .getData();
                Iterator<IOrderGoods> iterator = iStarOrderGoodsShows.iterator();
                while (iterator.hasNext()){
                    IOrderGoods next = iterator.next();
                    boolean activityGoods = next.isActivityGoods();
                    if(activityGoods)
                        iterator.remove();
                }

                DailyGiftActivityInfoBean dailyGiftActivityInfoBean = null;
                List<DailyGiftActivityInfoBean> giftActResult = mPrecheckResult
                        .getGiftActResult();
                // getGiftActResult must not be null here or the for-each throws
                // NullPointerException, and when several entries share the date the last one is
                // kept.
                for (DailyGiftActivityInfoBean dailyGiftActivityInfoBean1 : giftActResult) {
                    if (date.equals(dailyGiftActivityInfoBean1.getDate())) {
                        for (ActivityGiftGoodsBean activityGiftGoodsBean : dailyGiftActivityInfoBean1.getGiftGoodsList()) {
                            activityGiftGoodsBean.setSelected(false);
                        }
                        dailyGiftActivityInfoBean = dailyGiftActivityInfoBean1;
                    }
                }
                if (giftGoodsBean != null) {
                    // The gift bean itself goes into the goods list, so createOrder later reads
                    // its sale id, count and price through the IOrderGoods getters.
                    iStarOrderGoodsShows.add(giftGoodsBean);
                    if (null != dailyGiftActivityInfoBean) {
                        for (ActivityGiftGoodsBean activityGiftGoodsBean : dailyGiftActivityInfoBean.getGiftGoodsList()) {
                            if (giftGoodsBean.getGoodsSaleId().equals(activityGiftGoodsBean.getGoodsSaleId())) {
                                activityGiftGoodsBean.setSelected(true);
                            }
                        }
                    }
                }
                iStarOrderGoodsShow.setData(iStarOrderGoodsShows);
            }
        }
        // The whole list is redrawn with the updated selection flags, even when no entry matched
        // the date.
        mView.showGoodsList(mOrderGoodsList, mPrecheckResult.getGiftActResult());
    }

    /**
     * 根据参数，重新计算价格
     */
    private void calculateByCouponAndGift() {
        // CalculateReqBean takes coupon id, amount, delivery fee, packing fee and gift picks in
        // that order; the shown price comes only from the reply's CalculateBean, so a failed
        // request leaves the previous price on screen and shows a toast.
        mNetInterface.doRequest(RequestParemUtils.getStarOrderCaculatePrice(new CalculateReqBean(mUserPickCouponId,
                mCurrentOrderAmount, mCurrentOrderDeliveryFee, mCurrentOrderPackingFee, mUserPickGifts)),
                new RequestListner<CalculateBean>(mTag, CalculateBean.class) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showWaitDialog("计算中...");
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        mView.dismissWaitDialog();
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }
                    }

                    @Override
                    public boolean onSuccess(CalculateBean calculateBean) throws Exception {
                        LogUtils.d("TAG", "onSuccess() called with: calculateBean = [" +
                                calculateBean + "]");
                        mView.showCalculateResult(calculateBean);
                        return super.onSuccess(calculateBean);
                    }
                });
    }
}
