/*
 * Shows the tracking history of one shipment. onCreate reads one of two bean kinds from the
 * fragment's arguments. initView(Bundle) then fills the header and a RecyclerView from whichever
 * bean arrived. The first kind supplies a status, content and numeric message times, plus an
 * optional delivery time. The second kind supplies ready-made time text and has no status or
 * delivery-time row. Both paths wire a button that puts the waybill number on the system
 * clipboard, and both show a no-data hint when their list is empty.
 */
package cn.com.telsalia.transaction.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.telsalia.base.BaseBindingFragment;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.FragmentOrderDeliveryDetailBinding;
import cn.com.telsalia.transaction.model.LogisticsBean;
import cn.com.telsalia.transaction.model.LogisticsInfoBean;
import cn.com.telsalia.transaction.model.LogisticsType2Bean;
import cn.com.telsalia.transaction.model.LogisticsType2InfoBean;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.TimeUtils;
import cn.com.telsalia.widget.toast.AlyToast;

public class OrderDeliveryDetailFragment extends BaseBindingFragment {
    /**
     * Set in initView(LayoutInflater, ViewGroup) and null until then, so initView(Bundle) needs
     * that method to have run first.
     */
    FragmentOrderDeliveryDetailBinding mBinding;
    /**
     * Holds whichever adapter initView(Bundle) installed; it stays null when neither bean was
     * supplied.
     */
    private CommonAdapter commonAdapter;

    private LogisticsInfoBean logisticsInfoBean;
    private LogisticsType2InfoBean logisticsType2InfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are read every time. A missing key leaves its field null, and initView(Bundle)
        // then falls back to the other bean, or renders nothing if both are null.
        logisticsInfoBean = (LogisticsInfoBean) bundle.getSerializable("key-bean");
        logisticsType2InfoBean = (LogisticsType2InfoBean) bundle.getSerializable("key-source");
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
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_order_delivery_detail, parent, false);
        // The layout manager is attached here, before any adapter exists, so the list can lay out
        // as soon as initView(Bundle) sets one.
        mBinding.yjjRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only one source is rendered: when both beans are set, the first kind wins and the second
        // is ignored.
        if (logisticsInfoBean != null) {
            mBinding.yjjRecyclerView.setAdapter(commonAdapter = new CommonAdapter<LogisticsBean>(mActivity, R.layout.item_logistics_child, logisticsInfoBean.getInnerLogisticsListReverse()) {
                @Override
                public void convert(ViewHolder holder, LogisticsBean logisticsBean) {
                    holder.setText(R.id.yjj_statusTV, logisticsBean.getGroupState());
                    holder.setText(R.id.yjj_contentTV, logisticsBean.getContent());
                    // The message time must parse as a long, because Long.valueOf throws
                    // NumberFormatException on null or non-numeric text. The parsed value is then
                    // formatted by TimeUtils with the date-and-time pattern.
                    holder.setText(R.id.yjj_timeTV, TimeUtils.getStrDate(Long.valueOf(logisticsBean.getMsgTime()), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
                }
            });

            mBinding.yjjTvCopyExpressCode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Copies only a non-empty waybill code; with an empty code the tap does
                    // nothing and no toast appears.
                    if (logisticsInfoBean != null && !NoNullUtils.isEmpty(logisticsInfoBean.getWaybillCode())) {
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("expressCode", logisticsInfoBean.getWaybillCode());
                        cmb.setPrimaryClip(mClipData);
                        AlyToast.show("物流单号已经复制到剪贴板");
                    }
                }
            });
            mBinding.yjjTvExpressName.setText(logisticsInfoBean.getLogisticsCompany());
            mBinding.yjjTvExpressCode.setText(logisticsInfoBean.getWaybillCode());
            String deliveryTime = logisticsInfoBean.getDeliveryTimeStr();
            // The delivery-time row is hidden when the string is empty, but its text is set either
            // way.
            NoNullUtils.setVisible(mBinding.yjjLayoutExpressReceiveTime, !NoNullUtils.isEmpty(deliveryTime));
            mBinding.yjjTvExpressReceiveTime.setText(deliveryTime);

            // The no-data hint depends on the operator node list, not on the list the adapter
            // shows.
            if (NoNullUtils.isEmptyOrNull(logisticsInfoBean.getOperatorNodeList())) {
                mBinding.yjjTvNoData.setVisibility(View.VISIBLE);
            } else {
                mBinding.yjjTvNoData.setVisibility(View.GONE);
            }
        } else if (logisticsType2InfoBean != null) {
            mBinding.yjjRecyclerView.setAdapter(commonAdapter = new CommonAdapter<LogisticsType2Bean>(mActivity, R.layout.item_logistics_child, logisticsType2InfoBean.getProcesses()) {
                @Override
                public void convert(ViewHolder holder, LogisticsType2Bean logisticsBean) {
                    // This kind has no status, so the status view is hidden in every row, and the
                    // time text is shown as given, without parsing.
                    holder.setVisible(R.id.yjj_statusTV, false);
                    holder.setText(R.id.yjj_contentTV, logisticsBean.getContext());
                    holder.setText(R.id.yjj_timeTV,logisticsBean.getFtime());
                }
            });
            mBinding.yjjTvCopyExpressCode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The same guard as the first kind applies: an empty logistics id makes the
                    // tap do nothing.
                    if (logisticsType2InfoBean != null && !NoNullUtils.isEmpty(logisticsType2InfoBean.getLogisticsId())) {
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("expressCode", logisticsType2InfoBean.getLogisticsId());
                        cmb.setPrimaryClip(mClipData);
                        AlyToast.show("物流单号已经复制到剪贴板");
                    }
                }
            });
            mBinding.yjjTvExpressName.setText(logisticsType2InfoBean.getLogisticsCompanyName());
            mBinding.yjjTvExpressCode.setText(logisticsType2InfoBean.getLogisticsId());
            // This kind carries no delivery time, so that row is always hidden on this path.
            NoNullUtils.setVisible(mBinding.yjjLayoutExpressReceiveTime, false);

            // Here the hint follows the same processes list that the adapter displays.
            if (NoNullUtils.isEmptyOrNull(logisticsType2InfoBean.getProcesses())) {
                mBinding.yjjTvNoData.setVisibility(View.VISIBLE);
            } else {
                mBinding.yjjTvNoData.setVisibility(View.GONE);
            }
        }
    }
}
