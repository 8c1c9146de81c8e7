/*
 * Runs the order-confirmation screen. initView wires the views and calls doNext. initGoodsBean
 * builds cart_jobj from the in-memory goods that are flagged as in the shopping car, and
 * initPreview posts that cart to the preview endpoint. The parsed OrderCouponBean fills the
 * address, discount, coupon, gift and exchange-gift lists, and supplies the token and server
 * price. Coupon and exchange-gift taps reach two Handlers that treat msg.what as a row position,
 * adjust coupon_price or needgift_price, and call computeActualPrice to refresh the total. The
 * submit button checks the buy-time flag and the address, then posts the order; on success it
 * clears the cart and either returns to MainActivity or opens online payment.
 */
package cn.com.jalmevan.activity.commodity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.adapter.CreateOrderHlvItemAdapter;
import cn.com.jalmevan.activity.adapter.OrderCouponAdapter;
import cn.com.jalmevan.activity.adapter.OrderDiscountAdapter;
import cn.com.jalmevan.activity.adapter.OrderGiftAdapter;
import cn.com.jalmevan.activity.adapter.OrderGoodsDetailAdapter;
import cn.com.jalmevan.activity.adapter.OrderNeedGiftAdapter;
import cn.com.jalmevan.activity.beans.AddressBean;
import cn.com.jalmevan.activity.beans.AddressIntentBean;
import cn.com.jalmevan.activity.beans.GiftBean;
import cn.com.jalmevan.activity.beans.GoodsListBean;
import cn.com.jalmevan.activity.beans.OrderCouponBean;
import cn.com.jalmevan.activity.order.ChoiceAddressActivity;
import cn.com.jalmevan.activity.order.OrderDetailActivity;
import cn.com.jalmevan.activity.order.PayOnlineActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.SellCommonData;
import cn.com.jalmevan.common.app.ProjectDataManage;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.ClutterFunction;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.views.HorizontalListView;
import cn.com.jalmevan.views.TopView;
import cn.com.jalmevan.views.wheel.ScreenInfo;
import cn.com.jalmevan.views.wheel.WheelMain;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 下订单
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public class PlaceOrderActivity extends BasicActivity implements View.OnClickListener,HomeRightLIstItemViewClick {
	private TopView topV;

	private LinearLayout addressLayout;// 收货信息
	private TextView userinfoTv;// 收货人信息
	private TextView addressTv;// 收货人地址
	private TextView noAddressTv;// 无收货人信息的提示信息

	private LinearLayout couponLayout;// 优惠券与赠品布局
	private LinearLayout getGiftLayout;// 获得赠品布局
	private ListView getGiftLv;// 赠品列表
	private ListView goodsDetailLv;//优惠信息列表
	private OrderGiftAdapter giftAdapter;// 赠品适配器

	private OrderGoodsDetailAdapter detailAdapter; //优惠信息适配器

	private ListView needGiftLv;// 换购赠品列表
	private OrderNeedGiftAdapter needGiftAdapter;// 换购赠品适配器
	// Replaced wholesale by the preview response; needGiftHandler indexes it by the tapped row
	// position, so it must line up with the rows needGiftAdapter shows.
	private ArrayList<GiftBean> needGiftData = new ArrayList<GiftBean>();// 需要的礼品数据

	private ListView discountLv;// 优惠信息列表
	private ListView couponLv;// 可用优惠券列表

	private TextView goodsNumTv;// 商品数量
	private TextView goodsNumHintTv;// 商品数量提示
	private ImageView orderCouponArrowIv;
	private ImageView payonlineIv;// 在线支付图片
	private ImageView cashondeliveryIv;// 货到付款图片

	// Comes from getText_info of the preview. computeActualPrice rewrites the val of the rows
	// keyed "settleAmount", "needlist" and "conpun", and leaves the other rows as the server sent
	// them.
	private ArrayList<OrderCouponBean.CouponData> coupon_data = new ArrayList<OrderCouponBean.CouponData>();// 优惠信息
	// Replaced by getMyCoupon in setPreviewData; after any couponHandler message, at most one
	// entry has is_use set to 1.
	private ArrayList<OrderCouponBean.Coupon> listCoupon = new ArrayList<OrderCouponBean.Coupon>();// 可用优惠券列表
	private OrderCouponAdapter orderCouponAdapter;// 优惠券adapter
	private OrderDiscountAdapter orderDiscountAdapter;
	private OrderCouponBean orderCouponBean;
	// Settle amount parsed from the preview; computeActualPrice always starts from it, so coupon
	// and gift changes never compound on each other.
	private double server_price = 0;
	// Equals server_price minus coupon_price plus needgift_price, clamped at 0 and rounded to 2
	// places; sendOrder sends it as settleAmount and also uses it to choose the payment route.
	private double actual_price = 0;
	private double coupon_price = 0;
	private double needgift_price = 0;
	// Besides the UI, sendOrder reads this value to pick the post-order route, and setUmengData
	// reads it for the analytics label.
	private int payWay = 2;// 支付方式 1 货到付款 2在线支付
	// Request code for ChoiceAddressActivity; onActivityResult only handles results that carry it.
	public final static int REQUSET = 20;// 填写地址回调值
	// Decides whether setImageAnimation rotates the coupon arrow open (0 to 90 degrees) or closed.
	private boolean isShowcouponLv = true;
	// Set from the preview. Only 1 lets the submit button send; any other value shows
	// buy_time_tips instead.
	private int is_buy_time = 1;
	private String buy_time_tips;
	// 0 means no usable address, and checkInput then blocks the order.
	private int addressId = 0;
	private String s_order_id;
	private String remark = "";
	// Holds "total", "amount" and one object per goods_id; it must be filled by setArgCart before
	// initPreview puts it into the request.
	private JSONObject cart_jobj = new JSONObject();
	ArrayList<Integer> positions = new ArrayList<Integer>();
	ArrayList<Integer> indexs = new ArrayList<Integer>();
	// Stays null until a coupon is picked and becomes "" after one is deselected; otherwise it
	// holds the user_coupon_id of the chosen coupon.
	private String coupon_id;// 选择的优惠券id
	// Promotion gift IDs toggled by needGiftHandler; sendOrder sends them as the "barter" array.
	ArrayList<Integer> needGiftIds = new ArrayList<Integer>();// 需要赠送的礼品ID
	private EditText et_mark_mes;
	private TextView tv_switch_time, tv_price;
	private HorizontalListView hlv_goods_car;
	private CreateOrderHlvItemAdapter cOrderAdapter;// 加载视图
	private Button btn_send_order;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat sdft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private WheelMain wheelMain;
	// sendertime "1" means fastest delivery with day and hour "0"; "2" means a scheduled slot,
	// with day 1 to 3 and hour as the slot's starting hour.
	private String sendertime = "1", day = "0", hour = "0";
	// Starts the screen with no extras; every input comes from ProjectDataManage and the stored
	// user preferences.
	public static void Show(Activity aty) {
		Intent intent = new Intent(aty, PlaceOrderActivity.class);
		aty.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_place_order);
	}

	@Override
	protected void initView() {
		// 顶部视图
		topV = (TopView)findViewById(R.id.topview);
		topV.setAppTitle("填写订单");
		couponLayout = (LinearLayout) findViewById(R.id.llyt_order_coupon);
		getGiftLayout = (LinearLayout) findViewById(R.id.llyt_order_getgift);
		orderCouponArrowIv = (ImageView) findViewById(R.id.iv_order_coupon_arrow);
		goodsNumTv = (TextView) findViewById(R.id.tv_order_goodsnum);
		goodsNumHintTv = (TextView) findViewById(R.id.placeorder_goodsnumhint);
		userinfoTv = (TextView) findViewById(R.id.placeorder_userinfo_tv);
		addressTv = (TextView) findViewById(R.id.placeorder_address_tv);
		noAddressTv = (TextView) findViewById(R.id.placeorder_noaddress_tv);
		addressLayout = (LinearLayout) findViewById(R.id.placeorder_address_layout);
		payonlineLayout = (RelativeLayout) findViewById(R.id.placeorder_payonline_layout);
		cashondeliveryLayout = (RelativeLayout) findViewById(R.id.placeorder_cashondelivery_layout);
		distributionLayout = (LinearLayout) findViewById(R.id.placeorder_distribution_layout);
		payonlineIv = (ImageView) findViewById(R.id.placeorder_payonline_iv);
		cashondeliveryIv = (ImageView) findViewById(R.id.placeorder_cashondelivery_iv);
		
		getGiftLv = (ListView) findViewById(R.id.lv_order_getgift);
		giftAdapter = new OrderGiftAdapter(this);
		getGiftLv.setAdapter(giftAdapter);
		getGiftLv.setSelection(0);
		
		goodsDetailLv = (ListView)findViewById(R.id.lv_order_goodsdetail);
		detailAdapter=new OrderGoodsDetailAdapter(this);
		goodsDetailLv.setAdapter(detailAdapter);
		goodsDetailLv.setSelection(0);
		initCoupon();
		//时间选择器
		tv_switch_time=(TextView) findViewById(R.id.tv_switch_time);
		// 备注
		et_mark_mes=(EditText) findViewById(R.id.et_mark_mes);
		///价格
		tv_price=(TextView) findViewById(R.id.tv_prices);
		hlv_goods_car=(HorizontalListView) findViewById(R.id.hlv_goods_car);
		cOrderAdapter=new CreateOrderHlvItemAdapter(this);
		hlv_goods_car.setAdapter(cOrderAdapter);
		btn_send_order=(Button) findViewById(R.id.btn_send_order);
		btn_send_order.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		payonlineLayout.setOnClickListener(this);
		cashondeliveryLayout.setOnClickListener(this);
		distributionLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		noAddressTv.setOnClickListener(this);
		
		// isShowcouponLv defaults to true, so the arrow first rotates open; setPreviewData replays
		// the animation once it knows whether any coupons exist.
		setImageAnimation(orderCouponArrowIv, isShowcouponLv);
		// Must run after the adapters above exist, because initGoodsBean calls
		// cOrderAdapter.setList and the preview callback fills the other adapters.
		doNext();
	}
	// The exchange-gift and coupon adapters each receive the Handler that processes their row
	// taps, so selection logic stays in this activity.
	private void initCoupon(){
		needGiftLv = (ListView) findViewById(R.id.lv_order_needgift);
		needGiftAdapter = new OrderNeedGiftAdapter(this, needGiftHandler);
		needGiftLv.setAdapter(needGiftAdapter);
		needGiftLv.setSelection(0);
		discountLv = (ListView) findViewById(R.id.lv_order_discountInfo);
		orderDiscountAdapter = new OrderDiscountAdapter(this);
		discountLv.setAdapter(orderDiscountAdapter);
		couponLv = (ListView) findViewById(R.id.lv_order_coupon);
		orderCouponAdapter = new OrderCouponAdapter(this, couponHandler);
		couponLv.setAdapter(orderCouponAdapter);
		couponLv.setSelection(0);
		// 跳转到优惠券介绍
		couponLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3){
				// Opens the coupon's explanation page keyed by coupon_id, while ordering uses
				// user_coupon_id instead.
				String cid = listCoupon.get(arg2).getCoupon_id();
				WebViewActivity.show(PlaceOrderActivity.this, Constants.HOSTBUY + "/coupon/explain/coupon_id=" + cid,
						"优惠券介绍", false);
			}
		});
		
	}
	/*
	 * 计算实际订单金额
	 */
	private void computeActualPrice() {
		 // Example: server 30.00, coupon 5.00 and exchange gift 2.50 give 27.50; a 40.00 coupon
		 // gives -7.50, which is clamped to 0.
		 double temp_price = server_price - coupon_price + needgift_price;
		 if(temp_price<0){
			 temp_price=0;
		 }
		 actual_price=temp_price;
		// Rounding coupon_price and needgift_price too keeps the values that the handlers add and
		// subtract at two decimals.
		actual_price = formatDouble(actual_price);
		coupon_price = formatDouble(coupon_price);
		needgift_price = formatDouble(needgift_price);
		// Only these three keyed rows change; after the edit, notifyDataSetChanged redraws the
		// list.
		for (int i = 0; i < coupon_data.size(); i++) {
			if (coupon_data.get(i).getKey().equals("settleAmount")) {
					coupon_data.get(i).setVal( "" + actual_price);
			}
			if (coupon_data.get(i).getKey().equals("needlist")) {
				coupon_data.get(i).setVal("" + needgift_price);
			}
			if (coupon_data.get(i).getKey().equals("conpun")) {
				coupon_data.get(i).setVal("" + coupon_price);
			}
		}
		detailAdapter.notifyDataSetChanged();
		tv_price.setText("¥" + (actual_price <= 0 ? 0 : actual_price));

	}
    // If the text can't be parsed it shows a toast, finishes the activity and still returns 0, so
    // the caller goes on with a zero amount.
    private double parseToDouble(String price) {
		double pri = 0;
		try{
			pri = Double.parseDouble(price);
		}catch(Exception e){
			Toast.makeText(this, "商品价格错误，请重新下单", Toast.LENGTH_SHORT).show();
			finish();
		}
		return pri;
	}
	
	private double formatDouble(double price) {
		// new BigDecimal(double) takes the exact binary value, so 2.675, stored just below that
		// figure, rounds half-up to 2.67 rather than 2.68.
		BigDecimal b = new BigDecimal(price);
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	/**
	 * 设置图片旋转动画
	 * 
	 * @param iv
	 *            要进行动画的控件
	 * @param isShow
	 *            true为可显示状态，false为不可显示状态
	 */
	private void setImageAnimation(ImageView iv, Boolean isShow) {
		// 旋转动画
		RotateAnimation animation;
		if (isShow) {
			animation = new RotateAnimation(0f, 90f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		} else {
			animation = new RotateAnimation(90f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		}
		animation.setDuration(200);
		animation.setFillAfter(true);
		iv.startAnimation(animation);
	}

	// Assigned in initView and registered with this activity as their click listener.
	private RelativeLayout payonlineLayout,cashondeliveryLayout;
	private LinearLayout distributionLayout;

	// The order is required: initGoodsBean fills cart_jobj, which initPreview then sends.
	protected void doNext() {
		initGoodsBean();
		initPreview();
	}
	// Rebuilt as a new list on each initGoodsBean call and handed to cOrderAdapter.
	List<GoodsListBean.GoodsBean> goodsList;
	// Running totals added to by initGoodsBean for each qualifying item and written into cart_jobj
	// by setArgCart.
	private double i_all_price = 0;
	private int goods_count = 0;
	// Only goods with the shopping-car flag set and a count above 0 are kept. Example: price "3.5"
	// with count 2 adds 7.0 to i_all_price and 2 to goods_count.
	private void initGoodsBean() {
		Map<String, GoodsListBean.GoodsBean> maps = ProjectDataManage.getInstance().getListGoods();
		 goodsList = new ArrayList<GoodsListBean.GoodsBean>();
		for (String key : maps.keySet()) {
			GoodsListBean.GoodsBean gsbean = maps.get(key);
			if (gsbean.isIs_shopping_car()) {
				if (gsbean.getGoodsCount() > 0) {
					goodsList.add(gsbean);
					try {
						// The item is already in goodsList, so a price that fails to parse keeps
						// it listed but leaves it out of the totals.
						double dj = Double.parseDouble(gsbean.getPrice());
						i_all_price += dj * gsbean.getGoodsCount();
						goods_count += gsbean.getGoodsCount();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
		setArgCart(goodsList);
		cOrderAdapter.setList(goodsList);
	}

	// Produces, for example,
	// {"total":3,"amount":10.5,"<goods_id>":{"category_id":…,"num":2,"price":"3.5"}}; the price
	// stays as the stored string, and a repeated goods_id overwrites its earlier entry.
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
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.placeorder_address_layout:// 收货地址
		case R.id.placeorder_noaddress_tv:// 收货地址
			// Passes the current addressId so the chooser knows the selected address; the reply
			// arrives in onActivityResult.
			Intent intent = new Intent(PlaceOrderActivity.this, ChoiceAddressActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("address_id", addressId);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUSET);
		break;
		case R.id.placeorder_payonline_layout:// 在线支付
			payWay = 2;
			setPayStaticStyle(payWay);
			break;
		case R.id.placeorder_cashondelivery_layout:// 货到付款
			payWay = 1;
			setPayStaticStyle(payWay);
			break;
		// 配送时间
		case R.id.placeorder_distribution_layout:
			showItemDialog();
			 break;
		case R.id.btn_send_order:
			// When the server says it is outside buying time, the tips dialog is shown and the
			// button stays enabled; the dialog's callback ignores the choice.
			if(is_buy_time!=1){
				CommonDialogActivity.show(PlaceOrderActivity.this, "提示", buy_time_tips, "确定", "取消", new CommonDialogActivity.ClickCallBack() {
					@Override
					public void callback(int arg) {

					}
				});
				return;
			}
			// Disabled before validation and re-enabled on failure; sendOrder re-enables it when
			// the response arrives, which blocks a second tap while a request is in flight.
			btn_send_order.setEnabled(false);
			if (checkInput()){
				sendOrder();
			}else{
				btn_send_order.setEnabled(true);
			}
			break;
		}
	}

	/**
	 * 更改按钮状态
	 * 
	 * @param pway支付方式1为货到付款，2在线支付
	 */
	private void setPayStaticStyle(int pway) {
		// 1 highlights the cash-on-delivery icon; any other value highlights online payment.
		if (pway == 1) {
			payonlineIv.setImageResource(R.drawable.choose_nomal);
			cashondeliveryIv.setImageResource(R.drawable.choose_focus);
		} else {
			payonlineIv.setImageResource(R.drawable.choose_focus);
			cashondeliveryIv.setImageResource(R.drawable.choose_nomal);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/*
		 * 从选择地址里面返回
		 */
		if (requestCode == REQUSET && resultCode == RESULT_OK) {
			try {
				Bundle bundleRet = data.getExtras();
				AddressIntentBean address = (AddressIntentBean) bundleRet.getSerializable("address");
				// An address ID of 0, or any exception while reading the extras (such as a null
				// intent), resets the screen to the no-address state, so checkInput will block the
				// order.
				if (address.getAddress_id() != 0) {
					noAddressTv.setVisibility(View.GONE);
					addressLayout.setVisibility(View.VISIBLE);
					// Sex "0" shows 女 and any other value shows 男; unlike setPreviewData, the
					// address line here starts with the building name.
					String s = address.getSex().equals("0") ? "女" : "男";
					String userInfo = "收货人: " + address.getName() + " | " + s + " | " + address.getMobile();
					userinfoTv.setText(userInfo);
					addressTv.setText(address.getBuild_name() + " " + address.getAddress());
					addressId = address.getAddress_id();
				} else {
					noAddressTv.setVisibility(View.VISIBLE);
					addressLayout.setVisibility(View.GONE);
					addressId = 0;
				}
			} catch (Exception e) {
				noAddressTv.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.GONE);
				addressId = 0;
			}
		}
	}

	// Token from the preview response, sent back as "token" when the order is created.
	private String token;

	/*
	 * 获得预览信息
	 */
	private void initPreview() {
		// Sends school_id, uid, the cart and the login token; Jackson maps a successful reply into
		// OrderCouponBean. A parse error or a network failure shows a dialog that finishes the
		// activity when closed.
		showProgressDialog();
		VolleyTask tv = new VolleyTask(Constants.ORDER_PREVIEW);
		try {
			JSONObject jso_data = new JSONObject();
			String sc_id = PersonSharePreference.getUserSchoolID();
			String uid = PersonSharePreference.getUserID();
			jso_data.put("school_id", sc_id);
			jso_data.put("uid", uid);
			jso_data.put("cart", cart_jobj);
			// The stored login token is encrypted with AES256Cipher before it is sent; sendOrder
			// does the same.
			jso_data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES256_KEY"));
			tv.initPOST(jso_data, new DataTaskListener() {
				@Override
				public void success(String data) {
					dismissProgressDialog();
					ObjectMapper mapper = new ObjectMapper();
					try {
						orderCouponBean = mapper.readValue(data, OrderCouponBean.class);
						setPreviewData(orderCouponBean);
					} catch (Exception e) {
						e.printStackTrace();
						CommonDialogActivity.show(PlaceOrderActivity.this, "数据错误，请重新下单", true, new CommonDialogActivity.ClickCallBack() {
							@Override
							public void callback(int index) {
								finish();
							}
						});
					}
				}

				@Override
				public void fail(VolleyTaskError error) {
					dismissProgressDialog();
					CommonDialogActivity.show(PlaceOrderActivity.this, error.getMessage(), true, new CommonDialogActivity.ClickCallBack() {
						@Override
						public void callback(int index) {
							finish();
						}
					});
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setPreviewData(OrderCouponBean orderCouponBean) {
		token = orderCouponBean.getToken();// 接收到校验token
		is_buy_time = orderCouponBean.getIs_buy_time();
		buy_time_tips = orderCouponBean.getBuy_time_tips();
		goodsNumTv.setText("共" + orderCouponBean.getGoodsTotal() + "件");
		goodsNumHintTv.setText("(商品总数" + orderCouponBean.getGoodsTotal() + ")");
		try{
			// If settleAmount can't be parsed, a toast is shown and the activity finishes, and
			// server_price keeps its earlier value (0 at first).
			server_price = Double.parseDouble(orderCouponBean.getSettleAmount());//服务端返回订单价格
		}catch(Exception e){
			Toast.makeText(this, "系统错误，请重新下单", Toast.LENGTH_SHORT).show();
			finish();
		}
		actual_price = server_price;//实际订单金额
		// A negative amount is shown as ¥0.
		tv_price.setText("¥" + (server_price <= 0 ? 0 : server_price));
		AddressBean address = orderCouponBean.getUserAddress();
		// A null address or an ID of 0 means the user has no default address, so the add-address
		// prompt is shown.
		if (address != null && address.getAddress_id() != 0) {
			noAddressTv.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
			String s = address.getSex().equals("0") ? "女" : "男";
			String userInfo = "收货人: " + address.getName() + " | " + s + " | " + address.getMobile();
			userinfoTv.setText(userInfo);
			addressTv.setText(address.getAddress());
			addressId = address.getAddress_id();
		} else {
			noAddressTv.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
		}
		ArrayList<OrderCouponBean.DiscountInfo> discounts = orderCouponBean.getDiscountInfo();
		if (discounts != null && discounts.size() > 0) {
			discountLv.setVisibility(View.VISIBLE);
			orderDiscountAdapter.setData(discounts);
			// The list heights are set from their children so that each list shows in full inside
			// the page.
			Tools.setListViewHeightBasedOnChildren(discountLv);
		} else {
			discountLv.setVisibility(View.GONE);
		}
		// The coupon list is replaced, and the arrow animation matches whether any coupons came
		// back.
		listCoupon = orderCouponBean.getMyCoupon();
		if (listCoupon != null && listCoupon.size() > 0) {
			couponLv.setVisibility(View.VISIBLE);
			orderCouponAdapter.setData(listCoupon);
			Tools.setListViewHeightBasedOnChildren(couponLv);
			isShowcouponLv = true;
			setImageAnimation(orderCouponArrowIv, isShowcouponLv);
		} else {
			couponLv.setVisibility(View.GONE);
			isShowcouponLv = false;
			setImageAnimation(orderCouponArrowIv, isShowcouponLv);
		}
		ArrayList<GiftBean> gift = orderCouponBean.getGiftList();
		if (gift != null && gift.size() > 0) {
			getGiftLayout.setVisibility(View.VISIBLE);
			giftAdapter.setData(gift);
			Tools.setListViewHeightBasedOnChildren(getGiftLv);
		} else {
			getGiftLayout.setVisibility(View.GONE);
		}
		needGiftData = orderCouponBean.getNeedGiftData();
		if (needGiftData != null && needGiftData.size() > 0) {
			needGiftLv.setVisibility(View.VISIBLE);
			needGiftAdapter.setData(needGiftData);
			Tools.setListViewHeightBasedOnChildren(needGiftLv);
		} else {
			needGiftLv.setVisibility(View.GONE);
		}
		//如果有优惠，则把优惠信息放进去
		coupon_data=orderCouponBean.getText_info();
		if (coupon_data != null && coupon_data.size() > 0) {
			goodsDetailLv.setVisibility(View.VISIBLE);
			detailAdapter.setData(coupon_data);
			Tools.setListViewHeightBasedOnChildren(goodsDetailLv);
		} else {
			goodsDetailLv.setVisibility(View.GONE);
		}
		
		// The display clamps a negative server price: the settleAmount row is shown as "0".
		if(server_price<0){
			for (int i = 0; i < coupon_data.size(); i++) {
				if (coupon_data.get(i).getKey().equals("settleAmount")) {
					coupon_data.get(i).setVal("0");
				}
			}
			detailAdapter.notifyDataSetChanged();
		}
		// Informational dialogs; their callbacks do nothing, so the user stays on the screen.
		if(orderCouponBean.isTips()){
			CommonDialogActivity.show(this, orderCouponBean.getTips_msg(), true, new CommonDialogActivity.ClickCallBack() {
				@Override
				public void callback(int index) {
				}
			});
		}
		if (!TextUtils.isEmpty(orderCouponBean.getStockWantingTxt())) {
			CommonDialogActivity.show(this, orderCouponBean.getStockWantingTxt(), true, new CommonDialogActivity.ClickCallBack() {
				@Override
				public void callback(int index) {
				}
			});
		}
		// The server lists goods whose quantity must be reduced. Each count in ProjectDataManage
		// is lowered by num and saved with dbutils. Example: count 5 and num 2 leave 3.
		if(orderCouponBean.getRemoveGoods()!=null&&orderCouponBean.getRemoveGoods().size()>0){
			ArrayList<OrderCouponBean.RemoveGoods> removeGoods=orderCouponBean.getRemoveGoods();
			for(int i=0;i<removeGoods.size();i++){
				String goodsId=removeGoods.get(i).getGoods_id();
				GoodsListBean.GoodsBean goodsBean=ProjectDataManage.getInstance().getListGoods().get(goodsId);
				int goodsCount=goodsBean.getGoodsCount();
				int currCount=goodsCount-removeGoods.get(i).getNum();
				ProjectDataManage.getInstance().getListGoods().get(goodsId).setGoodsCount(currCount);
				goodsBean.setGoodsCount(currCount);
				try {
					dbutils.saveOrUpdate(goodsBean);
				} catch (DbException e) {
					e.printStackTrace();
				}
				//Category缓存数量更新
				String cId=goodsBean.getCategory_id();
				// A category count is only lowered when it is at least num, so it never goes below
				// zero.
				if(ProjectDataManage.getInstance().getCategorys().containsKey(cId)&&ProjectDataManage.getInstance().getCategorys().get(cId)>=removeGoods.get(i).getNum()){
					ProjectDataManage.getInstance().getCategorys().put(cId, ProjectDataManage.getInstance().getCategorys().get(cId)-removeGoods.get(i).getNum());
				}
			}
			// Rebuilds goodsList and cart_jobj from the reduced counts; no new preview request is
			// sent.
			initGoodsBean();//购物车重新加载
		}
	}

	/**
	 * 检查输入
	 */
	private boolean checkInput() {
		boolean z = true;
		if (addressId == 0) {
			Tips.showTips(getString(R.string.placeorderactivity_no_address), this);
			z = false;
		}else{
		 remark=et_mark_mes.getText().toString();
		}
		return z;
	}

	private void sendOrder() {
		showProgressDialog();
		Tips.showWaitingTips(PlaceOrderActivity.this);
		VolleyTask tv = new VolleyTask(Constants.ORDER_CREATE);
		JSONObject jso_data = new JSONObject();
		try {
			jso_data.put("school_id", PersonSharePreference.getUserSchoolID());
			jso_data.put("uid", PersonSharePreference.getUserID());
			jso_data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES256_KEY"));
			// The address ID is sent as a string.
			jso_data.put("address_id", "" + addressId);
			jso_data.put("sendtime", sendertime);// 送货时间
			jso_data.put("send_date", day);
			jso_data.put("send_hour", hour);
			// org.json removes a key whose value is null, so an order with no coupon ever picked
			// leaves coupon_id out.
			jso_data.put("coupon_id", coupon_id);
			jso_data.put("payment", payWay);
			// The client-side total goes alongside the preview token so the server can check it.
			jso_data.put("settleAmount", actual_price);
			jso_data.put("remark", remark);
			jso_data.put("token", token);// 传递key给后台验证
			JSONArray array = new JSONArray();
			for (int i = 0; i < needGiftIds.size(); i++) {
				array.put(needGiftIds.get(i));
			}
			// The exchange-gift IDs are sent as a JSON array; it may be empty.
			jso_data.putOpt("barter", array);
		} catch (Exception e) {
			btn_send_order.setEnabled(true);
			e.printStackTrace();
		}
		tv.initPOST(jso_data, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				btn_send_order.setEnabled(true);
				try {
					JSONObject obj = new JSONObject(data);
					// flag为key，1为成功，0为失败
					if ("1".equals(obj.get("flag").toString())) {
						//清空购物车所有商品缓存和数据库缓存
						ProjectDataManage.getInstance().clearData(dbutils,true);
						//抢购任务
						ClutterFunction.getLimitBuyTask();
						s_order_id = obj.getString("orderId").toString();
						setUmengData(s_order_id, actual_price);
						// 货到付款
						if (payWay == 1) {
							Tips.showTips("下单成功！", PlaceOrderActivity.this);
							Intent intent = new Intent();
							intent.setClass(PlaceOrderActivity.this, MainActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("flag", 2);
							startActivity(intent);
							PlaceOrderActivity.this.finish();
						} else {
							if (actual_price <= 0) {
								Tips.showTips("下单成功！", PlaceOrderActivity.this);
								Intent intent = new Intent();
								intent.setClass(PlaceOrderActivity.this, MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("flag", 2);
								PlaceOrderActivity.this.startActivity(intent);
								PlaceOrderActivity.this.finish();
							} else {// 在线支付
								PayOnlineActivity.show(PlaceOrderActivity.this, s_order_id, actual_price + "",
										"俺来也－订单编号：", 1, new PayOnlineActivity.PayOnlineCallback() {
											@Override
											public void success() {
												Intent intent = new Intent();
												intent.setClass(PlaceOrderActivity.this, MainActivity.class);
												intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												intent.putExtra("flag", 2);
												PlaceOrderActivity.this.startActivity(intent);
												PlaceOrderActivity.this.finish();
											}

											@Override
											public void fail() {
												OrderDetailActivity.show(PlaceOrderActivity.this, s_order_id, "yes");
											}

										});

							}
						}
					} else {
						Tips.showTips("下单失败！", PlaceOrderActivity.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Tips.showTips("下单失败！", PlaceOrderActivity.this);
				}
				// Runs after every outcome of a successful response, including the failure tips.
				Tips.hiddenWaitingTips(PlaceOrderActivity.this);
			}

			@Override
			public void fail(VolleyTaskError error) {
				dismissProgressDialog();
				btn_send_order.setEnabled(true);
				Tips.hiddenWaitingTips(PlaceOrderActivity.this);
				CommonDialogActivity.show(PlaceOrderActivity.this, error.getMessage(), true, new CommonDialogActivity.ClickCallBack() {
					@Override
					public void callback(int index) {
						finish();
					}
				});
			}
		});
	}

	// The event name depends on whether SellCommonData records an ad click. The price is rounded
	// to an int for the value event; for example 27.5 becomes 28.
	private void setUmengData(String orderId, double price) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("payway", payWay == 1 ? "货到付款" : "在线支付");
		if (SellCommonData.getInstance().isADClick()) {
			map.put("order_id", orderId);
			MobclickAgent.onEvent(this, "createbannerOrder", map);
		} else {
			map.put("order_id", orderId);
			MobclickAgent.onEvent(this, "createOrder", map);
		}
		MobclickAgent.onEventValue(this, "orderPrice", map, (int) Math.round(price));
	}

	// Serializable holder for the num, price and category_id fields that make up each per-goods
	// entry of cart_jobj.
	public class CarBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private int num;
		private String price;
		private String category_id;

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getCategory_id() {
			return category_id;
		}

		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}

	}

	/**
	 * 处理换购赠品选择的逻辑
	 */
	private Handler needGiftHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int position = msg.what;
			if (needGiftData.get(position).getIs_use() == 1) {
				needGiftData.get(position).setIs_use(0);
				// Integer.valueOf makes this remove the ID by value, not the element at that
				// index.
				needGiftIds.remove(Integer.valueOf(needGiftData.get(position).getPromotion_gift_id()));
				needgift_price = needgift_price - parseToDouble(needGiftData.get(position).getPrice());
			} else {
				needGiftData.get(position).setIs_use(1);
				needGiftIds.add(needGiftData.get(position).getPromotion_gift_id());
				needgift_price = needgift_price + parseToDouble(needGiftData.get(position).getPrice());
			}
			needGiftAdapter.notifyDataSetChanged();
			computeActualPrice();
		}
	};
	/**
	 * 处理选券使得一些逻辑
	 */
	private Handler couponHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int position = msg.what;
			if (listCoupon.get(position).getIs_use() == 1) {
				listCoupon.get(position).setIs_use(0);
				coupon_id = "";
				coupon_price = 0;
			} else {
				for (int i = 0; i < listCoupon.size(); i++) {
					if (i == position) {
						listCoupon.get(i).setIs_use(1);
					} else {
						listCoupon.get(i).setIs_use(0);
					}
				}
				coupon_id = "" + listCoupon.get(position).getUser_coupon_id();
				coupon_price = parseToDouble(listCoupon.get(position).getDiscount());
			}
			orderCouponAdapter.notifyDataSetChanged();
			computeActualPrice();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * 弹窗
	 */
	private void showItemDialog() {
		final String[] array = { "极速29分钟到手", "定时送达" };
		AlertDialog.Builder builder2 = new AlertDialog.Builder(this).setTitle("配送时间").setIcon(R.drawable.logoshare)
				.setItems(array, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (which == 0) {
							sendertime = "1";
							tv_switch_time.setText("极速29分钟送到手");
						} else {
							showDateWheel();
						}
					}
				});

		AlertDialog alertDialog2 = builder2.create();
		alertDialog2.show();

	}
	// The wheel returns two indexes as "a-b". a selects today, tomorrow or the day after and is
	// sent as a+1; b selects the slot and hours[b]. Example: "1-3" shows 明 天 14:00-15:00, with day
	// "2" and hour "14".
	private void showDateWheel() {
		final String[] days = { "今 天", "明 天", "后 天" };
		final String[] times = { "11:00-12:00", "12:00-13:00", "13:00-14:00",
				"14:00-15:00", "15:00-16:00", "16:00-17:00", "17:00-18:00",
				"18:00-19:00", "19:00-20:00", "20:00-21:00", "21:00-22:00" };
		final String[] hours = { "11", "12", "13", "14", "15", "16", "17",
				"18", "19", "20", "21" };
		LayoutInflater inflater = LayoutInflater.from(this);
		final View timepickerview = inflater.inflate(
				R.layout.wheel_timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain = new WheelMain(timepickerview, true);
		wheelMain.screenheight = screenInfo.getHeight();
		wheelMain.initDateTimePicke2(days, times);
		new AlertDialog.Builder(this)
				.setTitle("选择时间")
				.setView(timepickerview).setPositiveButton("确定",new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String[] strs = wheelMain.getDateText().split("-");
			int a = Integer.parseInt(strs[0]);
			int b = Integer.parseInt(strs[1]);
			tv_switch_time.setText(days[a] + "  " + times[b]);
			day = a + 1 + "";
			hour = hours[b];
			sendertime = "2";
			// A slot today whose start hour is before the current hour falls back to fastest
			// delivery. Example: at 15 o'clock, the 13:00 slot is rejected and the 15:00 slot is
			// kept.
			if (a == 0&& Integer.parseInt(hour) < getCurrentHour()) {
				Tips.showTips("送货时间不能早于当前时间,系统自动分配29分钟极速到手");
				sendertime = "1";
				day = "0";
				hour = "0";
				tv_switch_time.setText("极速29分钟送到手");
			}
		}
		}).setNegativeButton("取消",	new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
		}).show();
	}
	// Created together with the activity instance; getCurrentHour reads the hour from this
	// instance.
	Calendar c = Calendar.getInstance();
	/**
	 * 获取当前小时数
	 */
	private int getCurrentHour() {

		return c.get(Calendar.HOUR_OF_DAY);
	}
	@Override
	public void itemViewClickListener(int calculate) {
		updateListView();
	}

	private void updateListView() {
		
	}

}
