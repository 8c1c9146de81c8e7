/*
 * Shows a list of cities and, next to it, a child fragment listing the schools of the selected
 * city. requestCity fetches the opening and preparing cities and refills cityList: opening cities
 * first, then a single-argument City entry, then preparing cities. It then refreshes the adapter
 * and loads schools for the first available city. Tapping a city moves the adapter's highlight and
 * either refreshes the tagged CitySchoolFragment already in the container or puts a new one there.
 * The search bar opens SerachSchoolFragment instead.
 */
package cn.com.jalmevan.school;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.shcool.City;
import cn.com.jalmevan.model.shcool.CityParent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.school.adapter.CityAdapter;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class ManualSelectSchoolFragment extends BaseLodingFragment {
    private ListView cityListview;
    /**
     * Passed to CityAdapter in initSuccessView and refilled in place by requestCity, which then
     * calls notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<City> cityList = new ArrayList<>();
    private CityAdapter cityAdapter;

    /**
     * Tag under which the school fragment is added, so later city taps can find it and reuse it
     * instead of replacing the container again.
     */
    private static final String CITY_SCHOOL_FRAGMENT = "CITY_SCHOOL_FRAGMENT";


    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_manual_select_school;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mActivity.setSystemBar(false, true, -1);
        cityListview = (ListView) findViewById(R.id.lv_sc_qy);
        findViewById(R.id.rl_search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SerachSchoolFragment fragment = new SerachSchoolFragment();
                turnNextFragment(fragment);
            }
        });
        cityAdapter = new CityAdapter(mActivity, cityList);
        cityListview.setAdapter(cityAdapter);
        cityListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = cityAdapter.getItem(position);
                // Null entries and entries of type 1 cannot be chosen; returning here leaves both
                // the highlight and the school list as they were.
                if (city==null||city.getCstType()==1){
                    return;
                }
                // Redraw the highlight first, then load the schools for the tapped city.
                cityAdapter.update(cityListview,position);
                updateSchoolFragment(city.getCityId());
            }
        });
        // The list starts empty; this first request fills it, and onReloadData repeats the same
        // request.
        requestCity();
    }

    @Override
    public void onReloadData() {
        requestCity();
    }

    /**
     * Reuses the fragment found under the tag only if it is still added, calling flushData on it;
     * a missing or detached one is replaced by a new CitySchoolFragment built for cityId.
     */
    private void updateSchoolFragment(String cityId) {
        CitySchoolFragment fragment = (CitySchoolFragment) mFragmentManager.findFragmentByTag(CITY_SCHOOL_FRAGMENT);
        if (fragment != null && fragment.isAdded()) {
            fragment.flushData(cityId);
            return;
        }
        fragment = CitySchoolFragment.get(cityId);
        replace(R.id.school_container, fragment, CITY_SCHOOL_FRAGMENT);

    }

    private void requestCity() {
        RequestParem param = RequestParemUtils.getSchoolCityList();
        mNetInterface.doRequest(param, new LodingRequestListner<CityParent>(CityParent.class) {
            @Override
            public boolean onSuccess(CityParent cityParent) throws Exception {
                List<City> opening = cityParent.getOpening();
                List<City> prepare = cityParent.getPrepare();
                // Throwing before cityList.clear() leaves the previous city list on screen when
                // the server returns no cities at all.
                if (opening.size() == 0 && prepare.size() == 0) {
                    throw new NoDataException();
                }
                cityList.clear();
                cityList.addAll(opening);
                // The inserted entry sits at index opening.size(); with 2 opening and 3 preparing
                // cities, rows 0-1 are opening, row 2 is this entry and rows 3-5 are preparing.
                cityList.add(new City("筹备中"));
                cityList.addAll(prepare);
                cityAdapter.notifyDataSetChanged();
                // Loads schools for the first opening city, or for the first preparing city if no
                // city is opening; at least one list is non-empty here because of the check above.
                if (opening.size() > 0) {
                    updateSchoolFragment(opening.get(0).getCityId());
                } else if (prepare.size() > 0) {
                    updateSchoolFragment(prepare.get(0).getCityId());
                }
                return super.onSuccess(cityParent);
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Without a top banner there is nothing to configure.
        if (topBanner == null) return;
        removeDivider();
        setRight(0, null);
        setCenter("手动选择");
        setLeft(R.drawable.aly_icon_black_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }
}
