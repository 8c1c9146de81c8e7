/*
 * Shows the detail of one treasure-box goods item whose id arrives in the launching intent,
 * fetched from the server by a POST request. The static show() method packs the id, onInitParams
 * reads it back, and initView wires the views, disables both buy buttons and starts the detail
 * request. On success the parsed detail fills an image carousel with dot indicators and a
 * five-second auto-advance timer, gates the cart and buy buttons on stock, and loads HTML into a
 * WebView that the two tabs switch between. The cart badge is the sum of buy counts in the shared
 * TboxDataCenter goods map, recounted on start, on resume and after adding.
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
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.adapter.TBoxDetailKVAdapter;
import cn.com.jalmevan.activity.beans.TBoxGoodsBean;
import cn.com.jalmevan.activity.beans.TBoxGoodsDetailListBean;
import cn.com.jalmevan.common.app.TboxDataCenter;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.TextUtils;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/***
 * 用于商品详情展示
 */
@SuppressLint("HandlerLeak")
public class TboxGoodsDetailActivity extends BasicActivity implements View.OnClickListener{
	private TopView topV;
	private String goods_id = "";
	private View leftLine,rightLine;
	private TextView leftText,rightText;
	private RelativeLayout leftLayout,rightLayout;
	private ViewPager vp_main_kv;
	
	private TBoxGoodsDetailListBean gDetailListBean;
	private TBoxGoodsDetailListBean.TBoxGoodsDetailBean gDetailBean;
	
	private TextView iv_collection_sall_count,tv_goods_offlineprice,collectionImg;
	private TextView tv_goods_title,tv_add_scar,tv_buy,tv_goods_price;
	private TBoxDetailKVAdapter kvAdapter;
	private WebView wv_ids;
	private TBoxGoodsBean goodsBeanNow;
	private ImageView iv_goods_stock;
	private Timer timer;
	private LinearLayout layoutIndex;
	private ImageView[] imageIndex ;
	
	/**
	 * Cart map taken from the data center when the activity is constructed; the success handler
	 * looks up goods_id here so an item already in the cart reuses its existing bean and count.
	 */
	private Map<String,TBoxGoodsBean> goodsMaps = TboxDataCenter.getInstance().getTboxListGoods();
	/**
	 * Runs on the main thread; a message with what == 2, posted by the timer task, moves the pager
	 * to vp_index with animation, since the pager must not be touched from the timer thread.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2) {
				vp_main_kv.setCurrentItem(vp_index, true);
			}
		}
	};
	/**
	 * Target page for the next auto-advance, written by the timer task as current item plus one
	 * and read by the handler.
	 */
	private int vp_index;
	/**
	 * The id travels under the key "goods_id", the same key onInitParams reads.
	 */
	public static void show(Activity activity,String goodsId){
		Intent intent = new Intent(activity,TboxGoodsDetailActivity.class);
		Bundle b = new Bundle();
		b.putString("goods_id", goodsId);
		intent.putExtras(b);
		activity.startActivity(intent);
	}
	@Override
	protected void onInitParams(Bundle bundle) {
		// The id becomes "gid" in the request body and the lookup key into the cart map.
		goods_id = bundle.getString("goods_id");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_goods_detail);
	}

	@Override
	protected void initView() {
		topV = (TopView)findViewById(R.id.topview);
		topV.setAppTitle("商品详情");
		topV.setRightImageDrawable(R.drawable.my_cart);
		// The cart icon returns to MainActivity with flag 1 and FLAG_ACTIVITY_CLEAR_TOP, then
		// finishes this screen.
		topV.getRightImg().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TboxGoodsDetailActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("flag", 1);
				startActivity(intent);
				finish();
			}
		});
		// 缺货标识
		iv_goods_stock = (ImageView) findViewById(R.id.goods_detail_stock);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		// 原价
		tv_goods_offlineprice = (TextView) findViewById(R.id.tv_goods_offlineprice);
		// 收藏标识
		collectionImg = (TextView) findViewById(R.id.iv_collection_tag);
		// These views come from the layout but are never filled here, so they are hidden;
		// INVISIBLE keeps their space while GONE removes it.
		findViewById(R.id.detail_line).setVisibility(View.GONE);
		findViewById(R.id.goods_detail_tag_layout).setVisibility(
						View.INVISIBLE);
		tv_goods_offlineprice.setVisibility(View.INVISIBLE);
		collectionImg.setVisibility(View.INVISIBLE);
		// 标题
		tv_goods_title = (TextView) findViewById(R.id.tv_goods_title);
		// webView
		wv_ids = (WebView) findViewById(R.id.wv_ids);
		wv_ids.getSettings().setDefaultTextEncodingName("UTF-8");
		// 加入购物车
		tv_add_scar = (TextView) findViewById(R.id.tv_add_scar);
		// 立即购买
		tv_buy = (TextView) findViewById(R.id.tv_buy);
		// 销量
		iv_collection_sall_count = (TextView) findViewById(R.id.iv_collection_sall_count);
		tv_add_scar.setOnClickListener(this);
		tv_buy.setOnClickListener(this);
		// Both buttons stay disabled until the success path has built goodsBeanNow and found stock
		// above zero.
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
		// Created here, scheduled only after a successful load, and cancelled in onDestroy.
		timer = new Timer();
		// The left tab starts selected, matching the param HTML that the success path loads.
		setTabState(true);
		setRefreshCarCount();
		getGoodsDetailTask();
	}
	// 切换信息选项卡
	private void setTabState(boolean isLeft) {
		// The selected tab gets red text and a visible underline, the other tab gets the
		// light_black color and an INVISIBLE underline.
		if (isLeft) {
			leftLine.setVisibility(View.VISIBLE);
			rightLine.setVisibility(View.INVISIBLE);
			leftText.setTextColor(Color.parseColor("#FF4A39"));
			rightText.setTextColor(getResources().getColor(
					R.color.light_black));
		} else {
			leftLine.setVisibility(View.INVISIBLE);
			rightLine.setVisibility(View.VISIBLE);
			rightText.setTextColor(Color.parseColor("#FF4A39"));
			leftText.setTextColor(getResources().getColor(
					R.color.light_black));
		}
	}
	// 添加轮播图指示圆点
	private void addBottomCircle(int size) {
		// One dot per image; the first dot starts gray to mark page 0, and onPageSelected repaints
		// them later. Each dot has a 40-pixel left margin.
		imageIndex = new ImageView[size];
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(40, 0, 0, 0);
			imageView.setLayoutParams(layoutParams);
			imageIndex[i] = imageView;
			if (i == 0) {
				imageIndex[i]
						.setBackgroundResource(R.drawable.home_kv_gray);
			} else {
				imageIndex[i]
						.setBackgroundResource(R.drawable.home_kv_wh);
			}
			// Dots are appended to layoutIndex, so each call adds to any dots already there.
			layoutIndex.addView(imageView);
		}
	}

	// 获取商品详情
	private void getGoodsDetailTask() {
		// Body carries gid and the saved building selection as build_id; a failing put is
		// swallowed and the request is still sent.
		JSONObject data = new JSONObject();
		try {
			data.put("gid", goods_id);
			data.put("build_id", PersonSharePreference.getChoiceBuildSelectId());
		} catch (Exception e) {
		}
		showProgressDialog();
		VolleyTask task = new VolleyTask(Constants.TBox_GOODS_DETAIL);
		task.initPOST(data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					// Any parse or later exception in this block is only printed, leaving the
					// buttons disabled and the page unfilled.
					gDetailListBean = new ObjectMapper().readValue(data,TBoxGoodsDetailListBean.class);
					if (gDetailListBean != null && gDetailListBean.getData() != null){
						gDetailBean = gDetailListBean.getData();
						// A bean already in the cart is reused so adding increments its count;
						// otherwise a new bean is built with buy_num 0 and stock parsed from text,
						// e.g. "" gives 0 and "12" gives 12.
						if(goodsMaps.containsKey(goods_id))
							goodsBeanNow = goodsMaps.get(goods_id);
						else{
							goodsBeanNow = new TBoxGoodsBean();
							goodsBeanNow.setGoods_id(gDetailBean.getGoods_id());
							goodsBeanNow.setGoods_name(gDetailBean.getGoods_name());
							goodsBeanNow.setImage_path(gDetailBean.getImage_path());
							goodsBeanNow.setPrice(gDetailBean.getPrice());
							goodsBeanNow.setStock(TextUtils.isEmpty(gDetailBean.getStock())?0:Integer.valueOf(gDetailBean.getStock()));
							goodsBeanNow.setBuy_num(0);
						}
						// Adapter and page listener are set only when images exist; the listener
						// receives the image count for wrapping.
						if (gDetailBean.getImages().size()>0) {
							kvAdapter = new TBoxDetailKVAdapter(TboxGoodsDetailActivity.this,gDetailBean.getImages());
							vp_main_kv.setAdapter(kvAdapter);
							vp_main_kv.setOnPageChangeListener(new viewPageChangeListener(gDetailBean.getImages().size()));
						}
						addBottomCircle(gDetailBean.getImages().size());
						// First tick after 5000 ms, then every 5000 ms on the timer thread: it
						// reads the current item, e.g. 3, sets vp_index to 4 and posts message 2.
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								android.os.Message message = new Message();
								message.what = 2;
								vp_index = vp_main_kv.getCurrentItem();
								vp_index++;
								handler.sendMessage(message);
							}
						}, 5000, 5000);
						
						
						// Empty or zero stock shows the out-of-stock mark, greys both buttons and
						// keeps them disabled; the short-circuit || keeps Integer.valueOf off
						// empty text.
						if (TextUtils.isEmpty(gDetailBean.getStock())|| Integer.valueOf(gDetailBean.getStock()) == 0) {
							iv_goods_stock.setVisibility(View.VISIBLE);
							tv_add_scar.setBackgroundColor(Color.rgb(0x74,0x74,0x74));
							tv_buy.setBackgroundColor(Color.rgb(0x7F,0x7F,0x7F));
							tv_add_scar.setEnabled(false);
							tv_buy.setEnabled(false);
						} else {
							iv_goods_stock.setVisibility(View.GONE);
							tv_add_scar.setEnabled(true);
							tv_buy.setEnabled(true);
						}
						// Price is followed by the per-piece unit, e.g. 9.9 shows as "9.9元/件".
						tv_goods_price.setText(gDetailBean.getPrice()+ "元/件");
						tv_goods_title.setText(gDetailBean.getItem_name());
						iv_collection_sall_count.setText("销量：" + gDetailBean.getSales_hit());
						// The param HTML is the left tab's content and is shown first.
						wv_ids.loadData(gDetailBean.getParam(),"text/html;charset=UTF-8", null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_layout:
			// The left tab only switches once the detail has loaded and has a param body.
			if (gDetailBean != null && gDetailBean.getParam() != null) {
				setTabState(true);
				wv_ids.loadData(gDetailBean.getParam(),"text/html;charset=UTF-8", null);
			}
			break;

		case R.id.right_layout:
			setTabState(false);
			try {
				// Before the detail arrives gDetailBean is null and the resulting exception is
				// caught and printed, after the tab look has already switched.
				wv_ids.loadData(gDetailBean.getImage_detail(),"text/html;charset=UTF-8", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.tv_add_scar:
			// Adds one unit through the data center with this activity's dbutils, then recounts
			// the badge.
			TboxDataCenter.getInstance().changeTBoxGoods(mActivity, goodsBeanNow, dbutils,1);
			setRefreshCarCount();
			break;
		case R.id.tv_buy:
			// One unit is added only when the item is not in the cart or has buy_num 0, so buying
			// an item already in the cart does not add another; the screen then opens MainActivity
			// with flag 1 as the cart icon does.
			if(!TboxDataCenter.getInstance().getTboxListGoods().containsKey(goods_id)||
					TboxDataCenter.getInstance().getTboxListGoods().get(goods_id).getBuy_num()==0)
				TboxDataCenter.getInstance().changeTBoxGoods(mActivity, goodsBeanNow, dbutils,1);
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("flag", 1);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The cart may have changed on another screen, so the badge is recounted each time this
		// screen returns.
		setRefreshCarCount();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer and dropping queued message 2 stops page changes from reaching the
		// pager after destruction.
		timer.cancel();
		handler.removeMessages(2);
		super.onDestroy();
	}
	
	// 背景图片切换监听
		private class viewPageChangeListener implements ViewPager.OnPageChangeListener {
			/**
			 * Image count, used to wrap the page index and bound the dot loops.
			 */
			int size;

			public viewPageChangeListener(int size) {
				this.size = size;
			}

			public void onPageScrollStateChanged(int index) {
			}

			public void onPageScrolled(int index, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// The page index is wrapped into the dot range, e.g. size 4 and page 5 give dot 1;
				// that dot turns gray and every dot before and after it turns white.
				int position = arg0 % size;
				imageIndex[position].setBackgroundResource(R.drawable.home_kv_gray);
				for (int i = 0; i < position; i++) {
					imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
				}
				for (int i = (position + 1); i < size; i++) {
					imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
				}
			}
		}
		
		/**
		 * 设置购物车商品数
		 */
		public void setRefreshCarCount() {
			// The badge is the sum of buy_num over all cart entries, e.g. 2 and 3 show "5"; a
			// total of 0 clears the text, and a null or empty map leaves the badge untouched.
			Map<String, TBoxGoodsBean> map = TboxDataCenter.getInstance().getTboxListGoods();
			if (null != map && map.size() != 0) {
				int car_count = 0;
				Set<String> keys = map.keySet();
				for (String key : keys) {
					TBoxGoodsBean gbs = map.get(key);
					car_count += gbs.getBuy_num();
				}
				if (car_count == 0)
					topV.setRightCount("");
				else
					topV.setRightCount(car_count + "");
			}
		}

}
