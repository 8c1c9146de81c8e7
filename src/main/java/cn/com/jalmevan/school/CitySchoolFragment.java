/*
 * Lists the schools of one city in a pinned-header expandable list, loaded from the network by
 * city id, with every group expanded after each load. The city id comes from the arguments set by
 * get() and can be replaced later through flushData, which reloads. Tapping a child passes that
 * school to SyncSchoolHelper, and ISyncView calls are forwarded to the same helper, which is
 * released in onDetach.
 */
package cn.com.jalmevan.school;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.shcool.CitySchoolParent;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.shcool.SchoolEntity;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.school.adapter.CitySchoolAdapter;
import cn.com.jalmevan.school.helper.SyncSchoolHelper;
import cn.com.jalmevan.school.viewinterface.ISyncView;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pinned.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class CitySchoolFragment extends BaseLodingFragment implements ISyncView {

	private CitySchoolAdapter citySchoolAdapter;
	/**
	 * Shared with the adapter and refilled in place, so the adapter always sees the current
	 * schools.
	 */
	private List<SchoolEntity> list = new ArrayList<SchoolEntity>();
	private String cityId;
	private PinnedHeaderExpandableListView mListView;
	private SyncSchoolHelper<CitySchoolFragment> syncSchoolHelper;

	/**
	 * Stores the id under "cityId", the key onCreate reads it back from.
	 */
	public static CitySchoolFragment get(String cityId) {
		CitySchoolFragment citySchoolFragment = new CitySchoolFragment();
		Bundle bundle = new Bundle();
		bundle.putString("cityId", cityId);
		citySchoolFragment.setArguments(bundle);
		return citySchoolFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments cityId stays null and is passed to the request as is.
		if (getArguments() != null)
			cityId = getArguments().getString("cityId");

		syncSchoolHelper = new SyncSchoolHelper<CitySchoolFragment>(this);
	}

	@Override
	protected int getSuccessLayoutId() {
		return R.layout.fragment_city_school;
	}

	@Override
	protected void initSuccessView(Bundle savedInstanceState) {
		mListView = (PinnedHeaderExpandableListView) findViewById(R.id.expandablelist);

		citySchoolAdapter = new CitySchoolAdapter(list, mActivity);
		mListView.setAdapter(citySchoolAdapter);
		mListView.setOnHeaderUpdateListener(citySchoolAdapter);

		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				syncSchoolHelper.syncSchool(citySchoolAdapter.getChild(groupPosition, childPosition));
				// Returning true marks the click as handled.
				return true;
			}
		});
		requestSchool(cityId);
	}

	@Override
	public void onReloadData() {
		requestSchool(cityId);
	}

	public void flushData(String cityId) {
		this.cityId = cityId;
		// Resets the base class's haveSuccessData flag before loading the new city.
		this.haveSuccessData = false;
		requestSchool(cityId);
	}

	/**
	 * 请求学校数据列表
	 *
	 * @param cityId
	 *            城市Id
	 */
	public void requestSchool(String cityId) {
		RequestParem param = RequestParemUtils.getSchoolList(cityId);
		mNetInterface.doRequest(param, new BaseFragment.LodingRequestListner<CitySchoolParent>(CitySchoolParent.class) {

			@Override
			public boolean onSuccess(CitySchoolParent citySchoolParent) throws Exception {

				List<SchoolEntity> allSchool = citySchoolParent.getAllSchool();

				list.clear();
				list.addAll(allSchool);

				// Notified before the empty check, so an empty result still clears the old rows
				// before NoDataException is thrown.
				citySchoolAdapter.notifyDataSetChanged();

				if (list.isEmpty())
					throw new NoDataException();

				// Expands every group so all schools show without tapping a header.
				for (int i = 0; i < citySchoolAdapter.getGroupCount(); i++) {
					mListView.expandGroup(i);
				}
				return super.onSuccess(citySchoolParent);
			}
		});
	}

	@Override
	public void syncSchool(boolean isSelectSchool, School selectInfo) {
		syncSchoolHelper.syncSchool(isSelectSchool, selectInfo);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		syncSchoolHelper.onDettach();
	}

}
