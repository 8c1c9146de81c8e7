/*
 * Shows the user's bills for one calendar month and lets them page between months of the current
 * year. initView reads today's month into year, month and tempMonth, builds fromDate and toDate,
 * then calls requestBillDetail. That method posts the range with the user id, merchant and an MD5
 * msgKey, and fills moneys from the reply's list array. The left and right layouts step month back
 * or forward, rebuild the range and request again, so the date fields must be set before every
 * request.
 */
package cn.com.jalmevan.activity.money;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.MoneyDetailBean;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.common.util.Md5;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.TopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情
 */
public class MoneyDetailsActivity extends BasicActivity implements View.OnClickListener {

	private TopView topview;
	private ListView listView;
	private LinearLayout leftLayout, rightLayout;
	private TextView timeText;
	/**
	 * Shared with every MoneyDetailsAdapter made here; it is cleared and refilled on each
	 * successful reply rather than replaced.
	 */
	private List<MoneyDetailBean> moneys = new ArrayList<MoneyDetailBean>();
	/**
	 * month is the zero-based Calendar month, shown and sent as month + 1. tempMonth keeps the
	 * month at opening as the upper bound for afterDate, and year never changes, so paging stays
	 * inside the current year.
	 */
	private int year = 0, month = 0, tempMonth = 0;
	/**
	 * Built as year-month-day without zero padding; for example Calendar month 2 gives year-3-01
	 * to year-3-31. Read by requestBillDetail.
	 */
	private String fromDate = "", toDate = "";

	public static void show(Activity mActivity) {
		mActivity.startActivity(new Intent(mActivity, MoneyDetailsActivity.class));
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_money_details);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("账单记录");
		listView = (ListView) findViewById(R.id.money_details_listview);
		leftLayout = (LinearLayout) findViewById(R.id.money_detail_leftlayout);
		rightLayout = (LinearLayout) findViewById(R.id.money_detail_rightlayout);
		timeText = (TextView) findViewById(R.id.money_detail_timetext);

		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		timeText.setOnClickListener(this);

		// Must come before requestBillDetail, which sends fromDate and toDate as they stand.
		getCurrDate();
		requestBillDetail();

	}

	/**
	 * 请求账单详情
	 */
	private void requestBillDetail() {
		showProgressDialog();
		JSONObject obj = new JSONObject();
		try {
			obj.put("openId", PersonSharePreference.getUserID());
			obj.put("merchant", Constants.AYJ_MERCHANT);
			// msgKey is the MD5 of the user id followed by the merchant constant. Any exception
			// while building the body is swallowed, and the request is still sent.
			obj.put("msgKey", Md5.md5(PersonSharePreference.getUserID() + Constants.AYJ_MERCHANT));
			obj.put("fromDate", fromDate);
			obj.put("toDate", toDate);
		} catch (Exception e) {

		}
		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_BILL_DETAIL);
		task.PostRequestAYJ(true, obj, new HttpDataListener() {
			@Override
			public void success(String data) {
				dismissProgressDialog();
				try {
					JSONObject object = new JSONObject(data);
					JSONArray array = object.getJSONArray("list");
					// Cleared first so a new month's rows replace the previous month's instead of
					// adding to them.
					moneys.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONObject tempobj = array.getJSONObject(i);
						MoneyDetailBean m = new MoneyDetailBean();
						// getString throws on a missing key, and the catch below then skips
						// setAdapter for this reply.
						m.setAmount(tempobj.getString("amount"));
						m.setBillId(tempobj.getString("billId"));
						m.setExchangeTime(tempobj.getString("exchangeTime"));
						m.setType(tempobj.getString("type"));
						moneys.add(m);
					}
					// A fresh adapter is set on each reply, always wrapping the same moneys list.
					listView.setAdapter(new MoneyDetailsAdapter(MoneyDetailsActivity.this, moneys));

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void fail(XUtilsTaskError error) {
				dismissProgressDialog();
				Tips.showTips(MoneyDetailsActivity.this, error.getErrorMsg());

			}
		}, true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.money_detail_leftlayout:
			beforeDate();
			break;
		case R.id.money_detail_rightlayout:
			afterDate();
			break;
		}

	}

	private void getCurrDate() {
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		tempMonth = month;
		timeText.setText(year + "年" + (month + 1) + "月");

		fromDate = year + "-" + (month + 1) + "-01";
		// The end day comes from getCurrMonthDays, the length of today's month, which agrees with
		// month here because both come from the current date.
		toDate = year + "-" + (month + 1) + "-" + getCurrMonthDays();
	}

	/**
	 * 前一个月份日期
	 */
	private void beforeDate() {
		// January (0) is the floor: at month 0 nothing changes and only a tip is shown.
		if (month >= 1) {
			month -= 1;
			timeText.setText(year + "年" + (month + 1) + "月");

			fromDate = year + "-" + (month + 1) + "-01";
			toDate = year + "-" + (month + 1) + "-" + getDaysByYearMonth(year, month);
			requestBillDetail();
		} else {
			Tips.showTips("最多只能查看到当前年份的第一个月", Toast.LENGTH_LONG, this);
		}

	}

	/**
	 * 后一个月份日期
	 */
	private void afterDate() {
		// Forward paging stops at the month the screen opened in.
		if (month < tempMonth) {
			month += 1;
			timeText.setText(year + "年" + (month + 1) + "月");

			fromDate = year + "-" + (month + 1) + "-01";
			toDate = year + "-" + (month + 1) + "-" + getDaysByYearMonth(year, month);
			requestBillDetail();
		} else {
			Tips.showTips("最久只能查看当前月的账单记录哦", Toast.LENGTH_LONG, this);
		}

	}

	// 当月天数
	private int getCurrMonthDays() {
		Calendar a = Calendar.getInstance(Locale.CHINA);
		return a.getActualMaximum(Calendar.DATE);
	}

	// 输入年月，获得该月份天数
	public static int getDaysByYearMonth(int year, int month) {
		Calendar a = Calendar.getInstance();
		a.set(Calendar.YEAR, year);
		a.set(Calendar.MONTH, month);
		a.set(Calendar.DATE, 1);
		// Rolling DATE back from 1 wraps to the last day of the same month without changing MONTH,
		// so the result is the month's length. For example, month 1 (February) in a leap year
		// gives 29.
		a.roll(Calendar.DATE, -1);
		return a.get(Calendar.DATE);
	}

	/**
	 * 账单详情适配器
	 */
	public class MoneyDetailsAdapter extends BaseAdapter {

		private Context context;
		/**
		 * The constructor replaces this list with the caller's, so the adapter reads that list
		 * directly.
		 */
		private List<MoneyDetailBean> moneyDetails = new ArrayList<MoneyDetailBean>();

		public MoneyDetailsAdapter(Context context, List<MoneyDetailBean> moneyDetails) {
			this.context = context;
			this.moneyDetails = moneyDetails;
		}

		@Override
		public int getCount() {
			return moneyDetails.size();
		}

		@Override
		public Object getItem(int position) {
			return moneyDetails.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder holder;
			if (contentView == null) {
				// Inflated without a parent. The ViewHolder is stored as the tag so that recycled
				// rows skip the findViewById lookups.
				contentView = LayoutInflater.from(context).inflate(R.layout.money_detail_listitem, null);
				holder = new ViewHolder();
				holder.titleText = (TextView) contentView.findViewById(R.id.moneydetail_listitem_title);
				holder.timeText = (TextView) contentView.findViewById(R.id.moneydetail_listitem_time);
				holder.orderNumText = (TextView) contentView.findViewById(R.id.moneydetail_listitem_ordernum);
				holder.moneyText = (TextView) contentView.findViewById(R.id.moneydetail_listitem_money);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}

			MoneyDetailBean bean = moneyDetails.get(position);
			holder.timeText.setText(bean.getExchangeTime());
			holder.orderNumText.setText("订单号" + bean.getBillId());
			holder.moneyText.setText(bean.getAmount());

			// Type "0" shows as spending in black and "1" as repayment in red. Every other value
			// shows as refund in green. getType must not return null.
			if (bean.getType().equals("0")) { 
				holder.titleText.setText("消费");
				holder.moneyText.setTextColor(Color.parseColor("#000000"));
			} else if (bean.getType().equals("1")) {
				holder.titleText.setText("还款");
				holder.moneyText.setTextColor(Color.parseColor("#ff4a3a"));
			} else {
				holder.titleText.setText("退款");
				holder.moneyText.setTextColor(Color.parseColor("#2f960b"));
			}

			return contentView;
		}

		public class ViewHolder {
			TextView titleText, timeText, orderNumText, moneyText;
		}
	}

}
