/*
 * Lists intention names for a work type passed in the fragment arguments and hands the tapped name
 * back to the hosting activity as its result. onCreate reads the work type into mWorkType, which
 * getRequestParem then uses to build the list request. A tap stores the name in a RESULT_OK intent
 * under "key-string" and then goes back.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.jobLike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.JobLikeListBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.JobLikeWrapper;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class UcAycZyzJobLikeListFragment extends BasePullRecyclerViewFragment<JobLikeWrapper, JobLikeListBean.ListBean> {

    /**
     * Stays 0 when there are no arguments or no "key-int" entry, since Bundle.getInt returns 0 for
     * a missing key.
     */
    private int mWorkType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mWorkType = bundle.getInt("key-int");
        }
    }

    @Override
    public void initToolBar() {

        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });

            topBanner.setCentre(null, "意向职位", null);

            // Passing only nulls leaves the toolbar's right slot without text or action.
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public BaseRecyclerViewAdapter<JobLikeListBean.ListBean> getAdapter() {

        return new BaseRecyclerViewAdapter<JobLikeListBean.ListBean>(mActivity, list) {

            @Override
            protected BaseRecyclerViewHolder<JobLikeListBean.ListBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                // Each row inflates this layout and binds only the name into R.id.tv.
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, UcAycZyzJobLikeListFragment.this.mInflater.inflate(R.layout.uc_ayc_fragment_zyz_job_like_list, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        super.bindData(position, o);
                        JobLikeListBean.ListBean bean = (JobLikeListBean.ListBean) o;
                        setText(R.id.tv, bean.getName());
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                return 0;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Uses the int work type, unlike the show fragment, which passes the stored blog id
        // string.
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
                // The caller reads the picked name back from the "key-string" extra.
                intent.putExtra("key-string", listBean.getName());
                // The result is set before going back so the activity finishes with RESULT_OK and
                // this intent.
                getActivity().setResult(Activity.RESULT_OK, intent);
                mActivity.onBackPressed();
            }
        };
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
    protected String getPageName() {
        return "俺有才-我的简历-志愿者";
    }
}
