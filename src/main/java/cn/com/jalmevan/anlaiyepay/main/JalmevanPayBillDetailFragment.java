/*
 * Loads one transaction by the order code from the arguments and fills in the amount, status,
 * payee and a list of name–value rows. When the reply carries an order code, a strip shows its
 * barcode with a masked code. Tapping the strip opens an overlay with the full code text, a
 * barcode and a QR code, and tapping the overlay hides it again. onReloadData repeats the same
 * request.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BillDetailBean;
import cn.com.jalmevan.anlaiyepay.model.BillRecordListBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentBillDetailBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.qrcode.encoding.EncodingUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

public class JalmevanPayBillDetailFragment extends BaseBindingLoadingFragment<AnlaiyepayFragmentBillDetailBinding> {

    /**
     * Read from the "key-string" argument; stays null if no arguments were passed and is then sent
     * as is.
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderCode = arguments.getString("key-string");
        }
    }

    @Override
    protected int getBindingLayoutId() {

        return R.layout.anlaiyepay_fragment_bill_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        requestDetail();

    }

    private void requestDetail() {
        RequestParem param = JalmevanPayRequestParamUtils.getJalmevanPayRecordDetail(orderCode);
        // The reply bean is passed straight to setData, which is the only place data reaches the
        // view.
        IonNetInterface.get().doRequest(param, new LodingRequestListner<BillDetailBean>(BillDetailBean.class) {
            @Override
            public boolean onSuccess(BillDetailBean billBean) throws Exception {
                setData(billBean);
                return super.onSuccess(billBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });
    }

    private void setData(final BillDetailBean billBean) {
        // A null reply leaves the whole layout untouched.
        if (billBean != null) {
            mBinding.tvAmount.setText(billBean.getRealPayStr());
            mBinding.tvStatus.setText(billBean.getOrderStatusStr());
            mBinding.tvPayeeName.setText(billBean.getPayeeName());
            mBinding.rvRecord.setLayoutManager(new LinearLayoutManager(mActivity));
            // A new layout manager and a new adapter are installed on every call, so a reload
            // replaces the rows instead of appending to them.
            mBinding.rvRecord.setAdapter(new CommonAdapter<BillRecordListBean>(mActivity, billBean.getOrderDetailList(), R.layout.anlaiyepay_item_bill_record) {
                @Override
                public void convert(ViewHolder holder, BillRecordListBean billRecordListBean) {

                    holder.setText(R.id.tv_record_name, billRecordListBean.getKeyName());
                    holder.setText(R.id.tv_record_content, billRecordListBean.getKeyValue());
                }
            });

            // Hidden on every fill, so the overlay starts closed, including after a reload.
            mBinding.layoutFullOrderCode.setVisibility(View.GONE);

            if (!NoNullUtils.isEmpty(billBean.getOrderCode())) {
                mBinding.layoutQrCodeBar.setVisibility(View.VISIBLE);

                // The same code is encoded twice, once for the strip and once for the overlay,
                // each at 1000 by 350.
                mBinding.ivOderCodeBar.setImageBitmap(EncodingUtils.createOneDCode(billBean.getOrderCode(), 1000, 350));


                mBinding.tvFullOrderCodeTxt.setText(billBean.getOrderCode());
                mBinding.ivFullOrderCodeBar.setImageBitmap(EncodingUtils.createOneDCode(billBean.getOrderCode(), 1000, 350));
                mBinding.ivFullOrderCode.setImageBitmap(EncodingUtils.createQRCode(billBean.getOrderCode(), 600, 600, null, 2));


                if (billBean.getOrderCode() != null && billBean.getOrderCode().length() >= 4) {
                    // Only the first four characters are shown. "ABCD1234" becomes "ABCD****
                    // 点击查看订单号", while a three-character code such as "A12" takes the else branch
                    // and shows only "**** 点击查看订单号".
                    mBinding.tvOrderCodeBar.setText(billBean.getOrderCode().substring(0, 4) + "**** 点击查看订单号");
                } else {
                    mBinding.tvOrderCodeBar.setText("**** 点击查看订单号");
                }

                // The overlay's listener hides the overlay, and the strip's listener below shows
                // it, so the two taps toggle it.
                mBinding.layoutFullOrderCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.layoutFullOrderCode.setVisibility(View.GONE);

                    }
                });


                mBinding.layoutQrCodeBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.layoutFullOrderCode.setVisibility(View.VISIBLE);

                    }
                });
            } else {

                // Without an order code, neither the strip nor the overlay appears, because the
                // overlay was already hidden above.
                mBinding.layoutQrCodeBar.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onReloadData() {
        requestDetail();
    }

}
