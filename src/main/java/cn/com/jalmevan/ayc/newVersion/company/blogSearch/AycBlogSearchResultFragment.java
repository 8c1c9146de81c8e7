/*
 * Shows a paged list of blog search results built from search criteria passed in the fragment
 * arguments. onCreate turns the argument under key-bean into a SearchBlogBean, either taken as is
 * or assembled from a Bean500034, and that bean feeds both request builders. A refresh first sends
 * one search request and hands control to the base class's loading only if that request succeeds;
 * other load types go straight to the base class. Rows are drawn by AycBlogSearchResultAdapter,
 * and a tap opens the author's job blog.
 */
package cn.com.jalmevan.ayc.newVersion.company.blogSearch;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.company.search.BlogInfoBeanDataList;
import cn.com.jalmevan.ayc.newVersion.model.company.search.SearchBlogBean;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.im.imgift.hall.CommonDecoration;
import cn.com.jalmevan.model.home.Bean500034;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class AycBlogSearchResultFragment extends BasePullRecyclerViewFragment<BlogInfoBeanDataList, BlogInfoBean> {
    /**
     * Search criteria for every request; this stays null when the arguments hold no recognised
     * bean, and is then passed on as null.
     */
    private SearchBlogBean searchBlogBean;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "搜索详情", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle!=null){
            Parcelable parcelable = bundle.getParcelable("key-bean");
            if (parcelable!=null&&parcelable instanceof SearchBlogBean){
                searchBlogBean= (SearchBlogBean) parcelable;
            }
            if (parcelable!=null&&parcelable instanceof Bean500034){
                // A Bean500034 is copied field by field: its minimum education becomes a string (2
                // becomes "2"), and its main and sub types fill type and type_sub.
                Bean500034 bean = (Bean500034) parcelable;
                searchBlogBean = new SearchBlogBean();
                searchBlogBean.setCategory(bean.getCategory());
                searchBlogBean.setEdu_min(String.valueOf(bean.getEduMin()));
                searchBlogBean.setType(bean.getTypeMain());
                searchBlogBean.setType_sub(bean.getTypeSub());
            }
        }
    }

    @Override
    public BaseRecyclerViewAdapter<BlogInfoBean> getAdapter() {
        return new AycBlogSearchResultAdapter(mActivity,list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Adds a CommonDecoration in color_efefef to recyclerView as a side effect before the
        // layout manager is returned.
        CommonDecoration itemDecoration = new CommonDecoration(mActivity, 1, 1, mActivity.getResources().getColor(R.color.color_efefef));
        recyclerView.addItemDecoration(itemDecoration);

        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRQUtils.getNewAycSearchBlogListTwo(searchBlogBean);
    }

    @Override
    protected void onLoad(final String loadType) {
        if ("onRefresh".equals(loadType)){
            // On refresh the String body of this first request is not read; only its success
            // decides whether the base load runs. On failure the refresh indicator is turned off
            // and the error view shown here, because the base load is never reached.
            request(AycRQUtils.getNewAycSearchBlogList(searchBlogBean), new BaseFragment.TagRequestListner<String>(String.class) {
                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (resultMessage.isSuccess()){
                        AycBlogSearchResultFragment.super.onLoad(loadType);
                    }else {
                        setRefreshing(false);
                        showErrorView();
                    }
                }
            });
        }else {
            // Any other load type skips the extra request and goes directly to the base class.
            super.onLoad(loadType);
        }
    }

    @Override
    public Class<BlogInfoBeanDataList> getDataClass() {
        return BlogInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<BlogInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<BlogInfoBean>() {
            @Override
            public void onClick(int position, BlogInfoBean blogInfoBean) {
                // Rows without a bean or a user are ignored, since the jump needs the user id.
                if (blogInfoBean==null||blogInfoBean.getUser()==null)return;
                JumpUtils.toAycJobBlogFragment(mActivity,IBeanTypes.JOB_BLOG_MAIN_TYPE_COMPANY,blogInfoBean.getUser().getUserId(),null);
            }
        };
    }

    @Override
    protected String getPageName() {
        return "俺有才-简历搜索结果";
    }

    @Override
    protected int getFirstPageNo() {
        // Page numbering for this list starts at zero.
        return 0;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
