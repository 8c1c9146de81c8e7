/*
 * Shows withdrawal records from the last year in a list that can be pulled in both directions.
 * onCreate fixes the date range as yyyy-MM-dd strings. getRequestParem sends that range with
 * typeIndex to the bill-detail request. The base class then loads pages of TakeoutBillListData,
 * and the adapter binds each TakeoutBillBean into a row of one layout. No item click listener is
 * supplied.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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
import cn.com.jalmevan.takeout.main.bean.TakeoutBillBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutBillListData;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TakeoutWithdrawRecordListFragment extends BasePullRecyclerViewFragment<TakeoutBillListData, TakeoutBillBean> {

    /**
     * Passed unchanged to the bill request; nothing in this class moves it from 0.
     */
    private int typeIndex = 0;
    private String cstStartTime;
    private String cstEndTime;


    private String oneYearAgo;
    private String today;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // today is formatted before this same Date is moved back a year, so the order of these
        // steps matters.
        Date date = new Date();
        today = new SimpleDateFormat("yyyy-MM-dd").format(date);

        long time = System.currentTimeMillis();
        // 1000*60*60 is an int, but multiplying by 24l makes the rest long, so the product of
        // 31,536,000,000 ms (365 days) does not overflow an int.
        date.setTime(time-1000*60*60*24l*365);
        oneYearAgo = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // These defaults are read each time getRequestParem builds the request.
        cstStartTime=oneYearAgo;
        cstEndTime=today;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("提现记录");
        removeDivider();
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return WalletParemUtils.getTakeoutBillDetail(cstStartTime, cstEndTime, typeIndex);
    }

    @Override
    public Class<TakeoutBillListData> getDataClass() {
        return TakeoutBillListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter<TakeoutBillBean> getAdapter() {
        return new BaseRecyclerViewAdapter<TakeoutBillBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // Every row uses the same view type and layout.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<TakeoutBillBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new ViewHolder(context, TakeoutWithdrawRecordListFragment.this.mInflater.inflate(R.layout.takeout_item_withdraw_record_list, parent, false)) {
                    @Override
                    public void bindData(int position, Object data) {
                        TakeoutBillBean bean = (TakeoutBillBean) data;
                        setText(R.id.tv_title, bean.getAmountStr());
                        // The subtitle is hidden when the remark is empty, so a recycled row does
                        // not keep an old subtitle.
                        if (!NoNullUtils.isEmpty(bean.getRemark())) {
                            setText(R.id.tv_subtitle, bean.getRemark());
                            setVisible(R.id.tv_subtitle, true);
                        } else {
                            setVisible(R.id.tv_subtitle, false);
                        }
                        setText(R.id.tvCreateTime, bean.getWithdrawTime());

                        // The status text is rendered as HTML markup; an empty status clears the
                        // field so a recycled row does not show a previous status.
                        if (!NoNullUtils.isEmpty(bean.getStatusStr())) {
                            setText(R.id.tv_status, Html.fromHtml(bean.getStatusStr()));
                        } else {
                            setText(R.id.tv_status, "");
                        }
                    }

                };
            }
        };
    }

    @Override
    public OnRecyclerViewItemClickListener<TakeoutBillBean> getOnItemClickListener() {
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

}
