/*
 * Lists goods the user has viewed, read from a local store through dbutils rather than from the
 * server, and lets the user clear that store. initView wires the title bar's "清空" text, the list
 * and its adapter, then doNext loads every stored GoodsDetailBean into the shared list. Tapping a
 * row opens the goods detail page. Tapping "清空" asks for confirmation, deletes all stored records
 * and resets the screen to its empty state.
 */
package cn.com.jalmevan.activity.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.GoodsDetailListBean;
import cn.com.jalmevan.activity.commodity.GoodsDetailActivity;
import cn.com.jalmevan.activity.other.CommonDialogActivity;
import cn.com.jalmevan.activity.user.adapter.MyStepAdapter;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.views.TopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹
 */
public class MyStepActivity extends BasicActivity implements View.OnClickListener {

	private TopView topview;
	private ListView listview;

	private MyStepAdapter adapter;
	/**
	 * Replaced by the result of findAll in doNext, so the row index used on item click matches the
	 * data the adapter was given.
	 */
	private List<GoodsDetailListBean.GoodsDetailBean> list = new ArrayList<GoodsDetailListBean.GoodsDetailBean>();
	private RelativeLayout emptyLayout;

	public static void show(Activity context) {
		Intent intent = new Intent(context, MyStepActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.my_step_layout);
	}

	@Override
	protected void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.setAppTitle("俺的消费足迹");
		topview.getRightTextView().setText("清空");
		topview.getRightTextView().setOnClickListener(this);
		listview = (ListView) findViewById(R.id.listview);
		adapter = new MyStepAdapter(this);
		listview.setAdapter(adapter);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Guards the index lookup, since the list is empty after clearing.
				if (list.size() > 0) {
					GoodsDetailActivity.show(MyStepActivity.this, list.get(arg2)
							.getGoods_id());
				}
			}

		});

		doNext();
	}

	private void doNext() {
		try {
			list = dbutils.findAll(GoodsDetailListBean.GoodsDetailBean.class);
			// A null or empty result shows the empty layout and hides the clear action, because
			// there is nothing to clear.
			if (list != null && list.size() > 0) {
				adapter.setData(list);
				topview.getRightTextView().setVisibility(View.VISIBLE);
			} else {
				topview.getRightTextView().setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// A failed read is shown the same way as an empty store.
			topview.getRightTextView().setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			topview.getRightTextView().setVisibility(View.INVISIBLE);
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == topview.getRightTextView()) {
			CommonDialogActivity.show(this, "确定清空？",
					new CommonDialogActivity.ClickCallBack() {

						@Override
						public void callback(int index) {
							// index 1 is the dialog's confirm choice; any other value leaves the
							// records untouched.
							if (index == 1) {
								try {
									dbutils.deleteAll(GoodsDetailListBean.GoodsDetailBean.class);
									// runOnUiThread runs the view updates at once if already on
									// the UI thread, and otherwise posts them there.
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Tips.showTips(MyStepActivity.this,
													"已清空");
											list.clear();
											adapter.setData(list);

											emptyLayout
													.setVisibility(View.VISIBLE);
											topview.getRightTextView()
													.setVisibility(View.GONE);
										}
									});

								} catch (Exception e) {
									// If deleteAll throws, the list and views stay as they were.
									Tips.showTips(MyStepActivity.this, "清空失败");
								}
							}
						}
					});
		}
	}

}
