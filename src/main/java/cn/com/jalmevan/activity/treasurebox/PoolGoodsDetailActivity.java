/*
 * Shows the detail of one pool goods item whose id arrives through show(), loads it from the
 * server, and lets the user add it to the shared pool cart or go straight to the cart. initView
 * binds the views, disables both buttons and sends the detail request. The success callback picks
 * or builds the cart bean, fills the image pager and its dot row, starts a five-second
 * auto-advance, and enables the buttons only for positive stock. The two tabs switch the WebView
 * between two HTML fields, and cart counts from the TboxDataCenter singleton map are summed into
 * the top bar badge.
 */
package cn.com.jalmevan.activity.treasurebox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.adapter.PoolDetailKVAdapter;
import cn.com.jalmevan.activity.beans.PoolGoodsBean;
import cn.com.jalmevan.activity.beans.PoolGoodsDetailListBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class PoolGoodsDetailActivity extends BasicActivity implements
		View.OnClickListener {

	/**
	 * Set from the bundle in onInitParams; used as the request's gid and as the key into the pool
	 * cart map.
	 */
	private String goods_id = "";
	private TopView topV;
	private RelativeLayout leftLayout, rightLayout;
	private TextView leftText, rightText;
	private View leftLine, rightLine;
	private ViewPager vp_main_kv;
	private LinearLayout layoutIndex;
	private ImageView[] imageIndex;
	private Timer timer;
	/**
	 * Written on the timer thread as the current page plus one, then read on the main thread by
	 * the handler that moves the pager.
	 */
	private int vp_index;
	private WebView wv_ids;
	private String mes_content = "/data/upload/editor";
	private TextView tv_add_scar, tv_buy;
	private ImageView iv_goods_stock;
	private TextView iv_collection_sall_count, collectionImg,
			tv_goods_offlineprice, tv_goods_title;
	private TextView tv_goods_price;
	private PoolDetailKVAdapter kvAdapter;
	/**
	 * Reference to the singleton's pool cart map, taken when the activity is constructed; onClick
	 * and setRefreshCarCount fetch the same map again through getInstance.
	 */
	private Map<String, PoolGoodsBean> goodsMaps = TboxDataCenter.getInstance()
			.getPoolListGoods();

	/**
	 * Stores the id under "goods_id", the key that onInitParams reads back.
	 */
	public static void show(Activity mContext, String goods_id) {
		Intent intent = new Intent(mContext, PoolGoodsDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", goods_id);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle mBundle) {
		goods_id = mBundle.getString("goods_id");
	}

	@Override
	protected void setupViews(Bundle saveInstance) {
		setContentView(R.layout.activity_goods_detail);
	}

	@Override
	protected void initView() {
		topV = (TopView) findViewById(R.id.topview);
		topV.setAppTitle("商品详情");
		topV.setRightImageDrawable(R.drawable.my_cart);
		topV.getRightImg().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		iv_goods_stock = (ImageView) findViewById(R.id.goods_detail_stock);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		tv_goods_offlineprice = (TextView) findViewById(R.id.tv_goods_offlineprice);
		collectionImg = (TextView) findViewById(R.id.iv_collection_tag);

		tv_goods_offlineprice.setVisibility(View.INVISIBLE);
		findViewById(R.id.detail_line).setVisibility(View.GONE);
		findViewById(R.id.goods_detail_tag_layout).setVisibility(View.INVISIBLE);
		collectionImg.setVisibility(View.GONE);

		tv_goods_title = (TextView) findViewById(R.id.tv_goods_title);
		wv_ids = (WebView) findViewById(R.id.wv_ids);

		wv_ids.getSettings().setDefaultTextEncodingName("UTF-8");
		tv_add_scar = (TextView) findViewById(R.id.tv_add_scar);
		tv_buy = (TextView) findViewById(R.id.tv_buy);

		tv_buy.setText("立即进货");
		iv_collection_sall_count = (TextView) findViewById(R.id.iv_collection_sall_count);
		iv_collection_sall_count.setVisibility(View.GONE);

		tv_add_scar.setOnClickListener(this);
		tv_buy.setOnClickListener(this);

		// Both buttons stay disabled until the success callback finds positive stock, so no click
		// can reach changePoolGoods before goodsBeanNow is set.
		tv_buy.setEnabled(false);
		tv_add_scar.setEnabled(false);

		collectionImg.setOnClickListener(this);

		leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		leftLayout.setOnClickListener(this);
		leftLine = findViewById(R.id.left_line);
		leftText = (TextView) findViewById(R.id.left_text);
		rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		rightLayout.setOnClickListener(this);
		rightLine = findViewById(R.id.right_line);
		rightText = (TextView) findViewById(R.id.right_text);

		vp_main_kv = (ViewPager) findViewById(R.id.vp_main_kv);
		layoutIndex = (LinearLayout) findViewById(R.id.ll_viewpager_index);

		// Created here but scheduled only after the detail arrives; onDestroy cancels it.
		timer = new Timer();
		setTabState(true);

		setRefreshCarCount();
		getGoodsDetailTask();
	}

	private void setTabState(boolean isDetail) {
		if (isDetail) {
			leftLine.setVisibility(View.VISIBLE);
			rightLine.setVisibility(View.INVISIBLE);
			leftText.setTextColor(Color.parseColor("#FF4A39"));
			rightText.setTextColor(getResources().getColor(R.color.light_black));
		} else {
			leftLine.setVisibility(View.INVISIBLE);
			rightLine.setVisibility(View.VISIBLE);
			rightText.setTextColor(Color.parseColor("#FF4A39"));
			leftText.setTextColor(getResources().getColor(R.color.light_black));
		}
	}

	/**
	 * Appends one dot per image with a 40 px left margin. The first dot is gray and the rest are
	 * white, so with count 3 the row reads gray, white, white until onPageSelected recolours it.
	 */
	private void addBottomCircle(int count) {

		imageIndex = new ImageView[count];
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(this);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(40, 0, 0, 0);

			imageView.setLayoutParams(layoutParams);

			imageIndex[i] = imageView;

			if (i == 0) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_gray);
			} else {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
			}

			layoutIndex.addView(imageView);
		}
	}

	/**
	 * goodsBeanNow is the bean that the add and buy buttons pass to changePoolGoods.
	 */
	private PoolGoodsDetailListBean gDetailListBean;
	private PoolGoodsBean goodsBeanNow;

	/**
	 * 获取商品详情
	 */
	private void getGoodsDetailTask() {
		// Any exception from put is swallowed, so the request is still sent with whatever fields
		// were set.
		JSONObject data = new JSONObject();
		try {
			data.put("gid", goods_id);
			data.put("school_id", PersonSharePreference.getUserSchoolID());
		} catch (Exception e1) {
		}

		showProgressDialog();
		VolleyTask task = new VolleyTask(Constants.TBOX_GOODSMASTER_DETAIL);
		task.initPOST(data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					gDetailListBean = new ObjectMapper().readValue(data,
							PoolGoodsDetailListBean.class);
					if (gDetailListBean != null
							&& gDetailListBean.getData() != null) {
						gDetailBean = gDetailListBean.getData();

						// An existing cart entry is reused so its count is kept; otherwise a new
						// bean starts at count 0, with an empty stock string stored as 0.
						if (goodsMaps.containsKey(goods_id)) {
							goodsBeanNow = goodsMaps.get(goods_id);
						} else {
							goodsBeanNow = new PoolGoodsBean();
							goodsBeanNow.setGoods_id(gDetailBean.getGoods_id());
							goodsBeanNow.setGoods_name(gDetailBean
									.getGoods_name());
							goodsBeanNow.setImage_path(gDetailBean
									.getImage_path());
							goodsBeanNow.setPrice(gDetailBean.getPrice());
							goodsBeanNow
									.setStock(TextUtils.isEmpty(gDetailBean
											.getStock()) ? 0 : Integer
											.valueOf(gDetailBean.getStock()));
							goodsBeanNow.setCount(0);
						}

						// The adapter and page listener are set only when there are images, but
						// dots are added either way, so zero images gives an empty dot row.
						if (gDetailBean.getImages().size() > 0) {
							kvAdapter = new PoolDetailKVAdapter(
									PoolGoodsDetailActivity.this, gDetailBean
											.getImages());
							vp_main_kv.setAdapter(kvAdapter);
							vp_main_kv
									.setOnPageChangeListener(new viewPageChangeListener(
											gDetailBean.getImages().size()));
						}

						addBottomCircle(gDetailBean.getImages().size());

						// The task runs off the main thread, first after 5000 ms and then every
						// 5000 ms, and only posts message 2. The handler performs the actual page
						// change on the main thread.
						timer.schedule(new TimerTask() {

							@Override
							public void run() {
								Message message = new Message();
								message.what = 2;
								vp_index = vp_main_kv.getCurrentItem();
								vp_index++;
								handler.sendMessage(message);
							}
						}, 5000, 5000);

						// Empty or zero stock disables both buttons and shows the stock image;
						// otherwise both are enabled.
						if (TextUtils.isEmpty(gDetailBean.getStock()) || Integer.valueOf(gDetailBean.getStock()) <= 0) {
							iv_goods_stock.setVisibility(View.VISIBLE);
							tv_add_scar.setBackgroundColor(Color.rgb(116, 116,
									116));
							tv_buy.setBackgroundColor(Color.rgb(127, 127, 127));
							tv_add_scar.setEnabled(false);
							tv_buy.setEnabled(false);
						} else {
							iv_goods_stock.setVisibility(View.GONE);
							tv_add_scar.setEnabled(true);
							tv_buy.setEnabled(true);
						}
						// Price is shown with a per-item suffix. The WebView then loads the param
						// HTML, matching the left tab selected in initView.
						tv_goods_price.setText(gDetailBean.getPrice() + "元/件");
						tv_goods_title.setText(gDetailBean.getItem_name());
						wv_ids.loadData(gDetailBean.getParam(),
								"text/html;charset=UTF-8", null);

					}
				} catch (Exception e) {
					// Parse or number errors are only printed; the progress dialog has already
					// been dismissed at the top of success.
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError data) {
				dismissProgressDialog();
				// On failure the error message is shown, and the buttons stay disabled because
				// success never ran.
				Tips.showTips(mActivity, data.getMessage());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_layout:
			setTabState(true);
			// The reload is skipped until gDetailBean is set by a successful response.
			if (gDetailBean != null && gDetailBean.getParam() != null)
				wv_ids.loadData(gDetailBean.getParam(),
						"text/html;charset=UTF-8", null);
			break;
		case R.id.right_layout:
			setTabState(false);
			try {
				if (gDetailBean != null && gDetailBean.getImage_detail() != null)
					wv_ids.loadData(gDetailBean.getImage_detail(),
							"text/html;charset=UTF-8", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Adds one unit through the data center using the inherited dbutils, then recounts the
		// badge.
		case R.id.tv_add_scar:
			TboxDataCenter.getInstance().changePoolGoods(mActivity,
					goodsBeanNow, dbutils, 1);
			setRefreshCarCount();
			break;
		case R.id.tv_buy:
			// Adds one unit only when the item is not in the cart or its count is 0, so an
			// existing quantity is not raised. It then opens the cart and finishes this screen.
			if (!TboxDataCenter.getInstance().getPoolListGoods()
					.containsKey(goods_id)
					|| TboxDataCenter.getInstance().getPoolListGoods()
							.get(goods_id).getCount() == 0) {
				TboxDataCenter.getInstance().changePoolGoods(mActivity,
						goodsBeanNow, dbutils, 1);
			}
			Intent intent = new Intent(mActivity,
					PoolShoppingCarActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps the dot row in step with the pager; size is the image count given at construction.
	 */
	private class viewPageChangeListener implements ViewPager.OnPageChangeListener {

		int size;

		public viewPageChangeListener(int size) {
			this.size = size;
		}

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Folds the position into the dot range. With size 3 and position 4, pos is 1: dot 1
			// turns gray and dots 0 and 2 turn white.
			int pos = position % this.size;
			imageIndex[pos].setBackgroundResource(R.drawable.home_kv_gray);
			for (int i = 0; i < pos; i++) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
			}

			for (int i = pos + 1; i < this.size; i++) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
			}
		}
	}

	/**
	 * Runs on the main thread and only reacts to message 2 from the timer, scrolling the pager
	 * with animation to vp_index.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2) {
				vp_main_kv.setCurrentItem(vp_index, true);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		setRefreshCarCount();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer and removing queued message 2 stops any page change after the
		// activity is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		handler.removeMessages(2);
		super.onDestroy();
	}

	/**
	 * Sums count over every bean in the pool cart map. For counts 2 and 3 the badge reads "5".
	 * When the map is null or empty the badge is not touched and keeps its previous text.
	 */
	public void setRefreshCarCount() {
		Map<String, PoolGoodsBean> map = TboxDataCenter.getInstance()
				.getPoolListGoods();
		if (map != null && map.size() != 0) {
			int car_count = 0;
			PoolGoodsBean gbs = null;
			for (String key : map.keySet()) {
				gbs = map.get(key);
				car_count += gbs.getCount();
			}
			topV.setRightCount("" + car_count);

		}

	}

	/**
	 * Null until the detail request succeeds; the tab clicks check it before loading HTML.
	 */
	private PoolGoodsDetailListBean.PoolGoodsDetailBean gDetailBean;

}
