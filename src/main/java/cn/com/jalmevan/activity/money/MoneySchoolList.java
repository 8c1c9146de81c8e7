/*
 * Shows every school grouped under heading letters in an expandable list that is loaded once from
 * the server. Tapping a school posts its name as a String on EventBus and closes the screen, so
 * any registered String subscriber receives the choice. Touching a letter on the side bar scrolls
 * to the first group whose heading matches it. schoolList is shared by the adapter, the child
 * click listener and the side bar handler, and the network result replaces it as a whole.
 */
package cn.com.jalmevan.activity.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.R;
import cn.com.jalmevan.common.task.HttpDataListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.XUtilsHttpTask;
import cn.com.jalmevan.common.task.XUtilsTaskError;
import cn.com.jalmevan.views.SideBar;
import cn.com.jalmevan.views.TopView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MoneySchoolList extends BasicActivity implements SideBar.OnTouchingLetterChangedListener {
	
	private TopView topView = null;
	private ExpandableListView expandableListView = null;
	private MyAdapter mAdapter = null;
	private SideBar mSideBar;
	private TextView mDialog;
	/**
	 * Starts empty so the adapter reports zero groups until the response arrives; getSchool
	 * replaces it rather than filling it.
	 */
	private List<MoneySchoolBean> schoolList = new ArrayList<MoneySchoolBean>();
	
	public static void show(Activity mActivity) {
		mActivity.startActivity(new Intent(mActivity, MoneySchoolList.class));
	}

	@Override
	protected void onInitParams(Bundle bundle) {
		
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_money_school_list);
	}

	@Override
	protected void initView() {
		topView = (TopView) findViewById(R.id.topview);
		topView.setAppTitle("学校列表");
		expandableListView = (ExpandableListView)findViewById(R.id.expandable_listview);
		mSideBar =(SideBar)findViewById(R.id.side_bar);
		mDialog = (TextView)findViewById(R.id.school_friend_dialog);
		mSideBar.setTextView(mDialog);
		mSideBar.setOnTouchingLetterChangedListener(this);
		
		mAdapter = new MyAdapter();
		expandableListView.setAdapter(mAdapter);
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Posts a plain String, so this activity's own onEvent(String) is also called
				// while it is registered, and that method ignores it.
				EventBus.getDefault().post(schoolList.get(groupPosition).getSchool_name().get(childPosition));
				MoneySchoolList.this.finish();
				return true;
			}
		});
		
		getSchool();
		EventBus.getDefault().register(this);
	}
	
	/**
	 * greenrobot EventBus refuses to register an object that has no onEvent method, so this empty
	 * handler lets the register call in initView succeed.
	 */
	public void onEvent(String s){};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initView.
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 获取全部学校列表
	 */
	private void getSchool() {
		showProgressDialog();
		
		XUtilsHttpTask task = new XUtilsHttpTask(Constants.URL_SCHOOL);
		task.PostRequest(false,new JSONObject(),new HttpDataListener() {

			@Override
			public void success(String data) {
		        ObjectMapper mapper = new ObjectMapper();//转换器，下面调用readValue将json字符串转换成list
		        try
		        {
		        	// Jackson maps each array element to a MoneySchoolBean. If parsing throws, the
		        	// assignment does not happen and the old list stays.
		        	schoolList = mapper.readValue(data,new TypeReference<ArrayList<MoneySchoolBean>>(){});
		        	
		        	 // Only the first group's name list is checked. An empty result, or a first
		        	 // group without names, leaves the adapter un-notified.
		        	 if (schoolList != null && schoolList.size() > 0
		        			 && schoolList.get(0).getSchool_name() != null)
		        	 {
		        		 mAdapter.notifyDataSetChanged();
			 			int length = mAdapter.getGroupCount();
			 			// Expands every group so all schools are visible; with 3 groups, for
			 			// example, groups 0, 1 and 2 are expanded.
			 			for (int i = 0; i < length; i++) 
			 			{
			 				expandableListView.expandGroup(i); 
			 			}
		        	 }

		        }
		        catch (Exception e) {
		        	e.printStackTrace();
				}
		        // Runs after both a successful parse and a parse exception.
		        dismissProgressDialog();
			}

			@Override
			public void fail(XUtilsTaskError error) {
				dismissProgressDialog();
				Tips.showTips(error.getErrorMsg(), 1,MoneySchoolList.this);
			}
		});
	}
	
	/**
	 * 适配器
	 */
	private class MyAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return schoolList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return schoolList.get(groupPosition).getSchool_name().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return schoolList.get(groupPosition).getSchool_name_char();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return schoolList.get(groupPosition).getSchool_name().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupHolder groupHolder = null;
			// Inflates the row only when there is no recycled view, and caches its TextView in the
			// tag for reuse.
			if (convertView == null) {
				groupHolder = new GroupHolder();
				convertView = LayoutInflater.from(MoneySchoolList.this).inflate(R.layout.school_list_group, null);
				groupHolder.groupTv = (TextView) convertView.findViewById(R.id.school_list_group_title);
				convertView.setTag(groupHolder);
				// A clickable row consumes the tap, so tapping a heading does not collapse its
				// group.
				convertView.setClickable(true);
			} else {
				groupHolder = (GroupHolder) convertView.getTag();
			}
			groupHolder.groupTv.setText(schoolList.get(groupPosition).getSchool_name_char());
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildHolder childHolder = null;
			if (convertView == null) {
				childHolder = new ChildHolder();
				convertView = LayoutInflater.from(MoneySchoolList.this).inflate(R.layout.school_list_child, null);
				childHolder.childTv = (TextView) convertView.findViewById(R.id.school_list_child_content);
				convertView.setTag(childHolder);
			} else {
				childHolder = (ChildHolder) convertView.getTag();
			}
			childHolder.childTv.setText(schoolList.get(groupPosition).getSchool_name().get(childPosition));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		private class GroupHolder {
			TextView groupTv = null;
		}

		private class ChildHolder {
			TextView childTv = null;
		}
		
	}


	/**
	 * 右侧字母栏的点击监听
	 */
	@Override
	public void onTouchingLetterChanged(String s) {
		// Defaults to 0, so a letter with no matching group selects the first group.
		int iSelection = 0;
		for (int i = 0; i < schoolList.size(); i++) 
		{
			// Headings are upper-cased before comparison; a group headed "b" matches a touched
			// "B". The first match wins.
			if (s.equals(schoolList.get(i).getSchool_name_char().toUpperCase()))
			{
				iSelection = i;
				break;
			}
		}
		expandableListView.setSelectedGroup(iSelection);
	}
}
