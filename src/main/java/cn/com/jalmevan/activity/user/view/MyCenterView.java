/*
 * Builds a personal-center panel by inflating one layout into itself, wiring each tappable row to
 * onClick, and showing or hiding rows by the user group and apply status read from
 * PersonSharePreference. Callers push data in afterwards: setOrderCount fills the order badges and
 * a six-slot counts list, setAYJText sets a label and enables its row, and displayTDG re-reads
 * preferences to refresh labels and the credit row. onClick maps each row id to an Activity's show
 * method, so the view's Context must be an Activity.
 */
package cn.com.jalmevan.activity.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.commodity.WebViewActivity;
import cn.com.jalmevan.activity.money.MoneyLoanActivity;
import cn.com.jalmevan.activity.money.MoneySMSAuthActivity;
import cn.com.jalmevan.activity.order.DoneOrdersActivity;
import cn.com.jalmevan.activity.order.MyOrdersActivity;
import cn.com.jalmevan.activity.order.OrderListActivity;
import cn.com.jalmevan.activity.order.beans.OrderCountBean;
import cn.com.jalmevan.activity.user.mine.ApplyActivity;
import cn.com.jalmevan.activity.user.mine.CouponsActivity;
import cn.com.jalmevan.activity.user.mine.IntroduceTDGActivity;
import cn.com.jalmevan.activity.user.mine.MyCollectActivity;
import cn.com.jalmevan.activity.user.mine.MyEarningsActivity;
import cn.com.jalmevan.activity.user.mine.MyStepActivity;
import cn.com.jalmevan.activity.user.mine.TDGDoneActivity;
import cn.com.jalmevan.common.util.PersonSharePreference;

import java.util.ArrayList;

public class MyCenterView extends LinearLayout implements View.OnClickListener {
	private TextView count1, count2, count3, count4, count5,leftTv = null,
			rightTv = null,zhimaTv = null,myjinTv = null;
	private RelativeLayout  ayjLayout = null, zhimaRl = null;
	private ImageView arrowIv = null;
	/**
	 * Totals for statuses "3" to "8" kept in slots 0 to 5, written by initCounts.
	 */
	private ArrayList<Integer> counts = new ArrayList<Integer>();

	public MyCenterView(Context context) {
		super(context);
		initview();
	}

	public MyCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	private void initview() {
		// With this as root, inflate attaches the layout to this view and returns this view, so
		// view.findViewById and plain findViewById below search the same tree.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.my_center_view, this);
		
		ayjLayout = (RelativeLayout) view.findViewById(R.id.myjin_layout);
		
		view.findViewById(R.id.order1_layout).setOnClickListener(this);
		view.findViewById(R.id.order2_layout).setOnClickListener(this);
		view.findViewById(R.id.order3_layout).setOnClickListener(this);
		view.findViewById(R.id.order4_layout).setOnClickListener(this);
		view.findViewById(R.id.order5_layout).setOnClickListener(this);
		view.findViewById(R.id.call_phone_layout).setOnClickListener(this);
		view.findViewById(R.id.collect_layout).setOnClickListener(this);
		view.findViewById(R.id.step_layout).setOnClickListener(this);
		view.findViewById(R.id.myorders_layout).setOnClickListener(this);
		ayjLayout.setOnClickListener(this);
		// The row stays disabled, and so ignores taps, until setAYJText supplies its text.
		ayjLayout.setEnabled(false);
		view.findViewById(R.id.wallet_layout).setOnClickListener(this);
		view.findViewById(R.id.help_layout).setOnClickListener(this);

		rightTv = (TextView) findViewById(R.id.apply_tdg_right);
		leftTv = (TextView) view.findViewById(R.id.apply_tdg_left);
		arrowIv = (ImageView) view.findViewById(R.id.apply_tdg_arrow);
		
		myjinTv = (TextView) view.findViewById(R.id.myjin_text);		
		zhimaTv = (TextView) view.findViewById(R.id.zhima_txt);
		zhimaRl = (RelativeLayout) view.findViewById(R.id.zhima_rl);
		zhimaRl.setOnClickListener(this);
	
		// Group "2" shows the extra section and the apply row, and labels that row by apply
		// status. Statuses 1 and 3 show a status message and hide the arrow; any other status
		// leaves the layout defaults.
		if (PersonSharePreference.getUserGroup().equals("2")) {
			view.findViewById(R.id.jdy_layout).setVisibility(View.VISIBLE);
			view.findViewById(R.id.done_order_layout).setOnClickListener(this);
			view.findViewById(R.id.earnings_layout).setVisibility(View.GONE);
			view.findViewById(R.id.qiang_layout).setOnClickListener(this);
			view.findViewById(R.id.apply_tudigong_layout).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.apply_tudigong_layout).setOnClickListener(
					this);
			if (PersonSharePreference.getUserApplyTDGStatus() == 1) {
				rightTv.setText("已申请审核中");
				rightTv.setVisibility(View.VISIBLE);
				arrowIv.setVisibility(View.GONE);
			} else if (PersonSharePreference.getUserApplyTDGStatus() == 3) {
				rightTv.setText("被拒，请联系管理员");
				rightTv.setVisibility(View.VISIBLE);
				arrowIv.setVisibility(View.GONE);
			}
			view.findViewById(R.id.apply_tudigong_layout).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.apply_tudigong_layout).setOnClickListener(
					this);
		} else if (PersonSharePreference.getUserGroup().equals("3")) {
			view.findViewById(R.id.jdy_layout).setVisibility(View.VISIBLE);
			view.findViewById(R.id.done_order_layout).setOnClickListener(this);
			view.findViewById(R.id.earnings_layout).setVisibility(View.GONE);
			view.findViewById(R.id.qiang_layout).setOnClickListener(this);
			view.findViewById(R.id.apply_tudigong_layout).setVisibility(
					View.VISIBLE);
			view.findViewById(R.id.apply_tudigong_layout).setOnClickListener(
					this);
			rightTv.setVisibility(View.GONE);
			arrowIv.setVisibility(View.VISIBLE);
			leftTv.setText("俺是土地公");
		} else {
			view.findViewById(R.id.apply_layout).setVisibility(View.VISIBLE);
			view.findViewById(R.id.apply_layout).setOnClickListener(this);
		}

		count1 = (TextView) findViewById(R.id.order_count1);
		count2 = (TextView) findViewById(R.id.order_count2);
		count3 = (TextView) findViewById(R.id.order_count3);
		count4 = (TextView) findViewById(R.id.order_count4);
		count5 = (TextView) findViewById(R.id.order_count5);
		// Six zeros are added first because initCounts only replaces existing entries with set,
		// which would throw IndexOutOfBoundsException on an empty list.
		for (int i = 0; i < 6; i++) {
			counts.add(0);
		}
	}
	/**
	 * 设置 AYJ 文字
	 * @param text
	 */
	public void setAYJText(String text){
		myjinTv.setText(text);
		// From this call on the row takes taps, and onClick then chooses the loan or SMS-auth
		// screen by getAYJIsOpen.
		ayjLayout.setEnabled(true);
	}
	
	/**
	 * Re-applies the group-based labels from initview using the current preference values, then
	 * sets the credit row. Calling it again after those preferences change refreshes the panel.
	 */
	public void displayTDG() {
		if (PersonSharePreference.getUserGroup().equals("2")) {

			if (PersonSharePreference.getUserApplyTDGStatus() == 1) {
				rightTv.setText("已申请审核中");
				rightTv.setVisibility(View.VISIBLE);
				arrowIv.setVisibility(View.GONE);
			} else if (PersonSharePreference.getUserApplyTDGStatus() == 3) {
				rightTv.setText("被拒，请联系管理员");
				rightTv.setVisibility(View.VISIBLE);
				arrowIv.setVisibility(View.GONE);
			}
		} else if (PersonSharePreference.getUserGroup().equals("3")) {
			rightTv.setVisibility(View.GONE);
			arrowIv.setVisibility(View.VISIBLE);
			leftTv.setText("俺是土地公");
		}
		
		// An open flag of 0 hides the credit row and any other value shows it. Inside the row, a
		// score above 0 hides the status text, while a score of 0 or less sets a fixed text.
		if (PersonSharePreference.getZMXYIsOpen() == 0) {
			zhimaRl.setVisibility(View.GONE);
		}else{
			zhimaRl.setVisibility(View.VISIBLE);
			
			if(PersonSharePreference.getUserZMXYScore()>0){
				zhimaTv.setVisibility(View.GONE);
			}else{
				zhimaTv.setText("未授权");
			}
		}
		
		
		
	}

	/**
	 * Hides all five badges first, so a status absent from list stays hidden; statuses "4" to "7"
	 * then fill badges 1 to 4. For example, an entry with status "5" and total "2" shows "2" on
	 * the second badge. list and each entry's status must be non-null.
	 */
	public void setOrderCount(ArrayList<OrderCountBean> list) {
		count1.setVisibility(View.INVISIBLE);
		count2.setVisibility(View.INVISIBLE);
		count3.setVisibility(View.INVISIBLE);
		count4.setVisibility(View.INVISIBLE);
		count5.setVisibility(View.INVISIBLE);
		for (int i = 0; i < list.size(); i++) {
			OrderCountBean bean = list.get(i);
			String index = bean.getStatus();
			String total = bean.getTotal();
			if (index.equals("4")) {
				count1.setText(total);
				count1.setVisibility(View.VISIBLE);
			}
			if (index.equals("5")) {
				count2.setText(total);
				count2.setVisibility(View.VISIBLE);
			}
			if (index.equals("6")) {
				count3.setText(total);
				count3.setVisibility(View.VISIBLE);
			}
			if (index.equals("7")) {
				count4.setText(total);
				count4.setVisibility(View.VISIBLE);
			}
			if (index.equals("8")) {
				count5.setText("0");
				count5.setVisibility(View.INVISIBLE);
			}
		}
		initCounts(list);
	}

	/**
	 * For slot i this looks up status 3+i, so slots 0 to 5 cover statuses "3" to "8". The first
	 * match wins and a missing status gives 0; for example, slot 2 takes the total of the entry
	 * with status "5". Integer.parseInt throws NumberFormatException if a matched total isn't a
	 * decimal integer.
	 */
	private void initCounts(ArrayList<OrderCountBean> list) {
		for (int i = 0; i < 6; i++) {
			int count = 0;
			OrderCountBean bean = null;
			for (int j = 0; j < list.size(); j++) {
				bean = list.get(j);
				// Evaluated left to right, so 3 + i is added as int before concatenation; i = 2
				// gives "5", not "32".
				if (bean.getStatus().equals(3 + i + "")) {
					count = Integer.parseInt(bean.getTotal());
					break;
				}
				count = 0;
			}
			counts.set(i, count);
		}
		// The last slot, status "8", is reset to 0 whatever its total was.
		counts.set(counts.size() - 1, 0);
	}

	@Override
	public void onClick(View v) {
		// Each case casts getContext() to Activity, and a non-Activity context makes that cast
		// throw ClassCastException.
		switch (v.getId()) {
		case R.id.qiang_layout:
			OrderListActivity.show((Activity) getContext());
			break;
		case R.id.order1_layout:
			// The five order rows pass 1 to 5 to MyOrdersActivity, and the myorders row passes -1.
			MyOrdersActivity.show((Activity) getContext(), 1);
			break;
		case R.id.order2_layout:
			MyOrdersActivity.show((Activity) getContext(), 2);
			break;
		case R.id.order3_layout:
			MyOrdersActivity.show((Activity) getContext(), 3);
			break;
		case R.id.order4_layout:
			MyOrdersActivity.show((Activity) getContext(), 4);
			break;
		case R.id.order5_layout:
			MyOrdersActivity.show((Activity) getContext(), 5);
			break;
		case R.id.done_order_layout:
			DoneOrdersActivity.show((Activity) getContext());
			break;
		case R.id.earnings_layout:
			MyEarningsActivity.show((Activity) getContext());
			break;
		case R.id.apply_layout:
			ApplyActivity.show((Activity) getContext());
			break;

		case R.id.apply_tudigong_layout:
			// In group "2", statuses 1 and 3, the ones that show a status message, make the tap do
			// nothing. Groups other than "2" and "3" do nothing here.
			if (PersonSharePreference.getUserGroup().equals("2")) {
				if (PersonSharePreference.getUserApplyTDGStatus() == 1
						|| PersonSharePreference.getUserApplyTDGStatus() == 3) {

				} else {
					IntroduceTDGActivity.show((Activity) getContext());
				}
			} else if (PersonSharePreference.getUserGroup().equals("3")) {
				TDGDoneActivity.show((Activity) getContext());
			}
			break;

		case R.id.myorders_layout:
			MyOrdersActivity.show((Activity) getContext(), -1);
			break;

		case R.id.myjin_layout:
			 // A value of 1 opens the loan screen; any other value opens the SMS-auth screen with
			 // true.
			 if(PersonSharePreference.getAYJIsOpen() == 1){
				 MoneyLoanActivity.show((Activity) getContext());						
			 }else{
				 MoneySMSAuthActivity.show((Activity) getContext(),true);						
			 }
			break;

		case R.id.zhima_rl:
			WebViewActivity.show((Activity) getContext(),PersonSharePreference.getZMXYUrl(), "芝麻信用", true);
			break;
			
		case R.id.wallet_layout:
			CouponsActivity.show((Activity) getContext());
			break;

		case R.id.collect_layout:
			MyCollectActivity.show((Activity) getContext());
			break;

		case R.id.step_layout:
			MyStepActivity.show((Activity) getContext());
			break;

		case R.id.help_layout:
			// TextUtils.isEmpty is true for null or empty, so a missing help URL makes the tap do
			// nothing.
			if (!TextUtils.isEmpty(PersonSharePreference.getHelpURL()))
				WebViewActivity.show((Activity) getContext(),PersonSharePreference.getHelpURL(), "帮助中心", false);
			break;

		case R.id.call_phone_layout:
			// ACTION_DIAL opens the dialer with the number filled in; the user still places the
			// call, so no call permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://4000000000"));
			((Activity) getContext()).startActivity(intent);
			break;
		}
	}
}
