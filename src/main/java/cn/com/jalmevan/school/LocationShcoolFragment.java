/*
 * Lets the user pick a school from the device location: LocationSchoolHelper runs the lookup and
 * calls back through ILocationView to animate the location icon, set the result text and icons,
 * and fill the nearby list. Tapping a nearby school, or the located school, passes it to
 * SyncSchoolHelper; the toolbar opens manual selection and the search row opens the search screen.
 * A first-entry flag from the bundle removes the back arrow, skips the helper's onCreateView, and
 * on some install channels waits for a tap before locating. Both helpers are created in onCreate
 * and released in onDetach.
 */
package cn.com.jalmevan.school;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.school.adapter.SchoolNameAdapter;
import cn.com.jalmevan.school.helper.LocationSchoolHelper;
import cn.com.jalmevan.school.helper.SyncSchoolHelper;
import cn.com.jalmevan.school.viewinterface.ILocationView;
import cn.com.jalmevan.school.viewinterface.ISyncView;
import cn.com.jalmevan.utils.RunTimePermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationShcoolFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, ISyncView, ILocationView {
    /**
     * These four icons are shown or hidden by the flags passed to setLocationResult.
     */
    private ImageView ivBuy;
    private ImageView ivMoon;
    private ImageView ivFast;
    private ImageView ivStar;
	/**
	 * Hidden from the start until showFujinView is called.
	 */
	private LinearLayout  llContentRoot;
	private ListView mListView;
	private ImageView ivLocation;
	private TextView tvLocation;
	private TextView ivRefresh;
	private List<School> mSchoolList = new ArrayList<School>();
	private SchoolNameAdapter mSchoolNameAdapter;
	/**
	 * Set from the bundle's "key-boolean"; when true there is no back arrow, the helper's
	 * onCreateView is skipped, and on the listed channels location waits for a tap.
	 */
	private boolean isFirstIn = false;

	private LocationSchoolHelper<LocationShcoolFragment> locationSchoolHelper;
	private SyncSchoolHelper<LocationShcoolFragment> syncSchoolHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		syncSchoolHelper = new SyncSchoolHelper<LocationShcoolFragment>(this);
		locationSchoolHelper = new LocationSchoolHelper<LocationShcoolFragment>(this);
		
		// With no bundle, isFirstIn stays false.
		if (null != bundle) {
			if (bundle.getBoolean("key-boolean")) {
				isFirstIn = true;
			}
		}
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_location_school;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
	    mActivity.setSystemBar(false, true, Color.WHITE);

        ivBuy = (ImageView) findViewById(R.id.ivBuy);
        ivMoon = (ImageView) findViewById(R.id.ivMoon);
        ivFast = (ImageView) findViewById(R.id.ivBreakfast);
        ivStar = (ImageView) findViewById(R.id.ivStar);
		mListView = (ListView) findViewById(R.id.list_near_school);

		ivLocation = (ImageView) findViewById(R.id.img_select_school);
		ivRefresh = (TextView) findViewById(R.id.locationRefreshTV);
		tvLocation = (TextView) findViewById(R.id.tv_location_result);
		llContentRoot=(LinearLayout) findViewById(R.id.contentRoot);
		llContentRoot.setVisibility(View.GONE);

		ivRefresh.setOnClickListener(this);
		findViewById(R.id.rl_search_layout).setOnClickListener(this);
		findViewById(R.id.locationShcoll).setOnClickListener(this);

		mSchoolNameAdapter = new SchoolNameAdapter(mActivity, mSchoolList, true);
		mListView.setAdapter(mSchoolNameAdapter);
		mListView.setOnItemClickListener(this);

		// Checked in order: a location permission refused once wins, then first entry on one of
		// three listed install channels; only otherwise does location start at once. In the first
		// two cases the helper is stopped with a prompt and location starts only after the refresh
		// label is tapped.
		if (RunTimePermissionUtils.isRefusedOnce(Manifest.permission.ACCESS_FINE_LOCATION)) {
			locationSchoolHelper.stopLocationByUer("点击重新定位，获取周边学校信息哦");
		} else if (isFirstIn && ("huawei".equals(Constant.INSTALL_CHANNEL) || "vivo".equals(Constant.INSTALL_CHANNEL) || "xiaomi".equals(Constant.INSTALL_CHANNEL))){
			locationSchoolHelper.stopLocationByUer("点击去定位，快速获取周边学校哦");
			ivRefresh.setText("去定位");
		} else {
			locationSchoolHelper.startLocation();
			ivRefresh.setText("重新定位");
		}
	}

	@Override
	public void onCreateView(Bundle savedInstanceState) {
		super.onCreateView(savedInstanceState);

		// Skipped on first entry, while onDestroyView still notifies the helper.
		if (!isFirstIn)
			locationSchoolHelper.onCreateView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		locationSchoolHelper.onDestoryView();
	}

	@Override
	public void startLocationAnim(Animation rotate) {
		// The refresh label is hidden while the icon spins; stopLocationAnim shows it again.
		ivRefresh.setVisibility(View.GONE);
		ivLocation.setVisibility(View.VISIBLE);
		ivLocation.startAnimation(rotate);
	}

	@Override
	public void stopLocationAnim() {
		// The null checks let this run even when initView has not assigned the views.
		if (ivRefresh != null) {
			ivRefresh.setVisibility(View.VISIBLE);
		}

		if (ivLocation != null) {
			ivLocation.clearAnimation();
		}
	}

	@Override
	public void setLocationResult(String str) {
		// The short form hides all four icons.
		setLocationResult(str, false, false, false, false);
	}

	@Override
	public void setLocationResult(String text, boolean isBuy, boolean isMoon, boolean isFast, boolean isStar) {
		setTextView(tvLocation, text);

		setVisible(ivBuy, isBuy);
		setVisible(ivMoon, isMoon);
		setVisible(ivFast, isFast);
		setVisible(ivStar, isStar);
	}

	@Override
	public void setAnimPic() {
		ivLocation.setImageResource(R.drawable.icon_select_school_loding);
	}

	@Override
	public void setLoctionPic() {
		if (ivLocation != null) {
			ivLocation.setVisibility(View.GONE);
		}
	}

	@Override
	public void updateView(List<School> list) {
		// Refilled in place so the adapter keeps the same list instance.
		mSchoolList.clear();
		mSchoolList.addAll(list);
		mSchoolNameAdapter.notifyDataSetChanged();
	}

	@Override
	public void hideFujinView() {
		// On failure the result text is replaced and the nearby list hidden.
		tvLocation.setText("定位失败，请刷新重试");
		llContentRoot.setVisibility(View.GONE);
	}

	@Override
	public void showFujinView() {
		llContentRoot.setVisibility(View.VISIBLE);
	}

	@Override
	public void initToolBar() {
		super.initToolBar();

		// On first entry the toolbar shows no back arrow.
		if (!isFirstIn) {
		    setLeft(R.drawable.aly_icon_black_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
        }

        removeDivider();
        setCenter("选择当前位置");

        topBanner.setBgColor(Color.WHITE);
        topBanner.setRight(0, "手动选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnNextFragment(new ManualSelectSchoolFragment(), "ManualSelect");
            }
        });

	}
	
	@Override
	public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.locationRefreshTV) {
            // A tap always sets the label and starts location, including after either deferred
            // branch in initView.
            ivRefresh.setText("重新定位");
            locationSchoolHelper.startLocation();
        } else if (i == R.id.rl_search_layout) {
            turnNextFragment(new SerachSchoolFragment());

        } else if (i == R.id.locationShcoll) {
            // Null until a school has been located, so the tap is ignored.
            if (locationSchoolHelper.getLocationSchool() == null) {
                return;
            }
            syncSchoolHelper.syncSchool(locationSchoolHelper.getLocationSchool());
        }
	}
	
	@Override
	public void syncSchool(boolean isSelectSchool, School selectSchoolInfo) {
		syncSchoolHelper.syncSchool(isSelectSchool, selectSchoolInfo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		syncSchoolHelper.syncSchool(mSchoolNameAdapter.getItem(position));
	}
	
	@Override
	public void onDetach() {
		super.onDetach();

		// Both helpers are released here, after the base class detaches.
		locationSchoolHelper.onDettach();
		syncSchoolHelper.onDettach();
	}
	
}
