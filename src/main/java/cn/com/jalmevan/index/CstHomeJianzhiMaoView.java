/*
 * Shows a list of campus part-time jobs and hides itself whenever there are no jobs to show. The
 * inflated layout contains a vertical RecyclerView whose inner adapter shares the jobsList
 * instance with this view. setData refills that list from the data's part-time list, then updateUI
 * switches visibility, refreshes the adapter and wires the header's right button. Tapping the
 * right button or any job row logs a click event and jumps to the target named by that bean's jump
 * type and jump data.
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeJianzhiJobsBean;
import cn.com.jalmevan.index.model.HomeJianzhiJobsData;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页校园兼职推荐
 */
public class CstHomeJianzhiMaoView extends LinearLayout {

    private Context context;
    private LinearLayout rootlayout;
    private TextView mTitleSubTV;
    private RecyclerView mjobRV;
    private CstHomeJianzhiJobsAdapter mAdapter;
    private TextView mTitleRightTV;

    /**
     * This same list object is handed to the adapter in initView, so setData clears and refills it
     * in place rather than replacing it.
     */
    private List<HomeJianzhiJobsBean> jobsList = new ArrayList<>();
    private HomeJianzhiJobsData mHomeJianzhiJobsData;

    public CstHomeJianzhiMaoView(Context context) {
        this(context, null);
    }

    public CstHomeJianzhiMaoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every construction path inflates the layout.
     */
    public CstHomeJianzhiMaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the freshly attached children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.home_cst_jianzhimao, this, true);
        mTitleSubTV = (TextView) rootView.findViewById(R.id.tv_cst_title_sub);

        rootlayout = (LinearLayout) rootView.findViewById(R.id.root_layout);
        mTitleRightTV = (TextView) rootView.findViewById(R.id.tv_cst_right_btn);

        mjobRV = (RecyclerView) rootView.findViewById(R.id.rv_cst_jianzhimao);
        mjobRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CstHomeJianzhiJobsAdapter(context, jobsList);
        mjobRV.setAdapter(mAdapter);

        // At construction jobsList is still empty, so the view starts GONE until setData supplies
        // jobs.
        updateUI();
    }


    /**
     * The list is cleared first, so repeated calls replace the jobs instead of appending to them.
     * Null data, or a null or empty part-time list, leaves the list empty, and updateUI then hides
     * the view.
     */
    public void setData(HomeJianzhiJobsData data) {
        mHomeJianzhiJobsData = data;
        jobsList.clear();
        if (data != null) {
            if (!NoNullUtils.isEmptyOrNull(data.getPartTimeList())) {
                jobsList.addAll(data.getPartTimeList());
            }
        }
        updateUI();
    }

    /**
     * A non-empty list with null header data still shows the rows, but leaves the right button
     * unconfigured.
     */
    private void updateUI() {
        if (NoNullUtils.isEmptyOrNull(jobsList)) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            mAdapter.setDatas(jobsList);
            if (mHomeJianzhiJobsData != null) {
                NoNullUtils.setText(mTitleSubTV, "");
                NoNullUtils.setVisible(mTitleRightTV, true);
                // Each update installs a new listener, which replaces the previous one on the
                // right button.
                NoNullUtils.setOnClickListener(mTitleRightTV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read again at click time, so the jump uses whatever data
                        // the latest setData stored.
                        if (mHomeJianzhiJobsData != null) {
                            //埋点
                            InvokeOutputUtils.onEvent("click_home_school_jobs_recomend", null, Constant.schoolId, null);
                            // The header jump passes an empty string in the slot where row clicks
                            // pass the "校园兼职" label.
                            AppMsgJumpUtils.jumpTo(context, mHomeJianzhiJobsData.getJumpType(), mHomeJianzhiJobsData.getJumpData(), "", false);
                        }
                    }
                });
            }
        }
    }


    public class CstHomeJianzhiJobsAdapter extends CommonAdapter<HomeJianzhiJobsBean> {


        /**
         * The list is taken as a raw List, and the view passes its shared jobsList here.
         */
        public CstHomeJianzhiJobsAdapter(Context context, List datas) {
            super(context, R.layout.home_cst_item_jianzhi_view, datas);
        }

        @Override
        public void convert(ViewHolder holder, final HomeJianzhiJobsBean jobsBean) {
            // The item background is cleared to transparent, so the section's own background shows
            // through each row.
            holder.getConvertView().setBackgroundResource(R.color.transparent);
            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_img), jobsBean.getCompanyLogo());

            // The price cell joins salary and unit as one text; for example, if they were "150"
            // and "元/天", the cell would read "150元/天".
            holder.setText(R.id.tv_price, jobsBean.getSalary() + jobsBean.getUnit());
            holder.setText(R.id.tv_title, jobsBean.getTitle());

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jobsBean != null) {
                        // Unlike the header click, this event carries the job's id, so clicks can
                        // be attributed to a single job.
                        InvokeOutputUtils.onEvent("click_home_school_jobs_recomend", jobsBean.getId(), Constant.schoolId, null);
                        AppMsgJumpUtils.jumpTo(context, jobsBean.getJumpType(), jobsBean.getJumpData(), "校园兼职", false);
                    }
                }
            });

        }
    }
}
