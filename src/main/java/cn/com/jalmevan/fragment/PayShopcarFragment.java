/*
 * Shows two shopping carts side by side inside a parent PayFragment: the regular goods cart, whose
 * items live in the ProjectDataManage goods map, and the treasure-box cart, whose items live in
 * the TboxDataCenter map. currentPage picks which one is visible (1 regular, 2 box), and that
 * choice is kept in PersonSharePreference so it is restored when the view is created or shown
 * again. Regular-cart totals are computed by the parent through getShopcarData, while box-cart
 * totals are summed here by updateTboxBottomView. Box prices are refreshed by a TBOX_ORDER_CART
 * request before display, and checkout posts to TBOX_ORDER_SETTLE and opens
 * TreasureBoxFillInStockActivity. The fragment is registered with EventBus from onCreateView until
 * onDestroy so all-select events can update the tick icons.
 */
package cn.com.jalmevan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.adapter.ShoppingCarAdapter;
import cn.com.jalmevan.activity.adapter.TBoxShoppingCarAdapter;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.beans.OrderCouponBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsListBean;
import cn.com.jalmevan.activity.beans.TboxSettleOrderResponseBean;
import cn.com.jalmevan.activity.commodity.HomeRightLIstItemViewClick;
import cn.com.jalmevan.activity.commodity.PlaceOrderActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.treasurebox.TreasureBoxFillInStockActivity;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.activity.user.beans.event.EventUpdateAllSelect;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TimeUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//主页需要赋值的：市场的、超市的购物车视图和百宝箱界面
public class PayShopcarFragment extends Fragment implements View.OnClickListener,
		HomeRightLIstItemViewClick {
	/**
	 * Root view inflated in onCreateView; every findViewById in initView searches it, so it must
	 * exist before initView runs.
	 */
	private View homeView;
	private RelativeLayout mycarLayout;
	// 月光宝盒
	private RelativeLayout yueguangLayout;
	private RelativeLayout noshopLayout;
	private RelativeLayout havashopLayout;
	private Button noshopBtn;

	private ImageView mycarView, yueguangView;
	private ImageView iv_all_select;
	private TextView tv_goods_price;
	private Button btn_send_order;
	private ImageView titleIv, deleteIv;
	private ListView lv_shopping_car;
	private ShoppingCarAdapter shopCarAdapter;
	private LinearLayout shopcar_layout, tbox_shopcar_layout;
	private Button tbox_noshop_btn, btn_pay_view_buy;
	// 百宝箱组件
	private RelativeLayout tbox_noshop_layout,
			tbox_shopcar_haveshop_layout;
	private ListView tbox_shoping_car;
	private TextView tv_pay_view_amount;
	private ImageView tbox_iv_all_select;
	private TBoxShoppingCarAdapter tBoxShoppingCarAdapter;
	/**
	 * Regular-cart items whose count is positive; initData rebuilds it from the shared goods map
	 * and hands it to shopCarAdapter.
	 */
	private List<GoodsListBean.GoodsBean> goodsList;
	/**
	 * Box-cart items whose buy_num is positive; the instance is created once and getLocalInfo
	 * clears and refills it, so the adapter and updateLocalInfo work on the same list object.
	 */
	private List<TBoxGoodsBean> boxGoodsList = new ArrayList<TBoxGoodsBean>();

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Paired with the unregister in onDestroy; while registered, onEventMainThread receives
		// EventUpdateAllSelect.
		EventBus.getDefault().register(this);
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			// initView overwrites this value with the stored cart choice, so the preference
			// decides which cart is shown.
			currentPage = mBundle.getInt("currentPage", 1);
		}
		homeView = inflater.inflate(R.layout.fragment_pay_shopcar, null);
		initView();
		return homeView;
	}

	private void initView() {
		mycarLayout = (RelativeLayout) homeView
				.findViewById(R.id.shopcar_mycar_layout);
		yueguangLayout = (RelativeLayout) homeView
				.findViewById(R.id.shopcar_yueguang_layout);
		noshopLayout = (RelativeLayout) homeView
				.findViewById(R.id.shopcar_noshop_layout);
		havashopLayout = (RelativeLayout) homeView
				.findViewById(R.id.shopcar_haveshop_layout);
		noshopBtn = (Button) homeView.findViewById(R.id.shopcar_noshop_btn);
		mycarView = (ImageView) homeView.findViewById(R.id.shopcar_mycar_iv);
		yueguangView = (ImageView) homeView
				.findViewById(R.id.shopcar_yueguang_iv);
		iv_all_select = (ImageView) homeView.findViewById(R.id.iv_all_select);
		tv_goods_price = (TextView) homeView.findViewById(R.id.tv_goods_price);
		btn_send_order = (Button) homeView.findViewById(R.id.btn_send_order);
		titleIv = (ImageView) homeView.findViewById(R.id.shopcar_title_iv);
		deleteIv = (ImageView) homeView
				.findViewById(R.id.shopcar_title_deleteiv);
		lv_shopping_car = (ListView) homeView
				.findViewById(R.id.lv_shopping_car);
		// The adapter gets this fragment as its HomeRightLIstItemViewClick, so item changes in the
		// regular list come back through itemViewClickListener.
		shopCarAdapter = new ShoppingCarAdapter(getActivity(), AppMain.getApp()
				.getDbutils(), this);
		lv_shopping_car.setAdapter(shopCarAdapter);
		shopcar_layout = (LinearLayout) homeView
				.findViewById(R.id.shopcar_layout);
		// 百宝箱
		tbox_shopcar_layout = (LinearLayout) homeView
				.findViewById(R.id.tbox_shopcar_layout);
		tbox_noshop_layout = (RelativeLayout) homeView
				.findViewById(R.id.tbox_noshop_layout);
		tbox_noshop_btn = (Button) homeView.findViewById(R.id.tbox_noshop_btn);
		tbox_shopcar_haveshop_layout = (RelativeLayout) homeView
				.findViewById(R.id.tbox_shopcar_haveshop_layout);
		tbox_shoping_car = (ListView) homeView
				.findViewById(R.id.tbox_shoping_car);
		tv_pay_view_amount = (TextView) homeView
				.findViewById(R.id.tv_pay_view_amount);
		btn_pay_view_buy = (Button) homeView
				.findViewById(R.id.btn_pay_view_buy);
		tbox_iv_all_select = (ImageView) homeView
				.findViewById(R.id.tbox_iv_all_select);
		homeView.findViewById(R.id.select_layout).setVisibility(View.VISIBLE);
		homeView.findViewById(R.id.count_show_layout).setVisibility(View.GONE);
		tBoxShoppingCarAdapter = new TBoxShoppingCarAdapter(getActivity(),
				AppMain.getApp().getDbutils());
		// Any count change in a box row re-sums the box totals and updates the bottom bar.
		tBoxShoppingCarAdapter
				.setGoodsActionListener(new TBoxShoppingCarAdapter.GoodsActionListener() {

					@Override
					public void selectCount(int groupPostion, int askedCount) {
						updateTboxListView();
					}
				});
		tbox_shoping_car.setAdapter(tBoxShoppingCarAdapter);

		tbox_iv_all_select.setOnClickListener(this);
		tbox_noshop_btn.setOnClickListener(this);
		btn_pay_view_buy.setOnClickListener(this);
		iv_all_select.setOnClickListener(this);
		titleIv.setOnClickListener(this);
		deleteIv.setOnClickListener(this);
		btn_send_order.setOnClickListener(this);
		mycarLayout.setOnClickListener(this);
		yueguangLayout.setOnClickListener(this);
		noshopBtn.setOnClickListener(this);
		// Restores the last chosen cart (2 for box, 1 for regular); selectCarType(true) then loads
		// box data only when the box page is active.
		currentPage = PersonSharePreference.isBoxShopCar() ? 2 : 1;
		selectCarType(true);

		// initData fills the regular adapter and ensures a box cart code exists before the bottom
		// bar is refreshed.
		initData();
		updateBottomView();
	}

	/**
	 * Keeps only goods with a positive count; for example, map entries with counts 2, 0 and 1 give
	 * a list of two, and the non-empty layout is shown.
	 */
	private void initData() {
		goodsList = new ArrayList<GoodsListBean.GoodsBean>();
		Map<String, GoodsListBean.GoodsBean> mapGoods = ProjectDataManage
				.getInstance().getListGoods();

		for (String key : mapGoods.keySet()) {
			GoodsListBean.GoodsBean goodsBean = mapGoods.get(key);
			if (goodsBean.getGoodsCount() > 0) {
				goodsList.add(goodsBean);
			}
		}
		shopCarAdapter.setList(goodsList);

		if (goodsList.size() > 0) {
			noshopLayout.setVisibility(View.GONE);
			havashopLayout.setVisibility(View.VISIBLE);
		} else {
			noshopLayout.setVisibility(View.VISIBLE);
			havashopLayout.setVisibility(View.GONE);
		}

		// A zero stored code means none was created yet, so the current time is stored once; the
		// same code is sent as "code" in both box cart requests.
		if (PersonSharePreference.getTboxCarCode() == 0) {
			PersonSharePreference.setTboxCarCode(TimeUtils
					.getCurrentTimeInLong());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tbox_iv_all_select:
			// Not a toggle like the regular all-select: it always ticks every item, and
			// updateTboxBottomView sets the icon back to unticked if any item remains unchecked.
			tbox_iv_all_select.setImageResource(R.drawable.choose_focus);
			tBoxShoppingCarAdapter.setCheckAllSelect();
			updateTboxBottomView();
			break;
		case R.id.btn_pay_view_buy:// 百宝箱结算
			// tbox_select_count comes from the last updateTboxBottomView pass; zero selected units
			// shows the empty-cart tip and stops.
			if (tbox_select_count == 0) {
				Tips.showTips(getString(R.string.homeactivity_empty_shopcar),
						getActivity());
				return;
			}

			// When logged out, settleOrder runs from the login callback only after a successful
			// login.
			if (PersonSharePreference.isLogin()) {
				settleOrder();
			} else {
				LoginActivity.show(getActivity(),
						new LoginActivity.LoginCallback() {

							@Override
							public void success() {
								settleOrder();
							}
						});
			}

			break;
		case R.id.shopcar_noshop_btn:
			// The fragment must be hosted as a child of PayFragment, otherwise this cast throws;
			// switchPage(0) leaves the cart page.
			PayFragment payFragment = (PayFragment) getParentFragment();
			payFragment.switchPage(0);
			break;
		case R.id.tbox_noshop_btn:
			PayFragment payFragment3 = (PayFragment) getParentFragment();
			payFragment3.switchPage(0);
			break;
		case R.id.shopcar_mycar_layout:
			// Passing false skips the box fetch, since only the regular cart is shown.
			currentPage = 1;
			PersonSharePreference.setIsBoxShopCar(false);
			selectCarType(false);
			deleteIv.setVisibility(View.VISIBLE);
			break;
		case R.id.shopcar_yueguang_layout:
			currentPage = 2;
			PersonSharePreference.setIsBoxShopCar(true);
			// Uses tbox_all_count from the last box total; selectCarType(true) then reloads local
			// box data, which sets the delete icon again.
			if (tbox_all_count > 0) {
				deleteIv.setVisibility(View.VISIBLE);
			} else {
				deleteIv.setVisibility(View.GONE);
			}
			selectCarType(true);
			break;
		case R.id.shopcar_title_iv:
			PayFragment payFragment2 = (PayFragment) getParentFragment();
			payFragment2.switchPage(0);
			break;
		case R.id.shopcar_title_deleteiv:
			// The confirmation deletes from whichever cart currentPage shows at the moment the
			// user confirms.
			DialogOrWindowUtil.showAppHintWindow(getActivity(), "确定删除购物车吗？",
					false, "确定", "取消", new DialogOrWindowUtil.OnDialogCallBackListener() {

						@Override
						public void execute(Object obj) {
							if(currentPage == 1){
								deleteGoods();								
							}else{
								deleteTBoxGoods();
							}
						}

						@Override
						public void cancel() {

						}
					});
			break;
		case R.id.iv_all_select:
			// selectAll comes from the parent's data in the last updateBottomView, so this branch
			// flips the current state.
			if (selectAll) {
				iv_all_select.setImageResource(R.drawable.choose_nomal);
				shopCarAdapter.setCheckAllSelect(false);
				updateBottomView();
			} else {
				iv_all_select.setImageResource(R.drawable.choose_focus);
				shopCarAdapter.setCheckAllSelect(true);
				updateBottomView();
			}
			break;

		case R.id.btn_send_order:
			// select_count is the selected count from the last updateBottomView; zero blocks
			// ordering with a tip.
			if (select_count == 0) {
				Tips.showTips(getString(R.string.homeactivity_empty_shopcar),
						getActivity());
				return;
			}
			if (PersonSharePreference.isLogin()) {
				PlaceOrderActivity.Show(getActivity());
			} else {
				LoginActivity.show(getActivity(),
						new LoginActivity.LoginCallback() {

							@Override
							public void success() {
								PlaceOrderActivity.Show(getActivity());

							}
						});
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 选择购物车类型
	 * 
	 * @param flag
	 *            true时加载百宝箱购物车数据
	 */
	private void selectCarType(boolean flag) {
		// Any value other than 1 is treated as the box page.
		if (currentPage == 1) {
			mycarView.setVisibility(View.VISIBLE);
			yueguangView.setVisibility(View.GONE);
			shopcar_layout.setVisibility(View.VISIBLE);
			tbox_shopcar_layout.setVisibility(View.GONE);
			// On the regular page the delete icon is shown whether or not that cart has items.
			deleteIv.setVisibility(View.VISIBLE);
		} else {
			mycarView.setVisibility(View.GONE);
			yueguangView.setVisibility(View.VISIBLE);
			shopcar_layout.setVisibility(View.GONE);
			tbox_shopcar_layout.setVisibility(View.VISIBLE);
			if (flag) {
				getTboxGoods();
			}
		}
	}

	/**
	 * Builds a cart JSON from checked box items with positive buy_num and posts it, so the server
	 * can return current prices. For example, an item at 2.5 with buy_num 3 adds 7.5 to "sum" and
	 * 3 to "total". An item with price 0 adds nothing to "sum" but is still listed in "goods" with
	 * its count.
	 */
	private void makeCarInfo() {
		double tboxAllprice = 0.0;
		// These counters are local to the request; the fields of the same name are not changed
		// here.
		int tbox_all_count = 0;
		JSONObject cart = new JSONObject();
		try {
			// Uses the default locale, so grouping and decimal signs follow the device;
			// settleOrder formats with Locale.US and no grouping instead.
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMaximumFractionDigits(2);

			JSONArray goodsArray = new JSONArray();

			for (String key : TboxDataCenter.getInstance().getTboxListGoods()
					.keySet()) {
				TBoxGoodsBean goodsBean = TboxDataCenter.getInstance()
						.getTboxListGoods().get(key); // 获取已添加的商品
				if (!goodsBean.isChecked() || goodsBean.getBuy_num() <= 0) {
					continue;
				}
				if (0 == goodsBean.getPrice()) {
				} else {
					tboxAllprice += goodsBean.getPrice()
							* goodsBean.getBuy_num();
				}
				tbox_all_count += goodsBean.getBuy_num(); // 计算总数
				JSONObject goods = new JSONObject();
				goods.put("id", goodsBean.getGoods_id());
				goods.put("price", String.valueOf(goodsBean.getPrice()));
				goods.put("num", goodsBean.getBuy_num());
				goodsArray.put(goods);
			}
			// The cart code created in initData identifies this box cart on the server.
			cart.put("code", PersonSharePreference.getTboxCarCode());
			cart.put("sum", String.valueOf(nf.format(tboxAllprice)));
			cart.put("total", tbox_all_count);
			cart.put("goods", goodsArray);

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		JSONObject jobj = new JSONObject();
		try {
			// The cart is sent as a JSON string, not as a nested object.
			jobj.put("cart", cart.toString());
			jobj.put("build_id", PersonSharePreference.getChoiceBuildSelectId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		((MainActivity) getActivity()).showProgressDialog();
		VolleyTask vt = new VolleyTask(Constants.TBOX_ORDER_CART);
		vt.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				((MainActivity) getActivity()).dismissProgressDialog();

				// It stays empty if parsing fails, so updateLocalInfo then keeps every local
				// price.
				List<TBoxGoodsBean> tempBoxGoodsList = new ArrayList<TBoxGoodsBean>();
				try {
					TBoxGoodsListBean boxGoodsListBean = new ObjectMapper()
							.readValue(data, TBoxGoodsListBean.class);
					// Only a parsed body with non-null data updates prices. Any other reply still
					// shows the list with its local prices, and the error is only printed.
					if (boxGoodsListBean != null
							&& boxGoodsListBean.getData() != null) {
						tempBoxGoodsList.addAll(boxGoodsListBean.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				updateLocalInfo(tempBoxGoodsList);

			}

			@Override
			public void fail(VolleyTaskError error) {
				((MainActivity) getActivity()).dismissProgressDialog();
				// The two known network-error messages get a short tip; any other server message
				// gets a dialog that must be dismissed.
				if (error.getMessage().equals("网络不给力哦~")
						|| error.getMessage().equals(
								getResources().getString(
										R.string.common_net_error_unknown))) {
					Tips.showTips(getActivity(), error.getMessage());
				} else {
					DialogOrWindowUtil.showAppHintWindow(getActivity(),
							error.getMessage(), true, "我知道了", "", null);
				}
				// On failure the local list is still shown, with its local prices and totals.
				tBoxShoppingCarAdapter.setList(boxGoodsList);
				updateTboxBottomView();
			}
		});

	}

	/**
	 * For each local item, looks for the first server item with the same goods_id. A differing,
	 * non-zero server price replaces the local one in the bean, the TboxDataCenter map (keyed by
	 * the id as a string) and the database. For example, local 3.0 and server 2.8 becomes 2.8,
	 * while a server price of 0 leaves 3.0.
	 */
	private void updateLocalInfo(List<TBoxGoodsBean> tempBoxGoodsList) {
		try {
			for (int i = 0; i < this.boxGoodsList.size(); i++) {
				TBoxGoodsBean boxGoodsBean = this.boxGoodsList.get(i);
				for (int j = 0; j < tempBoxGoodsList.size(); j++) {
					TBoxGoodsBean tempGoodsBean = tempBoxGoodsList.get(j);
					if (boxGoodsBean.getGoods_id().equals(
							tempGoodsBean.getGoods_id())) {
						if (boxGoodsBean.getPrice() != tempGoodsBean.getPrice()) {
							if (tempGoodsBean.getPrice() != 0) {
								try {
									boxGoodsBean.setPrice(tempGoodsBean
											.getPrice());
									TboxDataCenter
											.getInstance()
											.getTboxListGoods()
											.put("" + boxGoodsBean.getGoods_id(),
													boxGoodsBean);
									AppMain.getApp().getDbutils()
											.saveOrUpdate(boxGoodsBean);
								} catch (DbException e) {
									e.printStackTrace();
								}
							}
						}
						// Stops at the first server entry with the same id, whether or not the
						// price changed.
						break;
					}
				}
			}
		} catch (Exception e) {

		}

		// Runs after the loop even if it threw, so the list and totals are always refreshed.
		tBoxShoppingCarAdapter.setList(boxGoodsList);
		updateTboxBottomView();
	}

	/**
	 * 获取百宝箱购物车
	 */
	private void getTboxGoods() {
		// Reads the local cart first; the price request is sent only when at least one item has a
		// positive buy_num, so an empty cart never goes to the server.
		getLocalInfo();
		if (boxGoodsList != null && boxGoodsList.size() > 0) {
			makeCarInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the regular cart from the shared goods map each time the fragment resumes, then
		// refreshes its rows and totals.
		goodsList.clear();
		initData();
		updateListView();
	}

	/**
	 * Fills boxGoodsList from every TboxDataCenter entry with positive buy_num and switches
	 * between the empty and non-empty box layouts to match.
	 */
	private void getLocalInfo() {
		boxGoodsList.clear();
		Map<String, TBoxGoodsBean> tboxGoods = TboxDataCenter.getInstance()
				.getTboxListGoods();
		for (String tbkey : tboxGoods.keySet()) {
			TBoxGoodsBean boxGoodsBean = tboxGoods.get(tbkey);
			if(boxGoodsBean.getBuy_num() > 0){
				boxGoodsList.add(boxGoodsBean);
			}
		}
		if (boxGoodsList.size() > 0) {
			tbox_noshop_layout.setVisibility(View.GONE);
			tbox_shopcar_haveshop_layout.setVisibility(View.VISIBLE);
			deleteIv.setVisibility(View.VISIBLE);
		} else {
			tbox_noshop_layout.setVisibility(View.VISIBLE);
			tbox_shopcar_haveshop_layout.setVisibility(View.GONE);
			deleteIv.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the checked box items for settlement. "sum" and "total" come from the fields set by
	 * the last updateTboxBottomView, not from a fresh count. Locale.US with grouping off gives
	 * plain numbers, for example 1234.5 as "1234.5", not "1,234.5".
	 */
	private void settleOrder() {
		JSONObject cart = new JSONObject();
		try {
			NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
			nf.setMaximumFractionDigits(2);
			nf.setGroupingUsed(false);
			cart.put("code", PersonSharePreference.getTboxCarCode());
			cart.put("sum", String.valueOf(nf.format(tboxAllprice)));
			cart.put("total", tbox_select_count);

			JSONArray goodsArray = new JSONArray();

			for (String key : TboxDataCenter.getInstance().getTboxListGoods()
					.keySet()) {
				TBoxGoodsBean goodsBean = TboxDataCenter.getInstance()
						.getTboxListGoods().get(key); // 获取已添加的商品
				// Skips unchecked items and items with zero buy_num.
				if (!goodsBean.isChecked() || goodsBean.getBuy_num() == 0) {
					continue;
				}
				JSONObject goods = new JSONObject();
				goods.put("id", goodsBean.getGoods_id());
				goods.put("price", String.valueOf(goodsBean.getPrice()));
				goods.put("num", goodsBean.getBuy_num());
				goodsArray.put(goods);
			}
			cart.put("goods", goodsArray);

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		JSONObject jobj = new JSONObject();
		String uid = PersonSharePreference.getUserID();

		try {
			jobj.put("cart", cart.toString());
			jobj.put("uid", uid);
			// The user token is sent encrypted with AES256Cipher, not as plain text.
			jobj.put("login_token", AES256Cipher.encrypt(
					PersonSharePreference.getUserToken(),
					"AES256_KEY_PLACEHOLDER"));
			jobj.put("build_id", PersonSharePreference.getChoiceBuildSelectId());
			((MainActivity) getActivity()).showProgressDialog();
			// The progress dialog is shown before the request is sent and is dismissed in the
			// success and failure callbacks.
			VolleyTask vt = new VolleyTask(Constants.TBOX_ORDER_SETTLE);
			vt.initPOST(jobj, true, new DataTaskListener() {

				@Override
				public void success(String data) {
					// The reply can arrive after the fragment is detached; with no activity there
					// is nothing to dismiss or start.
					if (getActivity() == null) {
						return;
					}
					((MainActivity) getActivity()).dismissProgressDialog();
					try {
						TboxSettleOrderResponseBean tboxSettleOrderResponseBean = new ObjectMapper()
								.readValue(data,
										TboxSettleOrderResponseBean.class);
						// Only a reply with a data object opens the fill-in-stock screen, passing
						// it as the "SettleOrder" extra; any other reply does nothing.
						if (tboxSettleOrderResponseBean != null
								&& tboxSettleOrderResponseBean.getData() != null) {
							TboxSettleOrderResponseBean.TboxSettleOrderBean tboxSettleOrderBean = tboxSettleOrderResponseBean
									.getData();
							Intent intent = new Intent(getActivity(),
									TreasureBoxFillInStockActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("SettleOrder",
									tboxSettleOrderBean);
							intent.putExtras(bundle);
							getActivity().startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any failure to parse the reply or start the screen ends here with a
						// parse-error tip.
						Tips.showTips(getActivity(), "数据解析错误");
					}

				}

				@Override
				public void fail(VolleyTaskError error) {
					// Skips all UI work if the fragment is no longer attached.
					if (getActivity() != null) {
						((MainActivity) getActivity()).dismissProgressDialog();
						if (error.getMessage().equals("网络不给力哦~")
								|| error.getMessage()
										.equals(getResources()
												.getString(
														R.string.common_net_error_unknown))) {
							Tips.showTips(getActivity(), error.getMessage());
						} else {
							DialogOrWindowUtil.showAppHintWindow(getActivity(),
									error.getMessage(), true, "我知道了", "", null);
						}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 1 shows the regular cart and 2 shows the box cart; selectCarType treats anything other than
	 * 1 as the box cart.
	 */
	private int currentPage = 1;
	/**
	 * all_count, select_count, price and selectAll are copied from the parent's map in
	 * updateBottomView.
	 */
	private int all_count = 0;
	private int select_count = 0;
	private double price = 0.0;
	private boolean selectAll;
	/**
	 * Box totals, reset and recomputed on each updateTboxBottomView pass; settleOrder and the
	 * delete icon read them afterwards.
	 */
	private int tbox_select_count = 0;
	private int tbox_all_count = 0;
	double tboxAllprice = 0.0;
	/**
	 * Regular cart JSON filled by setArgCart and sent by initPreview under "cart".
	 */
	private JSONObject cart_jobj = new JSONObject();
	/**
	 * Running price and unit totals that initGoodsBean adds to and setArgCart writes into
	 * cart_jobj.
	 */
	private double i_all_price = 0.0;
	private int goods_count = 0;

	/**
	 * Called by ShoppingCarAdapter after a row changes and by deleteGoods with -1; the argument is
	 * not used, and the view is just refreshed.
	 */
	@Override
	public void itemViewClickListener(int count_result) {

		updateListView();
	}
	

	private void updateListView() {
		shopCarAdapter.notifyDataSetChanged();
		updateBottomView();
	}

	/**
	 * The parent computes the regular-cart figures from the all-select icon. The map must hold all
	 * four keys, or unboxing a missing value throws. The badge count adds tbox_all_count from the
	 * last box pass to the regular count.
	 */
	private void updateBottomView() {
		all_count = 0;
		select_count = 0;
		price = 0.0;
		PayFragment payFragment = (PayFragment) getParentFragment();
		Map<String, Object> map = payFragment.getShopcarData(iv_all_select);
		select_count = (Integer) map.get("select_count");
		all_count = (Integer) map.get("all_count");
		price = (Double) map.get("price");
		selectAll = (Boolean) map.get("selectAll");
		
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		
		tv_goods_price.setText(nf.format(price) + "元");
		if (select_count == 0) {
			// With nothing selected the button shows a zero-minimum label instead of a settle
			// count.
			btn_send_order.setText("0元起送");
		} else {
			btn_send_order.setText("结算(" + select_count + ")");
		}
		if (all_count == 0) {
			noshopLayout.setVisibility(View.VISIBLE);
			havashopLayout.setVisibility(View.GONE);
		} else {
			noshopLayout.setVisibility(View.GONE);
			havashopLayout.setVisibility(View.VISIBLE);
		}
		payFragment.setBotGoodsNum(all_count+tbox_all_count);
		payFragment.updataHomeList();
	}

	/**
	 * 商品的购物车去掉选中的商品
	 */
	private void deleteGoods() {
		 // Walks backwards so that remove(i) never shifts an item that has not been visited yet.
		 // Removes entries whose is_shopping_car flag is set from the adapter list, the goods map
		 // and the database, and zeroes that category's count. An exception stops the loop, and
		 // removals already made are kept.
		 List<GoodsListBean.GoodsBean> mList = shopCarAdapter.getmList();
		 boolean flag = false;
		 try{
			 for (int i = mList.size() - 1; i >= 0; i--) {
					GoodsListBean.GoodsBean goods = mList.get(i);
					if(goods.isIs_shopping_car()){
						mList.remove(i);
						ProjectDataManage
						.getInstance()
						.getListGoods()
						.get(goods.getGoods_id())
						.setGoodsCount(0);
						ProjectDataManage
						.getInstance()
						.getListGoods()
						.remove(goods.getGoods_id());
						ProjectDataManage
						.getInstance().getCategorys()
						.put(goods.getCategory_id(), 0);
						ProjectDataManage.getInstance().getCategorys()
						.remove(goods.getGoods_id());
						AppMain.getApp().getDbutils().delete(goods);
						flag = true;
					}
				}
		 }catch(Exception e){
			e.printStackTrace(); 
		 }
		 
		 // The list is refreshed and success is shown only if at least one item was removed.
		 if(flag){
			 itemViewClickListener(-1);
			 shopCarAdapter.notifyDataSetChanged();
			 Tips.showTips(getActivity(), "删除成功");
		 }
	}
	/**
	 * 月光宝盒去掉选中的商品
	 */
	private void deleteTBoxGoods(){
		// Walks backwards for the same index reason and removes checked items from the adapter
		// list, the TboxDataCenter map (keyed by the id as a string) and the database.
		List<TBoxGoodsBean> mList = tBoxShoppingCarAdapter.getmList();
		boolean flag = false;
		try{
			for (int i = mList.size() - 1; i >= 0; i--) {
				TBoxGoodsBean goods = mList.get(i);
				if(goods.isChecked()){
					mList.remove(i);
					TboxDataCenter.getInstance()
					.getTboxListGoods()
					.get(""+goods.getGoods_id())
					.setBuy_num(0);
					TboxDataCenter.getInstance()
					.getTboxListGoods()
					.remove(""+goods.getGoods_id());
					AppMain.getApp().getDbutils().delete(goods);
					flag = true;
				}
			}
		}catch(Exception e){
			e.printStackTrace(); 
		}
		if(flag){
			updateTboxListView();
			Tips.showTips(getActivity(), "删除成功");
		}
	}

	/**
	 * 底部全选状态更新
	 * 
	 * @param evUSel
	 */
	public void onEventMainThread(EventUpdateAllSelect evUSel) {
		// The event is routed to the icon of the visible cart only.
		if (currentPage == 1) {
			if (evUSel.isIs_all()) {
				iv_all_select.setImageResource(R.drawable.choose_focus);
			} else {
				iv_all_select.setImageResource(R.drawable.choose_nomal);
			}
		} else {
			if (evUSel.isIs_all()) {
				tbox_iv_all_select.setImageResource(R.drawable.choose_focus);
			} else {
				tbox_iv_all_select.setImageResource(R.drawable.choose_nomal);
			}
		}
	}

	/**
	 * 更新百宝箱的购物车
	 */
	private void updateTboxListView() {
		tBoxShoppingCarAdapter.notifyDataSetChanged();
		updateTboxBottomView();
	}

	/**
	 * 更新百宝箱底部视图
	 */
	private void updateTboxBottomView() {
		// Sums the whole TboxDataCenter map, not only boxGoodsList. For example, A at 2.0 with
		// buy_num 2 and checked, and B at 5.0 with buy_num 1 and unchecked, give all 3, selected 2
		// and price 4.0, and B unticks the all-select icon.
		tbox_select_count = 0;
		tbox_all_count = 0;
		tboxAllprice = 0.0;
		try {
			for (String key : TboxDataCenter.getInstance().getTboxListGoods()
					.keySet()) {

				TBoxGoodsBean goodsBean = TboxDataCenter.getInstance()
						.getTboxListGoods().get(key); // 获取已添加的商品

				tbox_all_count += goodsBean.getBuy_num();
				if (goodsBean.isChecked()) {
					tbox_select_count += goodsBean.getBuy_num();
					// A price of 0 adds its units to the selected count but nothing to the amount.
					if (0 == goodsBean.getPrice()) {
					} else {
						tboxAllprice += goodsBean.getPrice()
								* goodsBean.getBuy_num();
					}
				} else {
					tbox_iv_all_select.setImageResource(R.drawable.choose_nomal);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Formatted with the device locale, to at most two decimal places.
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		tv_pay_view_amount.setText("￥" + nf.format(tboxAllprice));
		if (tbox_select_count == 0) {
			btn_pay_view_buy.setText("结算");
		} else {
			btn_pay_view_buy.setText("结算(" + tbox_select_count + ")");
		}
		// Uses buy_num over every map entry, so the empty layout appears only when all counts are
		// zero.
		if (tbox_all_count > 0) {
			tbox_noshop_layout.setVisibility(View.GONE);
			tbox_shopcar_haveshop_layout.setVisibility(View.VISIBLE);
			deleteIv.setVisibility(View.VISIBLE);
		} else {
			tbox_noshop_layout.setVisibility(View.VISIBLE);
			tbox_shopcar_haveshop_layout.setVisibility(View.GONE);
			deleteIv.setVisibility(View.GONE);
		}
		PayFragment payFragment = (PayFragment) getParentFragment();
		payFragment.setBotGoodsNum();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment is shown again, restores the saved cart choice, reloads box data if
		// that page is active, and rebuilds the regular cart.
		if (!hidden) {
			currentPage = PersonSharePreference.isBoxShopCar() ? 2 : 1;
			selectCarType(true);
			initData();
			updateBottomView();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreateView.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Collects in-cart goods with a positive count and adds price times count to the running
	 * totals. For example, a price of "3.5" with count 2 adds 7.0 and 2. An unparsable price
	 * leaves the item in the list but out of both totals.
	 */
	private void initGoodsBean() {
		Map<String, GoodsListBean.GoodsBean> maps = ProjectDataManage
				.getInstance().getListGoods();
		goodsList = new ArrayList<GoodsListBean.GoodsBean>();

		for (String key : maps.keySet()) {
			GoodsListBean.GoodsBean gsbean = maps.get(key);
			if (gsbean.isIs_shopping_car() && gsbean.getGoodsCount() > 0) {
				goodsList.add(gsbean);
				try {
					double dj = Double.parseDouble(gsbean.getPrice());
					i_all_price += dj * gsbean.getGoodsCount();
					goods_count += gsbean.getGoodsCount();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		setArgCart(goodsList);
	}

	/**
	 * Adds "total" and "amount", then one entry per goods_id holding category_id, num and price,
	 * and then requests the preview. A failed put skips the request.
	 */
	private void setArgCart(List<GoodsListBean.GoodsBean> goodsList) {
		try {
			cart_jobj.put("total", goods_count);
			cart_jobj.put("amount", i_all_price);
			for (int i = 0; i < goodsList.size(); i++) {
				JSONObject jobj2 = new JSONObject();
				jobj2.put("category_id", goodsList.get(i).getCategory_id());
				jobj2.put("num", goodsList.get(i).getGoodsCount());
				jobj2.put("price", goodsList.get(i).getPrice());
				cart_jobj.put(goodsList.get(i).getGoods_id(), jobj2);
			}
			initPreview();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	// 请求订单预览数据
	private void initPreview() {

		((MainActivity) getActivity()).showProgressDialog();
		// Unlike the box requests, this one sends "cart" as a nested JSON object, together with
		// school_id, uid and the encrypted token.
		VolleyTask tv = new VolleyTask(Constants.ORDER_PREVIEW);

		try {
			JSONObject jso_data = new JSONObject();
			String sc_id = PersonSharePreference.getUserSchoolID();
			String uid = PersonSharePreference.getUserID();
			jso_data.put("school_id", sc_id);
			jso_data.put("uid", uid);
			jso_data.put("cart", cart_jobj);
			jso_data.put("login_token", AES256Cipher.encrypt(
					PersonSharePreference.getUserToken(),
					"AES256_KEY_PLACEHOLDER"));

			tv.initPOST(jso_data, new DataTaskListener() {

				@Override
				public void success(String data) {
					((MainActivity) getActivity()).dismissProgressDialog();
					ObjectMapper mapper = new ObjectMapper();

					try {
						OrderCouponBean orderCouponBean = mapper.readValue(
								data, OrderCouponBean.class);
						// A reply that parses goes to removeGoods; a parse failure shows a dialog
						// asking the user to submit again.
						removeGoods(orderCouponBean);
					} catch (Exception e) {
						e.printStackTrace();
						CommonDialogActivity.show(PayShopcarFragment.this
								.getActivity(), "数据错误，请重新提交", true,
								new CommonDialogActivity.ClickCallBack() {

									@Override
									public void callback(int index) {

									}
								});
					}

				}

				@Override
				public void fail(VolleyTaskError error) {
					((MainActivity) getActivity()).dismissProgressDialog();
					CommonDialogActivity.show(PayShopcarFragment.this
							.getActivity(), error.getMessage(), true,
							new CommonDialogActivity.ClickCallBack() {

								@Override
								public void callback(int index) {

								}
							});

				}
			});
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * 按预览结果从购物车中减去需移除的商品数量
	 */
	private void removeGoods(OrderCouponBean orderCouponBean) {
		// The tip dialog opens the order screen only when button index 1 is chosen.
		if (orderCouponBean.isTips()) {
			CommonDialogActivity
					.show(getActivity(), orderCouponBean.getTips_msg(), true,
							new CommonDialogActivity.ClickCallBack() {

								@Override
								public void callback(int index) {
									if (index == 1) {
										PlaceOrderActivity.Show(getActivity());
									}
								}
							});
		}

		// With no goods to remove, the order screen opens at once; otherwise the counts are
		// reduced and the list is refreshed, without opening it.
		if (orderCouponBean.getRemoveGoods() != null
				&& orderCouponBean.getRemoveGoods().size() > 0) {
			ArrayList<OrderCouponBean.RemoveGoods> removeGoods = orderCouponBean
					.getRemoveGoods();
			for (int i = 0; i < removeGoods.size(); i++) {
				String goodsId = removeGoods.get(i).getGoods_id();
				GoodsListBean.GoodsBean goodsBean = ProjectDataManage.getInstance()
						.getListGoods().get(goodsId);
				int goodsCount = goodsBean.getGoodsCount();
				// The result is not clamped, so a count of 1 with 2 to remove gives -1.
				int currCount = goodsCount - removeGoods.get(i).getNum();
				ProjectDataManage.getInstance().getListGoods().get(goodsId)
						.setGoodsCount(currCount);
				goodsBean.setGoodsCount(currCount);
				try {
					AppMain.getApp().getDbutils().saveOrUpdate(goodsBean);
				} catch (DbException e) {
					e.printStackTrace();
				}

				String cId = goodsBean.getCategory_id();
				if (ProjectDataManage.getInstance().getCategorys()
						.containsKey(cId)) {
					// A category count is reduced only when it is at least the removed number, for
					// example 4 minus 1 gives 3, while 1 with 2 to remove stays 1.
					if (ProjectDataManage.getInstance().getCategorys().get(cId) >= removeGoods
							.get(i).getNum()) {
						ProjectDataManage
								.getInstance()
								.getCategorys()
								.put(cId,
										ProjectDataManage.getInstance()
												.getCategorys().get(cId)
												- removeGoods.get(i).getNum());
					}
				}
			}
			
			// Recomputes the regular totals after the counts are reduced.
			updateListView();
		} else {
			PlaceOrderActivity.Show(getActivity());
		}
	}

}
