/*
 * Builds the signed-in user's profile page. The page has a header with avatar, nickname,
 * signature, points and check-in state, plus grids of shortcut tiles whose set depends on the
 * stored user group ("2", "3" or any other). The tile lists are built once in initData and laid
 * out four per row by setTableLayout. Each tile's badge or count view is registered in hashMap
 * under the tile's statics number, so later network callbacks can find and update it. onResume and
 * onHiddenChanged re-fetch points, profile and statistics, and each POST listener writes straight
 * into the views; sorce, cloud_status, earth_status and isLoadingBuild are shared between those
 * callbacks and the tile click handler MyOnclick.
 */
package cn.com.jalmevan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.MainActivity;
import cn.com.jalmevan.activity.beans.CloudInfoResponseBean;
import cn.com.jalmevan.activity.beans.GnomesBuildInfoResponseBean;
import cn.com.jalmevan.activity.commodity.LinyuanWebActivity;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.order.DoneOrdersActivity;
import cn.com.jalmevan.activity.order.MyOrdersActivity;
import cn.com.jalmevan.activity.order.OrderListActivity;
import cn.com.jalmevan.activity.order.beans.OrderCountBean;
import cn.com.jalmevan.activity.pointmarket.PointMarketHomeActivity;
import cn.com.jalmevan.activity.pointmarket.PointTaskListActivity;
import cn.com.jalmevan.activity.sell.order.SellLoveActivity;
import cn.com.jalmevan.activity.sell.order.SellPublishActivityNew;
import cn.com.jalmevan.activity.sell.order.SellWantBuyActivity;
import cn.com.jalmevan.activity.sell.order.SellingActivity;
import cn.com.jalmevan.activity.treasurebox.ApplyGnomesActivity;
import cn.com.jalmevan.activity.treasurebox.GnomesOrderListActivity;
import cn.com.jalmevan.activity.treasurebox.GnomesTempleManagerActivity;
import cn.com.jalmevan.activity.treasurebox.TreasureBoxOrderListActivity;
import cn.com.jalmevan.activity.user.LoginActivity;
import cn.com.jalmevan.activity.user.UserDataActivity;
import cn.com.jalmevan.activity.user.beans.UserBean;
import cn.com.jalmevan.activity.user.mine.ApplyActivity;
import cn.com.jalmevan.activity.user.mine.CouponsActivity;
import cn.com.jalmevan.activity.user.mine.MyCollectActivity;
import cn.com.jalmevan.activity.user.mine.MyStepActivity;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.ClutterFunction;
import cn.com.jalmevan.common.util.DeviceUtil;
import cn.com.jalmevan.common.util.DialogOrWindowUtil;
import cn.com.jalmevan.common.util.Md5;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.common.util.Tools;
import cn.com.jalmevan.fragment.beans.UserInfoItemBean;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息界面
 */
@SuppressLint({ "HandlerLeak", "SdCardPath" })
public class UserInfoFragment extends Fragment implements View.OnClickListener {

	// Root view inflated in onCreateView; every findViewById in this class searches under it, so
	// it must be set before initViews runs.
	private View contentView;
	// 头像，标题按钮，芝麻信用图标，卖/买/猜切换按钮
	private ImageView userView, titleIv, zhimaIv, sellIv, payIv, caiIv;
	// 昵称，芝麻分，积分
	private TextView nicknameTv, zmsorceTv, usersorceTv;
	// 连续签到，签到，签名text
	private TextView lxsignTv, signTv, signatureTv;
	// Tile grids: the group-dependent upper grid, the four-tile grid for the sell side, and a
	// bottom grid holding a single tile; anotherStyle shows either the first and third together or
	// the second alone.
	private TableLayout payLayout, sellLayout, paybotLayout;
	// 点击后会出现底线的（线）
	private View lineView;

	// 头像路径
	private String headURL;

	// 头像bitmap
	private Bitmap headBitmap;

	// Tile list for users whose group is neither "2" nor "3"; 10 tiles, so setTableLayout draws
	// three rows with the last row half filled.
	private List<UserInfoItemBean> userPTBeans = new ArrayList<UserInfoItemBean>();
	// Tile list for group "2"; 11 tiles, so three rows. It holds the apply-for-earth tile (statics
	// 3) but not the apply-for-cloud tile (14).
	private List<UserInfoItemBean> userJDYBeans = new ArrayList<UserInfoItemBean>();
	// Tile list for group "3"; 12 tiles, exactly three full rows.
	private List<UserInfoItemBean> userTDGBeans = new ArrayList<UserInfoItemBean>();
	// The four tiles shown when the sell view is selected; each opens a sell-related screen
	// (statics 17 to 20).
	private List<UserInfoItemBean> userSellBeans = new ArrayList<UserInfoItemBean>();

	// Holds the single tile (statics 11) shown below the upper grid.
	private List<UserInfoItemBean> userpayBotBeans = new ArrayList<UserInfoItemBean>();

	// Maps a tile's statics number to a view inside that tile: the corner badge ImageView for the
	// apply and zero-pay tiles (3, 14, 12), or the count TextView for tiles 0, 1, 5 and 16.
	// Entries are replaced whenever setTableLayout rebuilds a grid, so lookups always hit the
	// views of the latest layout. A key is missing when the current group's grid lacks that tile,
	// and then get returns null.
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, View> hashMap = new HashMap<Integer, View>();

	// Current point balance. It is replaced by getUserPoint, increased by a check-in's reward, and
	// passed as the "sorce" extra to the point task and point market screens.
	private int sorce = 0;
	// Set before a tap-driven build-id request and cleared in both of its callbacks, so repeated
	// taps on tiles 15 and 16 start only one request at a time.
	private boolean isLoadingBuild = false;
	// Apply statuses copied from the last loaded profile; -1 until setUserinfo runs. MyOnclick
	// reads them: 0 makes tiles 14 and 3 show an "under review" message instead of starting an
	// application.
	private int cloud_status = -1;
	private int earth_status = -1;

	// Scratch references reused by the callbacks for whatever hashMap entry they are updating;
	// they hold no state between calls.
	private View payOrderView;
	private ImageView tagView;
	private TextView numView;

	// Count views for the order-status shortcuts; getListStatusData fills the first four.
	private TextView order_count1, order_count2, order_count3, order_count4, order_count5;

	// Parses the server's last check-in date as local midnight of that day, since the pattern has
	// no time part.
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	// Order matters: initData fills the tile lists that initViews lays out, and getIsOpenPayAYJ
	// looks up key 12 in hashMap, which only exists once the grids are built.
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_userinfo, null);
		initData();
		initViews();
		getIsOpenPayAYJ();
		return contentView;

	}

	// Finds the header views, attaches this fragment as their click listener, and builds the three
	// grids. The upper grid is chosen from the group stored in preferences; setUserinfo rebuilds
	// it later from the freshly loaded profile.
	private void initViews() {
		payOrderView = contentView.findViewById(R.id.payorder_layout);
		userView = (ImageView) contentView.findViewById(R.id.userinfo_userview_iv);
		titleIv = (ImageView) contentView.findViewById(R.id.userinfo_title_iv);
		zhimaIv = (ImageView) contentView.findViewById(R.id.userinfo_zhimastatic_iv);

		sellIv = (ImageView) contentView.findViewById(R.id.userinfo_sell_titleiv);
		payIv = (ImageView) contentView.findViewById(R.id.userinfo_pay_titleiv);
		caiIv = (ImageView) contentView.findViewById(R.id.userinfo_cai_titleiv);

		nicknameTv = (TextView) contentView.findViewById(R.id.userinfo_nickname_tv);
		zmsorceTv = (TextView) contentView.findViewById(R.id.userinfo_zmscore_tv);
		usersorceTv = (TextView) contentView.findViewById(R.id.userinfo_userscore_tv);
		lxsignTv = (TextView) contentView.findViewById(R.id.userinfo_lianxvsign_tv);
		signTv = (TextView) contentView.findViewById(R.id.userinfo_sign_tv);
		signatureTv = (TextView) contentView.findViewById(R.id.userinfo_signature_tv);

		payLayout = (TableLayout) contentView.findViewById(R.id.pay_tablelayout);
		sellLayout = (TableLayout) contentView.findViewById(R.id.sell_tablelayout);
		paybotLayout = (TableLayout) contentView.findViewById(R.id.paybot_tablelayout);

		lineView = contentView.findViewById(R.id.userinfo_line);

		usersorceTv.setOnClickListener(this);
		userView.setOnClickListener(this);
		titleIv.setOnClickListener(this);

		sellIv.setOnClickListener(this);
		payIv.setOnClickListener(this);
		caiIv.setOnClickListener(this);

		signTv.setOnClickListener(this);

		// Group "2" and group "3" get their own tile sets; any other value, including an empty
		// group, falls to the general list.
		if (PersonSharePreference.getUserGroup().equals("2"))
			setTableLayout(getActivity(), payLayout, userJDYBeans);
		else if (PersonSharePreference.getUserGroup().equals("3")) {
			setTableLayout(getActivity(), payLayout, userTDGBeans);
		} else {
			setTableLayout(getActivity(), payLayout, userPTBeans);
		}
		// The sell and bottom grids are built after the upper one, so their tiles register in
		// hashMap last; their statics numbers do not clash with the upper grid's keys.
		setTableLayout(getActivity(), sellLayout, userSellBeans);
		setTableLayout(getActivity(), paybotLayout, userpayBotBeans);

		initOrderStatus();
	}

	// Every order shortcut routes through onClick; the count views are kept so getListStatusData
	// can fill them.
	private void initOrderStatus() {
		contentView.findViewById(R.id.order_list).setOnClickListener(this);
		order_count1 = (TextView) contentView.findViewById(R.id.order_count1);
		order_count2 = (TextView) contentView.findViewById(R.id.order_count2);
		order_count3 = (TextView) contentView.findViewById(R.id.order_count3);
		order_count4 = (TextView) contentView.findViewById(R.id.order_count4);
		order_count5 = (TextView) contentView.findViewById(R.id.order_count5);
		contentView.findViewById(R.id.order1_layout).setOnClickListener(this);
		contentView.findViewById(R.id.order2_layout).setOnClickListener(this);
		contentView.findViewById(R.id.order3_layout).setOnClickListener(this);
		contentView.findViewById(R.id.order4_layout).setOnClickListener(this);
		contentView.findViewById(R.id.order5_layout).setOnClickListener(this);
		contentView.findViewById(R.id.ordertop_layout).setOnClickListener(this);
	}

	// Refreshes the check-in state, the order-status counts and the tile counts. Group "2" fetches
	// grab counts only. Group "3" also needs a stored build id for its stock count; if none is
	// stored yet (0), getBuildId(3) fetches and saves one first and then calls getStockStatistics.
	// Other groups skip both.
	private void getStatics() {
		checkinStatus();
		getListStatusData();
		getMoonStatistics();
		if (PersonSharePreference.getUserGroup().equals("2")) {
			getUcStatistics();
		} else if (PersonSharePreference.getUserGroup().equals("3")) {
			getUcStatistics();
			if (PersonSharePreference.getGnomesManagerBuildId() == 0) {
				getBuildId(3);
			} else {
				getStockStatistics();
			}
		}
	}

	// Switches between the buying view (order row, upper grid, bottom grid and underline visible)
	// and the selling view (only the sell grid visible). The two title icons swap drawables, so
	// the selected side shows its highlighted image.
	public void anotherStyle(boolean isPay) {
		if (isPay) {
			payOrderView.setVisibility(View.VISIBLE);
			payLayout.setVisibility(View.VISIBLE);
			sellLayout.setVisibility(View.GONE);
			paybotLayout.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);

			sellIv.setImageResource(R.drawable.userinfo_sell_un);
			payIv.setImageResource(R.drawable.userinfo_pay_un);
		} else {
			payOrderView.setVisibility(View.GONE);
			payLayout.setVisibility(View.GONE);
			sellLayout.setVisibility(View.VISIBLE);
			paybotLayout.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);

			sellIv.setImageResource(R.drawable.userinfo_sell);
			payIv.setImageResource(R.drawable.userinfo_pay);
		}
	}

	// Header and order-shortcut clicks. The top order row, the list link and the first order cell
	// all open the orders screen on tab 0; cells two to five open tabs 1 to 4.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userinfo_title_iv:
			if (getActivity() instanceof MainActivity) {
				MainActivity mainActivity = (MainActivity) getActivity();
				mainActivity.onLeftBtnClick();
			}
			break;
		case R.id.userinfo_userview_iv:
			// headURL is whatever setUserinfo last resolved, so before the profile loads it is
			// null.
			UserDataActivity.show(getActivity(), headURL);
			break;
		case R.id.userinfo_userscore_tv:
			Intent intent = new Intent(getActivity(), PointTaskListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("sorce", sorce);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.userinfo_sell_titleiv:
			anotherStyle(false);
			break;
		case R.id.userinfo_pay_titleiv:
			anotherStyle(true);
			break;
		case R.id.userinfo_cai_titleiv:
			// The fragment may already be detached when the tap is delivered; then there is no
			// activity to switch pages on.
			if (getActivity() == null)
				break;
			if (getActivity() instanceof MainActivity) {
				MainActivity mainActivity = (MainActivity) getActivity();
				mainActivity.switchPage(2);
			}
			break;
		case R.id.userinfo_sign_tv:
			userCheckin();
			break;

		case R.id.ordertop_layout:
			MyOrdersActivity.show(getActivity(), 0);
			break;

		case R.id.order_list:
			MyOrdersActivity.show(getActivity(), 0);
			break;

		case R.id.order1_layout:
			MyOrdersActivity.show(getActivity(), 0);
			break;

		case R.id.order2_layout:
			MyOrdersActivity.show(getActivity(), 1);
			break;
		case R.id.order3_layout:
			MyOrdersActivity.show(getActivity(), 2);
			break;
		case R.id.order4_layout:
			MyOrdersActivity.show(getActivity(), 3);
			break;
		case R.id.order5_layout:
			MyOrdersActivity.show(getActivity(), 4);
			break;
		default:
			break;
		}
	}

	// Reloads the basic profile before an earth-god application. Group "3" users just get a
	// notice; other groups go straight to the application screen without extras. The progress
	// dialog is dismissed at the end of success, also after a parse error, but not on the group
	// "2" path, which returns early.
	private void getUserGroupInfo() {
		((MainActivity) getActivity()).showProgressDialog();

		JSONObject data = new JSONObject();

		try {
			// The login token is AES-encrypted before sending; if encryption throws, the request
			// is still sent without the token field.
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.USER_DETAILINFO);
		task.initPOST(data, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					UserBean user = new ObjectMapper().readValue(data, UserBean.class);
					if (user != null) {
						PersonSharePreference.setUserInfo(user);
						if (PersonSharePreference.getUserGroup().equals("2")) {
							// 进度框交由 getCloudInfo 关闭
							getCloudInfo();
							return;
						} else if (PersonSharePreference.getUserGroup().equals("3")) {
							DialogOrWindowUtil.showAppHintWindow(getActivity(), "你已经是土地公用户", true, "我知道了", "",
									null);
						} else {
							Intent intent = new Intent(getActivity(), ApplyGnomesActivity.class);
							startActivity(intent);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				((MainActivity) getActivity()).dismissProgressDialog();
			}

			@Override
			public void fail(VolleyTaskError error) {
				((MainActivity) getActivity()).dismissProgressDialog();
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}

	// Fetches the cloud-account details of a group "2" user and opens the application screen with
	// them under the "CloudInfo" extra. If the response has no data, nothing opens and the dialog
	// is still dismissed.
	private void getCloudInfo() {
		((MainActivity) getActivity()).showProgressDialog();

		JSONObject data = new JSONObject();

		try {
			data.put("uid", PersonSharePreference.getUserID());
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.APPLY_GETCLOUDINFO);
		// Unlike getUserGroupInfo, this call passes true as an extra argument to initPOST.
		task.initPOST(data, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				((MainActivity) getActivity()).dismissProgressDialog();
				try {
					CloudInfoResponseBean responseBean = new ObjectMapper().readValue(data, CloudInfoResponseBean.class);
					if (responseBean != null && responseBean.getData() != null) {
						Intent intent = new Intent(getActivity(), ApplyGnomesActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("CloudInfo", responseBean.getData());
						intent.putExtras(bundle);
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				((MainActivity) getActivity()).dismissProgressDialog();
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}

	// Asks the pay service whether the user has opened the zero-pay account. msgKey is the MD5 of
	// the user id directly followed by the merchant constant. A success response counts as opened
	// and hides the badge on tile 12; any failure counts as not opened and shows it. The result is
	// also stored in preferences as 1 or 0.
	private void getIsOpenPayAYJ() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			obj.put("msgKey", Md5.md5(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT));
		} catch (Exception e) {
		}
		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_IS_OPEN_PAY);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {

			@Override
			public void success(String data) {
				// 用户已经开通，记录状态并去掉标签
				PersonSharePreference.setAYJIsOpen(1);

				// Tile 12 sits in all three upper-grid lists, so whichever one initViews built has
				// registered its badge here.
				tagView = (ImageView) hashMap.get(12);
				tagView.setVisibility(View.GONE);
				tagView.setImageResource(R.drawable.userinfo_itembg2);
			}

			@Override
			public void fail(XUtilsTaskError error) {
				PersonSharePreference.setAYJIsOpen(0);

				tagView = (ImageView) hashMap.get(12);
				tagView.setVisibility(View.VISIBLE);
				tagView.setImageResource(R.drawable.userinfo_itembg3);
			}
		}, true);
	}

	// Loads the full profile, stores it in preferences and repaints the header and upper grid
	// through setUserinfo. The null-activity check drops a late response once the fragment is
	// detached.
	private void getUserInfoTask() {
		((MainActivity) getActivity()).showProgressDialog();

		JSONObject data = new JSONObject();

		try {
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.USER_FULLDETAILINFO);
		task.initPOST(data, new DataTaskListener() {

			@Override
			public void success(String data) {
				if (getActivity() == null)
					return;
				((MainActivity) getActivity()).dismissProgressDialog();
				try {
					UserBean user = new ObjectMapper().readValue(data, UserBean.class);
					if (user != null) {
						PersonSharePreference.setUserInfo(user);
						setUserinfo(user);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				if (getActivity() != null && getActivity() instanceof MainActivity) {
					MainActivity mainActivity = (MainActivity) getActivity();
					mainActivity.dismissProgressDialog();
					Tips.showTips(getActivity(), error.getMessage());
				}
			}
		});
	}

	// 用户登录信息加载失败，跳转到登录
	private void seclectUserInfoFail() {
		// The stored user data is cleared before the login screen opens, so a cancelled login
		// leaves the app logged out. After a successful login the hosting activity removes this
		// fragment.
		ClutterFunction.deleteUserInfo();
		LoginActivity.show(getActivity(), new LoginActivity.LoginCallback() {

			@Override
			public void success() {
				if (getActivity() == null)
					return;
				if (getActivity() instanceof MainActivity) {
					MainActivity mainActivity = (MainActivity) getActivity();
					mainActivity.removeUserInfoFragment();
				}
			}
		});
	}

	// Reads today's check-in flag and the streak length. The streak shows as 0 when the last
	// check-in date is 72 or more hours old. If the date field is missing or unparsable, the
	// exception skips the streak text, but the button state has already been set.
	private void checkinStatus() {
		JSONObject data = new JSONObject();

		try {
			data.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.USER_CHECKINSTATUS);
		task.initPOST(data, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					JSONObject obj = new JSONObject(data);
					if (obj.getInt("today_check") == 1) {
						signTv.setText("已签到");
						signTv.setEnabled(false);
					} else {
						signTv.setText("签到");
						signTv.setEnabled(true);
					}

					int checkDays = obj.getInt("last_check_days");
					boolean isBeforeYesterday = isBeforeYesterday(obj.getString("last_check_date"));
					if (isBeforeYesterday) {
						checkDays = 0;
					}
					lxsignTv.setText("连续签到" + checkDays + "天");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}

	/**
	 * 判断上次签到日期距今是否已达72小时
	 * 
	 * @param dateString
	 * @return
	 * @throws Exception
	 */
	private boolean isBeforeYesterday(String dateString) throws Exception {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(sdf.parse(dateString).getTime());
		long betweenHour = (Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis()) / 1000 / 3600;
		return betweenHour >= 72;
	}

	// Posts a check-in. The button is disabled before the response is parsed, so even a malformed
	// reply leaves it showing as done. The reward in "point" is added to the local balance rather
	// than refetched. Example: balance 120 plus point 5 shows 125.
	private void userCheckin() {
		JSONObject data = new JSONObject();

		try {
			data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception exception) {

		}

		VolleyTask task = new VolleyTask(Constants.USER_CHECKIN);
		task.initPOST(data, new DataTaskListener() {

			@Override
			public void success(String data) {
				signTv.setText("已签到");
				signTv.setEnabled(false);

				try {
					JSONObject obj = new JSONObject(data);
					lxsignTv.setText("连续签到" + obj.getInt("continuous_day") + "天");
					sorce += obj.getInt("point");
					usersorceTv.setText("" + sorce);

					DialogOrWindowUtil.showGetPointWindow(getActivity(), "签到", obj.getString("point"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}

	// Replaces the local balance with the server's "curr" value; on a parse error the previous
	// balance and text stay.
	private void getUserPoint() {
		JSONObject data = new JSONObject();

		try {
			data.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.USER_GETPOINT);
		task.initPOST(data, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					JSONObject obj = new JSONObject(data);
					sorce = obj.getInt("curr");
					usersorceTv.setText("" + sorce);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}

	// Fills the header from the profile and rebuilds the upper grid for the profile's group. The
	// rebuild replaces the hashMap entries, so the badge updates below must come after
	// setTableLayout to reach the new views.
	private void setUserinfo(UserBean user) {
		nicknameTv.setText(user.getNickname());
		signatureTv.setText(user.getEnounce());
		headURL = PersonSharePreference.getUserAvatar();

		if (!TextUtils.isEmpty(headURL)) {
			// A relative avatar path gets the stored image base prefixed. Example: "a/b.png"
			// becomes base + "a/b.png", while full http or https URLs are used as-is.
			if (!headURL.startsWith("http://") && !headURL.startsWith("https://")) {
				headURL = PersonSharePreference.getBaseImagePath() + headURL;
			}
			ImageLoader.getInstance().loadImage(headURL, new SimpleImageLoadingListener() {

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (loadedImage != null) {
						// The loaded bitmap is cut to a circle before display; a failed load
						// leaves the current image.
						userView.setImageBitmap(Tools.toRoundBitmap(loadedImage));
					}
				}
			});
		}

		// A positive score shows the score text and the highlighted icon; zero or less hides the
		// text.
		if (user.getZm_score() > 0) {
			zhimaIv.setImageResource(R.drawable.zhimaxy_press);
			zmsorceTv.setText("芝麻分  " + user.getZm_score());
			zmsorceTv.setVisibility(View.VISIBLE);
		} else {
			zhimaIv.setImageResource(R.drawable.zhimaxy_normal);
			zmsorceTv.setVisibility(View.GONE);
			zmsorceTv.setVisibility(View.GONE);
		}

		if (user.getGroup_id().equals("2")) {
			setTableLayout(getActivity(), payLayout, userJDYBeans);

			// Badge images by status: -1 uses itembg2, 0 (under review) uses itembg1, and 2 uses
			// itembg4. Any other value leaves the badge as setSearchItemContent made it, which is
			// visible for the apply tiles.
			earth_status = user.getEarth_status();
			if (user.getEarth_status() == -1) {
				tagView = (ImageView) hashMap.get(3);
				tagView.setVisibility(View.VISIBLE);
				tagView.setImageResource(R.drawable.userinfo_itembg2);
			} else if (user.getEarth_status() == 0) {
				tagView = (ImageView) hashMap.get(3);
				tagView.setVisibility(View.VISIBLE);
				tagView.setImageResource(R.drawable.userinfo_itembg1);
			} else if (user.getEarth_status() == 2) {
				tagView = (ImageView) hashMap.get(3);
				tagView.setVisibility(View.VISIBLE);
				tagView.setImageResource(R.drawable.userinfo_itembg4);
			}
		} else if (user.getGroup_id().equals("3")) {
			// Group "3" tiles have no apply badges, so only the grid is rebuilt and the stored
			// statuses keep their earlier values.
			setTableLayout(getActivity(), payLayout, userTDGBeans);

		} else {
			setTableLayout(getActivity(), payLayout, userPTBeans);
			/** 筋斗云申请状态 **/
			cloud_status = user.getCloud_status();
			if (user.getCloud_status() == -1) {
				tagView = (ImageView) hashMap.get(14);
				tagView.setVisibility(View.VISIBLE);
				tagView.setImageResource(R.drawable.userinfo_itembg2);
			} else if (user.getCloud_status() == 0) {
				tagView = (ImageView) hashMap.get(14);
				tagView.setVisibility(View.VISIBLE);
				tagView.setImageResource(R.drawable.userinfo_itembg1);
			} else if (user.getCloud_status() == 2) {
				tagView = (ImageView) hashMap.get(14);
				tagView.setVisibility(View.VISIBLE);
				tagView.setImageResource(R.drawable.userinfo_itembg4);
			}
			/** 土地公申请状态 **/
			earth_status = user.getEarth_status();
			if (user.getEarth_status() == -1) {
				tagView = (ImageView) hashMap.get(3);
				tagView.setVisibility(View.VISIBLE);
				tagView.setImageResource(R.drawable.userinfo_itembg2);
			} else if (user.getEarth_status() == 0) {
				tagView = (ImageView) hashMap.get(3);
				tagView.setVisibility(View.VISIBLE);
				tagView.setImageResource(R.drawable.userinfo_itembg1);
			} else if (user.getEarth_status() == 2) {
				tagView = (ImageView) hashMap.get(3);
				tagView.setVisibility(View.VISIBLE);
				tagView.setImageResource(R.drawable.userinfo_itembg4);
			}
		}
	}

	// Lays out beans four per row, each cell a square a quarter of the screen wide. Rows are the
	// ceiling of size / 4: 10 beans give 3 rows, and the last row fills only its first two cells.
	// Cells past the end keep the row layout's default content. The table is cleared first, so
	// calling this again replaces the grid rather than appending to it.
	@SuppressLint("InflateParams")
	private void setTableLayout(Context context, TableLayout table, List<UserInfoItemBean> beans) {

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.getScreenPixelsWidth() / 4,
				DeviceUtil.getScreenPixelsWidth() / 4);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int dataSize = beans.size();

		int numColumns = 4;
		int numRows = 0;
		if (dataSize % numColumns == 0) {
			numRows = (dataSize / numColumns);
		} else {
			numRows = (dataSize / numColumns + 1);
		}
		table.removeAllViews();
		for (int i = 0; i < numRows; i++) {
			View rowView = inflater.inflate(R.layout.fragment_userinfo_hlayout, null);
			View line1 = rowView.findViewById(R.id.userinfo_line1);
			View line2 = rowView.findViewById(R.id.userinfo_line2);
			View line3 = rowView.findViewById(R.id.userinfo_line3);
			View line4 = rowView.findViewById(R.id.userinfo_line4);
			line1.setLayoutParams(layoutParams);
			line2.setLayoutParams(layoutParams);
			line3.setLayoutParams(layoutParams);
			line4.setLayoutParams(layoutParams);
			// j runs over the row's absolute indices; j % 4 picks the cell. Example: j = 9 is row
			// 2, cell 2.
			for (int j = i * numColumns; j < (i + 1) * numColumns; j++) {
				if (j < dataSize) {
					UserInfoItemBean userInfoItemBean = beans.get(j);
					if (j % numColumns == 0) {
						setSearchItemContent(line1, userInfoItemBean, j);
					} else if (j % numColumns == 1) {
						setSearchItemContent(line2, userInfoItemBean, j);
					} else if (j % numColumns == 2) {
						setSearchItemContent(line3, userInfoItemBean, j);
					} else if (j % numColumns == 3) {
						setSearchItemContent(line4, userInfoItemBean, j);
					}
				} else {
					break;
				}
			}
			table.addView(rowView);
		}
	}

	// When a hidden fragment is shown again it does not get onResume, so the same three refreshes
	// are repeated here.
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			getUserPoint();
			getUserInfoTask();
			getStatics();
		}
	}

	// Refreshes on every resume, for example on returning from a detail screen, so counts and the
	// profile stay current.
	@Override
	public void onResume() {
		super.onResume();
		getUserPoint();
		getUserInfoTask();
		getStatics();
	}

	// Binds one bean to one grid cell and registers its badge or count view in hashMap under the
	// bean's statics number. Badge views are matched by title text, count views by statics number
	// (16, 5, 0, 1). Unmatched cells hide their badge and count views. The zero-pay tile's badge
	// is registered but its visibility is left for getIsOpenPayAYJ to set.
	private void setSearchItemContent(View view, UserInfoItemBean userInfoItemBean, int position) {
		ImageView topView = (ImageView) view.findViewById(R.id.userinfo_item_iamge);
		TextView botView = (TextView) view.findViewById(R.id.userinfo_item_title);
		ImageView tagView = (ImageView) view.findViewById(R.id.userinfo_item_titlebg);
		TextView tvState = (TextView) view.findViewById(R.id.userinfo_item_tvstate);
		topView.setImageResource(userInfoItemBean.getImage());
		botView.setText(userInfoItemBean.getTitle());
		view.setOnClickListener(new MyOnclick(userInfoItemBean));
		if (userInfoItemBean.getTitle().equals("申请土地公") || userInfoItemBean.getTitle().equals("申请筋斗云")
				|| userInfoItemBean.getTitle().equals("俺有金0元付")) {
			if (!userInfoItemBean.getTitle().equals("俺有金0元付"))
				tagView.setVisibility(View.VISIBLE);
			hashMap.put(userInfoItemBean.getStatics(), tagView);
		} else {
			tagView.setVisibility(View.GONE);
		}
		if (userInfoItemBean.getStatics() == 16 || userInfoItemBean.getStatics() == 5
				|| userInfoItemBean.getStatics() == 0 || userInfoItemBean.getStatics() == 1) {
			hashMap.put(userInfoItemBean.getStatics(), tvState);
		} else {
			tvState.setVisibility(View.GONE);
		}
	}

	// Click handler bound to one tile; the statics number of its bean selects the action.
	public class MyOnclick implements View.OnClickListener {

		private UserInfoItemBean userInfoItemBean;

		public MyOnclick(UserInfoItemBean userInfoItemBean) {
			this.userInfoItemBean = userInfoItemBean;
		}

		@Override
		public void onClick(View v) {
			switch (userInfoItemBean.getStatics()) {
			case 0:
				// Grabbing orders is only allowed when the user's school id equals the school id
				// of their cloud account; otherwise a hint names the cloud account's school.
				if (PersonSharePreference.getUserSchoolID().equals(PersonSharePreference.getUserCloudSchoolId())) {
					OrderListActivity.show(getActivity());
				} else {
					DialogOrWindowUtil.showAppHintWindow(getActivity(),
							"您是" + PersonSharePreference.getUserCloudSchool() + "的筋斗云不能跨校区抢单哦", true, "我知道了", "",
							null);
				}
				break;
			case 1:
				DoneOrdersActivity.show(getActivity());
				break;
			case 2:
				Tips.showTips("敬请期待");
				break;
			case 3:
				// While the earth-god application is under review (0), only a notice shows; any
				// other status, including the initial -1, reloads the profile to decide where to
				// go.
				if (earth_status == 0) {
					DialogOrWindowUtil.showAppHintWindow(getActivity(), "您申请的"
							+ PersonSharePreference.getUserCloudSchool() + PersonSharePreference.getUserEarthCloud()
							+ "土地公正在审核", true, "我知道了", "", null);
				} else {
					getUserGroupInfo();
				}
				break;
			case 4:
				MyOrdersActivity.show(getActivity(), 0);
				break;
			case 5:
				Intent intent = new Intent(getActivity(), TreasureBoxOrderListActivity.class);
				startActivity(intent);
				break;
			case 6:
				MyCollectActivity.show(getActivity());
				break;
			case 7:
				MyStepActivity.show(getActivity());
				break;
			case 8:
				// The point market opens only when the stored switch is exactly "1"; any other
				// value shows the coming-soon tip.
				if (PersonSharePreference.getPointMarketOpen().equals("1")) {
					Intent intent2 = new Intent(getActivity(), PointMarketHomeActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("sorce", sorce);
					intent2.putExtras(bundle);
					startActivity(intent2);
				} else {
					Tips.showTips("敬请期待");
				}
				break;
			case 9:
				CouponsActivity.show(getActivity());
				break;
			case 10:
				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4001234567"));
				getActivity().startActivity(phoneIntent);
				break;
			case 11:
				WebViewActivity.show(getActivity(), PersonSharePreference.getZMXYUrl(), "芝麻信用", true);
				break;
			case 12:
				// The user id is appended as the openId query parameter of the zero-pay page.
				LinyuanWebActivity.show(getActivity(),
						"https://openapi.nonobank.com/h5/zeropay/?openId=" + PersonSharePreference.getUserID(), "俺有金",
						true);
				break;
			case 13:
				Tips.showTips("敬请期待");
				break;
			case 14:
				// Cloud status 0 means under review; every other value, including -1 before the
				// profile loads, opens the application screen.
				if (cloud_status != 0)
					ApplyActivity.show(getActivity());
				else
					Tips.showTips("您申请的筋斗云正在审核中，请耐心等待审核结果");
				break;
			case 15:
				// Tiles 15 and 16 share one guard, so while either build-id request is running
				// both ignore taps; action 2 opens the temple manager and action 1 opens the order
				// list.
				if (!isLoadingBuild) {
					isLoadingBuild = true;
					getBuildId(2);
				}
				break;
			case 16:
				if (!isLoadingBuild) {
					isLoadingBuild = true;
					getBuildId(1);
				}
				break;
			case 17:
				startActivity(new Intent(getActivity(), SellPublishActivityNew.class));
				break;
			case 18:
				SellingActivity.show(getActivity());
				break;
			case 19:
				SellWantBuyActivity.show(getActivity());
				break;
			case 20:
				SellLoveActivity.show(getActivity());
				break;
			case 21:
				Intent pointIntent = new Intent(getActivity(), PointTaskListActivity.class);
				Bundle pointBundle = new Bundle();
				pointBundle.putInt("sorce", sorce);
				pointIntent.putExtras(pointBundle);
				startActivity(pointIntent);
				break;
			}
		}
	}

	// Builds the tile catalogue. Each bean's third argument is its statics number, which is both
	// the MyOnclick case and the hashMap key, so it must stay unique across all lists. The same
	// bean object may appear in several lists; only the order within each list sets grid
	// positions.
	private void initData() {
		UserInfoItemBean bean0 = new UserInfoItemBean("俺来抢", R.drawable.userinfo_item7, 0);
		UserInfoItemBean bean1 = new UserInfoItemBean("已接订单", R.drawable.userinfo_item12, 1);
		UserInfoItemBean bean2 = new UserInfoItemBean("俺的收益", R.drawable.userinfo_item9, 2);
		UserInfoItemBean bean3 = new UserInfoItemBean("申请土地公", R.drawable.userinfo_item10, 3);
		UserInfoItemBean bean5 = new UserInfoItemBean("月光宝盒订单", R.drawable.userinfo_item13, 5);
		UserInfoItemBean bean6 = new UserInfoItemBean("消费收藏", R.drawable.userinfo_item8, 6);
		UserInfoItemBean bean7 = new UserInfoItemBean("消费足迹", R.drawable.userinfo_item11, 7);
		UserInfoItemBean bean8 = new UserInfoItemBean("积分商城", R.drawable.userinfo_item4, 8);
		UserInfoItemBean bean9 = new UserInfoItemBean("俺的优惠券", R.drawable.userinfo_item2, 9);
		UserInfoItemBean bean10 = new UserInfoItemBean("在线客服", R.drawable.userinfo_item5, 10);
		UserInfoItemBean bean11 = new UserInfoItemBean("芝麻信用", R.drawable.userinfo_item14, 11);
		UserInfoItemBean bean12 = new UserInfoItemBean("俺有金0元付", R.drawable.userinfo_item3, 12);
		UserInfoItemBean bean13 = new UserInfoItemBean("流量宝", R.drawable.userinfo_item6, 13);
		UserInfoItemBean bean14 = new UserInfoItemBean("申请筋斗云", R.drawable.userinfo_item15, 14);
		UserInfoItemBean bean15 = new UserInfoItemBean("土地庙管理", R.drawable.userinfo_item16, 15);
		UserInfoItemBean bean16 = new UserInfoItemBean("俺是土地公", R.drawable.userinfo_item10, 16);

		UserInfoItemBean sellBean1 = new UserInfoItemBean("俺发布的", R.drawable.userinfo_sellitem1, 17);
		UserInfoItemBean sellBean2 = new UserInfoItemBean("想买的人", R.drawable.userinfo_sellitem2, 18);
		UserInfoItemBean sellBean3 = new UserInfoItemBean("俺想买的", R.drawable.userinfo_sellitem3, 19);
		UserInfoItemBean sellBean4 = new UserInfoItemBean("俺收藏的", R.drawable.userinfo_item8, 20);
		UserInfoItemBean pointBean1 = new UserInfoItemBean("积分明细", R.drawable.point_detail_icon, 21);

		userPTBeans.add(bean5);
		userPTBeans.add(bean12);
		userPTBeans.add(bean6);
		userPTBeans.add(bean7);
		userPTBeans.add(bean8);
		userPTBeans.add(pointBean1);
		userPTBeans.add(bean9);
		userPTBeans.add(bean10);
		userPTBeans.add(bean14);
		userPTBeans.add(bean3);


		userJDYBeans.add(bean0);
		userJDYBeans.add(bean1);
		userJDYBeans.add(bean3);
		userJDYBeans.add(bean5);
		userJDYBeans.add(bean12);
		userJDYBeans.add(bean6);
		userJDYBeans.add(bean7);
		userJDYBeans.add(bean8);
		userJDYBeans.add(pointBean1);
		userJDYBeans.add(bean9);
		userJDYBeans.add(bean10);

		userTDGBeans.add(bean16);

		userTDGBeans.add(bean15);
		userTDGBeans.add(bean0);
		userTDGBeans.add(bean1);
		userTDGBeans.add(bean5);
		userTDGBeans.add(bean12);
		userTDGBeans.add(bean6);
		userTDGBeans.add(bean7);
		userTDGBeans.add(bean8);
		userTDGBeans.add(pointBean1);
		userTDGBeans.add(bean9);
		userTDGBeans.add(bean10);

		userSellBeans.add(sellBean1);
		userSellBeans.add(sellBean2);
		userSellBeans.add(sellBean3);
		userSellBeans.add(sellBean4);

		userpayBotBeans.add(bean11);
	}

	// Fetches the earth-god build id. A nonzero id is stored in preferences and then drives the
	// action: 1 opens the order list, 2 opens the temple manager, 3 fetches the stock count. An id
	// of 0 or a response without data does nothing beyond closing the progress dialog.
	// isLoadingBuild is cleared in both callbacks so the tile guard reopens.
	private void getBuildId(final int action) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("uid", PersonSharePreference.getUserID());
			jobj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		((MainActivity) getActivity()).showProgressDialog();
		VolleyTask task = new VolleyTask(Constants.TBOX_EARTHGOD_GETBUILDID);
		task.initPOST(jobj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				isLoadingBuild = false;
				((MainActivity) getActivity()).dismissProgressDialog();
				try {
					GnomesBuildInfoResponseBean responseBean = new ObjectMapper().readValue(data,
							GnomesBuildInfoResponseBean.class);
					if (responseBean != null && responseBean.getData() != null) {
						GnomesBuildInfoResponseBean.GnomesBuildInfoBean buildInfoBean = responseBean.getData();
						int buildId = buildInfoBean.getBuild_id();
						if (buildId != 0) {
							PersonSharePreference.setGnomesManagerBuildId(buildId);
							if (action == 1) {
								Intent intent = new Intent(getActivity(), GnomesOrderListActivity.class);
								startActivity(intent);
							} else if (action == 2) {
								Intent intent = new Intent(getActivity(), GnomesTempleManagerActivity.class);
								startActivity(intent);
							} else if (action == 3) {
								getStockStatistics();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				isLoadingBuild = false;
				((MainActivity) getActivity()).dismissProgressDialog();
				Tips.showTips(getActivity(), error.getMessage());
			}
		});
	}

	// Fills the four order-status counts. All four are first reset to "0", which setTextCount
	// hides, so statuses missing from the reply do not keep stale numbers. Statuses "3", "4", "5"
	// and "7" map to counts one to four, and "8" is matched but changes nothing. If parsing fails
	// the list stays empty and all four stay hidden; a network failure leaves the counts
	// untouched.
	private void getListStatusData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.ORDER_STATUS_STATISTIC);
		task.initPOST(obj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				ArrayList<OrderCountBean> list = new ArrayList<OrderCountBean>();
				try {
					JSONObject obj = new JSONObject(data);
					list = new ObjectMapper().readValue(obj.getString("data"),
							new TypeReference<ArrayList<OrderCountBean>>() {
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
				setTextCount("0", order_count1);
				setTextCount("0", order_count2);
				setTextCount("0", order_count3);
				setTextCount("0", order_count4);
				for (int i = 0; i < list.size(); i++) {
					OrderCountBean bean = list.get(i);
					if (bean.getStatus().equals("3")) {
						setTextCount(bean.getTotal(), order_count1);
					} else if (bean.getStatus().equals("4")) {
						setTextCount(bean.getTotal(), order_count2);
					} else if (bean.getStatus().equals("5")) {
						setTextCount(bean.getTotal(), order_count3);
					} else if (bean.getStatus().equals("7")) {
						setTextCount(bean.getTotal(), order_count4);
					} else if (bean.getStatus().equals("8")) {
					}
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
			}
		});
	}

	// Fetches the count shown on tile 5 (flag "3"). On failure the view is made invisible if the
	// current grid registered one.
	private void getMoonStatistics() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
			obj.put("flag", "3");
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.ORDER_STATUS_GET);
		task.initPOST(obj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					JSONObject obj = new JSONObject(data).getJSONObject("data");

					numView = (TextView) hashMap.get(5);
					setTextCount(obj.getString("num"), numView);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				numView = (TextView) hashMap.get(5);
				if (numView != null)
					numView.setVisibility(View.INVISIBLE);
			}
		});
	}

	// Fetches the stock count for the stored build id and shows it on tile 16; that tile exists
	// only in the group "3" grid, which is the only path that calls this.
	private void getStockStatistics() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
			obj.put("flag", "3");
			obj.put("build_id", PersonSharePreference.getGnomesManagerBuildId());
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.ORDER_STATUS_STOCK);
		task.initPOST(obj, true, new DataTaskListener() {

			@Override
			public void success(String data) {
				try {
					JSONObject obj = new JSONObject(data).getJSONObject("data");
					numView = (TextView) hashMap.get(16);
					setTextCount(obj.getString("num"), numView);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				numView = (TextView) hashMap.get(16);
				numView.setVisibility(View.INVISIBLE);
			}
		});
	}

	// Fetches the grab counts: robOrderCount goes to tile 0 and robbedOrderCount to tile 1. Those
	// tiles exist in the group "2" and "3" grids, the only groups that call this.
	private void getUcStatistics() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("school_id", PersonSharePreference.getUserSchoolID());
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
		} catch (Exception e) {
		}

		VolleyTask task = new VolleyTask(Constants.ORDER_STATISTIC);
		task.initPOST(obj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				try {
					JSONObject obj = new JSONObject(data).getJSONObject("data");
					numView = (TextView) hashMap.get(0);
					setTextCount(obj.getString("robOrderCount"), numView);
					numView = (TextView) hashMap.get(1);
					setTextCount(obj.getString("robbedOrderCount"), numView);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				numView = (TextView) hashMap.get(0);
				numView.setVisibility(View.INVISIBLE);
				numView = (TextView) hashMap.get(1);
				numView.setVisibility(View.INVISIBLE);
			}
		});
	}

	// Shows a positive count and hides the view for anything else. Only plain digit strings are
	// parsed: "12" shows 12, while "0", "-3", "abc" or null all hide the view. GONE collapses its
	// space, unlike the INVISIBLE used by the failure callbacks.
	private void setTextCount(String countStr, TextView tv) {
		int count = 0;
		if (countStr != null && countStr.matches("\\d+")) {
			count = Integer.parseInt(countStr);
		}
		if (count > 0) {
			tv.setText("" + count);
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}
	}
}
