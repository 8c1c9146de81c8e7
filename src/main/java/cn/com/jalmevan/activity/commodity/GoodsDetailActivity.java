/*
 * Shows one product's detail screen for the goods id passed in through show() and lets the user
 * favorite it, add it to the cart or buy it. initView binds the views, disables both purchase
 * buttons and starts two independent POST requests: one reads the user's favorites to set the
 * heart icon and isappend, and the other loads the product detail. The detail response fills the
 * image pager, dot indicators, stock state, prices, tags and the spec web view, and creates
 * goodsBeanNow, which the cart and buy actions later use. The cart badge is recomputed from the
 * shared goods map on start, on resume and after each cart action.
 */
package cn.com.jalmevan.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.adapter.DetailKVAdapter;
import cn.com.jalmevan.activity.beans.GoodsDetailListBean;
import cn.com.jalmevan.activity.beans.GoodsDetailListBean.GoodsDetailBean;
import cn.com.jalmevan.activity.beans.GoodsListBean.GoodsBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.activity.user.mine.beans.MyCollectBean;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.ClutterFunction;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 商品详情
 * 
 */
@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends BasicActivity implements
		OnClickListener {

	/**
	 * Sales-volume label, filled as the sales label followed by the detail's sales_vol.
	 */
	private TextView countTv;
	private ImageView iv_goods_stock;
	private TextView tv_goods_price;
	private TextView tv_goods_title;
	private TextView collectionImg;
	private TextView tv_goods_offlineprice;
	private WebView wv_ids;
	private TextView tv_add_scar;
	private TextView tv_buy;

	private TopView topV;

	private ViewPager vp_main_kv;
	private DetailKVAdapter kvAdapter;
	private ImageView[] imageIndex;
	private LinearLayout layoutIndex;
	private int vp_index;
	private Timer timer;

	private RelativeLayout leftLayout;
	private RelativeLayout rightLayout;

	private View leftLine;
	private TextView leftText;
	private View rightLine;
	private TextView rightText;

	private String goods_id = "";

	/**
	 * Shared cart map from ProjectDataManage, keyed by goods id and taken when the activity object
	 * is created; it decides whether goodsBeanNow reuses an existing cart entry.
	 */
	private Map<String, GoodsBean> goodsMaps = ProjectDataManage.getInstance()
			.getListGoods();

	/**
	 * Cart bean for this product; it stays null until the detail request succeeds, which is why
	 * both purchase buttons start disabled.
	 */
	private GoodsBean goodsBeanNow;

	/**
	 * Starts this screen with the id under the "goods_id" key; onInitParams reads the same key
	 * back, so the two must stay in step.
	 */
	public static void show(Activity activity, String idValue) {
		Intent intent = new Intent(activity, GoodsDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", idValue);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		goods_id = bundle.getString("goods_id");
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_goods_detail);

	}

	/**
	 * Parsed detail response and its data part; the tab clicks read gDetailBean, so they only show
	 * content after the detail request has succeeded.
	 */
	private GoodsDetailListBean gDetailListBean;
	private GoodsDetailBean gDetailBean;

	@Override
	protected void initView() {
		topV = (TopView) findViewById(R.id.topview);
		topV.setAppTitle("商品详情");
		topV.setRightImageDrawable(R.drawable.my_cart);
		// Cart icon jumps back to MainActivity with flag 1, clearing activities above it, and
		// closes this screen.
		topV.getRightImg().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(GoodsDetailActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("flag", 1);
				startActivity(intent);
				finish();
			}
		});
		countTv = (TextView) this.findViewById(R.id.iv_collection_sall_count);
		iv_goods_stock = (ImageView) findViewById(R.id.goods_detail_stock);

		tv_goods_price = (TextView) this.findViewById(R.id.tv_goods_price);
		tv_goods_offlineprice = (TextView) this
				.findViewById(R.id.tv_goods_offlineprice);
		collectionImg = (TextView) this.findViewById(R.id.iv_collection_tag);
		tv_goods_title = (TextView) this.findViewById(R.id.tv_goods_title);
		wv_ids = (WebView) this.findViewById(R.id.wv_ids);
		wv_ids.getSettings().setDefaultTextEncodingName("UTF-8");
		tv_add_scar = (TextView) this.findViewById(R.id.tv_add_scar);
		tv_buy = (TextView) this.findViewById(R.id.tv_buy);
		tv_add_scar.setOnClickListener(this);
		tv_buy.setOnClickListener(this);

		// Purchase buttons stay disabled until the stock status from the detail response enables
		// them, so goodsBeanNow is set before either click handler can use it.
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

		timer = new Timer();

		// Spec tab is selected before any data arrives; its web view stays empty until the detail
		// response loads it.
		setTabState(true);
		setRefreshCarCount();
		// Favorites and detail requests run independently, so either may finish first; neither
		// reads state that the other one writes.
		getListTask();
		getGoodsDetailTask();
	}

	/**
	 * Keeps the dot indicators in step with the pager; size is the image count passed when the
	 * adapter is set.
	 */
	private class viewPageChangeListener implements OnPageChangeListener {
		int size;

		public viewPageChangeListener(int size) {
			super();
			this.size = size;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// Index is folded into the dot range, e.g. size 3 and index 4 give pos 1: dot 1 turns
			// gray and dots 0 and 2 turn white.
			final int pos = index % size;
			imageIndex[pos].setBackgroundResource(R.drawable.home_kv_gray);
			int i = 0;
			for (i = 0; i < pos; i++) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
			}
			for (i = pos + 1; i < size; i++) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
			}
		}
	}

	/**
	 * Highlights the chosen tab with the red text and visible underline and resets the other to
	 * light black with a hidden line; true means the left (spec) tab.
	 */
	private void setTabState(boolean isLeft) {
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

	/**
	 * Builds the spec tab's HTML from the item-number label, the item number, a <br /> and the
	 * format text; a null bean gives an empty string, so the web view is cleared.
	 */
	private String connectFormat(GoodsDetailBean goods) {
		String content = "";
		if (goods != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("商品编号：");
			sb.append(goods.getItem_number());
			sb.append("<br />");
			sb.append(goods.getFormat());
			content = sb.toString();
		}
		return content;
	}

	/**
	 * 动态生成viewpage底部圆圈
	 * 
	 * @param size
	 */
	private void addBottomCircle(int size) {

		// Replaces imageIndex with one dot per image, each with a 40px left margin; a size of 0
		// adds no dots.
		imageIndex = new ImageView[size];
		for (int i = 0; i < size; i++) { // 动态生成图片索引
			ImageView index = new ImageView(this);

			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(40, 0, 0, 0);

			index.setLayoutParams(params);
			imageIndex[i] = index;

			if (i == 0) {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_gray); // 默认第一个选中
			} else {
				imageIndex[i].setBackgroundResource(R.drawable.home_kv_wh);
			}
			layoutIndex.addView(imageIndex[i]);
		}
	}

	/**
	 * 获取商品详情
	 */
	private void getGoodsDetailTask() {
		// The progress dialog is dismissed on both success and fail; JSON put errors are ignored,
		// so a missing school id just leaves that key out.
		showProgressDialog();
		JSONObject data = new JSONObject();
		try {
			data.put("goods_id", goods_id);
			data.put("school_id", PersonSharePreference.getUserSchoolID());
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.GOODS_DETAIL);
		task.initPOST(data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					gDetailListBean = new ObjectMapper().readValue(data,
							GoodsDetailListBean.class);
					if (gDetailListBean == null || gDetailListBean.getData() == null) {
						return;
					}
					// The detail is saved locally through dbutils before any view is updated.
					gDetailBean = gDetailListBean.getData();
					dbutils.saveOrUpdate(gDetailBean);
					// An existing cart entry is reused so its count is kept; otherwise a new bean
					// with count 0 that is not marked as in the cart is built from the detail
					// fields.
					if (goodsMaps.containsKey(goods_id)) {
						goodsBeanNow = goodsMaps.get(goods_id);
					} else {
						goodsBeanNow = new GoodsBean();
						goodsBeanNow.setCategory_id(gDetailBean.getCategory_id());
						goodsBeanNow.setGoods_id(gDetailBean.getGoods_id());
						goodsBeanNow.setGoodsCount(0);
						goodsBeanNow.setInfo_basic_id(gDetailBean.getInfo_basic_id());
						goodsBeanNow.setIntro(gDetailBean.getIntro());
						goodsBeanNow.setIs_shopping_car(false);
						goodsBeanNow.setOffline_price(gDetailBean.getOffline_price());
						goodsBeanNow.setPrice(gDetailBean.getPrice());
						goodsBeanNow.setPrice_unit(gDetailBean.getPrice_unit());
						goodsBeanNow.setSales_vol(gDetailBean.getSales_vol());
						goodsBeanNow.setTitle(gDetailBean.getTitle());
						goodsBeanNow.setTitle_image_path(gDetailBean.getTitle_image_path());
					}
          // The adapter and page listener are only set when there are images; the dots below are
          // still built from the same size, which adds none for zero.
          if(gDetailBean.getImages().size()>0){
          	// KV滚动
      			kvAdapter = new DetailKVAdapter(GoodsDetailActivity.this,
      					gDetailBean.getImages());

      			vp_main_kv.setAdapter(kvAdapter);
      			vp_main_kv.setOnPageChangeListener(new viewPageChangeListener(
      					gDetailBean.getImages().size()));
          }

					addBottomCircle(gDetailBean.getImages().size());
					// A screen left before the detail arrived has cancelled its timer already.
					if (!isDestroyed()) {
						// Timer.schedule throws IllegalStateException on a cancelled timer; the
						// task first runs after 5 s and then every 5 s, storing the next pager
						// index in vp_index and posting what=2 to the handler, which moves the
						// pager on the main thread.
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
					}

					// Stock status "0" shows the sold-out mark, greys both buttons and leaves them
					// disabled; "1", any other value or an empty status hides the mark and enables
					// both.
					if (!TextUtils.isEmpty(gDetailBean.getStock_status())) {
						if (gDetailBean.getStock_status().equals("0")) {
							iv_goods_stock.setVisibility(View.VISIBLE);
							tv_add_scar.setBackgroundColor(Color.rgb(116, 116,
									116));
							tv_buy.setBackgroundColor(Color.rgb(127, 127, 127));
							tv_add_scar.setEnabled(false);
							tv_buy.setEnabled(false);
						} else if (gDetailBean.getStock_status().equals("1")) {
							iv_goods_stock.setVisibility(View.GONE);
							tv_add_scar.setEnabled(true);
							tv_buy.setEnabled(true);
						} else {

							iv_goods_stock.setVisibility(View.GONE);
							tv_add_scar.setEnabled(true);
							tv_buy.setEnabled(true);
						}
					} else {
						iv_goods_stock.setVisibility(View.GONE);
						tv_add_scar.setEnabled(true);
						tv_buy.setEnabled(true);
					}

					countTv.setText("销量：" + gDetailBean.getSales_vol());
					// Price is shown bare, while the offline price gets a currency sign and a
					// strike-through paint flag.
					tv_goods_price.setText(gDetailBean.getPrice() + "");
					tv_goods_offlineprice.setText("￥"
							+ gDetailBean.getOffline_price());
					tv_goods_offlineprice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);
					tv_goods_title.setText(gDetailBean.getTitle());
					setGoodsSysTags(gDetailBean.getTags());
					wv_ids.loadData(connectFormat(gDetailBean),
							"text/html;charset=UTF-8", null);
				} catch (Exception e) {
					e.printStackTrace();
					CommonDialogActivity.showOnly(GoodsDetailActivity.this,
							"数据解析错误，请重新载入");
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(GoodsDetailActivity.this, error.getMessage());
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Relative upload path found in the detail content HTML; the right tab puts the base image
	 * path in front of each occurrence.
	 */
	private String mes_content = "/data/upload/editor";

	/**
	 * Only message 2 is handled: it animates the pager to the vp_index stored by the timer task.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:

				vp_main_kv.setCurrentItem(vp_index, true);

				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the carousel timer and drops any queued page-switch messages, so no pager update
		// runs after the screen is destroyed.
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private ArrayList<MyCollectBean> list = new ArrayList<MyCollectBean>();
	/**
	 * True when this goods id is in the user's favorites; it picks the append or remove URL and
	 * flips after each successful toggle.
	 */
	private boolean isappend = false;

	private void getListTask() {
		JSONObject data = new JSONObject();
		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("school_id", PersonSharePreference.getUserSchoolID());
			// The login token is AES-encrypted with the given key before it is sent; any failure
			// here is ignored and the request goes out without the missing fields.
			data.put("login_token", AES256Cipher.encrypt(
					PersonSharePreference.getUserToken(),
					"AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.FAVORITES_LIST);
		task.initPOST(data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					JSONObject obj = new JSONObject(data);
					list = new ObjectMapper().readValue(obj.getString("data"),

					new TypeReference<ArrayList<MyCollectBean>>() {
					});
					for (int i = 0; i < list.size(); i++) {
						// Ids are compared as text, because the favorite's goods_id is
						// concatenated with "" before it is checked against the string goods_id;
						// the first match stops the loop.
						if (goods_id
								.equals(list.get(i).getGoods_id() + "")) {
							isappend = true;
							break;
						}
					}
					if (isappend) {
						collectionImg.setCompoundDrawablesWithIntrinsicBounds(
								null,
								getResources().getDrawable(
										R.drawable.goods_favorite_focus), null,
								null);
					} else {
						collectionImg.setCompoundDrawablesWithIntrinsicBounds(
								null,
								getResources().getDrawable(
										R.drawable.goods_favorite_dbg), null,
								null);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// A failed favorites lookup is silent, so the icon keeps its layout default and
			// isappend stays false.
			@Override
			public void fail(VolleyTaskError error) {
			}
		});

	}

	private void appendOrRemove() {
		JSONObject data = new JSONObject();
		try {
			String uid = PersonSharePreference.getUserID();
			data.put("uid", uid);
			data.put("goods_id", goods_id);
			data.put("login_token", AES256Cipher.encrypt(
					PersonSharePreference.getUserToken(),
					"AES_KEY_PLACEHOLDER"));
		} catch (Exception e) {
		}
		String url = "";
		// URL is chosen from the current state: not favorited appends, favorited removes.
		if (!isappend) {
			url = Constants.FAVORITES_APPEND;
		} else {
			url = Constants.FAVORITES_REMOVE;
		}
		VolleyTask task = new VolleyTask(url);
		task.initPOSTips(GoodsDetailActivity.this, data, true,
				new DataTaskListener() {

					@Override
					public void success(String data) {
						try {
							JSONObject obj = new JSONObject(data);
							// Flag "1" means success: the icon and isappend switch to the new
							// state; any other flag shows the matching failure text and leaves the
							// state unchanged.
							if (obj.getString("flag").equals("1")) {
								if (!isappend) {
									Tips.showTips("收藏成功",
											GoodsDetailActivity.this);
									collectionImg
											.setCompoundDrawablesWithIntrinsicBounds(
													null,
													getResources()
															.getDrawable(
																	R.drawable.goods_favorite_focus),
													null, null);
									isappend = true;
								} else {
									Tips.showTips("取消收藏成功",
											GoodsDetailActivity.this);
									collectionImg
											.setCompoundDrawablesWithIntrinsicBounds(
													null,
													getResources()
															.getDrawable(
																	R.drawable.goods_favorite_dbg),
													null, null);
									isappend = false;
								}
							} else {
								if (!isappend) {
									Tips.showTips(
											getString(R.string.goodsdetailactivity_fail_collection),
											GoodsDetailActivity.this);
								} else {
									Tips.showTips(
											getString(R.string.goodsdetailactivity_fail_delcollection),
											GoodsDetailActivity.this);
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void fail(VolleyTaskError error) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_collection_tag:
			// Logged-out users are sent to login first, and the toggle runs from the login success
			// callback.
			if (PersonSharePreference.isLogin()) {
				appendOrRemove();
			} else {
				LoginActivity.show(GoodsDetailActivity.this,
						new LoginActivity.LoginCallback() {

							@Override
							public void success() {
								appendOrRemove();
							}
						});

			}

			break;

		// Reloads the spec HTML; before the detail arrives gDetailBean is null and the page is
		// cleared.
		case R.id.left_layout:
			setTabState(true);
			wv_ids.loadData(connectFormat(gDetailBean),
					"text/html;charset=UTF-8", null);
			break;
		case R.id.right_layout:
			// The detail content is loaded with image paths made absolute, e.g.
			// "/data/upload/editor/a.jpg" becomes the base path followed by that string; a null
			// bean or null content throws, which is printed and leaves the page unchanged.
			setTabState(false);
			try {
				String content = gDetailBean.getContent();
				String base_iamge_url = PersonSharePreference.getBaseImagePath();
				content = content.replace(mes_content, base_iamge_url + mes_content);
				wv_ids.loadData(content, "text/html;charset=UTF-8", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_add_scar:
			// 添加商品到购物车
			ClutterFunction.addGoodsHasLimit(GoodsDetailActivity.this, goodsBeanNow,dbutils,false);
			setRefreshCarCount();
			Tips.showTips("成功加入购物车");
			break;
		case R.id.tv_buy:
			// 立即购买
			ProjectDataManage pdm = ProjectDataManage.getInstance();
			// If the product is already in the cart map, buying just opens the cart tab in
			// MainActivity.
			if (pdm.getListGoods().containsKey(goods_id)) {
				Intent intent = new Intent();
				intent.setClass(GoodsDetailActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("flag", 1);
				startActivity(intent);
				finish();
			}else{
				// Otherwise the product is added through the helper with true as its last
				// argument; the screen only moves to the cart when the helper returns true.
				if(ClutterFunction.addGoodsHasLimit(GoodsDetailActivity.this, goodsBeanNow,dbutils,true)){
					GoodsBean gds_new = new GoodsBean();
					// When the product is still absent or has a count below 1, its category count
					// is raised by one, e.g. 2 becomes 3, or starts at 1 if the category has no
					// entry yet.
					if(!pdm.getListGoods().containsKey(goods_id)||pdm.getListGoods().get(goods_id).getGoodsCount()<1){
						int gcount = 0;
						if (pdm.getCategorys() != null&& pdm.getCategorys().get(goodsBeanNow.getCategory_id()) != null) {
							gcount = pdm.getCategorys().get(
									goodsBeanNow.getCategory_id());
							gcount += 1;
						} else {
							gcount = 1;
						}
						pdm.getCategorys().put(goodsBeanNow.getCategory_id(), gcount);
						goodsBeanNow.setGoodsCount(1);
						pdm.getListGoods().put(goods_id, goodsBeanNow);
						// gds_new is the same object as goodsBeanNow, so marking it as in the cart
						// also changes the entry just put into the shared map before it is saved.
						gds_new = goodsBeanNow;
						gds_new.setIs_shopping_car(true);
						try {
							dbutils.saveOrUpdate(gds_new);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					Intent intent = new Intent();
					intent.setClass(GoodsDetailActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("flag", 1);
					startActivity(intent);
					finish();
				}
			}

			// Runs even after finish(), so the badge is also updated when the helper refuses the
			// add.
			setRefreshCarCount();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputed on resume so the badge shows cart changes made while this screen was in the
		// background.
		setRefreshCarCount();
	}

	/**
	 * 设置购物车数量
	 */
	public void setRefreshCarCount() {
		Map<String, GoodsBean> map = ProjectDataManage.getInstance().getListGoods();
		// A null or empty map returns early, so the badge keeps whatever text it already had.
		if (map == null || map.size() == 0) {
			return;
		}
		// Sums the counts of all cart entries, e.g. two goods with counts 2 and 3 give "5".
		int car_count = 0;
		Iterator<String> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			GoodsBean gbs = map.get(key);
			car_count += gbs.getGoodsCount();
		}
		topV.setRightCount(car_count+"");
	}

	/**
	 * Shows the tag icons for codes 2 to 5; a null list leaves all four icons as they are.
	 */
	private void setGoodsSysTags(List<String> tags) {
		if (tags != null) {
			ImageView iv1 = (ImageView) findViewById(R.id.goods_listitem_te);
			ImageView iv2 = (ImageView) findViewById(R.id.goods_listitem_xian);
			ImageView iv3 = (ImageView) findViewById(R.id.goods_listitem_jian);
			ImageView iv4 = (ImageView) findViewById(R.id.goods_listitem_zeng);
			iv1.setVisibility(View.GONE);
			iv2.setVisibility(View.GONE);
			iv3.setVisibility(View.GONE);
			iv4.setVisibility(View.GONE);
			for (int i = 0; i < tags.size(); i++) {
				// A tag that does not parse stays 0 and goes to the default branch.
				int tag = 0;
				try {
					tag = Integer.parseInt(tags.get(i));
				} catch (Exception e) {
				}

				switch (tag) {
				case 2:
					iv1.setVisibility(View.VISIBLE);
					break;
				case 3:
					iv2.setVisibility(View.VISIBLE);
					break;
				case 4:
					iv3.setVisibility(View.VISIBLE);
					break;
				case 5:
					iv4.setVisibility(View.VISIBLE);
					break;
				// Any unknown code hides all four icons, including ones shown by earlier tags, so
				// ["2","9"] ends with none shown while ["9","2"] shows the first icon.
				default:
					iv1.setVisibility(View.GONE);
					iv2.setVisibility(View.GONE);
					iv3.setVisibility(View.GONE);
					iv4.setVisibility(View.GONE);
					break;
				}
			}
		}

	}
}
