/*
 * Runs the breakfast checkout. It copies the cart categories into a date-sorted local list, sends
 * one precheck request covering every date, and reacts to the server's flag. On most flags it
 * adjusts or zeroes cart counts, syncs them to ShopCartCache and shows an error. The default flag
 * builds the order goods list and keeps the amounts that later coupon and gift recalculations
 * send. Placing an order goes through hasBfboy for a building check, then createOrder posts
 * per-date order entities and hands the returned payment bean to PayHelper by pay way.
 * precheckData must have reached its default branch before createOrder, calculateByGift or
 * calculateByCouponId run, because those read mOrderGoodsList and mPrecheckResult.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.text.TextUtils;
import android.util.Log;

import cn.com.jalmevan.alybuy.breakfast.bean.GoodsBriefInfoShowBean;
import cn.com.jalmevan.alybuy.breakfast.bean.HasBfBoy;
import cn.com.jalmevan.alybuy.breakfast.bean.order.OrderPrecheckResultBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.IOrderGoodsShow;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.OrderAddBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.OrderAddBean.OrderListEntity;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.OrderAddBean.OrderListEntity.GoodsEntity;
import cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck.DailyPreCheckBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck.OrderCheckGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck.OrderPrecheckWrapperBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.BfOrderYhActDS;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateReqBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.DailyGiftActGoods;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.dao.ShopCatergroyBean;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.pay.AliPayBean;
import cn.com.jalmevan.model.pay.WxPayBean;
import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.star.order.PfPayBean;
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
 * 描述：
 * 1.拿到购物车数据 原始数据（复杂）
 * 2.precheck
 * 3.展示到页面
 * 4.判断返回类型 成功 不过期 走支付
 */

public class BreakfastOrderPresenter implements IPayViewShow {
    /**
     * Category list supplied by the caller. Each precheckData call rebuilds mLocalCartShowDatas
     * from it, so its goods counts are the starting point of every precheck.
     */
    private List<ShopCatergroyBean> mShopCatergroyBeanList;
    /**
     * Cart groups sorted by their tag, which is the category name read as an integer and sent as
     * the delivery date. Precheck flag handling edits counts in these groups, and
     * getOrderGoodsList removes entries from it in place.
     */
    private List<GoodsBriefInfoShowBean> mLocalCartShowDatas;
    private NetInterface mNetInterface;
    private IBfOrderView mView;
    /**
     * Last precheck response. updateOrderGoodsList reads its gift activity list later to toggle
     * the selected flags.
     */
    private OrderPrecheckResultBean mPrecheckResult;
    /**
     * Goods shown on the order page and submitted by createOrder, one group per date. Each group
     * holds its own ArrayList copy, so adding or removing gifts here leaves the cart group lists
     * unchanged.
     */
    private List<IOrderGoodsShow> mOrderGoodsList;
    private String mTag;
    private PayHelper payHelper;
    /**
     * Set when the WeChat order request succeeds. onStart reads it to tell that the app is being
     * resumed after the WeChat pay hand-off.
     */
    private boolean isToWXPay = false;
    /**
     * Coupon id and base amounts are taken from the default precheck branch and sent with every
     * calculate request. Only the coupon id changes afterwards, through calculateByCouponId.
     */
    private String mUserPickCouponId;
    private String mCurrentOrderAmount, mCurrentOrderPackingFee, mCurrentOrderDeliveryFee;
    /**
     * At most one entry per delivery date, because calculateByGift updates an existing date entry
     * instead of adding a second one. Each entry holds one gift id, or a null list after the gift
     * is deselected.
     */
    private List<DailyGiftActGoods> mUserPickGifts = new ArrayList<>();

    /**
     * Only stores its arguments. No request is sent until precheckData is called.
     */
    public BreakfastOrderPresenter(List<ShopCatergroyBean> shopCatergroyBeanList, NetInterface netInterface, IBfOrderView breakfastOrderActivity, String tag) {
        mShopCatergroyBeanList = shopCatergroyBeanList;
        mNetInterface = netInterface;
        mView = breakfastOrderActivity;
        mTag = tag;
    }

    /**
     * 预检
     */
    public void precheckData(int payway) {
        // Must come first: building the request and every flag branch below read the freshly
        // rebuilt and sorted mLocalCartShowDatas.
        createLocalCartAndSort();
        List<DailyPreCheckBean> orderPrecheckBeanList = getOrderPrecheckBeanList();
        // An empty cart sends no request. It shows a toast and closes the screens through
        // finishAll.
        if (orderPrecheckBeanList != null && orderPrecheckBeanList.size() > 0) {
            OrderPrecheckWrapperBean bean = new OrderPrecheckWrapperBean(orderPrecheckBeanList, "");
            // A payway of 0 leaves the payway field unset on the precheck bean.
            if (payway != 0) {
                bean.setPayway(payway);
            }
            LogUtils.d("ALY", "预检传给服务器的json: v = " + new Gson().toJson(bean));
            mNetInterface.doRequest(BreakfastRequestParamsUtils.getPrecheckOrderRequestParem(bean), new RequestListner<OrderPrecheckResultBean>(mTag, OrderPrecheckResultBean.class) {
                @Override
                public boolean onSuccess(OrderPrecheckResultBean orderPrecheckResultBean) throws Exception {
                    LogUtils.d("ALY", "接收到到的预检返回结果: v = [" + orderPrecheckResultBean + "]");
                    mPrecheckResult = orderPrecheckResultBean;
                    // Only the default branch fills mOrderGoodsList and the base amounts. Every
                    // listed flag instead pushes adjusted counts to ShopCartCache and shows the
                    // server message in an error dialog.
                    switch (mPrecheckResult.getFlag()) {
                        case 1001:
                            mView.showErrorDialog(mPrecheckResult.getMessage());
                            break;
                        case 1002:
                            // Every cart group whose date tag is in the invalid list has each
                            // item's count set to 0. For example, with groups "1" and "2" and an
                            // invalid list of ["2"], only group "2" is zeroed, and
                            // updateShopcart(false) writes those zeros back to the cache.
                            List<String> invalidDateList = mPrecheckResult.getInvalidDateList();
                            for (int i = 0; i < mLocalCartShowDatas.size(); i++) {
                                if (invalidDateList.contains(mLocalCartShowDatas.get(i).getTag())) {
                                    LogUtils.d("早餐过期，要删除的日期 = [" + mLocalCartShowDatas.get(i).getTag() + "]");
                                    List<GoodsBriefInfoBean> mGoods = mLocalCartShowDatas.get(i).getGoods();
                                    if (mGoods != null) {
                                        for (int j = 0; j < mGoods.size(); j++) {
                                            GoodsBriefInfoBean goodsBriefInfoBean = mGoods.get(j);
                                            goodsBriefInfoBean.setCstBuyCount(0);
                                        }
                                    }
                                }
                            }
                            updateShopcart(false);
                            mView.showErrorDialog(mPrecheckResult.getMessage());
                            break;
                        case 1003:
                        case 1005:
                            // The returned list is not used. The call matters because it
                            // overwrites cart counts with the server's numbers before
                            // updateShopcart syncs them.
                            getBreakfastOrderGoodsShowBeen();
                            updateShopcart(false);
                            mView.showErrorDialog(mPrecheckResult.getMessage());
                            break;
                        // Handled exactly like 1003 and 1005.
                        case 1004:
                            getBreakfastOrderGoodsShowBeen();
                            updateShopcart(false);
                            mView.showErrorDialog(mPrecheckResult.getMessage());
                            break;
                        default:
                            handlePrecheckResult();
                            break;
                    }
                    return super.onSuccess(orderPrecheckResultBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    Log.d("ALY", "预检end: e = [" + e.getMessage() + "] ErrorCode:" + e.getErrorCode());
                    // The view state follows only the transport result. A successful response
                    // switches to the success view whatever its flag was, including flags that
                    // also raised an error dialog.
                    if (!e.isSuccess()) {
                        /**此时已经提示 请重新登录 不需要再提示*/
                        if (e.getErrorCode() != -10004) {
                            mView.showErrorView();
                            mView.showErrorDialog(e.getMessage());
                        }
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

    /**
     * Shows the precheck data, then builds mOrderGoodsList from the pruned cart groups and stores
     * the baseline that calculate requests use.
     */
    private void handlePrecheckResult() {
        mView.showPrecheckDatas(mPrecheckResult);
        mOrderGoodsList = new ArrayList<>();
        List<IOrderGoodsShow> orderGoodsList = getOrderGoodsList();
        for (IOrderGoodsShow orderGoodsShow : orderGoodsList) {
            // A fresh wrapper and list for each group, so the gift edits in updateOrderGoodsList
            // do not reach the lists shared with mLocalCartShowDatas.
            IOrderGoodsShow show = new IOrderGoodsShow<>();
            show.setCategoryName(orderGoodsShow.getCategoryName());
            show.setData(new ArrayList<>(orderGoodsShow.getData()));
            mOrderGoodsList.add(show);
        }
        mView.showGoodsList(mOrderGoodsList, mPrecheckResult.getGiftActResult());
        mUserPickCouponId = mPrecheckResult.getUserCouponId();
        mCurrentOrderAmount = mPrecheckResult.getAmount();
        mCurrentOrderPackingFee = mPrecheckResult.getPackingFee();
        mCurrentOrderDeliveryFee = mPrecheckResult.getDeliveryFee();
    }

    /**
     * 有所有的goods 展示给用户的初始数据 没有赠品
     *
     * @return
     */
    private List<IOrderGoodsShow> getOrderGoodsList() {
        // Prunes mLocalCartShowDatas in place. Items with a count of 0 are removed, and groups
        // left empty are removed too. The returned groups share their goods lists with the cart
        // groups.
        List<IOrderGoodsShow> bfGoodsShows = new ArrayList<>();
        List<GoodsBriefInfoShowBean> bfGoods = mLocalCartShowDatas;
        for (int i = 0; i < bfGoods.size(); i++) {
            GoodsBriefInfoShowBean bfGood = bfGoods.get(i);
            List<GoodsBriefInfoBean> goods = bfGood.getGoods();
            for (int j = 0; j < goods.size(); j++) {
                GoodsBriefInfoBean goodsBriefInfoBean = goods.get(j);
                if (goodsBriefInfoBean.getCstBuyCount() == 0) {
                    // Stepping j back keeps the next item from being skipped. With goods [a(0),
                    // b(2)], a is removed at j=0, j becomes -1 and then 0 again, so b is still
                    // checked.
                    goods.remove(j);
                    j--;
                    if (goods.size() == 0) {
                        // Removing the group and stepping i back keeps the following group in
                        // view. Setting bfGood to null stops a display group from being made for
                        // the removed group. A group whose goods list was already empty never
                        // enters the inner loop, so it is still added with empty data.
                        mLocalCartShowDatas.remove(i);
                        i--;
                        bfGood = null;
                    }
                }
            }
            if (bfGood != null) {
                IOrderGoodsShow goodBean = new IOrderGoodsShow<>();
                goodBean.setCategoryName(bfGood.getTag());
                goodBean.setData(bfGood.getGoods());
                bfGoodsShows.add(goodBean);
            }
        }
        return bfGoodsShows;
    }

    /**
     * 早餐过期 返回新的 商品盒子预检后的 库存不够展示现有库存 一样商品预检后 ，一样商品库存数为标准
     *
     * @return
     */
    private List<IOrderGoodsShow> getBreakfastOrderGoodsShowBeen() {
        // For each server date that returned goods, finds the cart group with the same tag and
        // sets each item's count to the server number, matching on sale id. Dates whose goods come
        // back null or empty keep their cart counts.
        List<IOrderGoodsShow> goodsBeen = new ArrayList<>();
        List<DailyPreCheckBean> result = mPrecheckResult.getResult();
        if (result != null) {
            for (int j = 0; j < result.size(); j++) {
                IOrderGoodsShow bfdate = new IOrderGoodsShow<>();
                DailyPreCheckBean mDailyPreCheckBean = result.get(j);
                bfdate.setCategoryName(mDailyPreCheckBean.getDate());
                if (mDailyPreCheckBean.getGoods() != null && mDailyPreCheckBean.getGoods().size() > 0) {
                    LogUtils.d("TAG", " 说明服务器认为我预检过去的这天的东西有问题 ,返回的goods不是为null:" + mDailyPreCheckBean.getGoods().size());
                    for (int i = 0; i < mLocalCartShowDatas.size(); i++) {
                        GoodsBriefInfoShowBean shopCatergroyBean = mLocalCartShowDatas.get(i);
                        String cartDate = shopCatergroyBean.getTag();
                        List<GoodsBriefInfoBean> cartgoods = shopCatergroyBean.getGoods();
                        LogUtils.d("TAG", "购物车date " + cartDate + "，服务器的date：" + mDailyPreCheckBean.getDate());
                        if (cartDate.equals(mDailyPreCheckBean.getDate())) {
                            for (int c = 0; c < cartgoods.size(); c++) {
                                GoodsBriefInfoBean goodsBriefInfoBean = cartgoods.get(c);
                                String bfGoodsId = goodsBriefInfoBean.getGoodsSaleId();
                                List<OrderCheckGoodsBean> bfcheckgoods = mDailyPreCheckBean.getGoods();
                                for (int d = 0; d < bfcheckgoods.size(); d++) {
                                    OrderCheckGoodsBean orderCheckGoodsBean = bfcheckgoods.get(d);
                                    String bfcheckgoodsId = orderCheckGoodsBean.getGoods_sale_id();
                                    //预检回来的库存有商品
                                    if (bfGoodsId.equals(bfcheckgoodsId)) {
                                        int number = orderCheckGoodsBean.getNumber();
                                        goodsBriefInfoBean.setCstBuyCount(number);
                                        //购物车里的时候修改整盒的数量
                                        LogUtils.d("TAG", bfGoodsId + "修改number " + goodsBriefInfoBean.getCstBuyCount() + "还剩:" + cartgoods);
                                        // Stops at the first server entry with the same sale id,
                                        // so a duplicate id later in the server list is ignored.
                                        break;
                                    }
                                }

                            }
                        }
                    }
                    LogUtils.d("TAG", "initView() called with: " + mDailyPreCheckBean);
                } else {
                    LogUtils.d("TAG", "当天传过去的商品库存没毛病，所以返回的goods为null:" + j);

                }
                bfdate.setData(mLocalCartShowDatas.get(j).getGoods());
                goodsBeen.add(bfdate);
            }
        }
        return goodsBeen;
    }

    /**
     * 判断有没有楼栋 请求楼栋服务 楼栋无效就选择 楼栋 否则才可以创建订单
     *
     * @param addressBean
     * @param mOrderAddbean
     * @param notesList
     */
    public void hasBfboy(final Address addressBean, final OrderAddBean mOrderAddbean, final List<String> notesList) {
        // The wait dialog is dismissed on every exit: no address, no building id, or the end of
        // the request.
        mView.showWaitDialog("正在努力下单...");
        if (addressBean != null) {
            final String buildId = addressBean.getBuildId();
            if (!TextUtils.isEmpty(buildId)) {
                RequestParem hasBfboysRequest = BreakfastRequestParamsUtils.getHasBfboy(buildId);
                mNetInterface.doRequest(hasBfboysRequest, new RequestListner<HasBfBoy>(mTag, HasBfBoy.class) {
                    @Override
                    public boolean onSuccess(HasBfBoy hasBfBoy) throws Exception {
                        if (hasBfBoy.isManager()) {
                            // 有楼栋
                            if (!TextUtils.isEmpty(addressBean.getFloorId()) && !addressBean.getFloorId().equals("0")) {
                                mOrderAddbean.setFloorId(addressBean.getFloorId());
                                createOrder(mOrderAddbean, notesList);
                                return true;
                            } else {
                                mView.showReChooseFloorDialog(addressBean.getAddressId());
                            }
                        } else {
                            mView.showBfBoys404Dialog();
                        }
                        return false;
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // Only a failed request re-enables the order button. A successful check
                        // that found no floor or no staff leaves the button as it was.
                        if (!e.isSuccess()) {
                            mView.setOrderBtnEnabled(true);
                        }
                        mView.dismissWaitDialog();
                    }
                });
            } else {
                mView.dismissWaitDialog();
                mView.showAddressErrorDialog("没有楼栋信息");
            }
        } else {
            mView.dismissWaitDialog();
            mView.showAddressErrorDialog("没有地址信息");
        }
    }

    /**
     * 商品信息验证 到服务器上
     *
     * @return
     */
    private List<DailyPreCheckBean> getOrderPrecheckBeanList() {
        // Builds one check entry per date group with sale id, buy count and price. Items with a
        // count of 0 are included, because pruning only happens later in getOrderGoodsList. A
        // price that Double.valueOf cannot parse throws and stops the precheck.
        List<DailyPreCheckBean> orderlist = new ArrayList<>();
        for (GoodsBriefInfoShowBean catergroyBean : mLocalCartShowDatas) {
            DailyPreCheckBean ordergoods = new DailyPreCheckBean();
            ordergoods.setDate(catergroyBean.getTag());
            List<OrderCheckGoodsBean> precheckGoodList = new ArrayList<>();
            for (GoodsBriefInfoBean goodsBriefInfoBean : catergroyBean.getGoods()) {
                precheckGoodList.add(new OrderCheckGoodsBean(goodsBriefInfoBean.getGoodsSaleId(), goodsBriefInfoBean.getCstBuyCount(), Double.valueOf(goodsBriefInfoBean.getSalePrice())));
            }
            ordergoods.setGoods(precheckGoodList);
            orderlist.add(ordergoods);
        }
        return orderlist;
    }


    /**
     * 创建本地购物车和进行数据加工
     */
    private void createLocalCartAndSort() {
        // A new list on every call, so earlier pruning does not carry over between prechecks.
        mLocalCartShowDatas = new ArrayList<>();
        for (ShopCatergroyBean shopCatergroyBean : mShopCatergroyBeanList) {
            mLocalCartShowDatas.add(new GoodsBriefInfoShowBean(shopCatergroyBean.getCategoryName(), shopCatergroyBean.getList()));
        }
        // Sorts by the tag read as an integer, in ascending order. Tags "12" and "3" give 3 before
        // 12, while string order would put "12" first. A tag that is not numeric throws
        // NumberFormatException.
        Collections.sort(mLocalCartShowDatas, new Comparator<GoodsBriefInfoShowBean>() {
            @Override
            public int compare(GoodsBriefInfoShowBean lhs, GoodsBriefInfoShowBean rhs) {
                return Integer.parseInt(lhs.getTag()) - Integer.parseInt(rhs.getTag());
            }
        });
    }

    /**
     * 更新购物车数据
     *
     * @param isDelete
     */
    private void updateShopcart(boolean isDelete) {
        // Collects every item still in the cart groups into one list. isDelete true removes them
        // from ShopCartCache after an order is created; false writes updated counts back after a
        // precheck adjustment.
        List<GoodsBriefInfoBean> noNeeds = new ArrayList<>();
        for (int i = 0; i < mLocalCartShowDatas.size(); i++) {
            List<GoodsBriefInfoBean> goods = mLocalCartShowDatas.get(i).getGoods();
            noNeeds.addAll(goods);
        }
        if (isDelete) {
            ShopCartCache.getInstance().deleteOrderList(noNeeds);
        } else {
            ShopCartCache.getInstance().updateOrderList(noNeeds);
        }

    }

    /**
     * Acts only after a successful WeChat order. It waits 4000 ms and then opens the order list
     * whatever the payment outcome was. If getBtnOder returns null, no delayed jump is scheduled.
     */
    public void onStart() {
        if (isToWXPay) {
            mView.showWaitDialog("请稍候...");
            LogUtils.d("跳转到微信支付后 又调回来了  不知道成功与否");
            if (mView.getBtnOder() != null) {
                mView.getBtnOder().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.dismissWaitDialog();
                        mView.jumpToOrderList();
                    }
                }, 4000);
            }
        }
    }

    //确认下单
    public void createOrder(OrderAddBean mOrderAddbean, List<String> notesList) {
        // Builds one order entity per mOrderGoodsList group. The group name becomes the delivery
        // date, and notesList at the same index becomes the comment, so notesList needs at least
        // as many entries as there are groups. Gifts added by updateOrderGoodsList are part of the
        // group data and are sent too.
        mView.showWaitDialog("正在努力下单...");
        List<OrderListEntity> orderList = new ArrayList<>();
        for (int i = 0; i < mOrderGoodsList.size(); i++) {
            IOrderGoodsShow<IOrderGoods> goodsShow = mOrderGoodsList.get(i);
            OrderListEntity mOrderListEntity = new OrderListEntity();
            mOrderListEntity.setComment(notesList.get(i));
            mOrderListEntity.setDeliveryDate(goodsShow.getCategoryName());
            List<GoodsEntity> goodsEntities = new ArrayList<>();
            for (IOrderGoods item : goodsShow.getData()) {
                GoodsEntity mGoodsEntity = new GoodsEntity();
                mGoodsEntity.setGoodsSaleId(item.getGoodsSaleId());
                mGoodsEntity.setNumber(item.getGoodsItemNum());
                mGoodsEntity.setPrice(Double.valueOf(item.getGoodsItemPrice()));
                goodsEntities.add(mGoodsEntity);
            }
            mOrderListEntity.setGoods(goodsEntities);
            mOrderListEntity.setNotice_way(mOrderAddbean.getNotice_way());
            orderList.add(mOrderListEntity);
        }
        mOrderAddbean.setOrderList(orderList);
        LogUtils.d("创建早餐订单: " + new Gson().toJson(mOrderAddbean));
        // Pay way 3 expects a WeChat bean, 5 an Alipay bean, and 15 or 16 a PfPayBean. Any other
        // value sends no order request.
        int payway = mOrderAddbean.getPayway();
        if (payway == 3) {

            mNetInterface.doRequest(BreakfastRequestParamsUtils.getCreateOrderRequestParem(mOrderAddbean), new RequestListner<WxPayBean>(mTag, WxPayBean.class) {
                @Override
                public void onStart() {
                    mView.showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(WxPayBean wxPayBean) throws Exception {
                    LogUtils.d("微信下单成功：" + wxPayBean);
                    // Set before the WeChat client opens, so that onStart, running when the user
                    // comes back, schedules the jump to the order list.
                    isToWXPay = true;
                    toWxPay(wxPayBean);
                    return super.onSuccess(wxPayBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    LogUtils.d("微信下单结束：" + e.getMessage());
                    if (!e.isSuccess()) {
                        mView.setOrderBtnEnabled(true);
                        mView.dismissWaitDialog();
                        // Error code 10010 is handled like a placed order: the cart items are
                        // deleted from the cache and the order list opens. Other errors show a
                        // network error.
                        if (10010 == e.getErrorCode()) {
                            AlyToast.show(e.getMessage());
                            updateShopcart(true);
                            mView.jumpToOrderList();
                        } else {
                            mView.networkError(e.getMessage());
                        }
                    } else {
                        // A successful order removes the ordered items from the cache, before the
                        // payment result is known.
                        updateShopcart(true);
                    }
                    super.onEnd(e);
                }
            });
        } else if (payway == 5) {

            mNetInterface.doRequest(BreakfastRequestParamsUtils.getCreateOrderRequestParem(mOrderAddbean), new RequestListner<AliPayBean>(mTag, AliPayBean.class) {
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
                        mView.setOrderBtnEnabled(true);
                        mView.dismissWaitDialog();
                        if (10010 == e.getErrorCode()) {
                            AlyToast.show(e.getMessage());
                            updateShopcart(true);
                            mView.jumpToOrderList();
                        } else {
                            mView.networkError(e.getMessage());
                        }
                    } else {
                        updateShopcart(true);
                    }
                    super.onEnd(e);
                }
            });
        } else if (payway == 15 || payway == 16) {
            mNetInterface.doRequest(BreakfastRequestParamsUtils.getCreateOrderRequestParem(mOrderAddbean), new RequestListner<PfPayBean>(mTag, PfPayBean.class) {
                @Override
                public void onStart() {
                    mView.showWaitDialog("正在努力下单...");
                    super.onStart();
                }

                @Override
                public boolean onSuccess(PfPayBean aliPayBean) throws Exception {
                    toPufaPay(aliPayBean);
                    return super.onSuccess(aliPayBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    // Unlike the WeChat and Alipay branches, this branch re-enables the order
                    // button only for errors other than 10010.
                    if (!e.isSuccess()) {
                        mView.dismissWaitDialog();
                        if (10010 == e.getErrorCode()) {
                            AlyToast.show(e.getMessage());
                            updateShopcart(true);
                            mView.jumpToOrderList();
                        } else {
                            mView.setOrderBtnEnabled(true);
                            mView.networkError(e.getMessage());
                        }
                    } else {
                        updateShopcart(true);
                    }
                    super.onEnd(e);
                }
            });
        }

    }

    /**
     * 微信调起 此时后台已经下好单
     *
     * @param wxPayBean
     */
    public void toWxPay(WxPayBean wxPayBean) {
        // PayHelper is created on the first pay call and reused afterwards. The cast requires the
        // view to be a BaseFragment, otherwise it throws ClassCastException. The presenter passes
        // itself to receive the IPayViewShow callbacks below.
        if (payHelper == null) {
            payHelper = new PayHelper((BaseFragment) mView, this);
        }
        payHelper.callWXPay(wxPayBean);
    }

    /**
     * 支付宝调起 此时后台已经下好单
     *
     * @param aliPayBean
     */
    public void toAliPay(AliPayBean aliPayBean) {
        if (payHelper == null) {
            payHelper = new PayHelper((BaseFragment) mView, this);
        }
        payHelper.callAliPay(aliPayBean);
    }

    /**
     * 普发调起 此时后台已经下好单
     *
     * @param pfPayBean
     */
    public void toPufaPay(PfPayBean pfPayBean) {
        if (payHelper == null) {
            payHelper = new PayHelper((BaseFragment) mView, this);
        }
        // The pay request is built from the pay way, order id and system code returned when the
        // order was created.
        payHelper.payPufaCreditCard(RequestParemUtils.getPFBankPay(pfPayBean.getPayway(), pfPayBean.getOrderId(), pfPayBean.getSysCode()));
    }

    @Override
    public void showPaySuccess() {
        LogUtils.d("早餐下单页支付成功 showPaySuccess");
    }

    @Override
    public void showPayError(ResultMessage resultMessage) {
        // A pay failure shows the detail message and still opens the order list, because the order
        // already exists on the server at this point.
        LogUtils.d("早餐下单页支付失败(如果没有支付宝/微信客户端 这里会被调用 提示错误 并且跳转)");
        AlyToast.show(resultMessage.getDetailMsg());
        mView.jumpToOrderList();
    }

    @Override
    public void showPayLoading() {
        mView.showWaitDialog("正在支付");
        LogUtils.d("早餐下单页正在支付");
    }

    @Override
    public String getRequestTag() {
        return mTag;
    }

    /***************** 优惠活动计算价格 ************************/


    public void calculateByCouponId(String userPickCouponId) {
        // Replaces the chosen coupon and recalculates with the gifts picked so far.
        this.mUserPickCouponId = userPickCouponId;
        calculateByCouponAndGift();
    }

    /**
     * 活动计算比较对象
     *
     * @param date
     * @param giftGoodsBean
     */
    public void calculateByGift(String date, ActivityGiftGoodsBean giftGoodsBean) {
/*--------- 用户选中的对象和数据源的对象 是一个引用--------*/

        /*--------- 记录用户选了什么东西--------*/
        boolean haveNew = true;
        // Records the pick per date. For picks [D: [g1]], picking g2 for D gives [D: [g2]], and a
        // null pick gives [D: null]. A new date entry is added only when the pick is not null.
        for (DailyGiftActGoods dailyGiftActGood : mUserPickGifts) {
            if (date.equals(dailyGiftActGood.getDate())) {
                haveNew = false;
                if (giftGoodsBean == null) {
                    dailyGiftActGood.setGiftGoodsList(null);
                } else {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(giftGoodsBean.getGoodsSaleId());
                    dailyGiftActGood.setGiftGoodsList(ids);
                }
            }
        }
        if (haveNew && giftGoodsBean != null) {
            DailyGiftActGoods addnew = new DailyGiftActGoods();
            addnew.setDate(date);
            ArrayList<String> ids = new ArrayList<>();
            ids.add(giftGoodsBean.getGoodsSaleId());
            addnew.setGiftGoodsList(ids);
            mUserPickGifts.add(addnew);
        }

        /*--------- update orderGoodsList--------*/
        updateOrderGoodsList(date, giftGoodsBean);
        /*--------- 请求网络 用户选中的赠品 和优惠卷--------*/
        calculateByCouponAndGift();
    }

    /**
     * For the matching date group, removes every activity item, clears the selected flag on all
     * gifts in that day's activity, then adds the chosen gift and marks the gifts with the same
     * sale id as selected. Passing null just removes the gift.
     */
    private void updateOrderGoodsList(String date, ActivityGiftGoodsBean giftGoodsBean) {
        for (IOrderGoodsShow orderGoodsShow : mOrderGoodsList) {
            if (date.equals(orderGoodsShow.getCategoryName())) {
                // A raw list, because gift beans are added to the same list as the regular goods.
                // createOrder later reads them as IOrderGoods entries.
                List goodsList = orderGoodsShow.getData();
                //移除之前的赠品
                for (Iterator it = goodsList.iterator(); it.hasNext(); ) {
                    IOrderGoods bfGoodsShow = (IOrderGoods) it.next();
                    if (bfGoodsShow.isActivityGoods()) {
                        it.remove();
                    }
                }
                // If several activity entries share the date, the last one is the one whose flags
                // are set.
                DailyGiftActivityInfoBean mDailyGiftActivityInfoBean = null;
                //赠品活动的全部选中状态取消
                for (DailyGiftActivityInfoBean dailyGiftActivityInfoBean : mPrecheckResult.getGiftActResult()) {
                    if (date.equals(dailyGiftActivityInfoBean.getDate())) {
                        for (ActivityGiftGoodsBean bean : dailyGiftActivityInfoBean.getGiftGoodsList()) {
                            bean.setSelected(false);
                        }
                        mDailyGiftActivityInfoBean = dailyGiftActivityInfoBean;
                    }
                }
                //如果有选中的，更新
                if (giftGoodsBean != null) {
                    goodsList.add(giftGoodsBean);
                    if (mDailyGiftActivityInfoBean != null) {
                        for (ActivityGiftGoodsBean goodsBean : mDailyGiftActivityInfoBean.getGiftGoodsList()) {
                            if (giftGoodsBean.getGoodsSaleId().equals(goodsBean.getGoodsSaleId())) {
                                goodsBean.setSelected(true);
                            }
                        }
                    }
                }
                orderGoodsShow.setData(goodsList);
            }

        }
        mView.showGoodsList(mOrderGoodsList, mPrecheckResult.getGiftActResult());
    }

    public void onStop() {

    }

    /**
     * 活动计算比较对象 优惠卷数据已经记录，现只记录赠品数据
     */
    private void calculateByCouponAndGift() {
        // Sends the chosen coupon, the precheck base amounts and the gift picks. The base amounts
        // are never replaced by a result, so each recalculation starts from the precheck values.
        // The wait dialog opens in onStart and closes in onEnd, and a failure shows the server
        // message.
        BfOrderYhActDS.getBfOrderCaculatePrice(new CalculateReqBean(mUserPickCouponId, mCurrentOrderAmount, mCurrentOrderDeliveryFee, mCurrentOrderPackingFee, mUserPickGifts), new RequestListner<CalculateBean>(mTag, CalculateBean.class) {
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
                LogUtils.d("TAG", "onSuccess() called with: calculateBean = [" + calculateBean + "]");
                // The calculated result only goes to the view; no presenter state changes here.
                mView.showCalculateResult(calculateBean);
                return super.onSuccess(calculateBean);
            }
        });
    }
}
