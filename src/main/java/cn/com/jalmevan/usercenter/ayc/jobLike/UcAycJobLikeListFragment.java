/*
 * Shows a two-pane job picker: job categories in a list on the left, and the positions of the
 * selected category as tappable labels in a flow layout on the right. Tapping a position sends its
 * name back to the hosting activity as the result. onCreate reads the work type, initSuccessView
 * wires the list and then calls onReloadData, and the load callback preselects the first category
 * and hands the list to fillLeftData. Which category is selected is kept in each bean's selected
 * flag, and binding a selected row redraws the right pane. mListBean holds the category whose
 * positions are shown.
 */
package cn.com.jalmevan.usercenter.ayc.jobLike;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.model.jobLike.JobLikeDS;
import cn.com.jalmevan.usercenter.ayc.model.jobLike.JobLikeListBean;
import cn.com.jalmevan.widget.FlowViewGroup;

import java.util.List;

public class UcAycJobLikeListFragment extends BaseLodingFragment {

    /**
     * Work type sent with the category request; it stays 0 when the fragment has no arguments.
     */
    private int mWorkType;
    private RecyclerView mRv;
    private FlowViewGroup mFlowLayout;
    private CommonAdapter mAdapter;
    private List<JobLikeListBean.ListBean> mDatas;
    /**
     * Category whose positions are on the right; set on load and each time a selected row is
     * bound, and read when "全部" is tapped.
     */
    private JobLikeListBean.ListBean mListBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null){
            // getInt returns 0 when "key-int" is absent.
            mWorkType = bundle.getInt("key-int");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_ayc_fragment_job_like_list;
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UcAycJobLikeListFragment.this.finishAll();
                }
            });
            topBanner.setCentre(null, "意向职位", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no data, so no rows show until fillLeftData runs after a
        // successful load.
        mRv.setAdapter(mAdapter = new CommonAdapter<JobLikeListBean.ListBean>(mActivity, R.layout.uc_ayc_item_job_like_list, null) {
            @Override
            public void convert(ViewHolder holder, final JobLikeListBean.ListBean jobLikeListBean) {

                // The background and selected state are set on every bind because recycled holders
                // keep the previous row's state.
                holder.getConvertView().setBackgroundResource(R.drawable.uc_ayc_bg_gray_white);
                if (jobLikeListBean.isSelected()) {
                    holder.setSelected(R.id.tv, true);

                    // Show the selected category's positions once layout has settled
                    mRv.post(new Runnable() {
                        @Override
                        public void run() {
                            // mListBean is updated together with the right pane, so the "全部"
                            // prefix always names the category on screen.
                            mListBean = jobLikeListBean;
                            refreshRight(mListBean.getPositionList());
                        }
                    });
                } else {
                    holder.setSelected(R.id.tv, false);
                }
                holder.setText(R.id.tv, jobLikeListBean.getName());


            }
        });


        mAdapter.setOnItemClickListener(new OnItemClickListener<JobLikeListBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, JobLikeListBean.ListBean jobLikeListBean, int position) {

                // Every flag is cleared first so only the tapped category stays selected; mDatas
                // is already set because rows can only be clicked after fillLeftData.
                for (JobLikeListBean.ListBean bean : mDatas) {
                    bean.setSelected(false);
                }
                jobLikeListBean.setSelected(true);

                // A full rebind redraws the old row as unselected, and the newly selected row's
                // bind posts refreshRight with its positions.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, JobLikeListBean.ListBean jobLikeListBean, int position) {
                return false;
            }
        });
        mFlowLayout = (FlowViewGroup) findViewById(R.id.flowLayout);
        onReloadData();
    }

    public void fillLeftData(List<JobLikeListBean.ListBean> datas) {

        // The list reference is kept so the click handler can reset the same beans the adapter
        // binds.
        this.mDatas = datas;

        mAdapter.setDatas(mDatas);

    }


    public void refreshRight(List<JobLikeListBean.ListBean.PositionListBean> list) {

        // Old labels are removed first so switching categories replaces the positions instead of
        // appending to them; a null list leaves the pane empty.
        mFlowLayout.removeAllViews();

        if (list != null) {
            for (final JobLikeListBean.ListBean.PositionListBean bean : list) {

                // Inflating with attachToRoot false gives the label the flow layout's params, and
                // addView below attaches it.
                TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.uc_ayc_item_job_like_list_right, mFlowLayout, false);

                tv.setText(bean.getName());

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();

                        // "全部" is returned prefixed with the category name
                        if (bean.getName().equals("全部")){
                            // For example, with a category named "销售" the result is "销售全部"; any
                            // other position returns its own name.
                            intent.putExtra("key-string", mListBean.getName()+bean.getName());
                        }else {
                            intent.putExtra("key-string", bean.getName());
                        }

                        // The result is set before closing through back navigation, so the caller
                        // receives the chosen name.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        mActivity.onBackPressed();
                    }
                });
                mFlowLayout.addView(tv);
            }
        }
    }

    @Override
    public void onReloadData() {

        // requestTag groups this request with the fragment's other requests.
        JobLikeDS.getUcAycJobLikeList(mWorkType, new RequestListner<JobLikeListBean>(requestTag, JobLikeListBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showLodingView();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Error code -10005 shows the empty view, and any other failure shows the generic
                // error view with its message.
                if (e.isSuccess()) {
                    showSuccessView();
                } else if (e.getErrorCode() == -10005) {
                    showNoDataView();
                } else {
                    showOtherErrorView(e);
                }
            }

            @Override
            public boolean onSuccess(JobLikeListBean jobLikeListBeen) throws Exception {
                List<JobLikeListBean.ListBean> list = jobLikeListBeen.getList();
                // Selecting the first category before filling makes its row bind as selected,
                // which fills the right pane without a tap.
                if (list != null && !list.isEmpty()) {
                    list.get(0).setSelected(true);
                    mListBean = list.get(0);
                    fillLeftData(list);
                    return super.onSuccess(jobLikeListBeen);
                }
                // A null or empty list skips super.onSuccess and leaves the adapter empty.
                return false;
            }
        });
    }
}
