/*
 * Lists the user's point history in a list that supports both pull-down and pull-up, built on
 * BasePullRecyclerViewFragment. The base class receives the request, the response type, a linear
 * layout manager and the row adapter through these overrides. The adapter reads from the inherited
 * list field. Each row shows the event name, the time and a signed score, plus a name, phone and
 * address block when a true name is present. Rows have no click handling.
 */
package cn.com.jalmevan.point.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.point.model.AccumulatePointRecordBean;
import cn.com.jalmevan.point.model.AccumulatePointRecordListData;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class MyAccumulatePointRecordListFragment extends BasePullRecyclerViewFragment<AccumulatePointRecordListData, AccumulatePointRecordBean> {


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("蟠桃明细");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }


    @Override
    public RequestParem getRequestParem() {
        return PointRequestParamUtils.getAccumulatePointScoreDetail();
    }

    @Override
    public Class<AccumulatePointRecordListData> getDataClass() {
        return AccumulatePointRecordListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter<AccumulatePointRecordBean> getAdapter() {
        // Uses a single view type, so every row inflates the same record layout.
        return new BaseRecyclerViewAdapter<AccumulatePointRecordBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<AccumulatePointRecordBean> getViewHolder(Context mContext, ViewGroup parent, int viewType) {
                return new ViewHolder(mContext, MyAccumulatePointRecordListFragment.this.mInflater.inflate(R.layout.point_item_record_list, parent, false)) {

                    @Override
                    public void bindData(int position, Object data) {
                        final AccumulatePointRecordBean bean = (AccumulatePointRecordBean) data;

                        // Only the first row shows the top divider; other rows hide it, so
                        // recycled views stay correct.
                        if (position == 0) {
                            setVisible(R.id.view_top_divider, true);
                        } else {
                            setVisible(R.id.view_top_divider, false);
                        }
                        setText(R.id.tv_title, bean.getScoreEventNameShow());
                        setText(R.id.tvCreateTime, bean.getCreatedAt());
                        // A symbol of 1 gives a plus sign and any other value gives a minus. For
                        // example, symbol 1 with score 10 shows "+10", and symbol 2 shows "-10".
                        setText(R.id.tv_score, (bean.getSymbol() == 1 ? "+" : "-") + bean.getScore());

                        // The name, phone and address block is shown only when a true name is
                        // present. It is hidden otherwise so a recycled row does not show another
                        // record's details.
                        if (!NoNullUtils.isEmpty(bean.getTrueName())) {
                            setVisible(R.id.layout_extra, true);
                            setText(R.id.tv_name, bean.getTrueName());
                            setText(R.id.tv_tel, bean.getTel());
                            setText(R.id.tv_address, bean.getAddress());
                        } else {
                            setVisible(R.id.layout_extra, false);
                        }
                    }
                };
            }
        };
    }

    @Override
    public OnRecyclerViewItemClickListener<AccumulatePointRecordBean> getOnItemClickListener() {
        // Returning null leaves rows without a click action.
        return null;
    }

    @Override
    public boolean isPullDown() {
        // Pull-down refresh is enabled.
        return true;
    }

    @Override
    public boolean isPullUp() {
        // Pull-up is enabled as well.
        return true;
    }
}
