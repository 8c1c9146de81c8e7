/*
 * Shows a pull-to-refresh, pageable list of blog entries under a toolbar with a back button. The
 * base list fragment does the loading and calls the hooks here for the adapter, layout manager,
 * request parameters and response class. Tapping an entry that has a user opens that user's job
 * blog page in the company view type.
 */
package cn.com.jalmevan.ayc.newVersion.companyzone;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.company.receive.AycBlogReceiveAdapter;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.company.search.BlogInfoBeanDataList;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

/**
 * The first type argument is the response class the base fragment parses each page into, and the
 * second is the row item type held in its list.
 */
public class AycCommanyInterestedJobListFragment extends BasePullRecyclerViewFragment<BlogInfoBeanDataList, BlogInfoBean> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("感兴趣的简历");
        // The back icon closes this fragment rather than the hosting activity.
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();

            }
        });



    }

    @Override
    public BaseRecyclerViewAdapter<BlogInfoBean> getAdapter() {
        // The adapter is built over the base class's shared `list`, so rows the base fragment
        // loads into that list are what it shows.
        return new AycBlogReceiveAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // The divider is added after the base setup, which keeps any decoration the base class
        // installs; its colour comes from a colour resource.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0, 1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }

    @Override
    public RequestParem getRequestParem() {
        // Starts from the shared request builder and adds an "action" value of 1 to it.
        return AycRQUtils.getNewAycTagReceiveList(4).put("action", 1);
    }

    @Override
    public Class<BlogInfoBeanDataList> getDataClass() {
        // The base fragment uses this class to parse each response before taking its items.
        return BlogInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<BlogInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<BlogInfoBean>() {
            @Override
            public void onClick(int position, BlogInfoBean blogInfoBean) {
                // Rows with no bean or no user do nothing when tapped, because the jump needs the
                // user's id.
                if (blogInfoBean != null && blogInfoBean.getUser() != null) {
                    JumpUtils.toAycJobBlogFragment(mActivity, IBeanTypes.JOB_BLOG_MAIN_TYPE_COMPANY, blogInfoBean.getUser().getUserId(), null);
                }
            }
        };
    }



    @Override
    protected String getPageName() {
        return "俺有才-企业空间-感兴趣的简历";
    }

    @Override
    public boolean isPullDown() {
        // Pull-down is turned on here, and pull-up below, so the base list handles both gestures.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
