/*
 * Job list screen with category 3. The first filter slot holds job type, the second holds area and
 * the third holds a salary range. Each slot opens a new drop-down popup and marks its label
 * selected until the popup is dismissed. A choice writes the base fragment's filter fields,
 * relabels the slot and refreshes the list. The area slot also gets the city label from the base
 * class through updateRootCity.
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

public class AycJianZhiJobListFragment extends AycBaseJobListFragment {
    private List<EnumInfoBean> mJobTypeList;
    private List<AycSalaryBean> mDaySalaryList;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("兼职 ");
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        mTvSearch.setText("搜索兼职");
        // Assigned after super.initRecylerView returns. The search button reads it at click time,
        // so it sees 3.
        mCategory = 3;
    }

    @Override
    protected void updateRootCity(String cityName) {
        // The area slot here is tvFilter2, so city changes relabel it.
        setTextView(tvFilter2, cityName);
    }

    @Override
    public void initFilterLayout() {
        super.initFilterLayout();
        tvFilter1.setText("岗位类别");
        // Copied so that inserting the "不限" entry leaves the list from EnumDS unchanged. That
        // entry has a null type, which the click handler turns into an empty mJovType.
        mJobTypeList = new ArrayList<>(EnumDS.getJianZhiJobTypeEnumList());
        mJobTypeList.add(0, new EnumInfoBean("不限", null));
        findViewById(R.id.flFilter1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter1.setSelected(true);
                new AycDropDownPop(mActivity).setDatas(mJobTypeList).setOnItemClickListener(new AycDropDownPop.onItemClickListener() {
                    @Override
                    public void onItemClick(int pos, EnumInfoBean bean) {
                        // A null type, as on the prepended entry, clears the job-type filter with
                        // "". Any other entry sends its name, not its type.
                        mJovType = bean.getType() == null ? "" : bean.getName();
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
        tvFilter2.setText("区域");
        findViewById(R.id.flFilter2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter2.setSelected(true);
                // Shows whatever mAreaList held from the last area response at the moment the slot
                // is clicked.
                new AycSelectAreaDropDownPop(mActivity).setDatas(mAreaList).setOnItemClickListener(new AycSelectAreaDropDownPop.onItemClickListener() {
                    @Override
                    public void onItemClick(int pos, CityResultBean bean) {
                        // Area id -1 marks the entry that clears the area filter. For example,
                        // such an entry sets mArea to "" while its name still becomes the slot
                        // label; other entries filter by name.
                        mArea = bean.getAreaId() == -1 ? "" : bean.getName();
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
        tvFilter3.setText("薪资");
        // Built once when the layout is set up, from AycSalaryBean.getJianZhiDatas, into this
        // fragment's own list.
        mDaySalaryList = new ArrayList<>(AycSalaryBean.getJianZhiDatas());
        findViewById(R.id.flFilter3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter3.setSelected(true);
                new AycMonthSalaryDropDownPop(mActivity).setDatas(mDaySalaryList)
                        .setOnItemClickListener(new AycMonthSalaryDropDownPop.onItemClickListener() {
                            @Override
                            public void onItemClick(int pos, AycSalaryBean bean) {
                                // Both bounds come from the chosen entry and replace the previous
                                // pair as a unit.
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
        return "俺有才-兼职列表";
    }
}
