/*
 * Shows the user's seckill order records in a pull-to-refresh list of MyOrderBean rows and lets
 * them cancel or finish orders. Tapping a row opens the order detail screen. MyOrdersAdapter is
 * given the fragment's handler and sends it messages whose what field is a row index into the
 * shared list. The handler looks at that order's status and either asks for confirmation and
 * cancels it through a POST request, or opens the final-order screen. A successful cancel removes
 * the row from the same list the adapter shows.
 */
package cn.com.jalmevan.activity.seckill;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.order.FinalOrderActivity;
import cn.com.jalmevan.activity.order.OrderDetailActivity;
import cn.com.jalmevan.activity.order.adapter.MyOrdersAdapter;
import cn.com.jalmevan.activity.order.beans.MyOrderBean;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.sell.order.BaseSellFragment;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshBase;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class SeckillRecordFragment extends BaseSellFragment {

	private PullToRefreshListView listview;
	private int pageNO = 1;
	private ArrayList<MyOrderBean> list = new ArrayList<MyOrderBean>();
	private MyOrdersAdapter adapter;

	private RelativeLayout emptyLayout;
	private TextView emptyText;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_seckill_record;
	}

	@Override
	protected void initView(View conertView) {
		emptyText = (TextView) conertView.findViewById(R.id.empty_text);
		emptyLayout = (RelativeLayout) conertView.findViewById(R.id.empty_layout);
		listview = (PullToRefreshListView) conertView.findViewById(R.id.listview);
		// The adapter gets the handler, so its messages reach handleMessage below with msg.what
		// set to the row index.
		adapter = new MyOrdersAdapter(getActivity(), handler);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position is shifted down by one before indexing the list, so row
				// position 1 maps to list index 0.
				MyOrderBean bean = list.get(position - 1);
				OrderDetailActivity.show(getActivity(), bean.getOrder_id());
			}
		});
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling down resets paging to the first page; pulling up moves to the next page
				// number.
				pageNO = 1;
			}

			// 上拉加载
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNO++;
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what must be a valid index into list; the same index is later passed to
			// cancelOrderTask and removed from the list.
			final int position = msg.what;
			final MyOrderBean bean = list.get(position);
			// Status arrives as a string; a non-numeric value makes parseInt throw
			// NumberFormatException. Statuses 0–4 offer cancelling, 7 opens the final order, and
			// 5, 6 and anything above 7 do nothing.
			int status = Integer.parseInt(bean.getStatus());
			if (status < 5) {
				CommonDialogActivity.show(getActivity(), "是否取消订单？", new CommonDialogActivity.ClickCallBack() {
					@Override
					public void callback(int index) {
						// Only the dialog button reported as index 1 starts the cancel request.
						if (index == 1) {
							cancelOrderTask(position, bean.getOrder_id());
						}
					}
				});
			} else if (status == 7) {
				FinalOrderActivity.show(getActivity(), bean.getOrder_id());
			}
		};
	};

	/**
	 * Posts uid and order_id to the cancel endpoint and, when the response flag is "1", drops row
	 * index from the list. When the list becomes empty, it swaps the list for the empty layout.
	 */
	private void cancelOrderTask(final int index, String orderID) {
		Tips.showWaitingTips(getActivity());
		JSONObject obj = new JSONObject();
		try {
			obj.put("uid", PersonSharePreference.getUserID());
			obj.put("order_id", orderID);
		} catch (Exception e) {
		}
		VolleyTask task = new VolleyTask(Constants.ORDER_CANCELORDER);
		task.initPOST(obj, true, new DataTaskListener() {
			@Override
			public void success(String data) {
				Tips.hiddenWaitingTips(getActivity());
				try {
					JSONObject object = new JSONObject(data);
					// Any other flag shows the failure tip. Unparsable JSON or a missing flag is
					// caught silently, so no tip appears at all.
					if (object.getString("flag").equals("1")) {
						Tips.showTips(getActivity(), "订单取消成功");
						list.remove(index);
						adapter.notifyDataSetChanged();
						if (list.size() < 1) {
							emptyLayout.setVisibility(View.VISIBLE);
							listview.setVisibility(View.GONE);
							emptyText.setText("快去下单吧");
						}
					} else {
						Tips.showTips(getActivity(), "订单取消失败");
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void fail(VolleyTaskError error) {
				Tips.hiddenWaitingTips(getActivity());
				CommonDialogActivity.show(getActivity(), "提示", error.getMessage(), "确定", "取消",
						new CommonDialogActivity.ClickCallBack() {
							@Override
							public void callback(int index) {
							}
						});
			}
		});
	}
}
