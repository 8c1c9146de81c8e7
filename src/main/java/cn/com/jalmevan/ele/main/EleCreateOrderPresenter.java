/*
 * Drives the order-confirmation screen for one supplier's cart. precheckData sends the cart lines
 * to the server, and when the result flag is not one of its error flags, handlePrecheckResult
 * copies the lines into the order list and saves the amount and fees. Coupon and gift choices then
 * call calculateByCouponAndGift, which reprices the order from those saved values. hasStar checks
 * the building's delivery staff and the floor before createOrder posts the order, and the order
 * response starts Alipay or WeChat payment through a shared PayHelper. The IPayViewShow callbacks
 * report the payment outcome, and a passing precheck must come first because the later steps read
 * mPrecheckResult and mOrderGoodsList.
 */
package cn.com.jalmevan.ele.main;

import android.text.TextUtils;
import android.util.Log;

import cn.com.jalmevan.alybuy.breakfast.bean.HasBfBoy;
import cn.com.jalmevan.alybuy.breakfast.bean.order.OrderPrecheckResultBean;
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
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.model.pay.AliPayBean;
import cn.com.jalmevan.model.pay.WxPayBean;
import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EleCreateOrderPresenter implements IPayViewShow{
	private NetInterface mNetInterface;
	private IEleOrderView mView;
	private String mTag;
	/**
	 * Cart rows the screen was opened with; both the precheck request and handlePrecheckResult
	 * read them.
	 */
	private List<GoodsBriefInfoBeanListEntity> mLocalCartShowDatas;
	/**
	 * Goods that will be ordered: the cart rows plus the gift picked last. It is only assigned in
	 * handlePrecheckResult.
	 */
	private List<IOrderGoods> mOrderGoodsList;
	private OrderPrecheckResultBean mPrecheckResult;
	private PayHelper payHelper;
	/**
	 * Set when a WeChat order is created, so onStart knows the user is coming back from the WeChat
	 * app.
	 */
	private boolean isToWXPay = false;
	private int mSuupplyId, mCategory;
	private String mUserPickCouponId;
	/**
	 * Amount and fees captured from the precheck; each recalculation request sends them unchanged.
	 */
	private String mCurrentOrderDeliveryFee;
	private String mCurrentOrderAmount;
	private String mCurrentOrderPackingFee;
	/**
	 * One entry per delivery date, each holding the picked gift goodsSaleIds; every recalculation
	 * sends the whole list.
	 */
	private List<DailyGiftActGoods> mUserPickGifts = new ArrayList<>();

	public EleCreateOrderPresenter(List<GoodsBriefInfoBeanListEntity> localCartShowDatas, NetInterface netInterface,
								   IEleOrderView view, String tag, int category, int supplyId) {
		mLocalCartShowDatas = localCartShowDatas;
		mNetInterface = netInterface;
		mView = view;
		mTag = tag;
		this.mCategory = category;
		this.mSuupplyId = supplyId;
	}



	/**
	 * Wraps every cart row into a single DailyPreCheckBean for the current category, so the
	 * returned list holds exactly one day.
	 */
	private List<DailyPreCheckBean> getOrderPrecheckBeanList() {
		List<DailyPreCheckBean> dailys = new ArrayList<>();
		DailyPreCheckBean bean = new DailyPreCheckBean();
		bean.setOrder_type(mCategory);
		List<OrderCheckGoodsBean> goods = new ArrayList<>();
		for (GoodsBriefInfoBeanListEntity mEntity : mLocalCartShowDatas) {
			OrderCheckGoodsBean mOrderCheckGoodsBean = new OrderCheckGoodsBean(
					mEntity.getGoodsSaleId(), mEntity.getBuyNum(),
					Double.valueOf(mEntity.getSalePrice()));
			goods.add(mOrderCheckGoodsBean);
		}
		bean.setGoods(goods);
		dailys.add(bean);
		return dailys;
	}

	public void precheckData(Integer deliveryType, int payway) {
		List<DailyPreCheckBean> days = getOrderPrecheckBeanList();
		if(days == null || days.size() <= 0){
			AlyToast.show("请至少选中一件商品再结算");
			mView.finishAll();
			return;
		}
		OrderPrecheckWrapperBean wrapperBean = new OrderPrecheckWrapperBean(
				days, "", deliveryType);
		wrapperBean.setPayway(payway);
		LogUtils.d("ALY", "预检传给服务器的json: v = "+ new Gson().toJson(wrapperBean));
		mNetInterface.doRequest(RequestParemUtils.getPrecheckOrderRequestParem(wrapperBean),
				new RequestListner<OrderPrecheckResultBean>(mTag, OrderPrecheckResultBean.class) {
					@Override
					public boolean onSuccess(OrderPrecheckResultBean t) throws Exception {
						LogUtils.d("ALY", "接收到到的预检返回结果: v = ["+ t +"]");
						mPrecheckResult = t;
						// Flags 1001, 1003, 1004, 1005 and 1008 only show the server message and
						// stop the flow, and 1007 lists each unmet condition. Any other flag
						// counts as a pass and moves the screen into the ordering state.
						switch (mPrecheckResult.getFlag()) {
							case 1001:
								mView.showErrorDialog(mPrecheckResult.getMessage());
								break;
							case 1003:
							case 1005:
								mView.showErrorDialog(mPrecheckResult.getMessage());
								break;
							case 1004:
								mView.showErrorDialog(mPrecheckResult.getMessage());
								break;
							case 1007://逐条列出不满足条件的提示
								if (mPrecheckResult.getNomeetList() == null || mPrecheckResult.getNomeetList().size() == 0) {
									return super.onSuccess(t);
								}
								// For a list of "a" and "b" the dialog text becomes "a\nb\n"; an
								// empty or null list skips the dialog entirely.
								String dialogMsg = "";
								for (int i = 0; i < mPrecheckResult.getNomeetList().size(); i++) {
									dialogMsg+= (mPrecheckResult.getNomeetList().get(i)) + "\n";
								}
								mView.showErrorDialog(dialogMsg);
								break;

							case 1008:
								mView.showErrorDialog(mPrecheckResult.getMessage());
								break;
							default:
								handlePrecheckResult();

								break;
						}
						return super.onSuccess(t);
					}

					//正常返回  .还有  异常返回  都是会被调用到
					@Override
					public void onEnd(ResultMessage resultMessage) {
						Log.d("ALY", "预检end: e = [" + resultMessage.getMessage() + "]"+" ErrorCode:"+resultMessage.getErrorCode());
						// This checks transport success, not the flag, so a result with flag 1001
						// still reaches showSuccessView here.
						if (!resultMessage.isSuccess()) {
							mView.showErrorView();
							mView.showErrorDialog(resultMessage.getMessage());
						}else{
							mView.showSuccessView();
						}
						super.onEnd(resultMessage);
					}

				});

	}

	private void handlePrecheckResult() {//处理预检数据,   处理完就  进入需要下单的状态 了  表现在展现界面控件
		mView.showPrecheckDatas(mPrecheckResult);
		// Rebuilt from the cart on each passing precheck, which discards any gift added earlier.
		mOrderGoodsList = new ArrayList<>();
		for (int i = 0; i < mLocalCartShowDatas.size(); i++) {
			mOrderGoodsList.add(mLocalCartShowDatas.get(i));
		}
		mView.showGoodsList(mOrderGoodsList, mPrecheckResult.getGiftActResult());
		// These four values seed calculateByCouponAndGift; a later coupon pick only overwrites
		// mUserPickCouponId.
		mUserPickCouponId = mPrecheckResult.getUserCouponId();
		mCurrentOrderAmount = mPrecheckResult.getAmount();
		mCurrentOrderPackingFee = mPrecheckResult.getPackingFee();
		mCurrentOrderDeliveryFee = mPrecheckResult.getDeliveryFee();
	}

	private void updateShopcart(boolean b) {
		// Deletes the cart entries for this supplier and category, whatever the argument is.
		NewShopcartManagerFactory.getEleShopCartManager().delSupplierAndOfferType(mSuupplyId, mCategory);
	}

	public String getDate(){
		// Uses the first day of the precheck result and returns an empty string when there is
		// none. mPrecheckResult must already be set, or this throws a NullPointerException.
		if (mPrecheckResult.getResult() == null || mPrecheckResult.getResult().size()==0) {
            return "";
        }
		return mPrecheckResult.getResult().get(0).getDate();

	}

	//检查楼栋是否有配送员, 有则校验楼层后下单
	public void hasStar(final Address address, final OrderAddBean orderAddbean,  final String note_info,final String deliveryTime) {
		mView.showWaitDialog("正在努力下单...");
		if(address==null){
			mView.dismissWaitDialog();
			mView.showAddressErrorDialog("没有地址信息");
			return;
		}
		String buildId = address.getBuildId();
		if(TextUtils.isEmpty(buildId)){
			mView.dismissWaitDialog();
			mView.showAddressErrorDialog("没有楼栋信息");
			return;
		}
		// Asks the server whether the building has delivery staff on the order date for this
		// category.
		RequestParem hasBfboy = RequestParemUtils.getHasBfboy(buildId, getDate(),mCategory);
		mNetInterface.doRequest(hasBfboy, new RequestListner<HasBfBoy>(mTag, HasBfBoy.class) {
			@Override
			public boolean onSuccess(HasBfBoy hasBfBoy) throws Exception {
				if (hasBfBoy.isManager()) {
					// A floor id that is empty or "0" counts as missing, so the user must pick a
					// floor and no order is sent.
					if(TextUtils.isEmpty(address.getFloorId()) || address.getFloorId().equals("0")){
						mView.showReChooseFloorDialog(address.getAddressId());
						return false;
					}
					orderAddbean.setFloorId(address.getFloorId());
					createOrder(orderAddbean, note_info, deliveryTime);
				} else {
					mView.showBfBoys404Dialog();
					return false;
				}
				return true;
			}

			@Override
			public void onEnd(ResultMessage resultMessage) {
				super.onEnd(resultMessage);
				// The wait dialog is dismissed on every outcome, but the order button is only
				// re-enabled after a failed request.
				if (!resultMessage.isSuccess()) {
					mView.setOrderBtnEnabled(true);
				}
				mView.dismissWaitDialog();

			}
		});

	}


	//微信支付
	public void toWxPay(WxPayBean meta_content) {
		if (payHelper == null) {
			// The view must be a BaseFragment for this cast. The helper is created once and shared
			// by both payment methods.
			payHelper = new PayHelper((BaseFragment) mView, this);
		}
		payHelper.callWXPay(meta_content);

	}
	public void toAliPay(AliPayBean aliPayBean) {
		if (payHelper == null) {
			payHelper = new PayHelper((BaseFragment) mView, this);
		}
		payHelper.callAliPay(aliPayBean);

	}

	public void onStart() {
		// After the user returns from WeChat the payment outcome is unknown, so a wait dialog is
		// shown and removed 4000 ms later. If the order button is null, nothing schedules the
		// dismissal.
		if (isToWXPay) {
            mView.showWaitDialog("请稍候...");//等待微信应答
            LogUtils.d("跳转到微信支付后 又调回来了  不知道成功与否");
            if (mView.getBtnOder() != null) {
                mView.getBtnOder().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.dismissWaitDialog();//4s后 消除
                    }
                }, 4000);
            }
        }
	}

	//创建订单
	public void createOrder(final OrderAddBean mOrderAddBean, String note_info, final String deliveryTime) {
		mView.showWaitDialog("正在努力下单...");
		List<OrderAddBean.OrderListEntity> orderList = new ArrayList<>();
		OrderAddBean.OrderListEntity orderListEntity = new OrderAddBean.OrderListEntity();
		orderListEntity.setComment(note_info);
		orderListEntity.setDeliveryDate(getDate());
		List<OrderAddBean.OrderListEntity.GoodsEntity> goods = new ArrayList<>();
		// Includes any gift item added by updateOrderGoodsList, each priced from its own goods
		// item price.
		for (IOrderGoods mGoodsInfo  : mOrderGoodsList) {
			OrderAddBean.OrderListEntity.GoodsEntity mGoodsEntity = new OrderAddBean.OrderListEntity.GoodsEntity();
			mGoodsEntity.setGoodsSaleId(mGoodsInfo.getGoodsSaleId());
			mGoodsEntity.setNumber(mGoodsInfo.getGoodsItemNum());
			mGoodsEntity.setPrice(Double.valueOf(mGoodsInfo.getGoodsItemPrice()));
			goods.add(mGoodsEntity);
		}
		orderListEntity.setGoods(goods);
		orderListEntity.setOrderType(mCategory);
		if(!TextUtils.isEmpty(deliveryTime)){
			// Splits at the first dash, so "07:30-08:00" gives start "07:30" and end "08:00". A
			// value with no dash makes indexOf return -1, and substring then throws.
			orderListEntity.setDeliveryStartTime(deliveryTime.substring(0,deliveryTime.indexOf("-")));
			orderListEntity.setDeliveryEndTime(deliveryTime.substring(deliveryTime.indexOf("-")+1,deliveryTime.length()));
		}
		orderList.add(orderListEntity);
		mOrderAddBean.setOrderList(orderList);
		LogUtils.d("创建早餐订单: " + new Gson().toJson(mOrderAddBean));
		int payway = mOrderAddBean.getPayway();
		// Only payway 5 and payway 3 send a request; any other value sends nothing and leaves the
		// wait dialog shown.
		if(payway == 5){//支付宝
			mNetInterface.doRequest(RequestParemUtils.getCreateOrderRequestParem(mOrderAddBean),
					new RequestListner<AliPayBean>(mTag, AliPayBean.class) {

						@Override
						public void onStart() {
							mView.showWaitDialog("正在努力下单...");
							super.onStart();
						}

						@Override
						public boolean onSuccess(AliPayBean t) throws Exception {

							toAliPay(t);
							return super.onSuccess(t);
						}

						@Override
						public void onEnd(ResultMessage resultMessage) {
							if (!resultMessage.isSuccess()) {
								mView.dismissWaitDialog();

								// Error 10010 still clears the cart and opens the order list. Any
								// other failure keeps the cart and re-enables the button so the
								// user can retry.
								if (10010 == resultMessage.getErrorCode()) {
									AlyToast.show(resultMessage.getMessage());
									updateShopcart(true);//更新购物车
									mView.jumpToOrderList();
								} else {
									mView.setOrderBtnEnabled(true);
									mView.networkError(resultMessage.getMessage());
								}
							}else{
								// On success the cart for this supplier and category is removed
								// while payment is still starting.
								updateShopcart(true);//更新购物车
							}
							super.onEnd(resultMessage);
						}

					});
		}else if (payway == 3){//微信
			mNetInterface.doRequest(RequestParemUtils.getCreateOrderRequestParem(mOrderAddBean),
					new RequestListner<WxPayBean>(mTag, WxPayBean.class) {

						@Override
						public void onStart() {
							mView.showWaitDialog("正在努力下单...");
							super.onStart();
						}

						@Override
						public boolean onSuccess(WxPayBean t) throws Exception {
							LogUtils.d("微信下单成功：" + t);
							// Records the pending WeChat jump for onStart before the payment app
							// opens.
							isToWXPay = true;
							toWxPay(t);
							return super.onSuccess(t);
						}

						@Override
						public void onEnd(ResultMessage resultMessage) {
							LogUtils.d("微信下单结束：" + resultMessage.getMessage());
							if (!resultMessage.isSuccess()) {
								mView.dismissWaitDialog();

								// Same 10010 handling as the Alipay branch.
								if (10010 == resultMessage.getErrorCode()) {
									AlyToast.show(resultMessage.getMessage());
									updateShopcart(true);//更新购物车
									mView.jumpToOrderList();
								} else {
									mView.setOrderBtnEnabled(true);
									mView.networkError(resultMessage.getMessage());
								}
							}else{
								updateShopcart(true);//更新购物车
							}
							super.onEnd(resultMessage);
						}

					});
		}
	}


	@Override
	public void showPaySuccess() {
		LogUtils.d("下单页支付成功 showPaySuccess");
	}

	@Override
	public void showPayError(ResultMessage resultMessage) {

		LogUtils.d("下单页支付失败(如果没有支付宝/微信客户端 这里会被调用 提示错误 并且跳转)");
		// Every payment failure, including a missing payment app, sends the user to the order
		// list.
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
		// Returns the same tag that every request from this presenter uses.
		return mTag;
	}

	/**
	 * 优惠券重新计算
	 * @param couponId
	 */
	public void calculateByCouponId(String couponId) {
		// Stores the coupon so that later gift recalculations keep it.
		this.mUserPickCouponId = couponId;
		calculateByCouponAndGift();
	}

	/**
	 * 活动重新计算
	 * @param item 选中或取消选中的活动商品item
	 */
	public void calculateByGift(String date, ActivityGiftGoodsBean item) {
		// Each date keeps at most one gift: picking "A" and then "B" on one date leaves [B]. A
		// null item leaves that date's list null rather than removing the entry.
		boolean isNewItem = true;
		for (DailyGiftActGoods pickGiftData : mUserPickGifts) {
			if (date.equals(pickGiftData.getDate())) {
				isNewItem = false;
				if (item == null) {
					pickGiftData.setGiftGoodsList(null);
				}else{
					ArrayList<String> pickIdList = new ArrayList<>();
					pickIdList.add(item.getGoodsSaleId());
					pickGiftData.setGiftGoodsList(pickIdList);
				}
			}
		}
		// A null item for a date that has no entry adds nothing.
		if (isNewItem && item != null) {
			DailyGiftActGoods dailyGiftActGoods = new DailyGiftActGoods();
			dailyGiftActGoods.setDate(date);
			ArrayList<String> pickIdList = new ArrayList<>();
			pickIdList.add(item.getGoodsSaleId());
			dailyGiftActGoods.setGiftGoodsList(pickIdList);
			mUserPickGifts.add(dailyGiftActGoods);
		}
		//清除之前所有节日礼品
		updateOrderGoodsList(date, item);
		calculateByCouponAndGift();
	}

	private void updateOrderGoodsList(String date, ActivityGiftGoodsBean item) {
		// Removes every activity item, whichever date it belonged to, before the new one is added.
		Iterator<IOrderGoods> iterator = mOrderGoodsList.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().isActivityGoods()) {
				iterator.remove();
			}
		}
		DailyGiftActivityInfoBean selectDay = null;
		// Clears the selection flags only for the given date and remembers that day so the picked
		// item can be marked.
		for(DailyGiftActivityInfoBean dailyGiftActivityInfoBean : mPrecheckResult.getGiftActResult()){
			if (date.equals(dailyGiftActivityInfoBean.getDate())) {
				for (ActivityGiftGoodsBean data : dailyGiftActivityInfoBean.getGiftGoodsList()) {
					data.setSelected(false);//全部置为未选中
				}
				//将选中的item置为选中
				selectDay = dailyGiftActivityInfoBean;
			}
		}
		if (item != null) {
			mOrderGoodsList.add(item);
			if (selectDay != null) {
				for (ActivityGiftGoodsBean data : selectDay.getGiftGoodsList()) {
					// Matches by goodsSaleId, so the passed bean need not be the same instance as
					// the one in the list.
					if (item.getGoodsSaleId().equals(data.getGoodsSaleId())) {
						data.setSelected(true);
					}
				}
			}
		}
		mView.showGoodsList(mOrderGoodsList, mPrecheckResult.getGiftActResult());
	}

	/**
	 * 统一计算
	 */
	private void calculateByCouponAndGift() {
		// Resends the precheck amount and fees together with the current coupon and all picked
		// gifts, so the server prices the whole order again each time.
		mNetInterface.doRequest(RequestParemUtils.getStarOrderCaculatePrice(new CalculateReqBean(
						mUserPickCouponId, mCurrentOrderAmount, mCurrentOrderDeliveryFee, mCurrentOrderPackingFee, mUserPickGifts)),
				new RequestListner<CalculateBean>(mTag, CalculateBean.class) {
					@Override
					public void onStart() {
						super.onStart();

						mView.showWaitDialog("计算中...");
					}

					@Override
					public void onEnd(ResultMessage resultMessage) {
						super.onEnd(resultMessage);
						mView.dismissWaitDialog();
						// Failures only show a toast here.
						if (!resultMessage.isSuccess()) {
							AlyToast.show(resultMessage.getMessage());
						}
					}

					@Override
					public boolean onSuccess(CalculateBean calculateBean) throws Exception {
						LogUtils.d("TAG", "onSuccess() called with: calculateBean = [" + calculateBean + "]");
						// The server's priced result goes straight to the view; the presenter
						// keeps no copy of it.
						mView.showCalculateResult(calculateBean);
						return super.onSuccess(calculateBean);
					}
				});
	}
}
