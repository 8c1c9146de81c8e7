/*
 * Shows the order payment screen. setupViews inflates its layout, and initView looks up the
 * payment option text and its check image, then styles the top bar with a white title and the back
 * icon.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.JHOrder;
import cn.com.jalmevan.views.TopView;

public class OrderPayment extends BasicActivity implements
		DataTaskListener {

	private JHOrder.result order;
	private TextView tv_weixin;
	private ImageView lv_gou;

	@Override
	protected void onInitParams(Bundle bundle) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.orderpayment_kj_activity);
	}

	@Override
	protected void initView() {
		tv_weixin = (TextView) findViewById(R.id.tv_weixin);
		lv_gou = (ImageView) findViewById(R.id.lv_gou);

		// Only the title colour, title text and left image of the custom bar are set here; no
		// click handlers are attached.
		TopView topview = (TopView) findViewById(R.id.topview);
		topview.getAppTitle().setTextColor(0xffffffff);
		topview.setAppTitle("订单支付");
		topview.getLeftImg().setImageDrawable(
				getResources().getDrawable(R.drawable.kj_fanhui));
	}

	@Override
	public void success(String data) {

	}

	@Override
	public void fail(VolleyTaskError error) {

	}

}
