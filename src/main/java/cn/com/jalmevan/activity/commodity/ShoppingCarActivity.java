/*
 * Shows the shared cart. doNext lists every globally held goods entry with a positive count, and
 * updateBottomView totals count and price over entries flagged as in the cart. The top-right text
 * toggles edit mode. In edit mode the bottom button deletes the flagged goods from the adapter
 * list, the global maps and the database; otherwise it checks out, going through login first when
 * the user is not signed in. Select-all, close and continue-buy arrive as EventBus events, so the
 * registration in setupViews is paired with unregistering in onDestroy.
 */
package cn.com.jalmevan.activity.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.ShoppingCarAdapter;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.activity.user.beans.event.ContinueBuyEvent;
import cn.com.jalmevan.activity.user.beans.event.EventShopCarClose;
import cn.com.jalmevan.activity.user.beans.event.EventUpdateAllSelect;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShoppingCarActivity extends BasicActivity implements
		View.OnClickListener, HomeRightLIstItemViewClick {

	public static void show(Activity activity) {
		Intent intent = new Intent(activity, ShoppingCarActivity.class);
		activity.startActivity(intent);
	}

	private TopView topView;
	private TextView rightText;
	private ImageView iv_all_select;
	private TextView tv_goods_price;
	private Button btn_send_order;
	private ShoppingCarAdapter shopCarAdapter;
	private ListView lv_shopping_car;
	/**
	 * In edit mode the bottom button deletes instead of checking out, and the price labels are not
	 * refreshed.
	 */
	private boolean isEdit = false;
	/**
	 * Quantity across flagged goods; zero blocks both delete and checkout.
	 */
	private int all_count = 0;
	private boolean selectAll = false;
	private List<GoodsListBean.GoodsBean> goodsList;
	private LinearLayout priceLayout;

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_shopping_layout);
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("购物车");
		rightText = topView.getRightTextView();
		rightText.setText("编辑");
		rightText.setOnClickListener(this);

		iv_all_select = (ImageView) findViewById(R.id.iv_all_select);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		btn_send_order = (Button) findViewById(R.id.btn_send_order);
		lv_shopping_car = (ListView) findViewById(R.id.lv_shopping_car);
		shopCarAdapter = new ShoppingCarAdapter(this, dbutils, this);
		lv_shopping_car.setAdapter(shopCarAdapter);

		priceLayout = (LinearLayout) findViewById(R.id.price_layout);

		iv_all_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This button only selects; the icon goes back to unselected through
				// updateBottomView or an EventUpdateAllSelect event.
				iv_all_select.setImageResource(R.drawable.choose_focus);
				shopCarAdapter.setCheckAllSelect(true);
				updateBottomView();

			}
		});

		btn_send_order.setOnClickListener(this);

		// Totals come from the global map, not the adapter, so they can be computed before doNext
		// fills the list.
		updateBottomView();
		doNext();

	}

	protected void doNext() {
		goodsList = new ArrayList<GoodsListBean.GoodsBean>();
		Map<String, GoodsListBean.GoodsBean> mapGoods = ProjectDataManage.getInstance()
				.getListGoods();
		for (String key : mapGoods.keySet()) {
			GoodsListBean.GoodsBean goodsBean = mapGoods.get(key);
			// Zero-count entries stay in the global map but are not listed.
			if (goodsBean.getGoodsCount() > 0) {
				goodsList.add(goodsBean);
			}
		}
		shopCarAdapter.setList(goodsList);
	}

	// 修改商品的购物车数量；
	@Override
	public void itemViewClickListener(int calculate) {
		updateListView();
	}

	private void updateListView() {
		shopCarAdapter.notifyDataSetChanged();
		updateBottomView();
	}

	private void updateBottomView() {
		all_count = 0;
		double price = 0;
		try {
			for (String key : ProjectDataManage.getInstance().getListGoods()
					.keySet()) {
				GoodsListBean.GoodsBean goodsBean = ProjectDataManage.getInstance()
						.getListGoods().get(key);
				// Only flagged entries count. Any unflagged entry resets the select-all icon, so
				// one unchecked item among three shows it unselected.
				if (goodsBean.isIs_shopping_car()) {
					all_count += goodsBean.getGoodsCount();
					if (goodsBean.getPrice() != null) {
						double d_price = Double.parseDouble(goodsBean
								.getPrice());
						price += goodsBean.getGoodsCount() * d_price;
					}
				} else {
					iv_all_select.setImageResource(R.drawable.choose_nomal);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// In edit mode all_count is still updated, but the button keeps its delete text.
		if (!isEdit) {
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMaximumFractionDigits(2);
			tv_goods_price.setText(nf.format(price) + "元");
			if (all_count == 0) {
				btn_send_order.setText("0元起送");
			} else {
				btn_send_order.setText("结算(" + all_count + ")");
			}
		}

	}

	public void onEventMainThread(EventUpdateAllSelect evUSel) {

		if (evUSel.isIs_all()) {
			iv_all_select.setImageResource(R.drawable.choose_focus);
		} else {
			iv_all_select.setImageResource(R.drawable.choose_nomal);
		}

	}

	public void onEventMainThread(EventShopCarClose shopCarClose) {
		if (shopCarClose.isIs_close()) {
			finish();
		}
	}

	/**
	 * Any continue-buy event closes the cart, whatever it holds.
	 */
	public void onEventMainThread(ContinueBuyEvent event) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void deleteGoods() {
		List<GoodsListBean.GoodsBean> mList = shopCarAdapter.getmList();
		boolean flag = false;
		try {
			// Walks backwards so removing index i does not shift items not yet visited.
			for (int i = mList.size() - 1; i >= 0; i--) {
				GoodsListBean.GoodsBean goods = mList.get(i);
				if (goods.isIs_shopping_car()) {
					mList.remove(i);
					// 改变全局变量
					ProjectDataManage.getInstance().getListGoods()
							.get(goods.getGoods_id()).setGoodsCount(0);
					ProjectDataManage.getInstance().getListGoods()
							.remove(goods.getGoods_id());
					ProjectDataManage.getInstance().getCategorys()
							.put(goods.getCategory_id(), 0);
					ProjectDataManage.getInstance().getCategorys()
							.remove(goods.getGoods_id());
					// 删除数据库里面的商品
					dbutils.delete(goods);
					flag = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (flag) {
			// The -1 only triggers the same list and total refresh as a quantity change.
			itemViewClickListener(-1);
			shopCarAdapter.notifyDataSetChanged();
			Tips.showTips(this, "删除成功");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == rightText) {
			// Leaving edit mode recomputes totals so the button text replaces "delete".
			isEdit = !isEdit;
			if (isEdit) {
				rightText.setText("完成");
				btn_send_order.setText("删除");
				priceLayout.setVisibility(View.GONE);
			} else {
				rightText.setText("编辑");
				priceLayout.setVisibility(View.VISIBLE);
				updateBottomView();
			}

		} else if (v == btn_send_order) {
			if (isEdit) {
				if (all_count == 0) {
					Tips.showTips(getString(R.string.homeactivity_empty_shopcar),
							this);
				} else {
					deleteGoods();
				}
			} else {
				// 结算
				if (all_count == 0) {
					Tips.showTips(getString(R.string.homeactivity_empty_shopcar),
							this);
				} else {
					// When not signed in, login runs first and the order screen opens from its
					// success callback.
					if (!PersonSharePreference.isLogin()) {
						LoginActivity.show(this, new LoginActivity.LoginCallback() {

							@Override
							public void success() {
								PlaceOrderActivity.Show(ShoppingCarActivity.this);
							}
						});
					} else {
						PlaceOrderActivity.Show(this);
					}

				}
			}
		}
	}

}
