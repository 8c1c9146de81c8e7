/*
 * Job list screen with category 1. The first filter slot holds area, the second holds job type and
 * the third holds a monthly salary range. Each slot opens a new drop-down popup and marks its
 * label selected until dismissal. A choice writes the base fragment's filter fields, relabels the
 * slot and refreshes the list. Because area is the first slot here, updateRootCity writes the city
 * label into tvFilter1.
 */
package cn.com.jalmevan.ayc.newVersion.student.jobList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.AycSalaryBean;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumDS;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityResultBean;
import cn.com.jalmevan.ayc.newVersion.widget.AycDropDownPop;
import cn.com.jalmevan.ayc.newVersion.widget.AycMonthSalaryDropDownPop;
import cn.com.jalmevan.ayc.newVersion.widget.AycSelectAreaDropDownPop;

import java.util.ArrayList;
import java.util.List;

public class AycQuanZhiJobListFragment extends AycBaseJobListFragment {

    private List<AycSalaryBean> mMonthSalaryList;
    private List<EnumInfoBean> mQuanZhiJobTypeList;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("全职");
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        mTvSearch.setText("搜索全职");
        // Assigned after super.initRecylerView returns. The search button reads it only when
        // clicked, so it passes 1.
        mCategory = 1;
    }

    @Override
    protected void updateRootCity(String cityName) {
        setTextView(tvFilter1, cityName);
    }

    @Override
    public void initFilterLayout() {
        super.initFilterLayout();
        // Placeholder only: the base calls updateRootCity after this method, which replaces it
        // with "全" plus the city name when one is known.
        tvFilter1.setText("区域");
        findViewById(R.id.flFilter1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter1.setSelected(true);
                // The area list comes from the most recent showAreaList call, read when the slot
                // is clicked.
                new AycSelectAreaDropDownPop(mActivity).setDatas(mAreaList).setOnItemClickListener(new AycSelectAreaDropDownPop.onItemClickListener() {
                    @Override
                    public void onItemClick(int pos, CityResultBean bean) {
                        // An entry with area id -1 clears the area filter with "" but still shows
                        // its own name as the label. Any other entry filters by its name.
                        mArea = bean.getAreaId() == -1 ? "" : bean.getName();
                        tvFilter1.setText(bean.getName());
                        onRefresh();
                    }

                    @Override
                    public void onDismiss() {
                        tvFilter1.setSelected(false);
                    }
                }).showAsDropDown(v);
            }
        });
        tvFilter2.setText("岗位类别");
        // Copied before the "不限" entry is put at index 0, so the list from EnumDS keeps its
        // original contents.
        mQuanZhiJobTypeList = new ArrayList<>(EnumDS.getQuanZhiJobTypeEnumList());
        mQuanZhiJobTypeList.add(0, new EnumInfoBean("不限", null));
        findViewById(R.id.flFilter2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter2.setSelected(true);
                new AycDropDownPop(mActivity).setDatas(mQuanZhiJobTypeList).setOnItemClickListener(new AycDropDownPop.onItemClickListener() {
                    @Override
                    public void onItemClick(int pos, EnumInfoBean bean) {
                        // The prepended entry has a null type and clears the filter with "". Other
                        // entries send their name rather than their type.
                        mJovType = bean.getType() == null ? "" : bean.getName();
                        tvFilter2.setText(bean.getName());
                        onRefresh();
                    }

                    @Override
                    public void onDismiss() {
                        tvFilter2.setSelected(false);
                    }
                }).showAsDropDown(v);
            }
        });
        tvFilter3.setText("月薪");
        // Monthly ranges from AycSalaryBean.getMonthDatas, copied once when the layout is set up.
        mMonthSalaryList = new ArrayList<>(AycSalaryBean.getMonthDatas());
        findViewById(R.id.flFilter3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter3.setSelected(true);
                new AycMonthSalaryDropDownPop(mActivity).setDatas(mMonthSalaryList)
                        .setOnItemClickListener(new AycMonthSalaryDropDownPop.onItemClickListener() {
                            @Override
                            public void onItemClick(int pos, AycSalaryBean bean) {
                                // The chosen entry replaces both bounds together, then the refresh
                                // sends them in the next request.
                                mSalaryMax = bean.getMaxSalary();
                                mSalaryMin = bean.getMinSalary();
                                tvFilter3.setText(bean.getTitle());
                                onRefresh();
                            }

                            @Override
                            public void onDismiss() {
                                tvFilter3.setSelected(false);
                            }
                        }).showAsDropDown(v);
            }
        });
    }

    @Override
    protected String getPageName() {
        return "俺有才-全职列表";
    }

}
