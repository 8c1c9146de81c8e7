/*
 * Internship job list screen built on the shared job list fragment. It sets the title, the search
 * hint and category value 2, then wires three filter slots to drop-down pickers. Each pick writes
 * one shared filter field (area, job type or daily salary range), relabels its slot and calls
 * onRefresh to reload the list. While a picker is open its slot label is marked selected, and
 * dismissing the picker clears that mark.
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

/**
 * 功能 校园实习界面
 */
public class AycShiXiJobListFragment extends AycBaseJobListFragment {
    private List<EnumInfoBean> mQuanZhiJobTypeList;
    private List<AycSalaryBean> mDaySalaryList;

    @Override
    protected String getPageName() {
        return "俺有才-实习列表";
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("实习 ");
    }

    @Override
    protected void initRecylerView(RecyclerView rv) {
        super.initRecylerView(rv);
        mTvSearch.setText("搜索实习");
        // Assigned after the super call, so any value the base method put in mCategory is replaced
        // by 2.
        mCategory = 2;
    }

    @Override
    protected void updateRootCity(String province) {
        // The province name is shown as the area slot's label.
        setTextView(tvFilter1, province);
    }

    @Override
    public void initFilterLayout() {
        super.initFilterLayout();
        tvFilter1.setText("区域");
        findViewById(R.id.flFilter1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter1.setSelected(true);
                new AycSelectAreaDropDownPop(mActivity).setDatas(mAreaList).setOnItemClickListener(new AycSelectAreaDropDownPop.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, CityResultBean bean) {
                        // An area id of -1 marks the catch-all entry: mArea becomes empty so no
                        // area filter applies, although the label still shows that entry's name.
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
        // The enum list is copied into a new ArrayList, so the head entry added next goes into
        // this fragment's own list.
        mQuanZhiJobTypeList = new ArrayList<>(EnumDS.getShiXiJobTypeEnumList());
        // The "不限" entry has a null type and is placed first; choosing it clears the job type
        // filter.
        mQuanZhiJobTypeList.add(0, new EnumInfoBean("不限", null));
        findViewById(R.id.flFilter2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter2.setSelected(true);
                new AycDropDownPop(mActivity).setDatas(mQuanZhiJobTypeList).setOnItemClickListener(new AycDropDownPop.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, EnumInfoBean bean) {
                        // A null type gives an empty mJovType, meaning no filter; any other entry
                        // sends its display name.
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
        tvFilter3.setText("日薪");

        // The daily salary options are copied into a list held by this fragment and passed to the
        // picker on each click.
        mDaySalaryList = new ArrayList<>(AycSalaryBean.getShiXiDatas());
        findViewById(R.id.flFilter3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter3.setSelected(true);
                new AycMonthSalaryDropDownPop(mActivity).setDatas(mDaySalaryList).setOnItemClickListener(new AycMonthSalaryDropDownPop.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, AycSalaryBean bean) {
                        // Both salary bounds come from the same chosen entry and are set before
                        // onRefresh reloads the list.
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
}
