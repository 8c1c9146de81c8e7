/*
 * Shows a paged, pull-to-refresh list of point history rows. The base class fetches pages with the
 * request from RequestParemUtils.getPoints, parses them as MyPointData and shows the rows through
 * a PointAdapter built over the inherited list. Pulling down and pulling up are both enabled.
 */
package cn.com.jalmevan.usercenter.mypoint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.model.user.PointDetailBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class MyPointFragment extends OldBasePullRecyclerViewFragment<PointAdapter.ViewHolder, MyPointData, PointDetailBean> {
    @Override
    public OldBaseRecyclerViewAdapter<PointAdapter.ViewHolder, PointDetailBean> getOldAdapter() {
        return new PointAdapter(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {

        // Uses the history-list request; the header's balance uses the separate getPoint request.
        return RequestParemUtils.getPoints();
    }

    @Override
    public Class<MyPointData> getDataClass() {
        return MyPointData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<PointDetailBean> getOnItemClickListener() {
        // Returning null leaves the rows without a click action.
        return null;
    }

    @Override
    protected String getPageName() {
        return "服务-我的蠡桃/蠡桃";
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
