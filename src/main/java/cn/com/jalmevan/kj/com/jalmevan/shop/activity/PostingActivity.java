/*
 * Lists a company's job positions and lets the viewer open each one; when the "isShowme" extra is
 * true (the default) it also shows a button for posting a new position and a swipe-to-delete item
 * on each row. The list is fetched with a POST request keyed by the "companyId" extra, parsed with
 * Jackson into infolist, and drawn by baseAdapter. A delete removes a row only after the server
 * call succeeds, and a RESULT_OK return from request 2 or request 10 clears the list and fetches
 * it again.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.PersonSharePreference;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJCompanyDetail;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans.KJPositionContent;
import cn.com.jalmevan.kj.com.jalmevan.utils.KJVolleyTask;
import cn.com.jalmevan.kj.com.jalmevan.utils.Tools;
import cn.com.jalmevan.kj.com.jalmevan.views.FlowLayout;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenu;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuCreator;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuItem;
import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuListView;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class PostingActivity extends BasicActivity {
	SwipeMenuListView porjectListView;

	private RelativeLayout positionRecruit;
	private TopView topView;
	private Button position;
	private boolean isShowme = true;
	/**
	 * Backs baseAdapter, and row indexes from the list view are used directly as indexes into it,
	 * so any change to it has to be followed by notifyDataSetChanged.
	 */
	private ArrayList<KJPositionContent.Data.Info> infolist = new ArrayList<KJPositionContent.Data.Info>();
	private KJCompanyDetail.data companyDetail = new KJCompanyDetail.data();
	private LinearLayout positionDetails;

	@Override
	protected void onInitParams(Bundle bundle) {

	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kj_office);
		position = (Button) findViewById(R.id.bt_Position);
		position.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(PostingActivity.this, PositionIssueActivity.class);
				// Request code 2 is one of the two codes onActivityResult answers with a reload.
				startActivityForResult(intent, 2);
				finish();
			}
		});
		porjectListView = (SwipeMenuListView) findViewById(R.id.lv_project);
		porjectListView.setAdapter(baseAdapter);
		porjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Read on every click rather than cached, and it must be present because equals is
				// called on it; the same extra keys the list request in initDataRightLv.
				String companyId = getIntent().getStringExtra("companyId");
				// If the listed company is the logged-in user's own, the detail screen opens with
				// request code 10, so a RESULT_OK on return reloads the list; otherwise the
				// overload taking the company id is used.
				if (companyId.equals(PersonSharePreference.getUserID())) {
					PositionRecruitActivity.show(PostingActivity.this, infolist.get(i).getPosition_id(), 10);
				} else {
					PositionRecruitActivity.show(PostingActivity.this, infolist.get(i).getPosition_id(), false, companyId, false);
				}
			}
		});
		// Defaults to true, so a caller that passes no extra gets the add button and the delete
		// menu.
		isShowme = getIntent().getBooleanExtra("isShowme", true);
		if (isShowme) {
			position.setVisibility(View.VISIBLE);
			// A menu creator is installed only in this branch, and it adds one delete item, 90 dp
			// wide on a red-orange background, to each row.
			SwipeMenuCreator creator = new SwipeMenuCreator() {
				@Override
				public void create(SwipeMenu menu) {
					SwipeMenuItem deleteItem = new SwipeMenuItem(
							getApplicationContext());
					deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
					deleteItem.setWidth(dp2px(90));
					deleteItem.setIcon(R.drawable.ic_delete);
					menu.addMenuItem(deleteItem);
				}
			};
			porjectListView.setMenuCreator(creator);
		} else {
			position.setVisibility(View.GONE);
		}
		// Installed in both branches, but it acts on the delete item that only the creator above
		// adds.
		porjectListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
				KJVolleyTask tv = new KJVolleyTask();
				tv.initPOSTips(PostingActivity.this, new HashMap<String, Object>() {
					{
						put("app", "Position");
						put("class", "DeletePosition");
						// The id comes from the row the menu was opened on, read when the request
						// is built.
						put("position_id", infolist.get(position).getPosition_id());
					}
				}, false, new DataTaskListener() {
					@Override
					public void success(String data) {
						Toast.makeText(PostingActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
						// The row is dropped by the same index only after the server reports
						// success; fail leaves the list unchanged.
						infolist.remove(position);
						baseAdapter.notifyDataSetChanged();
					}

					@Override
					public void fail(VolleyTaskError error) {

					}
				});
			}
		});
		// Starts the first load once the list, adapter and listeners are in place.
		initDataRightLv();
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.getAppTitle().setTextColor(Color.WHITE);
		topView.setAppTitle("职位招聘");
		topView.setLeftImageResource(R.drawable.kj_fanhui);
	}

	/**
	 * Draws each Info as a row with the logo from Universal Image Loader, tag chips in a
	 * FlowLayout, the text fields, and a wage label whose format depends on wage_type.
	 */
	private BaseAdapter baseAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return infolist.size();
		}

		@Override
		public KJPositionContent.Data.Info getItem(int i) {
			return infolist.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			if (view == null) {
				// Rows are recycled, and Tools.ViewHolder.get looks up the child views on the
				// reused row.
				view = LayoutInflater.from(PostingActivity.this).inflate(R.layout.kj_items_project, null);
			}
			KJPositionContent.Data.Info info = getItem(i);
			ImageView iv_image = Tools.ViewHolder.get(view, R.id.iv_image);
			ImageLoader.getInstance().displayImage(info.getLogo(), iv_image, AppMain.getKJOpetionNoMemory(R.drawable.default_icon));


			FlowLayout fl_tags_2 = Tools.ViewHolder.get(view, R.id.fl_tags_2);
			// A recycled row still holds the previous item's tag chips, so they are removed before
			// this item's chips are added.
			fl_tags_2.removeAllViews();
			ArrayList<KJPositionContent.Data.Info.Tags> tags = getItem(i).getTags();
			for (int j = 0; j < tags.size(); j++) {
				TextView mTextView = (TextView) LayoutInflater.from(PostingActivity.this).inflate(R.layout.kj_positionrecruit, null);
				mTextView.setText(tags.get(j).getTag_name());
				fl_tags_2.addView(mTextView);
			}
			TextView textView = Tools.ViewHolder.get(view, R.id.tv_workname);
			textView.setText(info.getPosition_name());
			TextView textView1 = Tools.ViewHolder.get(view, R.id.tv_edu);
			textView1.setText(info.getEducation_background());
			TextView textView2 = Tools.ViewHolder.get(view, R.id.tv_position);
			textView2.setText(info.getRegion_name());
			TextView textView3 = Tools.ViewHolder.get(view, R.id.tv_name);
			textView3.setText(info.getCompany_name());
			TextView textView5 = Tools.ViewHolder.get(view, R.id.tv_tip);
			textView5.setText(info.getExperience_name());
			String wage_type = info.getWage_type();
			String wage_min = info.getWage_min();
			String wage_max = info.getWage_max();
			TextView textView4 = Tools.ViewHolder.get(view, R.id.tv_wage);
			// Both bounds "0" means negotiable and takes precedence over wage_type. Otherwise type
			// "0" shows only the minimum per hour, "1" shows a range per day and "2" a range in
			// thousands per month; for example min "3", max "5" and type "2" give "3K~5K/月". The
			// wage fields must be non-null.
			if (wage_min.equals("0") && wage_max.equals("0")) {
				textView4.setText("面议");
			} else if (wage_type.equals("0")) {
				textView4.setText(wage_min + "/" + "时");
			} else if (wage_type.equals("1")) {
				textView4.setText(String.format("%s~%s", wage_min, wage_max) + "/" + "日");
			} else if (wage_type.equals("2")) {
				textView4.setText(String.format("%sK~%sK", wage_min, wage_max) + "/" + "月");
			}
			return view;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10 is the own-company detail screen opened from a row click, and request 2 is
		// the posting screen.
		if (resultCode == RESULT_OK && requestCode==10) {
			if (infolist.size() != 0) {
				// Old entries are dropped before the reload.
				infolist.clear();
			}
			initDataRightLv();
		}
		if (requestCode == 2 && resultCode == RESULT_OK) {
			if (infolist.size() != 0) {
				infolist.clear();
			}
			initDataRightLv();
		}
	}

	/**
	 * Asks the "Position"/"GetPositionContent" service for this company's positions, with an empty
	 * type_id and psize "100", then swaps the parsed list in.
	 */
	private void initDataRightLv() {
		KJVolleyTask tv = new KJVolleyTask();
		tv.initPOSTips(this, new HashMap<String, Object>() {
			{
				put("app", "Position");
				put("class", "GetPositionContent");
				put("company_id", getIntent().getStringExtra("companyId"));
				put("type_id", "");
				put("psize", "100");
			}
		}, false, new DataTaskListener() {
			@Override
			public void success(String data) {
				try {
					ObjectMapper om = new ObjectMapper();
					KJPositionContent.Data datas = om.readValue(data, KJPositionContent.Data.class);
					// The list reference is replaced rather than refilled, which works because
					// baseAdapter reads the infolist field on every call.
					infolist = datas.getInfo();
					baseAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(VolleyTaskError error) {

			}
		});
	}
}
