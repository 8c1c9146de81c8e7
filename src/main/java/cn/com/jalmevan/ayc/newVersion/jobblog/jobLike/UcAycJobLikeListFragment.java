/*
 * Shows a two-pane picker of wanted positions for one work type and returns the choice to the
 * hosting activity. onReloadData fetches the categories, marks the first as selected and fills the
 * left RecyclerView. Each time the selected row is bound, the right FlowViewGroup is rebuilt with
 * that category's positions. A single Intent field collects the result: "key-other" holds the
 * current category name, and "key-string" is set when a position is tapped, just before RESULT_OK
 * is set and the page backs out.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.jobLike;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.JobLikeDS;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.JobLikeListBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.flowviewgroup.FlowSimpleAdapter;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;

import java.util.List;

public class UcAycJobLikeListFragment extends BaseLodingFragment {
    private RecyclerView mRv;
    private CommonAdapter mAdapter;
    /**
     * This is the same list the adapter shows, and the click handler clears the selection across
     * all of it, so fillLeftData must set it before any tap.
     */
    private List<JobLikeListBean.ListBean> mDatas;
    private FlowViewGroup mFlowLayout;
    private int mWorkType;

    /**
     * The category whose positions the right panel shows; its name is the prefix for a "全部"
     * result.
     */
    private JobLikeListBean.ListBean mListBean;
    /**
     * The same Intent is reused across selections, so its extras are overwritten rather than
     * cleared.
     */
    private Intent mIntent = new Intent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The work type is passed to the list request, and a missing key reads as 0.
            mWorkType = arguments.getInt("key-int");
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
                    finishAll();
                }
            });
            topBanner.setCentre(null, "意向职位", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRv = findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CommonAdapter<JobLikeListBean.ListBean>(mActivity, R.layout.uc_ayc_item_job_like_list, null) {
            @Override
            public void convert(ViewHolder holder, final JobLikeListBean.ListBean listBean) {
                //设置条目背景
                holder.getConvertView().setBackgroundResource(R.drawable.uc_ayc_bg_gray_white);
                // The posted task runs after the current binding and then records the category,
                // updates "key-other" and rebuilds the right panel. This happens on every rebind
                // of the selected row.
                if (listBean.isSelected()) {
                    holder.setSelected(R.id.tv, true);
                    //选中项刷新右侧职位列表
                    mRv.post(new Runnable() {
                        @Override
                        public void run() {
                            mListBean = listBean;
                            mIntent.putExtra("key-other", mListBean.getName());
                            refreshRight(mListBean.getPositionList());
                        }
                    });

                } else {
                    holder.setSelected(R.id.tv, false);
                }
                holder.setText(R.id.tv, listBean.getName());
            }
        };


        mAdapter.setOnItemClickListener(new OnItemClickListener<JobLikeListBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, JobLikeListBean.ListBean listBean, int position) {
                // Keeps a single selection by clearing every row and marking the tapped one. The
                // full rebind then makes convert refresh the right panel.
                for (JobLikeListBean.ListBean bean : mDatas) {
                    bean.setSelected(false);
                }
                //重新设置选中项
                listBean.setSelected(true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, JobLikeListBean.ListBean listBean, int position) {
                return false;
            }
        });
        mRv.setAdapter(mAdapter);

        mFlowLayout = findViewById(R.id.flowLayout);

        onReloadData();
    }

    public void fillLeftData(List<JobLikeListBean.ListBean> datas) {
        mDatas = datas;
        mAdapter.setDatas(datas);
    }

    /**
     * The list is captured as final so the click handler can map pos back to its item.
     */
    public void refreshRight(final List<JobLikeListBean.ListBean.PositionListBean> list) {
        mFlowLayout.setAdapter(new FlowSimpleAdapter<JobLikeListBean.ListBean.PositionListBean>(list, mActivity, R.layout.uc_ayc_item_job_like_list_right) {
            @Override
            public void onBindView(ViewGroup parent, View itemView, JobLikeListBean.ListBean.PositionListBean data, int pos) {

                TextView tvContent = (TextView) itemView;
                tvContent.setText(data.getName());
            }
        });

        mFlowLayout.setOnItemClickListener(new FlowViewGroup.OnItemClickListener() {
            @Override
            public void onItemClick(View convertView, int pos, FlowViewGroup parent) {
                JobLikeListBean.ListBean.PositionListBean listBean = list.get(pos);
                //返回对应当前选中的
                //如果选择的是全部,将职位信息改为`类别名称`+`全部`,否则只传递选择的职位。

                if (listBean.getName().equals("全部")) {
                    // "全部" is prefixed with the category name, so category "A" returns "A全部".
                    mIntent.putExtra("key-string", mListBean.getName() + listBean.getName());
                } else {
                    mIntent.putExtra("key-string", listBean.getName());
                }
                // The result is set before backing out so that it goes back with this page.
                getActivity().setResult(Activity.RESULT_OK, mIntent);
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onReloadData() {
        JobLikeDS.getUcAycJobLikeList(mWorkType, new RequestListner<JobLikeListBean>(requestTag, JobLikeListBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    showSuccessView();
                } else if (resultMessage.getErrorCode() == -10005) {
                    showNoDataView();
                } else {
                    showOtherErrorView(resultMessage);
                }
            }

            @Override
            public boolean onSuccess(JobLikeListBean jobLikeListBean) throws Exception {
                List<JobLikeListBean.ListBean> listBeans = jobLikeListBean.getList();

                // A missing or empty list returns false without filling the adapter or touching
                // the Intent.
                if (listBeans != null && !listBeans.isEmpty()) {
                    //默认选中第一个类别
                    listBeans.get(0).setSelected(true);
                    mListBean = listBeans.get(0);
                    mIntent.putExtra("key-other", mListBean.getName());
                    fillLeftData(listBeans);
                    return super.onSuccess(jobLikeListBean);
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-意向职位列表";
    }
}
