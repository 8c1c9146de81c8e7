/*
 * Lists received blog posts in a paged RecyclerView whose loading, paging and list storage are
 * done by BasePullRecyclerViewFragment. This class only supplies the request parameters, the
 * response class, the adapter, the layout and the item click. Paging starts at page 0 and loads
 * more on pull-up only, and every resume triggers a full refresh.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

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
import cn.com.jalmevan.im.imgift.hall.CommonDecoration;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class AycBlogCompanySearchFragment extends BasePullRecyclerViewFragment<BlogInfoBeanDataList, BlogInfoBean> implements IBeanTypes, HeaderScrollHelper.ScrollableContainer {


    @Override
    protected int getFirstPageNo() {
        // Search pages count from 0, while the suggest fragment starts at 1.
        return 0;
    }

    @Override
    public boolean isPullDown() {
        // Pull-down refresh is off; refreshing happens in onResume instead.
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public BaseRecyclerViewAdapter<BlogInfoBean> getAdapter() {
        // The adapter is built over the base class's list field.
        return new AycBlogReceiveAdapter(mActivity, list);
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Adds the divider to the base class's recyclerView while supplying the layout manager.
        recyclerView.addItemDecoration(new CommonDecoration(mActivity, 1, 1, mActivity.getResources().getColor(R.color.color_efefef)));
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Request parameters are built for 8, the same value AycBlogCompanyPresenter sends for its
        // search list.
        return AycRQUtils.getNewAycTagReceiveList(8);
    }

    @Override
    public Class<BlogInfoBeanDataList> getDataClass() {
        return BlogInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<BlogInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<BlogInfoBean>() {
            @Override
            public void onClick(int position, BlogInfoBean infoBean) {
                // Opens the job blog screen in its company mode for the post author's user id.
                JumpUtils.toAycJobBlogFragment(mActivity, JOB_BLOG_MAIN_TYPE_COMPANY, infoBean.getUser().getUserId(), null);

            }
        };
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment is resumed.
        onRefresh();
    }
}
