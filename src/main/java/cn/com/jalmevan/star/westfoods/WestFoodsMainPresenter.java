/*
 * Loads goods for the food screen and pushes them to the view. getGoodsInfo picks a path by
 * category: 1 and 2 fetch the west-food list, any other value starts the breakfast notice and
 * breakfast goods requests. A non-empty list is processed on an io thread and handed back on the
 * main thread through an Observable, while onStart and onEnd drive the wait dialog, the success
 * view and the empty state. The view and tag set at construction are shared by every request.
 */
package cn.com.jalmevan.star.westfoods;

import cn.com.jalmevan.alybuy.breakfast.bean.SchoolBreakfastInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.main.GoodsComposedBean;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.star.model.WestRQUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class WestFoodsMainPresenter implements WestFoodsMainContract.IPresenter {
	WestFoodsMainContract.IView mView;
	String mTag;

	public WestFoodsMainPresenter(WestFoodsMainContract.IView view, String tag) {
		mView = view;
		mTag = tag;
	}

	@Override
	public void getGoodsInfo(int foodsCategory) {
		if (foodsCategory == 1 || foodsCategory == 2) {
			getWestGoodsList(foodsCategory);
		} else {
			// The two breakfast requests start back to back without waiting on each other, so
			// notices and goods can arrive in either order.
			getBfGoodsNotice();
			getBfGoodsList();
		}
	}

	private void getWestGoodsList(int foodsCategory) {
		NetInterfaceFactory.getNetInterface()
				.doRequest(WestRQUtils.getWestFoodsInfo(foodsCategory, Constant.schoolId),
				new RequestListner<GoodsComposedBean>(mTag, GoodsComposedBean.class) {
					@Override
					public void onStart() {
						super.onStart();
						mView.showWaitDialog("请求中...");
					}


					@Override
					public void onEnd(ResultMessage e) {
						super.onEnd(e);
						mView.dismissWaitDialog();
						mView.showSuccessView();
						// The dialog is dismissed and the success view shown on every outcome;
						// only a failed result adds the no-goods state.
						if (!e.isSuccess()) {
							mView.showNoGoods();
						}
					}

					@Override
					public boolean onSuccess(final GoodsComposedBean goodsComposedBean) throws Exception {
						final List<GoodsBriefInfoBean> goods_list = goodsComposedBean.getGoods_list();
						// A null or empty list returns false before anything is sent to the view.
						if (goods_list == null || goods_list.isEmpty()) {
							return false;
						}

						// Going through an Observable runs the item loop on Schedulers.io() and
						// the view callbacks on the Android main thread.
						Observable.create(new ObservableOnSubscribe<GoodsComposedBean>() {
							@Override
							public void subscribe(ObservableEmitter<GoodsComposedBean> e) throws Exception {
								for (int i = 0; i < goods_list.size(); i++) {
									GoodsBriefInfoBean goodsBriefInfoBean = goods_list.get(i);
									// Each item is marked as a west food and stamped with the
									// requested category before the view sees it.
									goodsBriefInfoBean.setWestFoods();
									goodsBriefInfoBean.setFoodsCategory(foodsCategory);
								}

								e.onNext(goodsComposedBean);
								e.onComplete();
							}
						})
								.compose(mView.bindToFragmentDetach())
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribeWith(new DisposableObserver<GoodsComposedBean>() {
									@Override
									public void onNext(GoodsComposedBean value) {
										mView.showGoodsAndCategoryList(value);
										mView.showNotice(value.getAnnouncementlist());
									}

									@Override
									public void onError(Throwable e) {
										// Any error in the chain shows a generic error view with a
										// fixed code and the throwable's message, and clears the
										// notices by passing null.
										mView.showOtherErrorView(new ResultMessage(-10007, e.getMessage()));
										mView.showNotice(null);
									}

									@Override
									public void onComplete() {
									}
								});
						return true;
					}
				});
	}


	/**
	 * 获取早餐通告
	 **/
	private void getBfGoodsNotice() {
		NetInterfaceFactory.getNetInterface()
				.doRequest(BreakfastRequestParamsUtils.getSchoolBreakfastInfo(),
						new RequestListner<SchoolBreakfastInfoBean>(mTag, SchoolBreakfastInfoBean.class) {
							@Override
							public void onStart() {
								super.onStart();
							}

							@Override
							public boolean onSuccess(SchoolBreakfastInfoBean schoolBreakfastInfoBean) throws Exception {
								// Only the announcement list is used from the school breakfast
								// info.
								mView.showNotice(schoolBreakfastInfoBean.getAnnouncementlist());
								return super.onSuccess(schoolBreakfastInfoBean);
							}

							@Override
							public void onEnd(ResultMessage e) {
								// The success view is shown whatever the outcome; a failed request
								// clears the notices with null instead of leaving the previous
								// ones.
								mView.showSuccessView();
								if (!e.isSuccess()) {
									mView.showNotice(null);
								}
								super.onEnd(e);
							}
						});
	}

	/**
	 * 获取早餐商品列表
	 */
	private void getBfGoodsList() {
		// Goods are requested for the next day: the day of month is raised by one, the lenient
		// default Calendar rolls the last day of a month into the next month, and the result is
		// formatted as yyyyMMdd.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		NetInterfaceFactory.getNetInterface()
				.doRequest(BreakfastRequestParamsUtils.getSchoolBreakfastGoodsInfo(format.format(calendar.getTime())), new RequestListner<GoodsComposedBean>(mTag, GoodsComposedBean.class) {
					@Override
					public void onStart() {
						super.onStart();
						mView.showWaitDialog("请求中...");
					}

					@Override
					public boolean onSuccess(final GoodsComposedBean goodsComposedBean) throws Exception {
						final List<GoodsBriefInfoBean> goods_list = goodsComposedBean.getGoods_list();
						if (goods_list == null || goods_list.isEmpty()) {
							return false;
						}

						Observable.create(new ObservableOnSubscribe<GoodsComposedBean>() {
							@Override
							public void subscribe(ObservableEmitter<GoodsComposedBean> e) throws Exception {
								for (int i = 0; i < goods_list.size(); i++) {
									GoodsBriefInfoBean goodsBriefInfoBean = goods_list.get(i);
								}

								e.onNext(goodsComposedBean);
								e.onComplete();
							}
						})
								.compose(mView.bindToFragmentDetach())
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribeWith(new DisposableObserver<GoodsComposedBean>() {
									@Override
									public void onNext(GoodsComposedBean value) {
										// Unlike the west path, notices are not set here; the
										// separate notice request supplies them.
										mView.showGoodsAndCategoryList(value);
									}

									@Override
									public void onError(Throwable e) {
										mView.showOtherErrorView(new ResultMessage(-10007, e.getMessage()));
									}

									@Override
									public void onComplete() {
									}
								});
						return true;
					}

					@Override
					public void onEnd(ResultMessage e) {
						mView.dismissWaitDialog();
						// Failure shows the no-goods state and success the normal view; either way
						// the wait dialog opened in onStart is dismissed first.
						if (!e.isSuccess()) {
							mView.showNoGoods();
						} else {
							mView.showSuccessView();
						}
						super.onEnd(e);
					}
				});
	}
}
