/*
 * Base for the job list screens. It holds the current search filters (city, area, job type, salary
 * bounds, keyword and category), builds the paged search request from them, and reloads the list
 * when one changes. Filters first come from the fragment arguments, and a missing city falls back
 * to the last cached city. Later changes come from subclass drop-downs or from the city and search
 * screens through onActivityResult. Every load also asks the district presenter for the current
 * city's areas, which come back through showAreaList into mAreaList for the subclasses' area
 * drop-down.
 */
package cn.com.jalmevan.ayc.newVersion.student.jobList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBeanWrapper3;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.ayc.newVersion.student.main.AycStudentJobAdapter;
import cn.com.jalmevan.ayc.newVersion.student.selectCity.AycSelectDistrictContract;
import cn.com.jalmevan.ayc.newVersion.student.selectCity.AycSelectDistrictPresenter;
import cn.com.jalmevan.ayc.newVersion.utils.ACacheUtils;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.List;

public abstract class AycBaseJobListFragment extends BasePullRecyclerViewFragment<JobInfoBeanWrapper3, JobInfoBean>
        implements AycSelectDistrictContract.IView {
    /**
     * Null means no city filter; an argument value of -1 is mapped to null in onCreate.
     */
    protected Integer mCityId;
    protected String mCityName;
    /**
     * Null when unset; the subclass salary drop-downs replace both bounds together.
     */
    protected Integer mSalaryMin;
    protected Integer mSalaryMax;
    protected String mArea;
    protected String mJovType;
    protected AycSelectDistrictContract.IPresenter mAreaP;
    protected CityResultBean mCityBean;
    protected TextView tvFilter1;
    protected TextView tvFilter2;
    protected TextView tvFilter3;
    protected TextView mTvCity;
    /**
     * Filled by showAreaList when an area response arrives, so it is null until the first one.
     */
    protected List<CityResultBean> mAreaList;
    protected String mSearchKey;
    /**
     * Set by subclasses after super.initRecylerView; sent with each search request and passed to
     * the search screen.
     */
    protected int mCategory;
    protected TextView mTvSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mCityName = mBundle.getString("KEY_STRING_CITY_NAME");
            // getInt cannot return null, so -1 stands for an absent key and is turned into null.
            // For example, with no KEY_INT_CITY_ID mCityId becomes null, which later triggers the
            // cached-city fallback. A real -1 is treated the same way.
            mCityId = mBundle.getInt("KEY_INT_CITY_ID", -1);
            if (mCityId == -1) {
                mCityId = null;
            }
            mJovType = mBundle.getString("KEY_STRING_JOB_TYPE");
            mArea = mBundle.getString("KEY_STRING_AREA");
            mSalaryMax = mBundle.getInt("KEY_INT_SALARY_MAX", -1);
            if (mSalaryMax == -1) {
                mSalaryMax = null;
            }
            mSalaryMin = mBundle.getInt("KEY_INT_SALARY_MIN", -1);
            if (mSalaryMin == -1) {
                mSalaryMin = null;
            }
        }
    }

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_job_list;
    }

    public void initFilterLayout() {
        tvFilter1 = (TextView) findViewById(R.id.tvFilter1);
        tvFilter2 = (TextView) findViewById(R.id.tvFilter2);
        tvFilter3 = (TextView) findViewById(R.id.tvFilter3);
    }

    @Override
    public BaseRecyclerViewAdapter<JobInfoBean> getAdapter() {
        return new AycStudentJobAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Created here because onLoad calls getAreaById on it.
        mAreaP = new AycSelectDistrictPresenter(this, requestTag);
        // Arguments win: the cached city is used only when no city id was passed, and then its
        // name replaces mCityName too.
        if (mCityId == null) {
            mCityBean = ACacheUtils.getLastCity(mActivity);
            if (mCityBean != null) {
                mCityName = mCityBean.getName();
                mCityId = mCityBean.getAreaId();
            }
        }
        mTvCity = (TextView) findViewById(R.id.tvCity);
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toAycSelectCityActivity(mActivity);
            }
        });
        mTvSearch = (TextView) findViewById(R.id.tvSearch);
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toAycSearchJobActivity(mActivity, mCategory);
            }
        });
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1,
                mActivity.getResources().getColor(R.color.bg_dfdfdf)));
        initFilterLayout();
        // Runs after initFilterLayout, so the subclass's default area label is overwritten with
        // "全" plus the city name, or "区域" when no name is known.
        updateRootCity(TextUtils.isEmpty(mCityName) ? "区域" : ("全" + mCityName));
    }

    @Override
    protected void onLoad(String type) {
        super.onLoad(type);
        // Each load, first page or next, requests the area list again for the current city.
        mAreaP.getAreaById(new CityResultBean(mCityName, mCityId));
    }

    protected abstract void updateRootCity(String cityName);

    @Override
    public RequestParem getRequestParem() {
        // Also refreshes the city label whenever a request is built. Only the city name is sent,
        // not its id, and the maximum salary goes before the minimum.
        mTvCity.setText(mCityName);
        return AycRQUtils.getNewAycSearchJobList(mCategory, mCityName, mSalaryMax, mSalaryMin, mJovType,
                mArea, mSearchKey);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // city selection result
                case JumpUtils.REQUEST_CODE_AYC_SELECT_CITY:
                    if (data != null) {
                        CityResultBean bean = data.getParcelableExtra("key-bean");
                        mCityBean = bean;
                        // A null bean keeps the previous city, but the list is still refreshed.
                        if (mCityBean != null) {
                            mCityId = mCityBean.getAreaId();
                            mCityName = mCityBean.getName();
                            updateRootCity("全" + mCityName);
                        }
                        onRefresh();
                    }
                    break;
                // job search result
                case JumpUtils.REQUEST_CODE_AYC_SEARCH_JOB:
                    if (data != null) {
                        // The keyword stays in mSearchKey and applies to every later request until
                        // the next search result replaces it.
                        mSearchKey = data.getStringExtra("key-string");
                        mTvSearch.setText(mSearchKey);
                        onRefresh();
                    }
                    break;
            }
        }
    }

    @Override
    protected int getFirstPageNo() {
        // Paging starts at 0.
        return 0;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public Class<JobInfoBeanWrapper3> getDataClass() {
        return JobInfoBeanWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<JobInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<JobInfoBean>() {
            @Override
            public void onClick(int position, JobInfoBean jobInfoBean) {
            }
        };
    }

    @Override
    public void showAreaList(List<CityResultBean> list) {
        // Replaced on every load; the area drop-downs read it when they open.
        mAreaList = list;
    }
}
