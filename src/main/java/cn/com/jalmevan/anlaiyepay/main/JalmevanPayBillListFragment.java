/*
 * Shows the user's transaction records as a pull-to-refresh list of bills, filling in the hooks of
 * BasePullRecyclerViewFragment. getRequestParem supplies the record-list request, and getDataClass
 * names BillListData as the response type. getAdapter binds each BillBean row with merchant name,
 * amount, time, status and logo. Tapping a row opens the bill detail screen for that bill's order
 * code. An empty list shows a styled no-record message and image.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BillBean;
import cn.com.jalmevan.anlaiyepay.model.BillListData;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 文件描述：交易记录列表
 */
public class JalmevanPayBillListFragment extends BasePullRecyclerViewFragment<BillListData, BillBean> {

    @Override
    public void initToolBar() {
        super.initToolBar();

        // The back icon calls finishAll rather than closing only this fragment.
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        setCenter("交易记录");
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);

        // The one-argument call runs the override below, which styles the empty-state text (grey
        // colour, 20dp drawable padding) with an empty message; the two-argument call after it
        // then sets the real message and image.
        setNoData("");
        setNoData("还没有交易记录\n快使用俺来支付完成你的第一笔交易吧", R.drawable.anlaiyepay_img_no_record);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return JalmevanPayRequestParamUtils.getJalmevanPayRecordList();
    }

    @Override
    public Class<BillListData> getDataClass() {
        return BillListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<BillBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<BillBean>() {
            @Override
            public void onClick(int position, BillBean billBean) {
                // A null item is ignored, so no detail screen opens without an order code.
                if (null != billBean) {
                    JalmevanPayJumpUtils.toJalmevanPayBillDetailFragment(mActivity, billBean.getOrderCode());
                }
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter<BillBean> getAdapter() {
        // The adapter is built over the base class's shared list, so rows reflect whatever the
        // base has loaded into it.
        return new BaseRecyclerViewAdapter<BillBean>(mActivity, list) {

            @Override
            protected BaseRecyclerViewHolder<BillBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                // The row is inflated with attachToRoot false, so the RecyclerView attaches it
                // itself while the parent's layout params still apply.
                cn.com.jalmevan.base.adapter.recyclerview.ViewHolder holder = new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.anlaiyepay_item_bill_list, parent, false)) {
                    @Override
                    public void bindData(final int position, Object o) {
                        // bindData receives an Object; the cast assumes every list entry is a
                        // BillBean.
                        BillBean billBean = (BillBean) o;
                        setText(R.id.tv_merchant_name, billBean.getPayeeName());// 商家名字
                        setText(R.id.tv_amount, billBean.getTxnAmtStr());// 交易金额
                        setText(R.id.tvCreateTime, billBean.getTradeDate());// 交易时间
                        setText(R.id.tvStatus, billBean.getOrderStatusStr());// 交易状态

                        //商家logo
                        LoadImgUtils.loadImage(((ImageView) getView(R.id.iv_merchant_logo)), billBean.getTradeTypePic());
                    }
                };

                return holder;
            }

            @Override
            protected int getViewType(int position) {
                // Every row uses the same view type, so all rows share one layout.
                return 0;
            }
        };
    }

    @Override
    public void setNoData(String noData) {
        // Does nothing while recyclerView is still null, so calls made before the list exists
        // leave the empty view unstyled.
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(noData, R.drawable.app_pic_no_comment);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            // Converts 20dp to pixels for the gap between the empty-state image and its text.
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20));
        }
    }

    @Override
    public boolean isPullDown() {
        // Pull-down and pull-up are both enabled for this list.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
