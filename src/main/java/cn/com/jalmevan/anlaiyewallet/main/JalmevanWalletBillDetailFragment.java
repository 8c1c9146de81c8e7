/*
 * Shows one wallet transaction. The order code comes from the arguments, and a detail request is
 * made when the success view is set up and again on reload. The reply fills the amount, the type
 * text, the type icon and a list of name/value rows. setData runs inside the success callback,
 * before the base listener's own success handling.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BillRecordListBean;
import cn.com.jalmevan.anlaiyewallet.model.WalletBillDetailBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentBillDetailBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

public class JalmevanWalletBillDetailFragment extends BaseBindingLoadingFragment<AnlaiyewalletFragmentBillDetailBinding> {

    /**
     * Read from "key-string" in onCreate; it is null when the fragment has no arguments and is
     * then passed to the request as is.
     */
    private String orderCode;

    @Override
    public void initToolBar() {
        super.initToolBar();

        setCenter("交易详情");

        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            orderCode = getArguments().getString("key-string");
        }
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyewallet_fragment_bill_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // First load of the detail; onReloadData below issues the same request again.
        requestDetail();
    }

    private void requestDetail() {
        // The order code read in onCreate is the only input to the request parameters.
        RequestParem param = JalmevanWalletRequestParamUtils.getJalmevanWalletBillDetail(orderCode);
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<WalletBillDetailBean>(WalletBillDetailBean.class) {
            @Override
            public boolean onSuccess(WalletBillDetailBean bean) throws Exception {
                // Fills the views first, then lets the base listener finish its own success
                // handling and supply the return value.
                setData(bean);
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    private void setData(WalletBillDetailBean bean) {
        if (bean != null) {
            mBinding.tvAmount.setText(bean.getTxnAmtStr());
            mBinding.tvType.setText(bean.getTradeTypeStr());

            LoadImgUtils.loadImage(mBinding.tvTyoeImg, R.color.transparent, bean.getTradeTypePic());

            // A new layout manager and adapter are set on each successful load, so a reload
            // replaces the whole row list rather than adding to it.
            mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mActivity));
            mBinding.rvRecord.setAdapter(new CommonAdapter<BillRecordListBean>(mActivity, bean.getOrderDetailList(), R.layout.anlaiyepay_item_bill_record) {
                @Override
                public void convert(ViewHolder holder, BillRecordListBean billRecordListBean) {
                    holder.setText(R.id.tv_record_name, billRecordListBean.getKeyName());
                    holder.setText(R.id.tv_record_content, billRecordListBean.getKeyValue());
                }
            });
        }
    }

    @Override
    public void onReloadData() {
        requestDetail();
    }
}
