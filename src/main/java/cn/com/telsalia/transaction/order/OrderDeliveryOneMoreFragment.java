/*
 * Lists the shipment entries of an order and opens the tracking detail for the one tapped.
 * onCreate reads the same two argument keys as the single-shipment detail screen, but here as
 * Parcelable lists. initView(Bundle) builds rows from whichever list is non-null, preferring the
 * first kind when both are set. Each row shows a package label, the carrier and a progress
 * summary. A tap hands that single bean to JumpTransactionUtils, with null in the other argument
 * slot.
 */
package cn.com.telsalia.transaction.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.telsalia.base.BaseBindingFragment;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.OnItemClickListener;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.FragmentOrderDeliveryOneMoreBinding;
import cn.com.telsalia.transaction.model.LogisticsInfoBean;
import cn.com.telsalia.transaction.model.LogisticsType2InfoBean;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;

import java.util.ArrayList;

public class OrderDeliveryOneMoreFragment extends BaseBindingFragment {
    FragmentOrderDeliveryOneMoreBinding mBinding;
    /**
     * Kept so the click listener can be attached after setAdapter; it stays null when neither list
     * was supplied.
     */
    private CommonAdapter commonAdapter;

    private ArrayList<LogisticsInfoBean> logisticsInfoBeans;
    private ArrayList<LogisticsType2InfoBean> logisticsType2InfoBeans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key yields null, which initView(Bundle) treats as that kind being absent. A
        // present but empty list still takes its branch and simply shows no rows.
        logisticsInfoBeans = bundle.getParcelableArrayList("key-bean");
        logisticsType2InfoBeans = bundle.getParcelableArrayList("key-source");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        //设置标题栏
        setCenter("订单跟踪");
        //设置返回按钮
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent) {
        // mBinding must exist before initView(Bundle) runs, since that method reads its
        // RecyclerView without a null check.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_order_delivery_one_more, parent, false);
        mBinding.yjjRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The first kind wins when both lists are present; the second list is then ignored.
        if (logisticsInfoBeans != null) {
            mBinding.yjjRecyclerView.setAdapter(commonAdapter = new CommonAdapter<LogisticsInfoBean>(mActivity, R.layout.item_logistics_one_more_child, logisticsInfoBeans) {
                @Override
                public void convert(ViewHolder holder, LogisticsInfoBean logisticsInfoBean) {
                    // The label counts from one by row position, so position 0 shows 包裹1 and
                    // position 2 shows 包裹3.
                    holder.setText(R.id.yjj_tv_name, "包裹" + (holder.getAdapterPosition() + 1));
                    holder.setText(R.id.yjj_tv_delivery_name, logisticsInfoBean.getLogisticsCompany());
                    holder.setText(R.id.yjj_tv_delivery_process, logisticsInfoBean.getJDDeliveryInfo());
                }
            });
            // This call has to follow the setAdapter line, because commonAdapter is only assigned
            // inside that call.
            commonAdapter.setOnItemClickListener(new OnItemClickListener<LogisticsInfoBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, LogisticsInfoBean o, int position) {
                    // Passes the tapped bean as the first kind and null for the second, so only
                    // one kind reaches the detail screen.
                    JumpTransactionUtils.toOrderDeliveryDetailFragment(mActivity, o, null);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, LogisticsInfoBean o, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else if (logisticsType2InfoBeans != null) {
            mBinding.yjjRecyclerView.setAdapter(commonAdapter = new CommonAdapter<LogisticsType2InfoBean>(mActivity, R.layout.item_logistics_one_more_child, logisticsType2InfoBeans) {
                @Override
                public void convert(ViewHolder holder, LogisticsType2InfoBean logisticsInfoBean) {
                    // Unlike the first kind, the label number comes from the bean itself, not from
                    // the row position.
                    holder.setText(R.id.yjj_tv_name, "包裹" + logisticsInfoBean.getWrapUp());
                    holder.setText(R.id.yjj_tv_delivery_name, logisticsInfoBean.getLogisticsCompanyName());
                    holder.setText(R.id.yjj_tv_delivery_process, logisticsInfoBean.getProcessesInfo());
                }
            });
            commonAdapter.setOnItemClickListener(new OnItemClickListener<LogisticsType2InfoBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, LogisticsType2InfoBean o, int position) {
                    // Mirrors the first branch: the tapped bean goes in the second slot and null
                    // goes in the first.
                    JumpTransactionUtils.toOrderDeliveryDetailFragment(mActivity, null, o);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, LogisticsType2InfoBean o, int position) {
                    return false;
                }
            });
        }
    }

}
