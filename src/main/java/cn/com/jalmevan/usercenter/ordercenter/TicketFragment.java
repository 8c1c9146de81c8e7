/*
 * Sets up a pull-to-refresh list screen for ticket items on top of BasePullRecyclerViewFragment.
 * It supplies a toolbar with a back icon and a title, an inflated header view, a vertical
 * LinearLayoutManager and the response data class. Pulling down and pulling up are both enabled,
 * and automatic loading is switched off.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 卡券包Fragment
 */
public class TicketFragment extends BasePullRecyclerViewFragment<TicketInfoBeanDataList,
        TicketInfoBean> {
    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes only this fragment through finishFragment; it does not go
                // through the activity's back handling.
                finishFragment();
            }
        });
        setCenter("卡券包");
    }

    @Override
    protected void addHeaderFooterView() {
        // The header is inflated with a null parent, so it gets no layout params from a container
        // until addHeaderView attaches it.
        View headView = View.inflate(mActivity,R.layout.fragment_ticket_head,null);
        addHeaderView(headView);
    }

    @Override
    public BaseRecyclerViewAdapter<TicketInfoBean> getAdapter() {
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
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return null;
    }

    @Override
    public Class<TicketInfoBeanDataList> getDataClass() {
        return TicketInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<TicketInfoBean> getOnItemClickListener() {
        return null;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }
}
