/*
 * Shows one wallet transaction's details. The order code arrives as a fragment argument in
 * onCreate. requestDetail sends it through IonNetInterface once the success view is initialised,
 * and again whenever a reload is asked for. setData then fills the amount, the type label, the
 * type icon and a key/value list from the returned WalletBillDetailBean. The toolbar back button
 * calls finishAll rather than just closing this fragment.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BillRecordListBean;
import cn.com.jalmevan.anlaiyewallet.model.WalletBillDetailBean;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentBillDetailBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

public class SRCBWalletBillDetailFragment extends BaseBindingLoadingFragment<AnlaiyewalletFragmentBillDetailBinding> {

    /**
     * Order code read from the "key-string" argument. It stays null when the fragment has no
     * arguments, and is then passed as null to the request builder.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
    protected void initSuccessView(@Nullable Bundle savedInstanceState) {
        requestDetail();
    }

    /**
     * Builds the detail request from orderCode. On success it renders the bean first and then
     * hands it to the loading listener's own onSuccess; onEnd only defers to the base listener.
     */
    private void requestDetail() {
        RequestParem requestParem = SRCBWalletRequestParamUtils.getSRCBWalletBillDetail(orderCode);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<WalletBillDetailBean>(WalletBillDetailBean.class) {
            @Override
            public boolean onSuccess(WalletBillDetailBean billBean) throws Exception {
                setData(billBean);
                return super.onSuccess(billBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });
    }

    /**
     * A null bean leaves the views as they were. Each call creates a fresh layout manager and
     * adapter, so a reload replaces the previous rows instead of appending to them.
     */
    private void setData(final WalletBillDetailBean billBean) {
        if (billBean != null) {
            mBinding.tvAmount.setText(billBean.getTxnAmtStr());
            mBinding.tvType.setText(billBean.getTradeTypeStr());
            //加载类型图标
            LoadImgUtils.loadImage(mBinding.tvTyoeImg, R.color.transparent, billBean.getTradeTypePic());
            //加载交易单数据
            mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mActivity));
            // Every BillRecordListBean from getOrderDetailList becomes one row, with its key name
            // as the label text and its key value as the content text.
            mBinding.rvRecord.setAdapter(new CommonAdapter<BillRecordListBean>(mActivity, billBean.getOrderDetailList(),
                    R.layout.anlaiyepay_item_bill_record) {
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
