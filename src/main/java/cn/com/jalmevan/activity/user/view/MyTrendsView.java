/*
 * Shows a panel of four rows from one layout, each wired to this view's onClick, which opens a
 * matching sell-related screen through its static show method. Every case casts the Context to
 * Activity, so the view must be hosted by one.
 */
package cn.com.jalmevan.activity.user.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.sell.order.SellLoveActivity;
import cn.com.jalmevan.activity.sell.order.SellPublishActivity;
import cn.com.jalmevan.activity.sell.order.SellWantBuyActivity;
import cn.com.jalmevan.activity.sell.order.SellingActivity;

public class MyTrendsView extends LinearLayout implements View.OnClickListener {
	public MyTrendsView(Context context) {
		super(context);
		initview();
	}

	public MyTrendsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	private void initview() {
		// Inflating with this as root attaches the rows to this view, so both constructors end
		// with the same children and listeners.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.my_trends_view, this);
		view.findViewById(R.id.sell_layout).setOnClickListener(this);
		view.findViewById(R.id.selled_layout).setOnClickListener(this);
		view.findViewById(R.id.want_buy_layout).setOnClickListener(this);
		view.findViewById(R.id.like_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sell_layout:
			SellPublishActivity.show((Activity) getContext());
			break;			

		case R.id.selled_layout:
			SellingActivity.show((Activity) getContext());
			break;
			
		case R.id.want_buy_layout:
			SellWantBuyActivity.show((Activity) getContext());
			break;
			
		case R.id.like_layout:
			SellLoveActivity.show((Activity) getContext());
			break;
		}
	}

}
