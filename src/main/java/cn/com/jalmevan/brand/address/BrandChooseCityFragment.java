/*
 * Walks the user through a three-level area picker: provinces (parent id 0), then the cities of
 * the chosen province, then its districts, each level loaded from the server into one shared list.
 * The level showing is encoded by provinceName and cityName: both empty means provinces, only
 * provinceName set means cities, both set means districts. Tapping a district returns a
 * ChooseCityBean of the three names to the caller. The two header TextViews act as breadcrumbs
 * that step back a level, and back navigation reuses them.
 */
package cn.com.jalmevan.brand.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.brand.model.ChooseCityBean;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择：省、市、区
 */

public class BrandChooseCityFragment extends BaseLodingFragment implements View.OnClickListener {

    private List<CityResultBean> mList = new ArrayList<>();
    private ListView mListView;
    private ChooseCityAdapter mChooseCityAdapter;
    /**
     * cityId and provinceId keep the parent ids of the deeper levels so onReloadData and the city
     * breadcrumb can repeat the right request.
     */
    private int cityId;
    private int provinceId;
    private TextView mProvinceTV;
    private TextView mCityTV;
    private String cityName;
    private String provinceName;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static BrandChooseCityFragment getInstance() {
        BrandChooseCityFragment f = new BrandChooseCityFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_choose_city;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        setCenter("选择省份");
        mListView = (ListView) findViewById(R.id.listview);
        mProvinceTV = (TextView) findViewById(R.id.tv_province_name);
        mCityTV = (TextView) findViewById(R.id.tv_city_name);
        mChooseCityAdapter = new ChooseCityAdapter(getActivity(), mList);
        mListView.setAdapter(mChooseCityAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside mList and null entries are ignored instead of throwing.
                if (position < 0 || position >= mList.size()) return;
                CityResultBean cityResultBean = mList.get(position);
                if (cityResultBean == null) return;
                // cityName is tested first because it is only set while provinceName is set, so a
                // non-empty cityName always means the district level. Example: tapping a province
                // with areaId 11 loads parent 11, tapping a city with areaId 1101 loads parent
                // 1101, and the next tap returns the result.
                if (!TextUtils.isEmpty(cityName)) {     // 选择区后退出
                    Intent data = new Intent();
                    ChooseCityBean cityBean = new ChooseCityBean(provinceName, cityName,
                            cityResultBean.getName());
                    data.putExtra("key-other", cityBean);
                    finishAllWithResult(Activity.RESULT_OK, data);
                } else if (!TextUtils.isEmpty(provinceName)) {      //选择城市后变为选择区
                    cityName = cityResultBean.getName();
                    cityId = cityResultBean.getAreaId();
                    mCityTV.setText(cityName);
                    setVisible(mCityTV, true);
                    requestData(cityId);
                    setCenter("选择行政区");
                } else {
                    provinceName = cityResultBean.getName();        //选择省份后变为选择城市
                    provinceId = cityResultBean.getAreaId();
                    mProvinceTV.setText(provinceName);
                    setVisible(mProvinceTV, true);
                    requestData(provinceId);
                    setCenter("选择城市");
                }
            }
        });
        mProvinceTV.setOnClickListener(this);
        mCityTV.setOnClickListener(this);
        requestData(0);
    }

    /**
     * Loads the children of parentId into mList, replacing the previous level; on failure the list
     * is emptied so the previous level's entries cannot be tapped as if they were the new level.
     */
    private void requestData(int parentId) {
        RequestParem requestParem = BrandRequestParemUtils.getAreaList(parentId);
        mNetInterface.doRequest(requestParem, new LodingRequestListner<CityResultBean>(
                CityResultBean.class) {
            @Override
            public boolean onSuccess(List<CityResultBean> cityResultBeanList) throws Exception {
                mList.clear();
                mList.addAll(cityResultBeanList);
                mChooseCityAdapter.notifyDataSetChanged();
                return super.onSuccess(cityResultBeanList);
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    mList.clear();
                    mChooseCityAdapter.notifyDataSetChanged();
                }
                super.onEnd(e);
            }
        });
    }

    @Override
    public void onReloadData() {
        // Retries the request for the current level, checking the deepest selection first.
        if (!TextUtils.isEmpty(cityName)) requestData(cityId);
        else if (!TextUtils.isEmpty(provinceName)) requestData(provinceId);
        else requestData(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_province_name:
                // Back to provinces: clears both selections and ids and hides both breadcrumbs.
                cityId = 0;
                cityName = null;
                provinceName = null;
                provinceId = 0;
                setVisible(mProvinceTV, false);
                setVisible(mCityTV, false);
                requestData(0);
                setCenter("选择省份");
                break;
            case R.id.tv_city_name:
                // Back to cities: clears only the city, keeping provinceId to reload that
                // province's cities.
                cityId = 0;
                cityName = null;
                setVisible(mCityTV, false);
                requestData(provinceId);
                setCenter("选择城市");
                break;
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // System back takes the same level-by-level path as the toolbar icon.
        back();
        return true;
    }

    /**
     * Steps up one level by simulating a breadcrumb tap, districts to cities and cities to
     * provinces; at the province level it calls finishAll with no result data.
     */
    private void back() {
        if (!TextUtils.isEmpty(cityName)) {
            mCityTV.performClick();
        } else if (!TextUtils.isEmpty(provinceName)) {
            mProvinceTV.performClick();
        } else finishAll();
    }
}
