/*
 * Shows one company's job postings in a pull-to-refresh, pageable list that two drop-down menus
 * can narrow, one choosing sort order and one choosing job type. The company id comes from the
 * fragment arguments in onCreate. initRecylerView calls initFilterLayout, which fills the option
 * lists and wires the two drop-downs. A pick stores the option's type value in a field and calls
 * onRefresh. getRequestParem then reads companyId, mJobType and mJobSequence to build the request,
 * so the list follows whatever the filters currently hold.
 */
package cn.com.jalmevan.ayc.newVersion.companyzone;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.enumType.EnumInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBeanWrapper3;
import cn.com.jalmevan.ayc.newVersion.student.main.AycStudentJobAdapter;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.ayc.newVersion.widget.AycDropDownPop;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业招聘岗位列表页面
 */
public class AycCompanyJobListFragment extends BasePullRecyclerViewFragment<JobInfoBeanWrapper3, JobInfoBean> {

    private TextView tvFilter1, tvFilter2;
    /**
     * Both start at 0, which is the type value of the first entry in each option list below, so
     * the first request matches "最近发布" and "全部" before the user picks anything.
     */
    private Integer mJobType = 0, mJobSequence = 0;
    /**
     * Filled once in initFilterLayout and handed to every popup the first filter opens; each call
     * to initFilterLayout appends again, so it must run only once per instance.
     */
    private List<EnumInfoBean> mJobSequenceEnumList = new ArrayList<>();
    private List<EnumInfoBean> mJobCategoryEnumList = new ArrayList<>();

    private String companyId;//公司id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Same key the zone fragment uses when it builds this fragment; without arguments
            // companyId stays null and is passed as null to the request.
            companyId = bundle.getString("key-id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_company_job_list;
    }

    public void initFilterLayout() {
        tvFilter1 = findViewById(R.id.tvFilter1);
        tvFilter2 = findViewById(R.id.tvFilter2);

        tvFilter1.setText("排序方式");
        // Display order differs from value order: the popup lists 0, 2, 1, and the value of the
        // picked entry is what goes into the request as the sequence.
        mJobSequenceEnumList.add(new EnumInfoBean("最近发布", 0));
        mJobSequenceEnumList.add(new EnumInfoBean("最热职位", 2));
        mJobSequenceEnumList.add(new EnumInfoBean("浏览次数", 1));

        tvFilter2.setText("筛选类型");
        // "全部" maps to 0; the other types map to 3, 2 and 1 in display order.
        mJobCategoryEnumList.add(new EnumInfoBean("全部", 0));
        mJobCategoryEnumList.add(new EnumInfoBean("兼职", 3));
        mJobCategoryEnumList.add(new EnumInfoBean("实习", 2));
        mJobCategoryEnumList.add(new EnumInfoBean("全职", 1));

        findViewById(R.id.flFilter1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the label selected only while the popup is open; onDismiss clears it
                // again.
                tvFilter1.setSelected(true);
                new AycDropDownPop(mActivity).setDatas(mJobSequenceEnumList)
                        .setOnItemClickListener(new AycDropDownPop.onItemClickListener() {
                            @Override
                            public void onItemClick(int position, EnumInfoBean bean) {
                                // A null bean leaves the label and stored value unchanged, but the
                                // refresh below still runs with the previous filter.
                                if (bean != null) {
                                    NoNullUtils.setText(tvFilter1, bean.getName());
                                    // Read by getRequestParem on the next request.
                                    mJobSequence = bean.getType();

                                }
                                onRefresh();//刷新

                            }

                            @Override
                            public void onDismiss() {
                                tvFilter1.setSelected(false);
                            }
                        }).showAsDropDown(v);
            }
        });

        // This text, not the one set above, is what the second filter shows until the user picks
        // an option.
        tvFilter2.setText("岗位类别");
        findViewById(R.id.flFilter2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFilter2.setSelected(true);
                new AycDropDownPop(mActivity).setDatas(mJobCategoryEnumList)
                        .setOnItemClickListener(new AycDropDownPop.onItemClickListener() {
                            @Override
                            public void onItemClick(int position, EnumInfoBean bean) {
                                if (bean != null) {
                                    NoNullUtils.setText(tvFilter2, bean.getName());
                                    mJobType = bean.getType();
                                }
                                onRefresh();//刷新
                            }

                            @Override
                            public void onDismiss() {
                                tvFilter2.setSelected(false);
                            }
                        }).showAsDropDown(v);
            }
        });
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }


    @Override
    public BaseRecyclerViewAdapter<JobInfoBean> getAdapter() {
        // The adapter gets the base class's list, so items loaded by the base class are what it
        // shows.
        return new AycStudentJobAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
        // Filter wiring is done here, right after the base recycler setup.
        initFilterLayout();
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
    public RequestParem getRequestParem() {
        // Built fresh on each call, so it always uses the latest filter values and the companyId
        // read in onCreate.
        return AycRQUtils.getNewAycCompanyJobFilterList(companyId, mJobType, mJobSequence);
    }

    @Override
    public Class<JobInfoBeanWrapper3> getDataClass() {
        return JobInfoBeanWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<JobInfoBean> getOnItemClickListener() {
        // Item clicks are accepted but do nothing.
        return new OnRecyclerViewItemClickListener<JobInfoBean>() {
            @Override
            public void onClick(int position, JobInfoBean bean) {
            }
        };
    }

    @Override
    protected void addHeaderFooterView() {
        // An empty header one pixel high that spans the full width of the list.
        View topView = new View(mActivity);
        topView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addHeaderView(topView);
    }

    @Override
    protected String getPageName() {
        return "俺有才-企业空间-企业职位列表";
    }
}
