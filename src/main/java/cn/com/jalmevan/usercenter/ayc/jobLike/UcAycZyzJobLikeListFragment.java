/*
 * Shows a single-column list of job categories, with pull-to-refresh and load-more, and returns
 * the tapped name to the hosting activity. The overrides configure a base list fragment: the
 * request comes from getRequestParem using the work type read in onCreate, responses are parsed as
 * JobLikeWrapper, and the adapter reads the inherited list field. Each row shows only the category
 * name.
 */
package cn.com.jalmevan.usercenter.ayc.jobLike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.ayc.model.jobLike.JobLikeListBean;
import cn.com.jalmevan.usercenter.ayc.model.jobLike.JobLikeWrapper;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class UcAycZyzJobLikeListFragment extends BasePullRecyclerViewFragment<JobLikeWrapper, JobLikeListBean.ListBean>{

    /**
     * Passed to the request builder; it stays 0 when no arguments are set.
     */
    private int mWorkType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null){
            mWorkType = bundle.getInt("key-int");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UcAycZyzJobLikeListFragment.this.finishAll();
                }
            });
            topBanner.setCentre(null, "意向职位", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public BaseRecyclerViewAdapter<JobLikeListBean.ListBean> getAdapter() {
        // The adapter is built over the inherited list field, so rows show whatever the base class
        // puts in it.
        return new BaseRecyclerViewAdapter<JobLikeListBean.ListBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // All rows share one layout, so there is a single view type.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<JobLikeListBean.ListBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                // Each row reuses the common ViewHolder and binds only the name; the cast assumes
                // every item is a ListBean.
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_fragment_zyz_job_like_list, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        super.bindData(position, o);

                        setText(R.id.tv, ((JobLikeListBean.ListBean) o).getName());
                    }
                };
            }
        };
    }

    @Override
    public boolean isPullDown() {
        // Pull-down refresh and pull-up paging are both enabled.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return UARQUtils.getUcAycJobLikeList(mWorkType);
    }

    @Override
    public Class<JobLikeWrapper> getDataClass() {
        return JobLikeWrapper.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<JobLikeListBean.ListBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<JobLikeListBean.ListBean>() {
            @Override
            public void onClick(int position, JobLikeListBean.ListBean listBean) {

                Intent intent = new Intent();
                // The result uses the same "key-string" key as the two-pane picker, but without
                // the "全部" prefix handling.
                intent.putExtra("key-string", listBean.getName());
                getActivity().setResult(Activity.RESULT_OK, intent);
                mActivity.onBackPressed();
            }
        };
    }

}
