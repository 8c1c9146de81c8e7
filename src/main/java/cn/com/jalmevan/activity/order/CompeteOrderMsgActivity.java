/*
 * Opens the order reminder screen. show starts it with no extras, and setupViews sets the layout,
 * title and list and hides the loading view at once. Nothing here requests data, so the list shows
 * only what its adapter holds.
 */
package cn.com.jalmevan.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.order.adapter.CompeteOrderMsgAdapter;
import cn.com.jalmevan.views.LoadingView;
import cn.com.jalmevan.views.TopView;

public class CompeteOrderMsgActivity extends BasicActivity {

	private TopView topview;
	private ListView listview;
	private LoadingView loadingview;
	private CompeteOrderMsgAdapter adapter;
	
	public static void show(Activity activity) {
		Intent intent = new Intent(activity, CompeteOrderMsgActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.compete_order_msg_layout);
		topview = (TopView)findViewById(R.id.topview);
		topview.setAppTitle("订单提醒");
		loadingview = (LoadingView)findViewById(R.id.loadingview);
		// The loading view is hidden right away because this screen starts no request.
		loadingview.hidden();
		listview = (ListView)findViewById(R.id.listview);
		listview.setAdapter(adapter);
	}

	@Override
	protected void initView() {
		
	}

}
