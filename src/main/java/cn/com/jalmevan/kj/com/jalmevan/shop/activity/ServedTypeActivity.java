/*
 * Lets the user pick a category from a tree, one level per screen. initView reads the parent_id
 * and first extras and loads that level through getData. When first is true, tapping a row returns
 * that row as the activity result. Otherwise the tap requests the row's children. If that reply
 * parses, a new instance of this screen opens at the next level. If it fails to parse, the row is
 * treated as a leaf, broadcast, and the screen closes.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter.ServedTypeAdapter;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCategory;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;

public class ServedTypeActivity extends BasicActivity implements View.OnClickListener, DataTaskListener {

	private TopView topview;
	private ListView listView;
	String categoryId = "";
	private String parent_id;
	/**
	 * Holds the most recently parsed reply, whether it was the initial load or a child probe.
	 */
	private ArrayList<KJCategory.Data> category;
	/**
	 * Backs the list adapter, so a tapped row's position indexes straight into it.
	 */
	private ArrayList<KJCategory.Data> allListBean = new ArrayList<KJCategory.Data>();
	/**
	 * Comes from the first extra and defaults to false. Instances opened by drilling down never
	 * set it, so they keep drilling.
	 */
	private boolean isFirst;

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kj_served_type);
	}

	@Override
	protected void initView() {

		topview = (TopView) findViewById(R.id.topview);
		topview.getAppTitle().setTextColor(Color.WHITE);
		topview.setAppTitle("任职类型");
		topview.getAppTitle().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		topview.setLeftImageResource(R.drawable.kj_fanhui);

		Intent intent = getIntent();
		parent_id = intent.getStringExtra("parent_id");
		isFirst = intent.getBooleanExtra("first", false);
		// A missing extra becomes an empty string so the request always carries a parent_id entry.
		if (parent_id == null) {
			parent_id = "";
		}

		listView = (ListView) findViewById(R.id.listView);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (isFirst == true) {
					backToPreview(i);
					// 返回上个界面

				} else {
					getData(allListBean.get(i).getCategory_id(), i, false);
				}
			}
		});

		// The initial load passes flag true, so the reply fills the list instead of opening
		// another screen.
		getData(parent_id, 0, true);


	}

	/**
	 * With flag true, the reply populates the list. With flag false, it probes the children of the
	 * row at position, and only the parse outcome decides what happens next.
	 */
	private void getData(final String id, final int position, final boolean flag) {
		KJVolleyTask volleyTask = new KJVolleyTask();
		volleyTask.initPOSTips(this, new HashMap<String, Object>() {
					{

						put("app", "Position");
						put("class", "GetCategory");
						put("parent_id", id);
					}
				}, false, new DataTaskListener() {
					@Override
					public void success(String data) {
						ObjectMapper objectMapper = new ObjectMapper();
						try {

							// A reply that is not a JSON array of category data throws here and
							// goes to the catch block.
							category = objectMapper.readValue(data, new TypeReference<ArrayList<KJCategory.Data>>() {
							});
							if(flag){

								// This append runs only on the initial load, so the list holds
								// just this screen's level.
								allListBean.addAll(category);

								ServedTypeAdapter servedTypeAdapter = new ServedTypeAdapter(
										ServedTypeActivity.this, allListBean);
								listView.setAdapter(servedTypeAdapter);
							}else{
								Intent intent = new Intent();
								intent.setClass(ServedTypeActivity.this, ServedTypeActivity.class);
								String category_id = allListBean.get(position).getCategory_id();
								intent.putExtra("parent_id", category_id);
								// The new intent has no first extra, so the next level also drills
								// down on tap.
								startActivity(intent);
								// Finishing here keeps one screen per level off the back stack.
								finish();
							}


						} catch (Exception e) {

							// On the initial load an unparsable reply leaves the list empty and
							// the screen open.
							if (flag) {
								return;
							}
							Intent intent = new Intent();
							intent.setAction("position");
							// The leaf's title goes under phoneNO and its id under categoryId, the
							// same keys backToPreview uses.
							intent.putExtra("phoneNO", allListBean.get(position).getTitle());
							intent.putExtra("categoryId", allListBean.get(position)
									.getCategory_id());
							sendBroadcast(intent);
							finish();

						}


					}

					@Override
					public void fail(VolleyTaskError error) {

					}
				}
		);
	}

	private void backToPreview(int i) {
		Intent intent = new Intent();
		intent.putExtra("phoneNO", allListBean.get(i).getTitle());
		intent.putExtra("categoryId", allListBean.get(i).getCategory_id());
		// The selection extras are merged into the launching intent, and that intent is returned
		// as the result.
		setResult(RESULT_OK, getIntent().putExtras(intent));
		overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}

	}

	@Override
	public void success(String data) {

	}

	@Override
	public void fail(VolleyTaskError error) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes key events whose action value is 8; all others go to the base handling.
		if(event.getAction()==8){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
