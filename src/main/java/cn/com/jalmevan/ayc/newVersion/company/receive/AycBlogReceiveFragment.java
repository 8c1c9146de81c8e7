/*
 * Lists the resumes received for one job as pages of BlogInfoBean, loaded by the pull-to-refresh
 * base fragment from the request AycRQUtils builds for the job id. onCreate reads the job id from
 * the bundle and creates a presenter that clears the job's new-blog count on every start. Tapping
 * a row that has a user opens that user's job blog page for a result. Any activity result then
 * refreshes the list.
 */
package cn.com.jalmevan.ayc.newVersion.company.receive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.company.search.BlogInfoBeanDataList;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.im.imgift.hall.CommonDecoration;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class AycBlogReceiveFragment extends BasePullRecyclerViewFragment<BlogInfoBeanDataList, BlogInfoBean> implements IBeanTypes {
    private String jobId;
    private AycBlogNewCountContract.IPresenter presenter;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "收到的简历", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            jobId = bundle.getString("key-string");
        }
        presenter = new AycBlogNewCountPresenter(requestTag);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the page clears the count again.
        presenter.deleteNewBlogCount(jobId);
    }

    @Override
    public BaseRecyclerViewAdapter<BlogInfoBean> getAdapter() {
        return new AycBlogReceiveAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Adds a divider decoration in color_efefef to the recycler view each time this method is
        // called.
        recyclerView.addItemDecoration(new CommonDecoration(mActivity, 1,
                1, mActivity.getResources().getColor(R.color.color_efefef)));
        return new LinearLayoutManager(mActivity);

    }

    @Override
    public RequestParem getRequestParem() {
        // If no job id came in the bundle, String.valueOf sends the text "null" rather than
        // throwing.
        return AycRQUtils.getNewAycReceiveBlogList(String.valueOf(jobId));
    }

    @Override
    public Class<BlogInfoBeanDataList> getDataClass() {
        return BlogInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<BlogInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<BlogInfoBean>() {
            @Override
            public void onClick(int position, BlogInfoBean bean) {
                // Rows without a bean or a user are ignored, because the jump needs the user id.
                if (bean == null || bean.getUser() == null) {
                    return;
                }
                JumpUtils.toAycJobBlogActivityForResult(mActivity, JOB_BLOG_MAIN_TYPE_COMPANY, bean.getUser().getUserId());
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes for any request or result code.
        onRefresh();
    }

    @Override
    protected int getFirstPageNo() {
        // Pages are numbered from 0.
        return 0;
    }

    @Override
    protected String getPageName() {
        return "俺有才-收到的简历";
    }

    @Override
    public boolean isPullDown() {
        // Returning true for both pull directions enables pull-down refresh and pull-up paging.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
