/*
 * Lists a user's historical blog tasks page by page through the base pull-list fragment, with
 * pulling enabled in both directions and its own layout. The user id is read from bundle key
 * "key-string" in onCreate and passed into the historical-task request. delete(), from ISsnDelete,
 * reloads the list.
 */
package cn.com.jalmevan.ayc.student;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.BlogHistoricalInfo;
import cn.com.jalmevan.ayc.model.BlogHistoricalInfoListData3;
import cn.com.jalmevan.ayc.student.adapter.AycHistoricalTaskAdapter;
import cn.com.jalmevan.ayc.student.helper.ISsnDelete;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class AycBlogHistoricalTaskFragment extends OldBasePullRecyclerViewFragment<AycHistoricalTaskAdapter.ViewHolder, BlogHistoricalInfoListData3, BlogHistoricalInfo.BlogHistoricalInfoOne> implements ISsnDelete {


    /**
     * Null when there is no bundle or key, and the request is then built with null.
     */
    public String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.syc_blog_history;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so getRequestParem sees the id only if the base class builds
        // the request later than this.
        if (null != bundle) {
            userId = bundle.getString("key-string");
        }
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycHistoricalTaskAdapter.ViewHolder, BlogHistoricalInfo.BlogHistoricalInfoOne> getOldAdapter() {

        return new AycHistoricalTaskAdapter(mActivity, list);

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getHistoricalTastLis(userId);
    }

    @Override
    public Class<BlogHistoricalInfoListData3> getDataClass() {
        return BlogHistoricalInfoListData3.class;
    }

    /**
     * Rows get no click listener.
     */
    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return null;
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
    public void delete() {
        onRefresh();
    }
}
