/*
 * Shows a paged list of bonus records. The pull-recycler base class is configured through these
 * overrides: the request parameters, the data class, a vertical linear layout, both pull
 * directions enabled, and no item click handler. The adapter binds each TakeoutLijianjinBean to
 * one row layout. After each successful load, the title is replaced when the response supplies
 * one.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.takeout.main.bean.TakeoutLijianjinBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutLijianjinListData;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class TakeoutLijianjinRecordListFragment extends BasePullRecyclerViewFragment<TakeoutLijianjinListData, TakeoutLijianjinBean> {
    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("周末立减金明细");
        removeDivider();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return TakeoutRequestParamUtils.getJalmevanLijianjinRecordList();
    }

    @Override
    public Class<TakeoutLijianjinListData> getDataClass() {
        return TakeoutLijianjinListData.class;
    }

    /**
     * Enabling both pull-down and pull-up lets the list be refreshed and extended with more pages.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OnRecyclerViewItemClickListener<TakeoutLijianjinBean> getOnItemClickListener() {
        // Returning null leaves rows without click handling.
        return null;
    }

    @Override
    public BaseRecyclerViewAdapter<TakeoutLijianjinBean> getAdapter() {
        // The adapter is built over the inherited list, so it displays whatever entries the base
        // class puts into that list.
        return new BaseRecyclerViewAdapter<TakeoutLijianjinBean>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<TakeoutLijianjinBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, TakeoutLijianjinRecordListFragment.this.mInflater.inflate(R.layout.takeout_item_lijianjin_record_list, parent, false)) {
                    @Override
                    public void bindData(int position, Object data) {
                        // The cast relies on the list being typed to TakeoutLijianjinBean, so each
                        // bound item is one.
                        TakeoutLijianjinBean item = (TakeoutLijianjinBean) data;
                        setText(R.id.tv_title, item.getAmount());
                        setText(R.id.tv_subtitle, "订单号：" + item.getOrderId());
                        setText(R.id.tvCreateTime, item.getCreatedAt());
                        // The status color comes from each item, so rows can differ in color; it
                        // is set before the status text.
                        setTextColor(R.id.tv_status, item.getTextcolor());
                        setText(R.id.tv_status, item.getStatusTip());
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // A single view type means every row uses the same layout and holder.
                return 0;
            }
        };
    }

    @Override
    protected void onSuccess(TakeoutLijianjinListData takeoutLijianjinListData) {
        // The base class handles the response first; the title is then changed only for a non-null
        // response that has a title.
        super.onSuccess(takeoutLijianjinListData);
        if (takeoutLijianjinListData != null && takeoutLijianjinListData.getTitle() != null) {
            setCenter(takeoutLijianjinListData.getTitle());
        }
    }
}
